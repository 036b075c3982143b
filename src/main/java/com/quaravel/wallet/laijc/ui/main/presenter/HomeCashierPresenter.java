/*
 * Loads cashier-side home data (pay-code state, clerk sign-in status, sign-out records, income
 * notices and clerk permissions) and pushes each result to a HomeCashierView. Every method follows
 * the same chain: a CashierModel or BillNetWork request, then RxSchedulers.ioToMain with the
 * stored context, then bindLifecycle, then one view callback on success. Only loadPayCodeState,
 * loadClerkStatus and loadIncomeNotices also notify the view on failure. The other methods leave
 * failures to the default ErrorConsumer, so this class makes no HomeCashierView call for them.
 */
package com.quaravel.wallet.laijc.ui.main.presenter;

import android.content.Context;

import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.lib_bean.bean.IncomeNoticeMessageInfoArray;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.clerksign.ClerkSignInfo;
import com.quaravel.lib_bean.bean.clerksign.ClerkStatusInfo;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi.bill.api.BillNetWork;
import com.rensarix.lanzhi_home.api.CashierModel;
import com.rensarix.lanzhi_home.bean.ClerkOutInfo;

public class HomeCashierPresenter extends BasePresenter {

    /**
     * Both are kept for the presenter's whole life: context is passed to every ioToMain call, and
     * view receives every result and failure notice.
     */
    private HomeCashierView view;
    private Context context;

    public interface HomeCashierView {
        /**
         * 关闭进度条
         */
        void hideProgress();

        /**
         * 显示收款码状态
         *
         * @param success 成功或失败
         * @param bean    信息实体
         */
        void showPayCodeState(boolean success, PayCodeStateInfo.ClerkBean bean);

        /**
         * 显示员工签到状态
         *
         * @param qdItem 签到类型是否不为"0"
         * @param qdsj   签到时间
         * @param sfc    店员信息
         */
        void showClerkState(boolean qdItem, String qdsj, String sfc);

        /**
         * 签退成功
         */
        void showClerkOutSuccess();

        /**
         * 显示员工签到数据
         *
         * @param qdstatus 签到状态
         * @param qdsj     签到时间
         * @param storeId  商户id
         */
        void showClerkInfo(String qdstatus, String qdsj, String storeId);

        /**
         * 显示员工签退记录
         *
         * @param clerkOutInfo 签退记录
         */
        void showClerkOut(ClerkOutInfo clerkOutInfo);

        /**
         * 显示收入通知
         *
         * @param array 通知列表
         */
        void showIncomeNotices(IncomeNoticeMessageInfoArray array);

        /**
         * 显示店员权限
         *
         * @param authorityInfo 权限信息
         */
        void showAuthority(ClerkAuthorityInfo authorityInfo);
    }

    public HomeCashierPresenter(HomeCashierView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * On success the view gets (true, bean) and on any error it gets (false, null), so
     * showPayCodeState must accept a null bean whenever success is false.
     */
    public void loadPayCodeState() {
        CashierModel.getClerkInfo()
                .compose(RxSchedulers.ioToMain(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<PayCodeStateInfo.ClerkBean>() {
                    @Override
                    public void onSuccess(PayCodeStateInfo.ClerkBean bean) {
                        view.showPayCodeState(true, bean);
                    }
                }, new ErrorConsumer() {
                    // accept forwards each error to handleError, which runs the base handling
                    // first and then reports the failure. The default processing is therefore kept
                    // in addition to the view update.
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    @Override
                    public void handleError(Throwable error) {
                        super.handleError(error);
                        view.showPayCodeState(false, null);
                    }
                });
    }

    public void checkClerkSign() {
        CashierModel.clerkSign()
                .compose(RxSchedulers.ioToMain(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<ClerkSignInfo>() {
                    @Override
                    public void onSuccess(ClerkSignInfo info) {
                        // The flag is true for any signtype other than the exact string "0",
                        // including null: "1" gives true and "0" gives false.
                        view.showClerkState(!"0".equals(info.signtype), info.qdsj, info.clerk);
                    }
                }, new ErrorConsumer());
    }

    /**
     * The sign-out record is sent unchanged. Success is reported only through showClerkOutSuccess,
     * and the NullInfo payload is discarded.
     */
    public void clerkOut(ClerkOutInfo clerkOutInfo) {
        CashierModel.clerkSignOut(clerkOutInfo)
                .compose(RxSchedulers.ioToMain(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    public void onSuccess(NullInfo clerkStatusInfo) {
                        view.showClerkOutSuccess();
                    }
                }, new ErrorConsumer());
    }

    public void loadClerkStatus() {
        CashierModel.getClerkStatus()
                .compose(RxSchedulers.ioToMain(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<ClerkStatusInfo>() {
                    @Override
                    public void onSuccess(ClerkStatusInfo clerkStatusInfo) {
                        // Status, time and store id go to the view before hideProgress. The error
                        // path also hides progress, so the progress indicator is dismissed on both
                        // outcomes.
                        view.showClerkInfo(clerkStatusInfo.qdstatus, clerkStatusInfo.qdtime, clerkStatusInfo.storeId);
                        view.hideProgress();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    @Override
                    public void handleError(Throwable error) {
                        super.handleError(error);
                        view.hideProgress();
                    }
                });
    }

    /**
     * 获取员工签退记录
     *
     * @param time 时间
     */
    public void queryClerkOut(String time) {
        // Every hyphen becomes a slash before the query, so an input shaped yyyy-MM-dd is sent as
        // yyyy/MM/dd. A null time throws NullPointerException before any request is made.
        String checkDate = time.replace("-", "/");
        CashierModel.queryBillByClerkOut(checkDate)
                .compose(RxSchedulers.ioToMain(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<ClerkOutInfo>() {
                    @Override
                    public void onSuccess(ClerkOutInfo clerkOutInfo) {
                        view.showClerkOut(clerkOutInfo);
                    }
                }, new ErrorConsumer());
    }

    public void loadIncomeNotices() {
        CashierModel.queryIncomeNotices()
                .compose(RxSchedulers.ioToMain(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<IncomeNoticeMessageInfoArray>() {
                    @Override
                    public void onSuccess(IncomeNoticeMessageInfoArray array) {
                        // As in loadClerkStatus, progress is hidden after a successful result and
                        // again in the error handler below.
                        view.showIncomeNotices(array);
                        view.hideProgress();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    @Override
                    public void handleError(Throwable error) {
                        super.handleError(error);
                        view.hideProgress();
                    }
                });
    }


    /**
     * Permissions come from BillNetWork instead of CashierModel but use the same scheduling and
     * lifecycle binding; failures produce no view call.
     */
    public void loadClerkAuthority() {
        BillNetWork.getClerkAuthority()
                .compose(RxSchedulers.ioToMain(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<ClerkAuthorityInfo>() {
                    @Override
                    protected void onSuccess(ClerkAuthorityInfo authorityInfo) {
                        view.showAuthority(authorityInfo);
                    }
                }, new ErrorConsumer());
    }
}
