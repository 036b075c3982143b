/*
 * Hosts HomeStreetFragment inside frameLayout, telling it through arguments that it is not the
 * home instance and passing on the lzjid received via start.
 */
package com.rensarix.lanzhi_street.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.rensarix.lanzhi_street.R
import com.rensarix.lanzhi_street.fragment.HomeStreetFragment

class StreetOtherActivity: BaseActivity<BasePresenter>() {

    companion object Launcher {
        fun start(context: Context, lzjid: String) {
            context.startActivity(Intent(context, StreetOtherActivity::class.java).apply {
                putExtra("lzjid", lzjid)
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_street_other

    override fun initViews() {
        // After recreation the fragment manager restores the earlier fragment, so adding only when
        // none is found avoids stacking a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.frameLayout) == null) supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout, HomeStreetFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isHome", false)
                    // If the extra is missing, null is passed on unchanged.
                    putString("lzjid", intent.getStringExtra("lzjid"))
                }
            }).commit()
    }

    override fun isStatusBarImmersive(): Boolean {
        return true
    }
}
