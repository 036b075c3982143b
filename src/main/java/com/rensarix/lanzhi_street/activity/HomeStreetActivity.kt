/*
 * Hosts HomeStreetFragment: initViews passes the "lzjid" intent extra and true to its newInstance,
 * and places the result in R.id.frameLayout.
 */
package com.rensarix.lanzhi_street.activity

import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.base.BasePresenter
import com.rensarix.lanzhi_street.R
import com.rensarix.lanzhi_street.fragment.HomeStreetFragment

class HomeStreetActivity : BaseActivity<BasePresenter>() {

    /**
     * 重写
     *
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_lanzhi_street
    }

    /**
     * 是否状态栏沉浸
     *
     * @return Boolean
     */
    override fun isStatusBarImmersive(): Boolean = true

    /**
     * 初始化Fragment
     *
     */
    override fun initViews() {
        var lzjid = intent.getStringExtra("lzjid")
        // A missing or empty extra becomes "", so newInstance always receives a non-null String.
        if (lzjid.isNullOrEmpty()) {
            lzjid = ""
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, HomeStreetFragment.newInstance(lzjid, true)).commit()
    }

    companion object

}
