/*
 * Shows the result of a print request for an agricultural referral by switching between a content
 * view, a success panel and a failure panel. Launcher.start packs the bean, phone and starting
 * status code into the intent, and lazy fields read them back. The fields statusCode and tjSuccess
 * are the shared state: click handlers and requestPrint change them, and updateView draws from
 * them. A successful print call shows a waiting overlay, then after three seconds hides it and
 * redraws using the server's status.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.MoneyItemBinding
import com.quaravel.lanzhi.mvp.data.bean.agric.AgricResultBean
import com.quaravel.lanzhi.mvp.data.bean.agric.AgricTjBean
import com.quaravel.lanzhi.mvp.viewmodel.AssistAgricultureViewModel
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import java.io.Serializable

//农业办助
class AssistAgricultureResultActivity :
    BaseDataBindingCoroutineScopeActivity<AssistAgricultureViewModel, MoneyItemBinding>() {

    companion object Launcher{
        fun start(context: Context, bean: AgricTjBean?, phone: String, code: String) {
            val intent = Intent(context, AssistAgricultureResultActivity::class.java)
            // The cast picks the Serializable overload of putExtra, and a null bean is stored as a
            // null extra.
            intent.putExtra("key_data", bean as Serializable?)
            intent.putExtra("key_phone", phone)
            intent.putExtra("key_code", code)
            context.startActivity(intent)
        }
    }

    private val bean by lazy {
        // as? gives null when the extra is missing or of another type, and later reads then fall
        // back to empty strings.
        intent?.getSerializableExtra("key_data") as? AgricTjBean
    }

    /**
     * Only matters when statusCode is "1", where it chooses the success panel over the content
     * view.
     */
    private var tjSuccess: Boolean = false
    /**
     * "1" shows content or success, "2" to "4" are failures with fixed messages, and anything
     * else, including empty, is shown as a printer failure.
     */
    private var statusCode: String = ""
    private val phone by lazy {
        intent?.getStringExtra("key_phone") ?: ""
    }

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed redraw so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null)
    }
    override fun getLayoutId() = R.layout.activity_assist_agriculture_result_layout

    override fun initView() {
        setTitleText("打印结果")
        val jlj = bean?.jljToB ?: ""
        showRewardHint(jlj)
        tjSuccess = false
        statusCode = intent?.getStringExtra("key_code") ?: ""
        val name = bean?.goodsName ?: ""
        bindingView.hintText.text = "2、告知顾客到指定银行,即可领取【${name}】或现金券哦~"
    }

    override fun initData() {
        RxViews.bindClick(bindingView.valueText,this) {
            // valueText is the failure panel's button: for codes "2" to "4" it reads "我知道了" and
            // closes the screen, and otherwise it retries printing.
            when(statusCode){
                "2","3","4" ->{finish()}
                else -> {
                    requestPrint()
                }
            }
        }
        RxViews.bindClick(bindingView.labelText,this) {
            requestPrint()
        }
        RxViews.bindClick(bindingView.actionText,this) {
            // Sets the success flag locally without a network call, but updateView shows the
            // success panel only while statusCode is "1".
            tjSuccess = true
            updateView()
        }
    }

    override fun initListeners() {
        super.initListeners()
        hideWaitingView()
        updateView()
    }

    private fun requestPrint() {
        LoadingDialog.show(this)
        val znxmxh = bean?.znxmxh ?: ""
        viewModel.submitAssistAgricPrint(znxmxh, phone, true) { s: Boolean, data: AgricResultBean? ->
            LoadingDialog.close()
            if(s && data != null){
                showWaitingView()
                // A null dyjg becomes "", which updateView draws as a printer failure.
                statusCode = data.dyjg ?: ""
                handler.postDelayed({
                    // Skips touching views if the activity is closing during the 3000 ms wait, and
                    // clears tjSuccess so code "1" shows the content view rather than the success
                    // panel.
                    if(!isFinishing){
                        tjSuccess = false
                        hideWaitingView()
                        updateView()
                    }
                }, 3000)
            }else{
                // On failure statusCode is left as it was and no redraw happens, so only the
                // overlay is hidden.
                hideWaitingView()
            }
        }
    }

    private fun updateView() {
        when (statusCode) {
            "1" -> {
                if(tjSuccess){
                    bindingView.llContent.visibility = View.GONE
                    bindingView.flTjSuccessLayout.visibility = View.VISIBLE
                    // The toolbar title is found by id outside the binding, and the safe call
                    // skips it when absent.
                    findViewById<TextView>(R.id.toolbar_title)?.text = "推荐成功"
                }else{
                    bindingView.llContent.visibility = View.VISIBLE
                    bindingView.flTjSuccessLayout.visibility = View.GONE
                }
                bindingView.flFailedLayout.visibility = View.GONE
            }
            "2","3","4" -> {
                bindingView.llContent.visibility = View.GONE
                bindingView.flTjSuccessLayout.visibility = View.GONE
                bindingView.flFailedLayout.visibility = View.VISIBLE
                // For example, statusCode "3" gives the message that the business has been taken
                // down.
                bindingView.unitText.text = when (statusCode) {
                    "2" -> "您已经推荐过该顾客啦~"
                    "3" -> "抱歉，业务已经下架啦~"
                    "4" -> "您暂无查询客户业务预约的权限~"
                    else -> ""
                }
                bindingView.valueText.text = "我知道了"
            }
            else -> {
                bindingView.llContent.visibility = View.GONE
                bindingView.flTjSuccessLayout.visibility = View.GONE
                bindingView.flFailedLayout.visibility = View.VISIBLE
                bindingView.unitText.text = "打印机开小差了,重新打印试试吧~"
                bindingView.valueText.text = "重新打印"
            }
        }
    }

    private fun showRewardHint(s: String) {
        bindingView.titleText.text =
            "“恭喜您，推荐成功！让我们一起等待顾客前往银行网点，完成业务办理后，${s}元奖励将立即赠送至您的奖励金账户~"
    }

    private fun showWaitingView() {
        // An empty listener makes the overlay consume taps, so controls underneath cannot be
        // pressed while waiting.
        bindingView.flWatting.setOnClickListener { }
        bindingView.flWatting.visibility = View.VISIBLE
        ImageLoader.loadResourceImage(bindingView.iconImage, R.drawable.ic_assist_agric_print_waiting)
    }

    private fun hideWaitingView() {
        bindingView.flWatting.visibility = View.GONE
    }

}
