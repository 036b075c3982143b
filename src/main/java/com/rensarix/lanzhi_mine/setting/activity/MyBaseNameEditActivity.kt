/*
 * A screen for editing a single name that is handed in through the "name" intent extra and
 * returned the same way. initViews fills the editor with that value and opens the keyboard.
 * onViewReady keeps the confirm button in step with the text. On confirm, the text is checked and
 * sent through the presenter. Only in the presenter's callback does the screen broadcast the name,
 * set RESULT_OK and finish, so the caller of start gets the new name in onActivityResult.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.utils.CommonUtils
import com.quaravel.libs.common.utils.StringUtils
import com.quaravel.libs.common.utils.TextFilterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi_mine.R
import com.rensarix.lanzhi_mine.setting.presenter.MineBasePresenter
import kotlinx.android.synthetic.main.activity_mine_edit.*
import org.greenrobot.eventbus.EventBus

class MyBaseNameEditActivity : BaseActivity<MineBasePresenter>() {

    /**
     * Read once, on first access; it is null when the launching intent has no "name" extra, and it
     * stays the reference that edits are compared against.
     */
    private val initialName: String? by lazy { intent.getStringExtra("name") }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_edit
    }

    override fun initViews() {
        setToolbarTitle(R.string.lanzhi_mine_name_title)

        editor.setText(initialName)
        TextFilterUtils.setLengthFilter(editor, 15, true, false)

        // The focus and keyboard toggle run on the UI thread 300 ms after initViews returns,
        // rather than straight away.
        editor.postDelayed({
            editor.requestFocus()
            CommonUtils.toggleKeyboard(this, editor)
        }, 300)
    }

    override fun initArguments() {
        // The confirm click handler in onViewReady calls presenter.updateShopName, so it depends
        // on this assignment.
        presenter = MineBasePresenter()
    }

    override fun onViewReady() {
        // The button is enabled only for non-empty text that differs from the starting name.
        // Starting from "Tea", typing "Tea" disables it, "Teas" enables it, and clearing disables
        // it. If initialName is null, any non-empty text enables it.
        RxViews.bindTextChange(editor, this) { s ->
            confirmBtn.isEnabled = s.isNotEmpty() && s.toString() != initialName
        }

        RxViews.bindClick(clearImg, this) {
            editor.setText("")
        }

        RxViews.bindClick(confirmBtn, this) {
            val name = editor.text.toString()
            // Characters are only checked here, on click, not while typing. A rejected name shows
            // a toast and returns before the presenter is called, so the screen stays open.
            if (StringUtils.containsPunctuation(name) || TextFilterUtils.containsInvalidChar(name)) {
                ToastUtils.showToast("门店名称不能包含特殊字符")
                return@bindClick
            }
            // The success work lives only in this callback. It posts EventMessage 3002 carrying
            // the name for other subscribers, then returns the name under the same "name" key that
            // start used, so the caller reads both ways with one key.
            presenter.updateShopName(name) {
                EventBus.getDefault().post(EventMessage(3002, name))
                ToastUtils.showToast(R.string.modify_success)
                val intent = Intent()
                intent.putExtra("name", name)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    companion object {
        /**
         * The requestCode is passed through unchanged, so the caller matches it in
         * onActivityResult to pick up the edited name.
         */
        fun start(activity: AppCompatActivity, name: String, requestCode: Int) {
            Intent(activity, MyBaseNameEditActivity::class.java).apply {
                putExtra("name", name)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }
}
