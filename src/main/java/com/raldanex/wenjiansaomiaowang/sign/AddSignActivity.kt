/*
 * Lets the user place saved signature images onto the pages of a document and save the result. The
 * caller passes a JSON list of file paths, which the view model turns into pages. Swipes on the
 * page frame move between pages, and selecting a signature in the horizontal list adds it to the
 * sticker view. Save flattens the frame into a bitmap, and the saved file path and page position
 * are returned to the caller. Adding a signature opens SignActivity, and its result reloads the
 * list and selects the newest entry.
 */
package com.raldanex.wenjiansaomiaowang.sign

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.soldevik.showToast
import com.google.gson.Gson
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivityAddSignBinding
import com.raldanex.wenjiansaomiaowang.sign.imagetouch.StickerView
import com.raldanex.wenjiansaomiaowang.util.ScanHelper
import com.raldanex.wenjiansaomiaowang.util.loadBitmap

class AddSignActivity :
    BaseScanActivity<ActivityAddSignBinding, SignViewModel>() {
    companion object {
        private const val KEY_FILE_PATH = "filePath"

        /**
         * The path list travels as one Gson JSON string, so even an empty list produces a
         * non-empty extra. The outcome comes back to the caller under request code 1030.
         */
        fun start(activity: AppCompatActivity, filePathList: List<String>) {
            activity.startActivityForResult(
                Intent(activity, AddSignActivity::class.java).apply {
                    putExtra(KEY_FILE_PATH, Gson().toJson(filePathList))
                },
                1030
            )
        }
    }


    /**
     * Lazy, so the adapter is built when initSignRecycler first reads it. Deleting an entry is
     * passed to the view model. Selecting one reads the bitmap from its signFilePath and adds it
     * to the sticker view as a new item.
     */
    private val signAdapter: SignAdapter by lazy {
        SignAdapter(
            this,
            mutableListOf(),
            deleteFun = {
                viewModel.deleteSign(it)
            },
            selectFun = {
                addSignView(ScanHelper.loadBitmapFromLocalFile(it.signFilePath))
            })
    }

    override fun initView() {
        super.initView()
        val pathList = intent.getStringExtra(KEY_FILE_PATH) ?: ""

        if (pathList.isEmpty()) {
            showToast("数据错误")
            finish()
        }

        initSignRecycler()

        initListener()

        viewModel.getAllSign()

        viewModel.initData(pathList)
    }

    /**
     * The horizontal coordinates of the last press and release on the page frame, compared on
     * release to detect a swipe.
     */
    private var touchDownX = 0f

    private var touchUpX = 0f

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener {
            finish()
        }

        viewBinding.textAddSign.setOnClickListener {
            viewModel.gotoSign()
        }

        viewBinding.btnSave.setOnClickListener {
            // beforeSave runs before the frame is captured, so the bitmap shows whatever state it
            // leaves the sticker view in.
            viewBinding.stickerView.beforeSave()
            viewModel.saveSignData(ScanHelper.getViewBitmap(viewBinding.framePicture))
        }

        viewBinding.stickerView.setCheckListener(object : StickerView.checkListener {
            override fun onCheck(bmp: Bitmap?, progress: Int) {

            }

            // When the sticker view reports it has no item, the list highlight is cleared to
            // match.
            override fun emptyItem() {
                signAdapter.clearSelect()
            }


        })


        // A horizontal swipe over the page switches to the previous or next page
        viewBinding.framePicture.setOnTouchListener { _, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                // ACTION_DOWN must be consumed, or the view never receives the matching ACTION_UP.
                touchDownX = event.x
                return@setOnTouchListener true
            } else if (event != null && event.action == MotionEvent.ACTION_UP) {
                touchUpX = event.x
                // The threshold is 100 pixels. A press at 300 and release at 150 is 150 to the
                // left and calls next(), and a drag to the right calls last(). Moves of 100 or
                // less do nothing.
                if (touchUpX - touchDownX > 100) {
                    viewModel.last()
                } else if (touchDownX - touchUpX > 100) {
                    viewModel.next()
                }
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }

    private fun initSignRecycler() {
        viewBinding.recyclerSign.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        viewBinding.recyclerSign.adapter = signAdapter
    }

    private fun addSignView(sign: Bitmap) {
        viewBinding.stickerView.addBitImage(sign)
    }

    /**
     * Set once SignActivity returns a new signature, so the next non-empty list update selects its
     * last entry. The flag stays set until such an update arrives.
     */
    private var isNeedSelectLast = false
    override fun initObserver() {
        super.initObserver()
        viewModel.signListLiveData.observe(this) {
            if (it.isEmpty()) {
                viewBinding.recyclerSign.visibility = View.GONE
                viewBinding.textNotice.visibility = View.VISIBLE
            } else {
                viewBinding.recyclerSign.visibility = View.VISIBLE
                viewBinding.textNotice.visibility = View.GONE
                signAdapter.updateData(it)
                if (isNeedSelectLast){
                    isNeedSelectLast = false
                    signAdapter.selectLast()
                }
            }
        }

        viewModel.bitmapLiveData.observe(this) {
            loadBitmap(this, it, viewBinding.imageViewPager)
        }

        viewModel.currentPositionLiveData.observe(this) {
            viewBinding.textNum.text = "$it/${viewModel.totalSize}"
        }

        viewModel.saveLiveData.observe(this) {
            // The result key reuses the string filePath, which is also the input extra's key.
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("position", viewModel.currentPosition)
                putExtra("filePath", it)
            })
            finish()
        }

        viewModel.gotoSignLiveData.observe(this) {
            if (it) {
                SignActivity.start(this@AddSignActivity)
            } else {
                showToast("签名数量已达上线,长按可以删除无用签名")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                // 1029 is the request code used by SignActivity.start. After a successful save the
                // signatures are reloaded, and the flag selects the newest one when the list
                // arrives.
                1029 -> {
                    viewModel.getAllSign()
                    isNeedSelectLast = true
                }
            }
        }
    }
}
