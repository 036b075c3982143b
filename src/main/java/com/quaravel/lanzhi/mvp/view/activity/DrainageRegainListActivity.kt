/*
 * Shows the recycle records for one StoreDrainageBean by hosting DrainageRegainFragment in
 * flContent. start passes the bean as the serializable extra "key_data". initView reads that bean
 * lazily and passes its ylmbdm and yklgn to the fragment.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.ContentFrameLayoutBinding
import com.quaravel.lanzhi.mvp.view.fragment.DrainageRegainFragment
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.rensarix.business_common.bean.drainage.StoreDrainageBean

/**
 *回收记录列表界面
 *
 */
class DrainageRegainListActivity :
    BaseDataBindingCoroutineScopeActivity<BaseViewModel2, ContentFrameLayoutBinding>() {


    companion object {
        fun start(context: Context, bean: StoreDrainageBean) {
            val intent = Intent(context, DrainageRegainListActivity::class.java)
            intent.putExtra("key_data", bean)
            context.startActivity(intent)
        }
    }

    /**
     * The safe cast gives null when the extra is missing or of another type, and the fragment then
     * receives empty strings.
     */
    private val bean by lazy { intent?.getSerializableExtra("key_data") as? StoreDrainageBean }

    override fun getLayoutId(): Int {
        return R.layout.activity_drainage_regain_list
    }

    override fun initView() {
        setTitleText("回收记录")
        findViewById<View>(R.id.navi_line).visibility = View.GONE
        // replace, rather than add, keeps only this fragment in flContent.
        supportFragmentManager.beginTransaction().replace(
            R.id.flContent,
            DrainageRegainFragment.newInstance(bean?.ylmbdm ?: "", bean?.yklgn ?: "")
        ).commit()
    }

    override fun initData() {
    }
}
