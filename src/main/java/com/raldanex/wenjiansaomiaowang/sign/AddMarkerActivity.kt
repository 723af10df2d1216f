/*
 * Shows a horizontally paged preview of the images passed in, lets the user type a watermark text
 * or clear it, and saves watermarked copies on confirm. The paths arrive as one JSON array extra,
 * are parsed in initViewData and handed to the view model, whose bitmap LiveData then fills the
 * adapter. Adding and clearing both go through addOrClearMarker, and markerText decides whether
 * saving is needed at all. When saving finishes, the saved paths and the current page are returned
 * to the caller as the activity result.
 */
package com.raldanex.wenjiansaomiaowang.sign

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivityAddMarkerBinding
import com.raldanex.wenjiansaomiaowang.dialog.InputMarkerNameDialog
import com.raldanex.wenjiansaomiaowang.widget.gallery.ScalableCardHelper

/**
 *    desc   : 添加水印界面
 */
class AddMarkerActivity : BaseScanActivity<ActivityAddMarkerBinding, AddMarkerViewModel>() {

    /**
     * Its currentPage is what gets returned to the caller as "position".
     */
    private val scalableCardHelper = ScalableCardHelper {}
    private lateinit var addMarkerAdapter: AddMarkerAdapter
    //自己添加的水印
    private var markerText: String = ""
    //文件路径
    private lateinit var filePathList: List<String>
    //是否从单文件进入
    private var isFromSingle: Boolean = true

    companion object {
        private const val KEY_FILE_PATH = "filePath"
        private const val KEY_IS_FROM_SINGLE = "isFromSingle"

        /**
         * The list is serialized to a single JSON string so it travels as one String extra, and
         * the result comes back to the calling activity under request code 1027.
         */
        fun start(activity: AppCompatActivity, filePathList: List<String>, isFromSingle: Boolean = true) {
            val intent = Intent(activity, AddMarkerActivity::class.java).apply {
                putExtra(KEY_FILE_PATH, Gson().toJson(filePathList))
                putExtra(KEY_IS_FROM_SINGLE, isFromSingle)
            }
            activity.startActivityForResult(intent, 1027)
        }
    }

    override fun initView() {
        super.initView()
        // A missing extra counts as true, so the result holds one plain path unless the caller
        // passes false.
        isFromSingle = intent.getBooleanExtra(KEY_IS_FROM_SINGLE, true)
        initListener()
        initViewData()
    }

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener {
            finish()
        }
        // The dialog callback stores the text before refreshing the preview, so the save button
        // later knows a marker was set.
        viewBinding.textAddMarker.setOnClickListener {
            InputMarkerNameDialog(this) {
                markerText = it
                viewModel.addOrClearMarker(markerText)
            }.show()
        }
        viewBinding.textClearMarker.setOnClickListener {
            markerText = ""
            viewModel.addOrClearMarker(markerText)
        }
        viewBinding.btnSave.setOnClickListener {
            // With no text there is nothing to save, so it finishes without setting a result and
            // the caller sees RESULT_CANCELED.
            if (markerText.isEmpty()) {
                finish()
            } else {
                viewModel.saveMarkerResult(filePathList, markerText)
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.saveMarkerLiveData.observe(this) {
            // An empty list of saved paths is treated as nothing saved and closes without a
            // result.
            if (it.isEmpty()) {
                finish()
            } else {
                Intent().apply {
                    putExtra("position", scalableCardHelper.currentPage)
                    // Single mode returns the first saved path as a plain string, while multi mode
                    // returns every saved path as one JSON array string.
                    if (isFromSingle) {
                        putExtra("filePath", it[0])
                    } else {
                        putExtra("filePath", Gson().toJson(it))
                    }
                }.let {
                    setResult(Activity.RESULT_OK, it)
                }
                finish()
            }
        }
        viewModel.markerBitmapListLiveData.observe(this) {
            addMarkerAdapter.updateData(it)
        }
    }

    private fun initViewData() {
        // The TypeToken keeps the generic List<String> type so Gson can rebuild the list from the
        // JSON array.
        val filePaths = intent.getStringExtra(KEY_FILE_PATH)
        filePathList = Gson().fromJson(filePaths, object : TypeToken<List<String>>() {}.type)
        // The adapter starts empty and is filled only when markerBitmapListLiveData emits.
        addMarkerAdapter = AddMarkerAdapter(this, ArrayList())
        viewBinding.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.recycler.adapter = addMarkerAdapter
        scalableCardHelper.attachToRecyclerView(viewBinding.recycler)
        // Loading starts last, once the adapter and pager are attached to the recycler.
        viewModel.initMarkerFileData(filePathList)
    }

}
