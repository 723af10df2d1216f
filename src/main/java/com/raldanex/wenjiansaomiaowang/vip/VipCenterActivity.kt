/*
 * Hosts two tabs in one container, a VIP purchase page and a conversion card page, and switches
 * between them by hiding and showing fragments rather than replacing them. The title views toggle
 * their text styles and call switchFragment, which records the visible fragment in
 * currentFragment. The activity registers with ElnoRioSubject in initView and unregisters in
 * onDestroy, so the overridden openVipSuccess and paySuccess callbacks reach it only while it is
 * alive.
 */
package com.raldanex.wenjiansaomiaowang.vip

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.soldevik.setStatusBarColor
import com.soldevik.setStatusBarFontColor
import com.soldevik.showToast
import com.elnorio.ElnoRioViewModel
import com.elnorio.observer.ElnoRioObserver
import com.elnorio.observer.ElnoRioSubject
import com.raldanex.wenjiansaomiaowang.BaseScanActivity
import com.raldanex.wenjiansaomiaowang.R
import com.raldanex.wenjiansaomiaowang.databinding.ActivityVipCenterBinding

class VipCenterActivity : BaseScanActivity<ActivityVipCenterBinding, ElnoRioViewModel>(),
    ElnoRioObserver {
    /**
     * Selected tab: 0 for the VIP page and 1 for the conversion card page. The click handlers use
     * it to ignore taps on the tab already shown.
     */
    private var currentIndex = 0
    private val openVipFragment by lazy { OpenVipFragment() }
    private val conversionCardFragment by lazy { ConversionCardFragment() }
    /**
     * Reading openVipFragment here forces its lazy creation at construction, so the VIP page is
     * the first fragment added.
     */
    private var currentFragment: Fragment = openVipFragment

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, VipCenterActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        setStatusBarColor(R.color.vip_center_status_bar_color)
        setStatusBarFontColor(false)
        ElnoRioSubject.addObserver(this)
        initListener()
        // Only the starting fragment is added here. The other one is added the first time it is
        // switched to.
        supportFragmentManager.beginTransaction().add(R.id.container, currentFragment)
            .commitAllowingStateLoss()
    }

    private fun initListener() {
        viewBinding.imageBack.setOnClickListener { finish() }
        viewBinding.openVip.setOnClickListener {
            if (currentIndex == 0) return@setOnClickListener
            currentIndex = 0
            viewBinding.openVip.setTextAppearance(R.style.VipCenterTitleSelect)
            viewBinding.conversionCard.setTextAppearance(R.style.VipCenterTitleNormal)
            switchFragment(openVipFragment)
        }
        viewBinding.conversionCard.setOnClickListener {
            if (currentIndex == 1) return@setOnClickListener
            currentIndex = 1
            viewBinding.openVip.setTextAppearance(R.style.VipCenterTitleNormal)
            viewBinding.conversionCard.setTextAppearance(R.style.VipCenterTitleSelect)
            switchFragment(conversionCardFragment)
        }
    }

    /**
     * Does nothing if the target is already visible. Otherwise it hides the current fragment and
     * adds the target on first use or shows it after that, so both instances and their state are
     * kept.
     */
    private fun switchFragment(fragment: Fragment) {
        if (currentFragment != fragment) {
            val trans = supportFragmentManager.beginTransaction()
            if (!fragment.isAdded) { // 先判断是否被add过
                trans.hide(currentFragment).add(R.id.container, fragment)
                    .commitAllowingStateLoss()
            } else {
                trans.hide(currentFragment).show(fragment).commitAllowingStateLoss()
            }
            currentFragment = fragment
        }
    }

    override fun openVipSuccess() {
        super.openVipSuccess()
        showToast("开通成功")
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        ElnoRioSubject.removeObserver(this)
    }

    override fun paySuccess() {
        super.paySuccess()
        // Payment results are forwarded only while the VIP page is the visible fragment.
        if (currentFragment is OpenVipFragment) {
            openVipFragment.paySuccess()
        }
    }
}
