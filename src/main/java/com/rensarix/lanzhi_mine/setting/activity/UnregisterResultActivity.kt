/*
 * Shows the outcome of account deletion or cashier-permission removal. Both launchers put success
 * and failText in the intent; startWithType also adds type "1", which switches every title and
 * message to cashier wording. A missing type defaults to "0", the account wording. On success, all
 * other tracked activities are finished, and leaving through the button or back logs the user out.
 * On failure, a fail icon, the optional reason and a "返回" button are shown, and leaving just goes
 * back.
 */
package com.rensarix.lanzhi_mine.setting.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.quaravel.libs.common.base.BasePresenter
import com.quaravel.libs.common.base.BaseActivity
import com.quaravel.libs.common.ljctemp.UserModuleProvider
import com.quaravel.libs.common.support.ActivityStack
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.lanzhi_mine.R

public class UnregisterResultActivity : BaseActivity<BasePresenter>() {

    companion object {
        fun start(context: Context, success: Boolean, failText: String) {
            val intent = Intent(context, UnregisterResultActivity::class.java)
            intent.putExtra("success", success)
            intent.putExtra("failText", failText)
            context.startActivity(intent)
        }

        fun startWithType(context: Context, success: Boolean, failText: String) {
            val intent = Intent(context, UnregisterResultActivity::class.java)
            intent.putExtra("success", success)
            intent.putExtra("failText", failText)
            intent.putExtra("type", "1")
            context.startActivity(intent)
        }
    }

    /**
     * A missing extra reads as false, so the screen then shows failure and skips logout.
     */
    private val onDone: Boolean by lazy { intent.getBooleanExtra("success", false) }
    private val getFailText:String by lazy { intent.getStringExtra("failText") ?: "" }
    private val getResultType: String by lazy { intent.getStringExtra("type") ?: "0" }

    override fun getLayoutId(): Int {
        return R.layout.activity_unregister_result
    }

    override fun initViews() {
        if(getResultType == "1"){
            setToolbarTitle("注销收银员权限")
        }else{
            setToolbarTitle(R.string.delete_account)
        }
        // Back icon and right actions are hidden, leaving the confirm button and system back as
        // the only exits.
        findViewById<View>(R.id.img_back).visibility = View.GONE
        findViewById<View>(R.id.layout_right).visibility = View.GONE
        if (onDone) {
            if(getResultType == "1"){
                findViewById<TextView>(R.id.resultText).text = "权限注销成功"
            }else {
                findViewById<TextView>(R.id.resultText).text = "账号注销成功"
            }
            // Finishes every other activity that ActivityStack tracks, leaving this screen to lead
            // into logout.
            ActivityStack.getInstance().finishAllExcept(this)
        } else {
            if(getResultType == "1"){
                findViewById<TextView>(R.id.resultText).text = "权限注销失败"
            }else {
                findViewById<TextView>(R.id.resultText).text = "账号注销失败"
            }
            findViewById<TextView>(R.id.resultText).setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_unregister_result_fail, 0,0)
            findViewById<TextView>(R.id.failReason).text = getFailText
            // An empty reason hides the field instead of showing a blank line.
            findViewById<TextView>(R.id.failReason).visibility = if (getFailText.isEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.confirmBtn).text = "返回"
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        findViewById<TextView>(R.id.confirmBtn).bindClick(this, {
            // The button goes through onBackPressed so both exits share the logout logic.
            onBackPressed()
        })
    }

    override fun onBackPressed() {
        // Logout happens only after a successful result and runs before super finishes the
        // activity.
        if (onDone) ARouter.getInstance().navigation(UserModuleProvider::class.java).logout(this)
        super.onBackPressed()
    }

}
