/*
 * Lets the user rotate and crop one image, then routes the cropped file by scan mode. initView
 * reads the source path, the CameraType and two language indexes from the intent and passes the
 * path to viewModel.initData. Bitmaps posted on bitmapLiveData go into the crop view. The
 * next-step button checks VIP state and a usage counter before handing the crop to the view model,
 * and saveCropFileLiveData then triggers gotoNext.
 */
package com.raldanex.wenjiansaomiaowang.result.crop

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.soldevik.showToast
import com.elnorio.isVip
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.camera.CameraType
import com.raldanex.wenjiansaomiaowang.databinding.ActivityCropBinding
import com.raldanex.wenjiansaomiaowang.dialog.ExitCropDialog
import com.raldanex.wenjiansaomiaowang.dialog.OpenVipDialog
import com.raldanex.wenjiansaomiaowang.result.distinguish.DistinguishResultActivity
import com.raldanex.wenjiansaomiaowang.result.excel.ExcelResultActivity
import com.raldanex.wenjiansaomiaowang.result.transaction.TransActionResultActivity
import com.raldanex.wenjiansaomiaowang.util.isCommonUse
import com.raldanex.wenjiansaomiaowang.util.updateCommonUse
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity

class CropActivity : BaseScanActivity<ActivityCropBinding, CropViewModel>() {
    companion object {
        /**
         * Callers launched through start must match this code in their result handling to receive
         * the cropped path for the modes that return one.
         */
        private const val REQUEST_CODE = 1026
        private const val KEY_FILE_PATH = "filePath"
        private const val KEY_CAMERA_TYPE = "cameraType"

        //当前语系标识
        private const val KEY_SOURCE_LANGUAGE_INDEX = "sourceLanguageIndex"

        //目标语系标识
        private const val KEY_TARGET_LANGUAGE_INDEX = "targetLanguageIndex"

        /**
         * The language indexes default to 0 and 1, the same defaults initView uses when the extras
         * are absent. Only TRANSACTION forwards them further.
         */
        fun start(
            activity: AppCompatActivity,
            filePath: String,
            cameraType: CameraType,
            sourceLanguageIndex: Int = 0,
            targetLanguageIndex: Int = 1
        ) {
            val intent = Intent(activity, CropActivity::class.java).apply {
                putExtra(KEY_FILE_PATH, filePath)
                putExtra(KEY_CAMERA_TYPE, cameraType)
                putExtra(KEY_SOURCE_LANGUAGE_INDEX, sourceLanguageIndex)
                putExtra(KEY_TARGET_LANGUAGE_INDEX, targetLanguageIndex)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private lateinit var sourceFilePath: String
    private lateinit var cameraType: CameraType
    private var sourceLanguageIndex = 0
    private var targetLanguageIndex = 1

    /**
     * The dialog is built on the first back tap and reused afterwards. Its callback finishes the
     * activity without setting a result.
     */
    private val exitCropDialog by lazy {
        ExitCropDialog(this) { finish() }
    }

    override fun initView() {
        super.initView()
        // A missing path becomes an empty string. A missing type becomes UN_KNOW, which gotoNext
        // sends to DistinguishResultActivity through its else branch.
        sourceFilePath = intent.getStringExtra(KEY_FILE_PATH) ?: ""
        cameraType = (intent.getSerializableExtra(KEY_CAMERA_TYPE) ?: CameraType.UN_KNOW) as CameraType
        sourceLanguageIndex = intent.getIntExtra(KEY_SOURCE_LANGUAGE_INDEX, 0)
        targetLanguageIndex = intent.getIntExtra(KEY_TARGET_LANGUAGE_INDEX, 1)
        initListener()
        viewModel.initData(sourceFilePath)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.saveCropFileLiveData.observe(this) {
            gotoNext(it)
        }
        // Each bitmap the view model posts replaces the image shown in the crop view.
        viewModel.bitmapLiveData.observe(this) {
            viewBinding.cropImg.setImageToCrop(it)
        }
    }

    /**
     * Routes the saved crop by cameraType. For example, TRANSACTION opens
     * TransActionResultActivity with both paths plus the language indexes. ID_CARD_SCAN, FILE_SCAN
     * and MORE_FILE_SCAN instead return the cropped path under the filePath key with RESULT_OK.
     * Every branch finishes this screen, so the forwarding branches leave the caller without
     * RESULT_OK.
     */
    private fun gotoNext(resultFilePath: String) {
        when (cameraType) {
            CameraType.TRANSACTION -> {
                TransActionResultActivity.start(
                    this,
                    sourceFilePath,
                    resultFilePath,
                    sourceLanguageIndex,
                    targetLanguageIndex
                )
                finish()
            }
            CameraType.EXCEL_SCAN -> {
                ExcelResultActivity.start(
                    this,
                    sourceFilePath,
                    resultFilePath
                )
                finish()
            }
            CameraType.ID_CARD_SCAN -> {
                val intent = Intent()
                intent.putExtra(KEY_FILE_PATH, resultFilePath)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            CameraType.FILE_SCAN -> {
                val intent = Intent()
                intent.putExtra(KEY_FILE_PATH, resultFilePath)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            CameraType.MORE_FILE_SCAN -> {
                val intent = Intent()
                intent.putExtra(KEY_FILE_PATH, resultFilePath)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else -> {
                DistinguishResultActivity.start(
                    this,
                    cameraType,
                    sourceFilePath,
                    resultFilePath
                )
                finish()
            }
        }
    }

    private fun initListener() {
        viewBinding.textTurnLeft.setOnClickListener {
            // Rotation is requested in degrees, negative for a left turn.
            viewModel.rotate(-90)
        }
        viewBinding.textTurnRight.setOnClickListener {
            viewModel.rotate(90)
        }
        viewBinding.btnNextStep.setOnClickListener {
            // VIP users crop without touching the usage counter.
            if (isVip()) {
                if (viewBinding.cropImg.canRightCrop()) {
                    viewModel.saveCropFile(viewBinding.cropImg.crop())
                } else {
                    showToast("当前无法进行裁剪")
                }
            } else {
                // For non-VIP users, only the four modes in isCommonEveryDay are capped per day.
                // When the cap is reached, the VIP dialog opens instead. Its free-use callback is
                // empty, so no crop happens.
                if (isCommonEveryDay()) {//每日有次数的情况
                    if (isCommonUse()) {//今日使用次数已达上限
                        OpenVipDialog(
                            context = this,
                            freeUseFun = {},
                            openFun = {
                                VipCenterActivity.start(this)
                            }
                        ).show()
                    } else {//可以使用该功能
                        if (viewBinding.cropImg.canRightCrop()) {
                            // The counter advances only after canRightCrop passes, so a rejected
                            // crop does not use up a daily attempt.
                            updateCommonUse()
                            viewModel.saveCropFile(viewBinding.cropImg.crop())
                        } else {
                            showToast("当前无法进行裁剪")
                        }
                    }
                } else {//不限次数的情况
                    if (viewBinding.cropImg.canRightCrop()) {
                        // Uncapped modes such as EXCEL_SCAN still advance the counter here, even
                        // though isCommonUse is never checked for them.
                        updateCommonUse()
                        viewModel.saveCropFile(viewBinding.cropImg.crop())
                    } else {
                        showToast("当前无法进行裁剪")
                    }
                }
            }
        }
        viewBinding.imageBack.setOnClickListener {
            //有弹框
            exitCropDialog.show()
        }
    }

    /**
     * Decides which non-VIP path the next-step button takes. Any mode not named here, UN_KNOW
     * included, is treated as unlimited.
     */
    private fun isCommonEveryDay(): Boolean {
        return cameraType == CameraType.CHARACTER_RECOGNITION ||
                cameraType == CameraType.TRANSACTION ||
                cameraType == CameraType.TICKET_SCAN ||
                cameraType == CameraType.BUSINESS_CARD
    }
}
