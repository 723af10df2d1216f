/*
 * Shows the account screen, reflecting whether a user is logged in and whether they are a member,
 * and routes taps to login, membership, feedback, settings, store rating and logout. The activity
 * registers with ElnoRioSubject in initView and unregisters in onDestroy, so the login and
 * membership callbacks reach it only in between. refreshViewStatus rebuilds the header from
 * haveLogin and is called on resume, on those callbacks and after a logout reported through
 * quitLoginLiveData. Actions that need an account send a logged-out user to PhoneLoginActivity
 * instead.
 */
package com.raldanex.wenjiansaomiaowang.me

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.soldevik.setStatusBarColor
import com.soldevik.showToast
import com.elnorio.ElnoRioViewModel
import com.elnorio.getLoginAccountId
import com.elnorio.getLoginAccountInfo
import com.elnorio.haveLogin
import com.elnorio.isForeverVip
import com.elnorio.isVip
import com.elnorio.observer.ElnoRioObserver
import com.elnorio.observer.ElnoRioSubject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ActivityMeBinding
import com.raldanex.wenjiansaomiaowang.dialog.ContactServiceDialog
import com.raldanex.wenjiansaomiaowang.dialog.DialogQuitLogin
import com.raldanex.wenjiansaomiaowang.login.PhoneLoginActivity
import com.raldanex.wenjiansaomiaowang.util.hidePhoneNum
import com.raldanex.wenjiansaomiaowang.vip.VipCenterActivity

class MeActivity : BaseScanActivity<ActivityMeBinding, ElnoRioViewModel>(), ElnoRioObserver {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MeActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        // The removeObserver call in onDestroy is the counterpart of this registration.
        ElnoRioSubject.addObserver(this)
        setStatusBarColor(R.color.me_status_bar_color)
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on every resume means changes made in screens opened from here, such as
        // logging in, show when the user returns.
        refreshViewStatus()
    }

    override fun loginSuccess() {
        super.loginSuccess()
        refreshViewStatus()
    }

    override fun openVipSuccess() {
        super.openVipSuccess()
        refreshViewStatus()
    }

    override fun paySuccess() {
        super.paySuccess()
    }

    override fun logoutSuccess() {
        super.logoutSuccess()
    }

    override fun onDestroy() {
        super.onDestroy()
        ElnoRioSubject.removeObserver(this)
    }

    /**
     * The single place that picks which header layout to draw, so every trigger gives the same
     * result for the same login and membership state.
     */
    private fun refreshViewStatus() {
        if (haveLogin()) {
            setLoginViewStatus()
        } else {
            setUnLoginViewStatus()
        }
    }

    private fun setLoginViewStatus() {
        viewBinding.logout.visibility = View.VISIBLE
        val account = getLoginAccountInfo()
        // With no stored account info, the non-member look is applied first; the isVip check below
        // then sets the membership area again either way.
        if (account == null) {
            setUnVipViewStatus()
        }
        viewBinding.textPhone.text = hidePhoneNum(getLoginAccountId())
        val options = RequestOptions.bitmapTransform(CircleCrop())
        // A null headImg or a failed load ends on the default head image, and CircleCrop rounds
        // whatever is shown.
        Glide.with(this)
            .load(account?.headImg)
            .apply(options)
            .error(R.mipmap.ic_default_head)
            .into(viewBinding.imageHead)

        if (isVip()) {
            setVipViewStatus()
        } else {
            setUnVipViewStatus()
        }
    }

    private fun setVipViewStatus() {
        viewBinding.imageVipBg.visibility = View.VISIBLE
        val account = getLoginAccountInfo()
        // A permanent member gets a fixed label; otherwise the expiry time goes into the format
        // string, and it is null if the account info is missing.
        if (isForeverVip()) {
            viewBinding.textVipTime.text = "永久会员"
        } else {
            viewBinding.textVipTime.text = getString(R.string.vip_expire_time, account?.vipExpireTime)
        }
        // The badge image is what tells members (ic_me_look) from non-members (ic_me_open).
        viewBinding.textVipStatus.setBackgroundResource(R.mipmap.ic_me_look)
    }

    private fun setUnVipViewStatus() {
        viewBinding.imageVipBg.visibility = View.GONE
        viewBinding.textVipTime.text = "开通会员，尊享特权"
        viewBinding.textVipStatus.setBackgroundResource(R.mipmap.ic_me_open)
    }

    /**
     * Resets every view the logged-in path changes, including hiding logout, so a logout leaves no
     * stale account details.
     */
    private fun setUnLoginViewStatus() {
        val options = RequestOptions.bitmapTransform(CircleCrop())
        Glide.with(this)
            .load(R.mipmap.ic_default_head)
            .apply(options)
            .error(R.mipmap.ic_default_head)
            .into(viewBinding.imageHead)
        viewBinding.textPhone.text = "点我登录"
        viewBinding.textVipTime.text = "开通会员，尊享特权"
        viewBinding.logout.visibility = View.GONE

        viewBinding.imageVipBg.visibility = View.GONE
        viewBinding.textVipStatus.setBackgroundResource(R.mipmap.ic_me_open)
    }

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener {
            finish()
        }
        // The head image and the phone text act as login entries only when logged out; once logged
        // in, taps on them do nothing.
        viewBinding.imageHead.setOnClickListener {
            if (!haveLogin()) {
                PhoneLoginActivity.start(this)
            }
        }
        viewBinding.textPhone.setOnClickListener {
            if (!haveLogin()) {
                PhoneLoginActivity.start(this)
            }
        }

        // The same badge opens the membership centre for a logged-in user and login otherwise.
        viewBinding.textVipStatus.setOnClickListener {
            if (haveLogin()) {
                VipCenterActivity.start(this)
            } else {
                PhoneLoginActivity.start(this)
            }
        }
        viewBinding.helpAndFeedback.setOnClickListener {
            if (haveLogin()) {
                FeedbackActivity.start(this)
            } else {
                PhoneLoginActivity.start(this)
            }
        }
        viewBinding.contactService.setOnClickListener {
            ContactServiceDialog(this).show()
        }
        viewBinding.setting.setOnClickListener {
            SettingActivity.start(this)
        }
        viewBinding.evaluate.setOnClickListener {
            // If no app can handle the market link, startActivity throws and the catch shows a
            // toast instead of crashing.
            try {
                val uri = "market://details?id=" + packageName
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)

            } catch (e: Exception) {
                showToast("您的手机未安装应用市场")
            }
        }
        viewBinding.logout.setOnClickListener {
            // The quit request is sent only once the user confirms in the dialog; its outcome
            // comes back through quitLoginLiveData.
            DialogQuitLogin(this) {
                viewModel.quit()
            }.show()
        }

    }

    override fun initObserver() {
        super.initObserver()
        // Only a true value counts as success; false is ignored and the header is left as it was.
        viewModel.quitLoginLiveData.observe(this) {
            if (it) {
                showToast("退出登录成功")
                refreshViewStatus()
            }
        }
    }

}
