/*
 * Shows a scanned ID card result image and handles sharing and leaving the screen. start() puts
 * the record id (default -1) and a from-history flag into the intent. initView reads both, wires
 * the listeners, then asks the view model to load that record. The observer displays the file path
 * the view model emits. The back icon and the hardware back key share one rule: close if opened
 * from history, otherwise open the history list first.
 */
package com.raldanex.wenjiansaomiaowang.result.idcard

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ActivityIdCardResultBinding
import com.raldanex.wenjiansaomiaowang.dialog.ShareDialog
import com.raldanex.wenjiansaomiaowang.history.HistoryActivity

class IdCardResultActivity : BaseScanActivity<ActivityIdCardResultBinding, IdCardViewModel>() {

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_IS_FROM_HISTORY = "isFromHistory"
        fun start(context: Context, id: Int = -1, isFromHistory: Boolean = false) {
            val intent = Intent(context, IdCardResultActivity::class.java)
            intent.putExtra(KEY_ID, id)
            intent.putExtra(KEY_IS_FROM_HISTORY, isFromHistory)
            context.startActivity(intent)
        }
    }

    private var isFromHistory = false

    override fun initView() {
        super.initView()
        // Stored in a field so both back paths read the same value at the time of the press.
        isFromHistory = intent.getBooleanExtra(KEY_IS_FROM_HISTORY, false)
        initListener()
        // Called after the listeners are set; a missing id extra arrives here as -1.
        viewModel.initResultData(intent.getIntExtra(KEY_ID, -1))
    }

    private fun initListener() {
        // Opened from the history list: just close; otherwise go to the history list first
        findViewById<View>(R.id.image_back).setOnClickListener {
            if (isFromHistory) {
                finish()
            } else {
                HistoryActivity.start(this)
                finish()
            }
        }
        findViewById<View>(R.id.image_share).setOnClickListener {
            ShareDialog(this, {
                viewModel.share(it)
            }, false).show()
        }
    }

    override fun initObserver() {
        viewModel.resultFilePathLiveData.observe(this) {
            // Memory and disk caching are both off, so each emitted path is decoded from the file
            // again rather than shown from a cached copy.
            Glide.with(this)
                .load(it).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(findViewById<ImageView>(R.id.image_id_card_result))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromHistory) {
                finish()
            } else {
                HistoryActivity.start(this)
                finish()
            }
            // Returning true consumes the back key, so the default back handling is skipped and
            // only the branch above runs.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
