/*
 * Shows a read-only summary of a pending account cancellation. The companion start method packs
 * the account, apply time, expected finish time and day count into Intent extras under the
 * companion keys. initData reads them back with the same keys into the bound text views. A missing
 * string extra becomes empty text, and a missing day count falls back to 7.
 */
package com.raldanex.wenjiansaomiaowang.me

import android.content.Context
import android.content.Intent
import com.elnorio.ElnoRioViewModel
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.databinding.ActivityCancelAcountBinding

class CancelAccountActivity : BaseScanActivity<ActivityCancelAcountBinding, ElnoRioViewModel>() {
    override fun initView() {
        super.initView()
        initData()
        initListener()
    }

    private fun initData() {
        val cancelAccount = intent.getStringExtra(CANCEL_ACCOUNT)?:""
        val applyTime = intent.getStringExtra(CANCEL_APPLY_TIME)?:""
        val overTime = intent.getStringExtra(CANCEL_OVER_TIME)?:""
        // If the extra is absent the message reads 7 days; start always supplies a value, so the
        // default applies only to intents built elsewhere.
        val overDay = intent.getIntExtra(CANCEL_OVER_DAY, 7)
        getViewBinding().textCancelAccount.text = cancelAccount
        getViewBinding().textCancelTime.text = applyTime
        // overTime is shown exactly as received after a fixed label, with no date parsing, so its
        // format is whatever the caller passed.
        getViewBinding().textCancelOverTime.text = "预计注销时间:${overTime}"
        getViewBinding().textOverDay.text = "账号注销将于${overDay}日以内完成，\n 您需要了解一下信息："
    }

    private fun initListener() {
        getViewBinding().imageBack.setOnClickListener {
            finish()
        }
        // This button starts no cancellation here; like the back image it only finishes the
        // activity.
        getViewBinding().buttonCancel.setOnClickListener {
            finish()
        }
    }

    companion object {
        const val CANCEL_ACCOUNT = "cancelAccount"
        const val CANCEL_APPLY_TIME = "cancelApplyTime"
        const val CANCEL_OVER_TIME = "cancelOverTime"
        const val CANCEL_OVER_DAY = "cancelOverDay"
        /**
         * Each putExtra key must match the key initData reads, or that field shows its fallback
         * (empty text, or 7 days).
         */
        fun start(context: Context, cancelAccount: String, applyTime: String, overTime: String, overDay: Int) {
            val intent = Intent(context, CancelAccountActivity::class.java)
            intent.putExtra(CANCEL_ACCOUNT, cancelAccount)
            intent.putExtra(CANCEL_APPLY_TIME, applyTime)
            intent.putExtra(CANCEL_OVER_TIME, overTime)
            intent.putExtra(CANCEL_OVER_DAY, overDay)
            context.startActivity(intent)
        }
    }
}
