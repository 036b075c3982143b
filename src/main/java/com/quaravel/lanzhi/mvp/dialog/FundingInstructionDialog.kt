/*
 * A full-screen instruction dialog that shows two messages and a progress bar and closes when its
 * button is tapped. The constructor inflates the layout, sizes it to the display and binds the
 * button. This way the views exist before showInstruction fills them through bindData and then
 * shows the dialog.
 */
package com.quaravel.lanzhi.mvp.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LifecycleOwner
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.mvp.widget.FundingProgressBar
import com.quaravel.libs.common.view2.RxViews

class FundingInstructionDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    private var progressBar: FundingProgressBar? = null
    private var context: Context? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        this.context = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.layout_funding_instruction_dialog, null)
        progressBar = layout.findViewById<View>(R.id.progressBar) as FundingProgressBar
        setContentView(layout)
        // Read after setContentView because a view inflated with a null parent has no layout
        // params until the dialog attaches it; it is then given the display's full pixel width and
        // height.
        val layoutParams = layout.layoutParams
        layoutParams.width = context.resources.displayMetrics.widthPixels
        layoutParams.height = context.resources.displayMetrics.heightPixels
        layout.layoutParams = layoutParams
        //设置window属性
        val dialogWindow = window
        dialogWindow?.setGravity(Gravity.CENTER)
        val knowButton = findViewById<AppCompatButton>(R.id.knowButton)
        // The context must be a LifecycleOwner, such as a ComponentActivity, or this cast throws
        // while the dialog is being built.
        RxViews.bindClick(knowButton, context as LifecycleOwner) { onKnowClick() }
    }

    private fun onKnowClick() {
        dismiss()
    }

    private fun bindData(faxf: Int, sjxf: Int, sjsm: Int, zbx: Double, cksm: String?, sksm: String) {
        val instruction = findViewById<TextView>(R.id.instructionMessage)
        instruction.text = cksm
        progressBar?.setData(faxf, sjxf, sjsm, zbx)

        //提示语
        if (!TextUtils.isEmpty(sksm)) {
            val instruction2 = findViewById<TextView>(R.id.instructionMessage2)
            instruction2.text = sksm.replace("^^^", "\n")
        } else {
            val instruction2 = findViewById<TextView>(R.id.instructionMessage2)
            instruction2.text = ""
        }
    }

    companion object {
        @JvmStatic
        fun showInstruction(context: Context, faxf: Int, sjxf: Int, sjsm: Int, zbx: Double, cksm: String, sksm: String) {
            val dialog = FundingInstructionDialog(context, R.style.widget_dialog)
            dialog.bindData(faxf, sjxf, sjsm, zbx, cksm, sksm)
            dialog.show()
        }
    }
}
