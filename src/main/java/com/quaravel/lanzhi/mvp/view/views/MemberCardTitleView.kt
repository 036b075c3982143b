/*
 * Builds a form title row from XML attributes: title text, a required-field mark, a clickable
 * notice icon and a tips line. Every constructor runs initAttributes, which first reads all
 * attributes and recycles the TypedArray, then inflates the layout into this view and applies the
 * values. Each part is shown or hidden once, at construction; only the notice click acts
 * afterwards, forwarding to mNoticeListener.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quaravel.lanzhi.R

/**
 * 会员卡类型标题视图，展示标题文字、必填标记、说明提示图标。
 */
class MemberCardTitleView : FrameLayout {
    private lateinit var tvTitle: TextView
    private lateinit var ivNonull: ImageView
    private lateinit var ivNotice: ImageView
    private lateinit var tvTips: TextView

    /** 提示点击回调 */
    var mNoticeListener: (() -> Unit)? = null

    // ==================== 构造函数 ====================

    /**
     * 构造函数。
     * @param context 上下文
     */
    constructor(context: Context) : super(context) {
        // With no attribute set, every value falls back to its default: empty title and tips, and
        // the mark, icon and tips line all hidden.
        initAttributes(context, null)
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        initAttributes(context, set)
    }

    constructor(context: Context, set: AttributeSet?, i1: Int) : super(
        context,
        set,
        i1
    ) {
        initAttributes(context, set)
    }

    // ==================== 初始化 ====================

    /**
     * 解析XML属性并初始化视图。
     */
    private fun initAttributes(context: Context, set: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(set, R.styleable.MemberCardTitleView)
        val title = typedArray.getString(R.styleable.MemberCardTitleView_title) ?: ""
        val tips = typedArray.getString(R.styleable.MemberCardTitleView_tips) ?: ""
        val isNonNull = typedArray.getBoolean(R.styleable.MemberCardTitleView_isnonnull, false)
        val hasNotice = typedArray.getBoolean(R.styleable.MemberCardTitleView_hasNotice, false)
        // The tips line defaults to visible exactly when tips text is present; an explicit hasTips
        // attribute overrides this, so hasTips=true with no tips shows an empty line.
        val hasTips = typedArray.getBoolean(
            R.styleable.MemberCardTitleView_hasTips,
            !TextUtils.isEmpty(tips)
        )
        // Recycled before inflation, once every value has been copied out.
        typedArray.recycle()

        // Inflated with this view as the parent, so the layout is attached directly and the ids
        // below resolve within it.
        LayoutInflater.from(context).inflate(R.layout.view_card_type_title_layout, this)
        tvTitle = findViewById(R.id.title)
        ivNonull = findViewById(R.id.ivNonnull)
        ivNotice = findViewById(R.id.ivNotice)
        tvTips = findViewById(R.id.tvTips)

        tvTitle.text = title
        tvTips.text = tips
        ivNonull.visibility = if (isNonNull) View.VISIBLE else View.GONE
        ivNotice.visibility = if (hasNotice) View.VISIBLE else View.GONE
        tvTips.visibility = if (hasTips) View.VISIBLE else View.GONE

        ivNotice.setOnClickListener { onNoticeClick(it) }
    }

    /**
     * 提示图标点击回调。
     * @param view 被点击的视图
     */
    private fun onNoticeClick(view: View) {
        // The listener is read at click time, so it can be set after construction; with none set,
        // the click does nothing.
        mNoticeListener?.invoke()
    }
}
