/*
 * Shows a waiting dialog that cannot be cancelled while LiuLiangQiangfenViewModel.robFans runs,
 * then replaces it with a result dialog chosen from the reply. The success, fail and protected
 * dialogs are built lazily on first use and reused afterwards. Success, fail and already-applied
 * replies also post event 7001 with the flow type and the reply's zt. The protected case posts
 * nothing and leaves that event to BeProtectedDialog's apply button.
 */
package com.rensarix.business_common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.app.hubert.guide.util.ScreenUtils
import com.quaravel.libs.common.event.EventMessage
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.LiuLiangQiangFenResult
import com.rensarix.business_common.bean.QiangfensiBean
import com.rensarix.business_common.viewmodel.LiuLiangQiangfenViewModel
import org.greenrobot.eventbus.EventBus

// 抢分中弹窗
@SuppressLint("InflateParams")
class QiangfenStatusDialog constructor(context: Context, flowType: Int) : Dialog(context, R.style.common_dialog_style) {
    /**
     * The show listener restarts both Lottie views each time this dialog appears, so repeated
     * successes replay the animation.
     */
    private val successDialogLazy = lazy { QiangfenSuccessDialog(context).apply { setOnShowListener { resetAnimations() } }  }
    private val failDialogLazy = lazy { QiangfenFailDialog(context) }
    /**
     * Its constructor flowType is fixed at first creation, so its help link keeps that first value
     * even when later calls pass a different flowType.
     */
    private val beProtectedDialogLazy = lazy { BeProtectedDialog(context, flowType) }
    private var viewModel: LiuLiangQiangfenViewModel? = null
    private var bean : QiangfensiBean? = null

    val successDialog by successDialogLazy
    val failDialog by failDialogLazy
    val beProtectedDialog by beProtectedDialogLazy


    init {
        val contentView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_qiangfen_ing, null)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setContentView(contentView, LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), -2))
        viewModel = ViewModelProvider(context as ViewModelStoreOwner).get(LiuLiangQiangfenViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    fun bindAndShow(bean: QiangfensiBean?, flowType: Int) {
        this.bean = bean
        show()
        // Every reply first dismisses the waiting dialog. A null reply, or one that matches none
        // of the four checks, ends with no dialog shown.
        viewModel?.robFans(bean) {
            dismiss()
            if (it != null) {
                if (it.isSuccess()) {
                    // 抢分成功
                    successDialog.show()
                    EventBus.getDefault().post(EventMessage(7001, LiuLiangQiangFenResult(flowType, it.zt)))
                } else if (it.isFail()) {
                    // 抢分失败
                    failDialog.show()
                    EventBus.getDefault().post(EventMessage(7001, LiuLiangQiangFenResult(flowType, it.zt)))
                } else if (it.isBeProtected()) {
                    // 您已被“帮抢”保护
                    beProtectedDialog.updateApplyButton(false)
                    beProtectedDialog.showWithBean(bean, flowType)
                } else if (it.isHasApplyed()) {
                    // 已申请：按钮置为已申请状态后重新显示弹窗
                    beProtectedDialog.updateApplyButton(true)
                    // This uses show() rather than showWithBean, so BeProtectedDialog keeps the
                    // bean and source from its last showWithBean call, or source 0 if there was
                    // none.
                    beProtectedDialog.show()
                    EventBus.getDefault().post(EventMessage(7001, LiuLiangQiangFenResult(flowType, it.zt)))
                }
            }
        }
    }
}
