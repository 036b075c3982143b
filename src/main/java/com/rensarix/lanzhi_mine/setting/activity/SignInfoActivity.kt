/*
 * Shows the user's signing information and links to the related agreements. initView binds the
 * view model, starts querySignInfo and wraps authLayout in a loading state view. initData observes
 * signInfo, and each emission hides the loader and reveals contentLayout. onClick sends the
 * signing-agreement tap either to a PDF viewer or to a web view, depending on the URL. The other
 * two taps open browser pages whose URLs UrlUtils builds from H5 path codes.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.view.View
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.layer.HtStateView
import com.quaravel.libs.common.update2.UrlUtils
import com.quaravel.libs.common.utils.RouterUtils
import com.rensarix.business_common.activity.PdfViewActivity
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.binding.SignStateBinding
import com.rensarix.lanzhi_mine.viewmodel.SignInfoViewModel
import hyx.cover.ConstantsH5Path

class SignInfoActivity:
    BaseDataBindingCoroutineScopeActivity<SignInfoViewModel, SignStateBinding>() {

    /**
     * Assigned in initView. The signInfo observer set up in initData dereferences it, so initView
     * must run first.
     */
    private lateinit var stateView: HtStateView

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_setting_sign_info
    }

    override fun initView() {
        setTitleText("签约信息")
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel

        viewModel.querySignInfo()

        stateView = HtStateView.wrap(bindingView.authLayout)
        stateView.showLoadingView()
    }

    override fun initData() {
        // Any emission ends loading, whatever its content. Missing fields only matter later, in
        // onClick.
        viewModel.signInfo.observe(this){
            stateView.hide()
            bindingView.contentLayout.visibility = View.VISIBLE
        }
    }

    fun onClick(v:View){
        when(v.id){
            R.id.signText -> {
                // If signInfo or its xyurl is null, the tap does nothing.
                viewModel.signInfo.value?.xyurl?.let {
                    // A plain substring test. A URL such as ".../agreement.pdf", or any URL
                    // containing "pdf" anywhere, goes to the PDF viewer; every other URL opens in
                    // the custom web view.
                    if (it.contains("pdf")) {
                        PdfViewActivity.start(this, viewModel.signInfo.value?.xyurl?:"", "特约商户业务受理协议")
                    }else{
                        RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
                            .withString("url", it)
                            .navigation()
                    }
                }
            }
            // The statement page URL comes from UrlUtils, resolved from the LZJ_STATEMENT path
            // code.
            R.id.streetText -> {
                RouterUtils.buildPostcard("/function_common/browseractivity")
                    .withString("commonUrl", UrlUtils.getUrl(ConstantsH5Path.LZJ_STATEMENT.code))
                    .navigation()
            }
            // Same browser route as above, using the AUTH_PROTOCOL path code.
            R.id.authText -> {
                RouterUtils.buildPostcard("/function_common/browseractivity")
                    .withString("commonUrl", UrlUtils.getUrl(ConstantsH5Path.AUTH_PROTOCOL.code))
                    .navigation()
            }
        }
    }

}
