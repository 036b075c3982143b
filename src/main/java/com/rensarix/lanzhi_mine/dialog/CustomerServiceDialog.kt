/*
 * Wraps an AlertDialog that shows a contact card (title, name, spaced-out phone, optional avatar)
 * filled from a CustomerSerBean. The constructor inflates the layout and creates the dialog once.
 * Each showCustomerService call refills the same views and shows it again. The call button hands
 * the stored phone, unformatted, to the registered PhoneCheckListener, which decides what to do
 * with it.
 */
package com.rensarix.lanzhi_mine.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaravel.libs.common.glide.ImageLoader
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.bean.CustomerSerBean

class CustomerServiceDialog(private val context: Context) {
    private var rootView: View? = null
    private var alertDialog: AlertDialog? = null
    private var listener: PhoneCheckListener? = null
    /**
     * Raw phone from the bean. It is kept without spaces so the listener receives it as given.
     */
    private var phone = ""
    private var titleText: TextView? = null
    private var nameText: TextView? = null
    private var phoneText: TextView? = null
    private var avatarImage: ImageView? = null

    init {
        // Runs setupViews so the views and dialog exist before setListener or showCustomerService
        // is called.
        setupViews()
    }

    interface PhoneCheckListener {
        fun check(phone: String)
    }

    fun setListener(listener: PhoneCheckListener?) {
        this.listener = listener
    }

    fun setupViews() {
        rootView = View.inflate(context, R.layout.dialog_call_layout, null)
        val builder = AlertDialog.Builder(context, R.style.widget_dialog_fragment)
        builder.setView(rootView)
        // The dialog cannot be cancelled by back or outside taps. Only the close view or dismiss()
        // hides it.
        builder.setCancelable(false)

        titleText = rootView?.findViewById(R.id.tv_title)
        nameText = rootView?.findViewById(R.id.tv_name)
        phoneText = rootView?.findViewById(R.id.tv_phone)
        avatarImage = rootView?.findViewById(R.id.iv)

        rootView?.findViewById<View>(R.id.close)?.setOnClickListener { onCloseClick(it) }
        rootView?.findViewById<View>(R.id.btn_call)?.setOnClickListener { onCallClick(it) }

        alertDialog = builder.create()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCallClick(view: View) {
        // Does nothing without a listener. The dialog stays open after the call button either way.
        listener?.check(phone)
    }

    fun showCustomerService(bean: CustomerSerBean?) {
        phone = bean?.lxfs ?: ""
        // Only the string "1" selects the named card with avatar. A null bean or any other value
        // falls to the generic branch.
        if (bean?.yxzhxebs == "1") {
            avatarImage?.visibility = View.VISIBLE
            nameText?.text = bean?.xemc ?: ""
            showPhone(bean?.lxfs ?: "")
            titleText?.text = "独立设置营销账户请联系您的小二"
            // Loads xetx into the avatar, with common_default_xiaoer as the resource placeholder.
            ImageLoader.loadImageWithResource(bean?.xetx, avatarImage, R.mipmap.common_default_xiaoer)
        } else {
            avatarImage?.visibility = View.GONE
            nameText?.text = "客服"
            showPhone(bean?.lxfs ?: "")
            titleText?.text = "独立设置营销账户请联系"
        }
        alertDialog?.show()
    }

    fun showPhone(phone: String) {
        // This local shadows the phoneText field, so the view is reached through this.phoneText
        // below.
        var phoneText = phone
        // Worked examples: "13812345678" becomes "138 1234 5678", and the 10-character
        // "0105556666" becomes "010 555 6666". Strings shorter than 9 characters are shown
        // unchanged.
        if (phone.length >= 11) {
            val phone1 = phone.substring(0, 3)
            val phone2 = phone.substring(3, 7)
            val phone3 = phone.substring(7)
            phoneText = "$phone1 $phone2 $phone3"
        } else if (phone.length >= 9) {
            val phone1 = phone.substring(0, 3)
            val phone2 = phone.substring(3, 6)
            val phone3 = phone.substring(6)
            phoneText = "$phone1 $phone2 $phone3"
        }
        this.phoneText?.text = phoneText
    }

    fun dismiss() {
        alertDialog?.dismiss()
    }
}
