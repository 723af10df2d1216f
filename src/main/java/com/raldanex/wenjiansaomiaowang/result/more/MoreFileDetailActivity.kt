/*
 * Shows the pages of one multi-page record, chosen by an id in the launch intent, in a two-column
 * grid. From here the user can mark, sign, share, delete, re-edit or add pages. The view model
 * loads the pages by that id and publishes bitmaps, and the observer feeds them into an adapter
 * created on the first emission. A select mode swaps the bottom bars and turns on the adapter's
 * selection, and adapter callbacks enable delete and share and relabel the select-all button.
 * Results from launched screens arrive in onActivityResult by request code and go to the view
 * model to reset, add, replace or reload pages.
 */
package com.raldanex.wenjiansaomiaowang.result.more

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.soldevik.dp2px
import com.elnorio.isVip
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivityMoreFileDetailBinding
import com.raldanex.wenjiansaomiaowang.dialog.DialogConfirmDelete
import com.raldanex.wenjiansaomiaowang.dialog.DialogShareMoreFile
import com.raldanex.wenjiansaomiaowang.result.more.detail.MoreFileDetailEditActivity
import com.raldanex.wenjiansaomiaowang.sign.AddMarkerActivity
import com.raldanex.wenjiansaomiaowang.sign.AddSignActivity
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity

/**
 * 功能描述: 多图导出编辑页面
 **/
class MoreFileDetailActivity : BaseScanActivity<ActivityMoreFileDetailBinding, MoreFileDetailViewModel>() {

    companion object {
        private const val KEY_ID = "id"
        /**
         * Launches for a result with request code 1040, so the caller gets RESULT_OK when this
         * screen closes through the back button or back key.
         */
        fun start(context: AppCompatActivity, id: Int) {
            val intent = Intent(context, MoreFileDetailActivity::class.java)
            intent.putExtra(KEY_ID, id)
            context.startActivityForResult(intent, 1040)
        }
    }

    /**
     * The record id from the intent. It stays -1 if the extra is missing, and it is reused for
     * reloads and for the edit screen.
     */
    private var id: Int = -1
    private lateinit var moreFileDetailAdapter : MoreFileDetailAdapter

    override fun initView() {
        super.initView()
        getViewBinding().recycler.layoutManager = GridLayoutManager(this, 2)
        getViewBinding().recycler.addItemDecoration(GridSpacingItemDecoration(2, 16.dp2px(), false))
        initListener()
        // Loading starts only after the id is read. The adapter is built later, in initObserver,
        // when the bitmaps arrive.
        id = intent.getIntExtra(KEY_ID, -1)
        getViewModel().update(id)


    }

    /**
     * Called from onResume, so the VIP badges on the marker and signature buttons update after
     * returning from the VIP center.
     */
    private fun refreshVipStatus() {
        if (!isVip()) {
            getViewBinding().imageAddMarkerVip.visibility = View.VISIBLE
            getViewBinding().imageSignNameVip.visibility = View.VISIBLE
        } else {
            getViewBinding().imageAddMarkerVip.visibility = View.GONE
            getViewBinding().imageSignNameVip.visibility = View.GONE
        }
    }

    private fun initListener() {
        getViewBinding().imageBack.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        getViewBinding().textAddMarker.setOnClickListener {
            // Users who are not VIP go to the VIP center instead of the marker screen. The
            // signature button below uses the same check.
            if (!isVip()) {
                VipCenterActivity.start(this)
                return@setOnClickListener
            }
            AddMarkerActivity.start(this, getViewModel().resultFileList, false)
        }
        getViewBinding().textSignName.setOnClickListener {
            if (!isVip()) {
                VipCenterActivity.start(this)
                return@setOnClickListener
            }

            AddSignActivity.start(this, getViewModel().resultFileList)
        }

        // Enters select mode. Nothing is selected yet, so delete and share start disabled until
        // the adapter's selection callback enables them.
        getViewBinding().textSelect.setOnClickListener {
            getViewBinding().frameNormal.visibility = View.GONE
            getViewBinding().frameSelect.visibility = View.VISIBLE
            moreFileDetailAdapter.setIsEdit(true)
            getViewBinding().linearNormal.visibility = View.GONE
            getViewBinding().linearSelect.visibility = View.VISIBLE
            getViewBinding().textDelete.isEnabled = false
            getViewBinding().textShareSelect.isEnabled = false
            getViewBinding().textSelectAll.text = "全选"
        }

        getViewBinding().textCancel.setOnClickListener {
            moreFileDetailAdapter.setIsEdit(false)
            getViewBinding().linearNormal.visibility = View.VISIBLE
            getViewBinding().linearSelect.visibility = View.GONE
            getViewBinding().frameNormal.visibility = View.VISIBLE
            getViewBinding().frameSelect.visibility = View.GONE
        }

        getViewBinding().textSelectAll.setOnClickListener {
            // The button's own label holds the toggle state. The adapter's all-selected callback
            // also rewrites it, so selecting items one by one keeps the label in step.
            if ("全选" == getViewBinding().textSelectAll.text) {
                moreFileDetailAdapter.selectAll(true)
                getViewBinding().textSelectAll.text = "取消全选"
            } else {
                moreFileDetailAdapter.selectAll(false)
                getViewBinding().textSelectAll.text = "全选"
            }
        }

        getViewBinding().textContinueCapture.setOnClickListener {
            MoreFileTakePhotoActivity.start(this, false, "")
        }

        getViewBinding().textDelete.setOnClickListener {
            // Deletion runs only after the user confirms in the dialog, and it reads the selection
            // at the moment of confirming.
            DialogConfirmDelete(this, { getViewModel().deleteFile(moreFileDetailAdapter.getSelectDataList()) }, "删除后的页面不可恢复,是否确定删除").show()
        }

        getViewBinding().textShareSelect.setOnClickListener {
            getViewModel().share(moreFileDetailAdapter.getSelectDataList())
        }

        getViewBinding().textShare.setOnClickListener {
            getViewModel().shareAll()
        }
    }

    override fun initObserver() {
        super.initObserver()
        getViewModel().bitmapLiveData.observe(this) {
            // The first emission builds the adapter with its callbacks: the capture tile starts a
            // capture, the selection flag enables delete and share, the all-selected flag sets the
            // select-all label, and an item click opens the edit screen with the record id and
            // position. Later emissions only swap the data.
            if (!this::moreFileDetailAdapter.isInitialized) {
                moreFileDetailAdapter = MoreFileDetailAdapter(this, it.toMutableList(), { MoreFileTakePhotoActivity.start(this, false, "") }, {getViewBinding().textDelete.isEnabled = it; getViewBinding().textShareSelect.isEnabled = it}, {if (it) getViewBinding().textSelectAll.text = "取消全选" else getViewBinding().textSelectAll.text = "全选"}, {MoreFileDetailEditActivity.start(this, id, it)})
                getViewBinding().recycler.adapter = moreFileDetailAdapter
            } else {
                moreFileDetailAdapter.updateData(it)
            }
        }

        getViewModel().shareFilePathListLiveData.observe(this) {
            // Each list of share paths opens a share dialog, and the user's pick is sent back to
            // the view model's two-argument share.
            DialogShareMoreFile(this, it, {position, dataList -> getViewModel().share(position, dataList)}).show()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshVipStatus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request 1027 returns a JSON array of file paths that replaces all pages. A missing
            // or empty string is ignored.
            if (1027 == requestCode && data != null) {
                val resultStr = data.getStringExtra("filePath")
                resultStr?.let {
                    if (it.isNotEmpty()) {
                        val resultList = Gson().fromJson<List<String>>(it, object : TypeToken<List<String?>?>() {}.type)
                        getViewModel().resetAllPicture(resultList)
                    }
                }
            }

            // Request 1028 uses the same JSON format but appends the paths, so two returned paths
            // add two pages.
            if (1028 == requestCode && data != null) {
                val resultStr = data.getStringExtra("filePath")
                resultStr?.let {
                    if (it.isNotEmpty()) {
                        val resultList = Gson().fromJson<List<String>>(it, object : TypeToken<List<String?>?>() {}.type)
                        getViewModel().addFile(resultList)
                    }
                }
            }

            // Request 1030 replaces one page. A position of -1, missing data or an empty path
            // leaves the pages unchanged.
            if (1030 == requestCode) {
                val position = data?.getIntExtra("position", -1)
                val filePath = data?.getStringExtra("filePath") ?: ""
                if (position != null) {
                    if (position != -1 && filePath.isNotEmpty()) {
                        getViewModel().replace(position, filePath)
                    }
                }

            }

            // Request 10001 carries no data and just reloads the record by id.
            if (10001 == requestCode) {
                getViewModel().update(id)
            }

        }
    }

    /**
     * The back key works like the back button: it reports RESULT_OK and consumes the event. Other
     * keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                setResult(Activity.RESULT_OK)
                finish()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
