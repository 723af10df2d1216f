/*
 * Runs a camera screen in one of two modes, chosen by the boolean extra that start writes:
 * retaking a single image, or capturing a growing list of images. initView reads the mode, shows
 * the matching controls and wires either the retake or the continuous-capture listeners. In
 * continuous mode filePathList is seeded from a JSON array extra, grown by captures and gallery
 * picks, shrunk by taps on the bottom strip, and mirrored into bottomAdapter and the count label.
 * Both modes finish by calling viewModel.saveSourceFile, and the observer set up in initObserver
 * turns its emitted list into the activity result and closes the screen.
 */
package com.raldanex.wenjiansaomiaowang.result.more

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldevik.setStatusBarColor
import com.soldevik.setStatusBarFontColor
import com.soldevik.showToast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.GlobalData
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ActivityReTakePhotoBinding
import com.raldanex.wenjiansaomiaowang.dialog.DialogConfirmDelete
import com.raldanex.wenjiansaomiaowang.dialog.DialogExitConfirm
import com.raldanex.wenjiansaomiaowang.main.BottomAdapter
import com.raldanex.wenjiansaomiaowang.main.MainViewModel
import com.raldanex.wenjiansaomiaowang.util.selectSinglePicture

class MoreFileTakePhotoActivity : BaseScanActivity<ActivityReTakePhotoBinding, MainViewModel>() {

    companion object {

        private const val KEY_IS_RE_TAKE_PHOTO = "isReTakePhoto"
        /**
         * Carries the already collected paths as a JSON array string; it is read only in
         * continuous mode.
         */
        private const val KEY_FILE_LIST = "fileList"

        /**
         * @param isReTakePhoto 是否是 重拍,如果是  则只能返回一个文件
         */
        fun start(context: AppCompatActivity, isReTakePhoto: Boolean, fileList: String) {
            val intent = Intent(context, MoreFileTakePhotoActivity::class.java)
            intent.putExtra(KEY_IS_RE_TAKE_PHOTO, isReTakePhoto)
            intent.putExtra(KEY_FILE_LIST, fileList)
            // The caller receives the result under this request code, with extras "reTake" and
            // "filePath" set in initObserver.
            context.startActivityForResult(intent, 1028)
        }
    }

    /**
     * Paths collected in continuous mode; it stays empty in retake mode, so the exit checks there
     * always finish at once.
     */
    private val filePathList: MutableList<String> = mutableListOf()
    /**
     * Defaults to true both here and when the extra is missing, so a bare launch falls into retake
     * mode.
     */
    private var isReTakePhoto: Boolean = true

    /**
     * Tapping an image in the strip passes its position to deleteData.
     */
    private val bottomAdapter: BottomAdapter by lazy {
        BottomAdapter(this, mutableListOf(), {
            deleteData(it)
        }, false)
    }

    override fun initView() {
        super.initView()
        GlobalData.isNeedReset = true
        setStatusBarColor(R.color.main_status_bar_color)
        setStatusBarFontColor(false)

        isReTakePhoto = intent.getBooleanExtra(KEY_IS_RE_TAKE_PHOTO, true)
        initCameraView()
        initListener()
        if (isReTakePhoto) {
            viewBinding.textTitle.visibility = View.VISIBLE
            viewBinding.textTitleContinue.visibility = View.GONE
            viewBinding.frameContinueTake.visibility = View.GONE
            viewBinding.linearContinue.visibility = View.GONE
            viewBinding.frameReTake.visibility = View.VISIBLE
            initReTakeListener()
        } else {
            viewBinding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager
                    .HORIZONTAL, false)
            viewBinding.recycler.adapter = bottomAdapter

            val fileListStr = intent.getStringExtra(KEY_FILE_LIST) ?: ""
            // An empty or missing extra leaves the list empty; otherwise it is parsed as a JSON
            // array of strings, e.g. ["a.jpg","b.jpg"] gives two entries and a count of 2.
            if (fileListStr.isNotEmpty()) {
                val list: List<String> = Gson().fromJson(fileListStr,
                        object : TypeToken<List<String>>() {}.type)
                filePathList.addAll(list)
            }
            viewBinding.textTitle.visibility = View.GONE
            viewBinding.textTitleContinue.visibility = View.VISIBLE
            // This passes the live list itself, whereas deleteData passes a copy.
            bottomAdapter.setData(filePathList)
            setMoreFileViewData()
            viewBinding.frameContinueTake.visibility = View.VISIBLE
            viewBinding.linearContinue.visibility = View.VISIBLE
            viewBinding.frameReTake.visibility = View.GONE
            initContinueListener()
        }
    }

    /**
     * 点击底部图片,删除掉该 数据
     */
    private fun deleteData(data: Int) {
        // Ignores positions that are no longer in range, e.g. a tap on index 3 when only 3 paths
        // remain.
        if (data < this.filePathList.size) {
            this.filePathList.removeAt(data)
            bottomAdapter.setData(filePathList.toList())
            setMoreFileViewData()
        }
    }

    /**
     * 设置连续拍照时文档区域内容总数
     */
    private fun setMoreFileViewData() {
        // The count label is hidden when nothing has been collected, and shows the size otherwise.
        if (filePathList.isNotEmpty()) {
            viewBinding.textMoreFile.visibility = View.VISIBLE
            viewBinding.textMoreFile.text = filePathList.size.toString()
        } else {
            viewBinding.textMoreFile.visibility = View.GONE
        }
    }

    private fun initCameraView() {
        viewBinding.cameraView.initView(this)
        viewBinding.cameraView.setIdCardView(false)
    }

    private fun initListener() {
        viewBinding.imageFlash.setOnClickListener {
            // The selected state of the flash button is the only record of the flash mode; each
            // tap flips it and passes the new value to the camera and the icon.
            viewBinding.imageFlash.isSelected = !viewBinding.imageFlash.isSelected
            viewBinding.cameraView.setFlashModel(viewBinding.imageFlash.isSelected)
            viewBinding.imageFlash.setBackgroundResource(if (viewBinding.imageFlash.isSelected) R.drawable.ic_flash_open
            else R.mipmap.ic_flash_close)
        }
    }

    private fun initReTakeListener() {
        viewBinding.imageGallery.setOnClickListener {
            // Only the first callback does anything here; the last argument is false in this mode.
            selectSinglePicture(this, {
                finishReTake(it)
            }, {}, !this.isReTakePhoto)
        }
        viewBinding.imageTakePhoto.setOnClickListener {
            // The capture callback is wrapped in runOnUiThread before it touches views or starts
            // the save.
            viewBinding.cameraView.capture { filePath, success ->
                runOnUiThread {
                    if (!success) {
                        showToast("拍摄失败,请重试")
                    } else {
                        if (isReTakePhoto) {
                            finishReTake(filePath)
                        }
                    }
                }
            }
        }

        viewBinding.imageExit.setOnClickListener { showExitDialog() }
    }

    /**
     * 连续拍摄按钮监听
     */
    private fun initContinueListener() {
        viewBinding.imageGalleryContinue.setOnClickListener {
            // In continuous mode only the second callback is used, and it appends every returned
            // path in one call.
            selectSinglePicture(this, {}, {
                filePathList.addAll(it)
                setMoreFileViewData()
                bottomAdapter.setData(filePathList)
            }, !this.isReTakePhoto)
        }

        viewBinding.imageDelete.setOnClickListener {
            if (filePathList.isNotEmpty()) {
                // The clear only happens after the dialog is confirmed, and tapping with an empty
                // list shows no dialog at all.
                DialogConfirmDelete(this, {
                    filePathList.clear()
                    setMoreFileViewData()
                    bottomAdapter.setData(filePathList)
                }, "是否确认清空文档区域内容", "确认清空").show()
            }
        }
        viewBinding.imageSelectPicture.setOnClickListener {
            finishContinueTake()
        }
        viewBinding.imageTakePhotoContinue.setOnClickListener {
            viewBinding.cameraView.capture { filePath, success ->
                runOnUiThread {
                    if (!success) {
                        showToast("拍摄失败,请重试")
                    } else {
                        // Each successful capture appends one path, so pressing the shutter three
                        // times adds three entries to the strip and the count.
                        filePathList.add(filePath)
                        bottomAdapter.setData(filePathList)
                        setMoreFileViewData()
                    }
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Fires once saveSourceFile has finished, for either mode.
        viewModel.saveSourceFileLiveData.observe(this) {
            val intent = Intent()
            intent.putExtra("reTake", isReTakePhoto)
            // Retake mode returns only the first saved path as a plain string; continuous mode
            // returns the whole list as JSON, e.g. ["x.jpg","y.jpg"].
            intent.putExtra("filePath", if (isReTakePhoto) it[0] else Gson().toJson(it))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun finishReTake(filePath: String) {
        viewModel.saveSourceFile(listOf(filePath))
    }

    private fun finishContinueTake() {
        // With nothing collected, the screen closes without setting a result.
        if (filePathList.isEmpty()) {
            finish()
        } else {
            viewModel.saveSourceFile(filePathList)
        }
    }

    private fun showExitDialog() {
        // Asks for confirmation only when collected paths would be lost.
        if (filePathList.isEmpty()) {
            finish()
        } else {
            DialogExitConfirm(this) { finish() }.show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here, so it always goes through the same exit check as the exit button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the camera view after the base class teardown.
        viewBinding.cameraView.destroy()
    }
}
