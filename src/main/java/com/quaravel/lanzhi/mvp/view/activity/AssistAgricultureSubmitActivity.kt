/*
 * Collects a customer phone number for a promotion item, checks it as it is typed and submits it
 * through AssistAgricultureViewModel. The AgricTjBean from the launch Intent supplies znxmxh to
 * both the detail request and the submit request. The detail callback fills the reward sentence
 * and writes jljToB and goodsName back onto that same bean. A successful submit swaps the input
 * layout for a waiting layout, and a main-thread Handler opens AssistAgricultureResultActivity
 * three seconds later with the bean, the phone and result.dyjg.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.SearchBaseBinding
import com.quaravel.lanzhi.mvp.data.bean.agric.AgricTjBean
import com.quaravel.lanzhi.mvp.viewmodel.AssistAgricultureViewModel
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.noober.background.drawable.DrawableCreator
import java.io.Serializable
import java.util.regex.Pattern

/**
 * 助农推广 - 输入手机号页面
 *
 * 输入顾客手机号后提交，提交成功后展示等待界面，
 * 等待3秒后跳转到结果页面
 */
class AssistAgricultureSubmitActivity : BaseDataBindingCoroutineScopeActivity<AssistAgricultureViewModel, SearchBaseBinding>() {

    companion object Launcher {

        /**
         * 启动本页面
         *
         * @param context 上下文
         * @param bean    助农推广信息Bean
         */
        fun start(context: Context, bean: AgricTjBean?) {
            val intent = Intent(context, AssistAgricultureSubmitActivity::class.java)
            // The bean travels under "key_data", the key agricBean reads back. A null bean gives a
            // null extra, and the page then falls back to an empty znxmxh.
            intent.putExtra("key_data", bean as Serializable?)
            context.startActivity(intent)
        }
    }

    private val cornerRadius: Int by lazy {
        ScreenUtils.dpToPx(this, 22f)
    }

    private val textSize: Int by lazy {
        ScreenUtils.spToPx(this, 17f)
    }

    /**
     * Read once, on first use. A missing extra or a value of another type both give null instead
     * of throwing, so every later use goes through ?.
     */
    private val agricBean: AgricTjBean? by lazy {
        intent?.getSerializableExtra("key_data") as? AgricTjBean
    }

    // 手机号：1开头，第二位为3-9，共11位数字
    private val chinaPhonePattern: Pattern by lazy {
        // matches() in isValidPhone needs the whole input to fit, so exactly 11 digits are
        // required. For example, "13800000000" passes, "12800000000" fails on the second digit,
        // and "138000000001" fails on length.
        Pattern.compile("1[3456789](\\d){9}")
    }

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending three-second navigation posted in onConfirmClick, so it does not run
        // against a destroyed page.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun getLayoutId(): Int = R.layout.activity_assist_agriculture_submit_layout

    override fun initView() {
        setTitleText("推荐顾客")
        // Shows the sentence with an empty title and a 0 amount until the callback in loadTjDetail
        // replaces it.
        setRewardText("", "0")
    }

    override fun initData() {
        // 输入框文本变化时校验手机号
        RxViews.bindTextChange(bindingView.searchEdit, this) { inputText ->
            validatePhone(inputText.toString())
        }

        // 提交按钮点击
        RxViews.bindClick(bindingView.searchTipText, this) {
            onConfirmClick()
        }
    }


    override fun initListeners() {
        super.initListeners()
        // 加载推荐推广信息
        loadTjDetail()
    }

    /**
     * 加载助农推广详情
     */
    private fun loadTjDetail() {
        // With no bean the request still goes out, using an empty znxmxh.
        val znxmxh = agricBean?.znxmxh ?: ""
        viewModel.getAssistTjDetail(znxmxh) { result ->
            val znxmzbt = result?.znxmzbt ?: ""
            val jljeToB = result?.jljeToB ?: "0"
            setRewardText(znxmzbt, jljeToB)
            // Stored on the bean so these values reach AssistAgricultureResultActivity, which
            // receives this bean on success.
            agricBean?.jljToB = result?.jljeToB ?: ""
            agricBean?.goodsName = result?.jpsm ?: ""
        }
    }

    /**
     * 设置提交按钮状态（可点击/不可点击）
     */
    private fun updateSubmitButton(enabled: Boolean) {
        val activeColor = Color.parseColor("#1882FB")
        val disableColor = Color.parseColor("#BAD9FD")
        val bgColor = if (enabled) activeColor else disableColor
        // Only the background changes and the view stays clickable, which is why onConfirmClick
        // validates again.
        val bgDrawable = DrawableCreator.Builder()
            .setSolidColor(bgColor)
            .setCornersRadius(cornerRadius.toFloat())
            .build()
        bindingView.run {
            searchTipText.background = bgDrawable
        }
    }

    /**
     * 设置奖励文案
     */
    private fun setRewardText(znxmzbt: String, jljeToB: String) {
        val text = "\u201c亲爱的老板，每成功推荐一名顾客前往银行完成${znxmzbt}办理，即可获得${jljeToB}元现金奖励哦\u201d"
        val ss = SpannableString(text)
        val priceText = jljeToB
        // Styles the last match of the amount text, which is the amount itself since it follows
        // the title.
        val start = text.lastIndexOf(priceText)
        val end = start + priceText.length
        // 设置价格部分样式：字号、蓝色、加粗
        ss.setSpan(AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bindingView.searchConfirmText.text = ss
    }

    /**
     * 展示打印中等待界面
     */
    private fun showWaitingView() {
        bindingView.run {
            searchContentLayout.visibility = View.GONE
            searchLayout.visibility = View.VISIBLE
            searchLayout.setOnClickListener { v -> onWaitingClick(v) }
        }
        ImageLoader.loadResourceImage(bindingView.searchIcon, R.drawable.ic_assist_agric_print_waiting)
    }

    /**
     * 隐藏等待界面，恢复输入界面
     */
    private fun hideWaitingView() {
        bindingView.run {
            searchContentLayout.visibility = View.VISIBLE
            searchLayout.visibility = View.GONE
        }
    }

    /**
     * 校验手机号格式
     */
    private fun validatePhone(phone: String) {
        val isEmpty = TextUtils.isEmpty(phone)
        if (!isEmpty) {
            val valid = isValidPhone(phone)
            if (!valid) {
                // Input of exactly 11 characters that fails the pattern gets the first message.
                // Any other length, such as 10 digits, gets the second.
                bindingView.searchCancelText.text = if (phone.length == 11) {
                    "*\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7"
                } else {
                    "*\u8bf7\u8f93\u516511\u4f4d\u6570\u5b57\u957f\u5ea6\u7684\u624b\u673a\u53f7"
                }
            }
            // INVISIBLE, not GONE, keeps the error line's space, so the layout does not shift as
            // the message toggles.
            bindingView.searchCancelText.visibility = if (valid) View.INVISIBLE else View.VISIBLE
            updateSubmitButton(valid)
        } else {
            // Empty input only hides the error. The button keeps the colour the last non-empty
            // input gave it.
            bindingView.searchCancelText.visibility = View.INVISIBLE
        }
    }

    /**
     * 校验手机号是否合法
     */
    private fun isValidPhone(phone: String): Boolean {
        if (TextUtils.isEmpty(phone)) return false
        return chinaPhonePattern.matcher(phone).matches()
    }

    // ---------- 点击事件 ----------

    /**
     * 打印中等待视图点击
     */
    private fun onWaitingClick(v: View) {
    }

    /**
     * 提交按钮点击
     */
    private fun onConfirmClick() {
        val phone = bindingView.searchEdit.text.toString()
        // Checked again here because a tap is accepted even while the button is drawn in the
        // disabled colour.
        if (!isValidPhone(phone)) return

        // 隐藏键盘
        CommonUtils.hideInput(this, bindingView.searchEdit)

        // 显示 Loading
        LoadingDialog.show(this)

        // 调用提交接口
        val znxmxh = agricBean?.znxmxh ?: ""
        // Every outcome closes the loading dialog first. Only success with a non-null result moves
        // on; anything else restores the input layout.
        viewModel.submitAssistAgricPrint(znxmxh, phone, false) { success, result ->
            LoadingDialog.close()
            if (success && result != null) {
                // 显示等待界面
                showWaitingView()
                // 延迟3秒跳转到结果页
                mainHandler.postDelayed({
                    // If the page is already finishing when the delay ends, no result page is
                    // opened.
                    if (!isFinishing) {
                        AssistAgricultureResultActivity.start(this, agricBean, phone, result.dyjg ?: "")
                        // Finishing after starting the result page means going back does not
                        // return to the phone input.
                        finish()
                    }
                }, 3000)
            } else {
                hideWaitingView()
            }
        }
    }
}
