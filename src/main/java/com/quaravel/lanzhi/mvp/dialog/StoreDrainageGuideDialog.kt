/*
 * Shows a bottom-anchored guide for one of four drainage templates, with a top image, a title and
 * two paragraphs. The caller sets the template key before the sheet is shown. onCreateView binds
 * the views and wires the confirm button to dismiss. onResume sets the window to full width at the
 * bottom, then matches the key against the four StoreDrainageBean template constants to choose the
 * image and copy, and marks fixed character ranges with a color span and a bold span.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaravel.lanzhi.R
import com.rensarix.business_common.bean.drainage.StoreDrainageBean

/**
 * 门店引流须知弹窗（根据模板显示文案）
 * 模板：大圈圈,面对面,智选发券,红包码
 */
class StoreDrainageGuideDialog : BottomSheetDialogFragment() {

    private val cachedViews = mutableMapOf<Int, View>()

    /**
     * These views are assigned in onCreateView, which runs before onResume reads them. Touching
     * them before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var topImage: ImageView
    private lateinit var titleText: TextView
    private lateinit var firstText: TextView
    private lateinit var secondText: TextView

    /**
     * The key starts empty and matches no branch in onResume, so without setTemplate the layout's
     * own image and text are shown.
     */
    private var template: String = ""

    /**
     * The key is read only in onResume, so it must be set before the sheet resumes to affect what
     * is shown.
     */
    fun setTemplate(yklgn: String) {
        this.template = yklgn
    }

    fun clearViews() { cachedViews.clear() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The template set by setTemplate is not kept when the framework recreates the sheet, so a
        // recreated one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.BaseDialog_Bottom)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent, so its root layout params are ignored and the
        // window size is set in onResume.
        val view = inflater.inflate(R.layout.dialog_store_drainage_guide, null)

        topImage = view.findViewById(R.id.topImage)
        titleText = view.findViewById(R.id.titleText)
        firstText = view.findViewById(R.id.textView1)
        secondText = view.findViewById(R.id.textView2)

        view.findViewById<View>(R.id.confirmBtn).setOnClickListener {
            dismiss()
        }

        return view
    }

    override fun onResume() {
        super.onResume()
        // The window exists by now because DialogFragment shows the dialog in onStart. These
        // attributes are applied again on every resume.
        val window = dialog?.window
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        isCancelable = true

        // This rebuilds the same text on each resume. A key outside the four constants leaves the
        // views as inflated.
        when (template) {
            StoreDrainageBean.TEMPLATE_BIG_QUAN -> {
                topImage.setImageResource(R.drawable.ic_store_drainage_top_dqq)
                titleText.text = "一招拥有自己的专属广告位！"
                val s = SpannableString("在生活中我们总是能看到各种异业合作广告。在蓝知，你也可以用大圈圈功能来给自己的店铺打广告，人流量密集的区域都能是你的专属免费广告位。蓝知可以帮你在周边建立一张隐形宣传网，让你拥有一支能力强大的异业拉客团队，通过优惠无形之中牢牢圈住周边的潜在顾客，提升到店客流！")
                // Span bounds are UTF-16 character offsets into the literal above, with the start
                // inclusive and the end exclusive, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge out of the span. Each range gets a color span and a bold
                // span over identical indices. Rewording the literal shifts these offsets, and an
                // end beyond the string length makes setSpan throw IndexOutOfBoundsException.
                s.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 58, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 58, 65, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 96, 102, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 96, 102, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 123, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 123, 129, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                firstText.text = s

                val s2 = SpannableString("【配券小贴士】建议配置使用门槛低优惠金额高或无门槛优惠券提高到店吸引力，具体券面额可根据自己店铺的客单价灵活设置哦~。")
                // The tip paragraph has one highlighted range, counted from the start of s2 and
                // not from the first paragraph.
                s2.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 28, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s2.setSpan(StyleSpan(Typeface.BOLD), 28, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                secondText.text = s2
            }
            StoreDrainageBean.TEMPLATE_FACE_COUPON -> {
                topImage.setImageResource(R.drawable.ic_store_drainage_top_mdm)
                titleText.text = "一招吸引到店顾客下次再来！"
                val s = SpannableString("你是否曾走入过别人设下的营销圈套？蓝知消费满赠工具，帮你用满赠优惠制造营销噱头，为店铺吸引来更多回头客！赠优惠券，赠实物商品券……顾客当笔消费满额自动赠券，吸引下次到店消费！设置更高领券门槛，更能锁住消费能力高的顾客哦~ ")
                // The offsets count from the start of this template's own string, so they are
                // independent of the ranges in the other branches and must be recomputed if this
                // text changes.
                s.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 17, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 17, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 69, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 69, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 98, 108, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 98, 108, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                firstText.text = s

                val s2 = SpannableString("【配券小贴士】如想吸引消费能力高的顾客回头，可将领券条件设置得高一些，将下次到店消费的满减门槛设置得低一些，这样回头客的消费体验才会更好哦~")
                // This tip is set with no spans, so it shows in the TextView's default style.
                secondText.text = s2
            }
            StoreDrainageBean.TEMPLATE_ZHIXUAN -> {
                topImage.setImageResource(R.drawable.ic_store_drainage_top_zhixuan)
                titleText.text = "一招定制适合本店的发券规则！"
                val s = SpannableString("每个老板都有着自己的拉客技巧。蓝知智选发券，为你提供自由发券的定制化工具，可以为自己的店铺量身定制一套拉客引流方案。通过定向发券，精准经营店铺客群，他们可以是新客、可以是老客、可以是会员，可以是任何一个你觉得有价值的顾客！用自己的拉客技巧发放优惠，吸引顾客到店消费！ ")
                // Both ranges follow the same pairing of color and bold, and their offsets apply
                // only to this literal, so any edit here must move both ranges together.
                s.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 45, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 45, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 124, 132, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 124, 132, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                firstText.text = s

                val s2 = SpannableString("【配券小贴士】首次到店发放新客专享券，回头客发放老客回馈券，会员到店发放会员福利券……抛砖引玉，精细化的券配置可以更好地经营自己的客群哦~")
                // This is the only tip that highlights a range beyond its opening bracketed label.
                // The range moves if any earlier character of this literal is changed.
                s2.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 57, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s2.setSpan(StyleSpan(Typeface.BOLD), 57, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                secondText.text = s2
            }
            StoreDrainageBean.TEMPLATE_RED_CODE -> {
                topImage.setImageResource(R.drawable.ic_store_drainage_top_redcode)
                titleText.text = "一招提高到店顾客交易成功率！"
                val s = SpannableString("碰上因价格犹豫不决的顾客怎么办？用蓝知红包码引流，它就是辅助你成单的得力干将，用优惠促进顾客立马下单！它也可以是店铺营销活动的参与通道，帮你吸引顾客优惠期间抓紧到店消费！只需微信扫一扫，立减优惠“码”上到账，当笔消费即可使用。 ")
                // The offsets must stay within this literal's length, which includes the trailing
                // space, or setSpan throws.
                s.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 39, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 39, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(ForegroundColorSpan(Color.parseColor("#1882FB")), 104, 112, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                s.setSpan(StyleSpan(Typeface.BOLD), 104, 112, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                firstText.text = s

                val s2 = SpannableString("【配券小贴士】不管是吸引犹豫的顾客下单，还是想做一个有话题度的营销活动，只有优惠力度大，才能吸引更多的顾客下单或到店哦~")
                // Like the face-coupon tip, this paragraph gets no spans.
                secondText.text = s2
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view map is cleared with the view, so entries do not outlive the layout they came
        // from.
        clearViews()
    }
}
