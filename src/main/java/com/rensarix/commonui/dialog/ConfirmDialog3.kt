/*
 * Builds and shows a confirmation dialog from a one-shot Builder. The Builder collects optional
 * strings, colors and click callbacks; build passes itself to the private constructor, which
 * copies every value into read-only fields and, in init, inflates the layout and applies them at
 * once. After that the instance only offers showDialog, so everything must be set on the Builder
 * before build is called, and each build creates a new Dialog.
 */
package com.rensarix.commonui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.rensarix.commonui.R

/**
 * The constructor is private, so instances come only from Builder.build.
 */
class ConfirmDialog3 private constructor(builder: Builder) {

    private val context = builder.getContext()

    private val title = builder.getTitle()
    private val content = builder.getContent()
    private val bold = builder.getBold()

    private val contentColor = builder.getContentColor()
    private val negativeColor = builder.getNegativeColor()
    private val positiveColor = builder.getPositiveColor()

    private val positiveText = builder.getPositiveText()
    private val negativeText = builder.getNegativeText()

    private val positiveListener = builder.getPositiveListener()
    private val negativeListener = builder.getNegativeListener()

    private val cancelable = builder.getCancelable()
    private val canceledOnTouchOutside = builder.getCanceledOnTouchOutside()

    private val message = builder.getMessage()

    /**
     * Filled by initView during construction; the view fields below are non-null afterwards as
     * long as the layout contains each id, which the !! calls in the setup methods rely on.
     */
    private var dialog: Dialog? = null
    private var titleView: TextView? = null         // 标题内容view
    private var contentView: TextView? = null       // 对话框正文信息内容view
    private var positiveButton: TextView? = null    // 确定按钮view
    private var negativeButton: TextView? = null    // 取消按钮view

    private var buttonLayout: LinearLayout? = null  // 确定取消按钮


    private var horizontalLine: View? = null

    private var verticalLine: View? = null


    init {
        initView()
    }


    /**
     * May be called more than once; it reuses the Dialog created at construction.
     */
    fun showDialog() {
        dialog?.show()
    }


    /************************************************************数据设置****************************************************************/
    private fun initView() {
        dialog = Dialog(context, R.style.AppTheme_ConfirmDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_confirm_layout, null)
        dialog?.setContentView(view)
        titleView = view.findViewById(R.id.tv_title)
        contentView = view.findViewById(R.id.tv_content)
        positiveButton = view.findViewById(R.id.btn_positive)
        negativeButton = view.findViewById(R.id.btn_negative)
        buttonLayout = view.findViewById(R.id.layout_button)

        horizontalLine = view.findViewById(R.id.horizontalLine)
        verticalLine = view.findViewById(R.id.verticalLine)


        // Only the exact string "1" turns the body text bold; any other value, including null,
        // keeps the layout's style.
        if (bold == "1") {
            contentView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        // A null or empty color keeps the layout color; a string Color.parseColor rejects, such as
        // "#GG0000", is swallowed and also keeps it, while "#FF0000" applies.
        if (contentColor.isNullOrEmpty().not()) {
            try {
                contentView?.setTextColor(Color.parseColor(contentColor))
            } catch (_: Exception) {

            }
        }

        if (negativeColor.isNullOrEmpty().not()) {
            try {
                negativeButton?.setTextColor(Color.parseColor(negativeColor))
            } catch (_: Exception) {

            }
        }

        if (positiveColor.isNullOrEmpty().not()) {
            try {
                positiveButton?.setTextColor(Color.parseColor(positiveColor))
            } catch (_: Exception) {

            }
        }

        // Order matters: setupMessage runs after setupContent, so it can overwrite the body text.
        setupTitle()
        setupContent()
        setupButtons()
        applyCancelable()
        setupMessage()
    }

    private fun setupTitle() {
        if (!TextUtils.isEmpty(title)) {
            titleView!!.visibility = View.VISIBLE
            titleView!!.text = title
        } else {
            // GONE rather than INVISIBLE, so an untitled dialog takes no space for the title.
            titleView!!.visibility = View.GONE
        }
    }

    private fun setupContent() {
        if (!TextUtils.isEmpty(content)) {
            contentView!!.text = content
        } else {
            // Clears any text the layout may preset, so missing content shows an empty body.
            contentView!!.text = ""
        }
    }

    private fun setupButtons() {

        // With neither button text set, the button row and horizontalLine are removed; one
        // non-empty text is enough to keep the row.
        if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {
            buttonLayout!!.visibility = View.GONE
            horizontalLine!!.visibility = View.GONE
        } else {
            buttonLayout!!.visibility = View.VISIBLE
        }


        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton!!.visibility = View.VISIBLE
            positiveButton!!.text = positiveText
        } else {
            positiveButton!!.visibility = View.GONE
            // Hidden when either button is missing, so verticalLine shows only when both texts are
            // non-empty, e.g. "OK" and "Cancel".
            verticalLine!!.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton!!.visibility = View.VISIBLE
            negativeButton!!.text = negativeText
        } else {
            negativeButton!!.visibility = View.GONE
            verticalLine!!.visibility = View.GONE
        }


        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog does so after this one closes; a null listener still closes the dialog.
        positiveButton!!.setOnClickListener {
            dialog!!.dismiss()
            positiveListener?.invoke()
        }
        negativeButton!!.setOnClickListener {
            dialog!!.dismiss()
            negativeListener?.invoke()
        }
    }

    /**
     * Both Builder flags default to false, so unless changed the back key and taps outside leave
     * the dialog open.
     */
    private fun applyCancelable() {
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    private fun setupMessage() {
        // An empty message leaves whatever setupContent wrote; a non-empty one wins over content.
        if (!TextUtils.isEmpty(message)) {
            contentView!!.text = message
        }
    }


    /*********************************************链式构建的方法********************************************/
    class Builder(private val context: Context) {
        private var title: String? = null

        private var bold: String? = null

        private var contentColor: String? = null
        private var negativeColor: String? = null
        private var positiveColor: String? = null

        private var content: CharSequence? = null
        private var positiveText: String? = null
        private var negativeText: String? = null
        private var positiveListener: (() -> Unit)? = null
        private var negativeListener: (() -> Unit)? = null
        private var cancelable: Boolean = false
        private var canceledOnTouchOutside: Boolean = false
        private var message: CharSequence? = null

        fun getContext() = context

        fun getBold(): String? {
            return bold
        }

        fun getContentColor(): String? {
            return contentColor
        }

        fun getNegativeColor(): String? {
            return negativeColor
        }

        fun getPositiveColor(): String? {
            return positiveColor
        }

        fun getTitle() = title
        fun getContent() = content

        fun getPositiveText() = positiveText

        fun getNegativeText() = negativeText

        fun getPositiveListener() = positiveListener

        fun getNegativeListener() = negativeListener

        fun getCancelable() = cancelable

        fun getCanceledOnTouchOutside() = canceledOnTouchOutside

        fun getMessage() = message

        fun setContent(content: CharSequence): Builder {
            this.content = content
            return this
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * Text and listener are stored together; calling again replaces both, and an empty text
         * hides this button although the listener is kept.
         */
        fun setPositiveButton(text: String, listener: () -> Unit): Builder {
            this.positiveText = text
            this.positiveListener = listener
            return this
        }

        fun setNegativeButton(text: String, listener: () -> Unit): Builder {
            this.negativeText = text
            this.negativeListener = listener
            return this
        }

        /**
         * Each call constructs a new dialog and inflates its views immediately, so one Builder can
         * produce several dialogs.
         */
        fun build(): ConfirmDialog3 { // 直接调用外部类的构造函数
            return ConfirmDialog3(this)
        }
    }
}
