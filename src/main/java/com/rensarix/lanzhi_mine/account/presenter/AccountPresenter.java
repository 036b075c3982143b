/*
 * Presenter for the account screen. Each public method starts one repository request, passes it
 * through bindLifecycle(), and forwards the result to the AccountView given at construction; most
 * methods also apply an RxSchedulers transformer first. The methods are independent of each other
 * and share only the view field. loadAccountInfo is the only one that does more than notify the
 * view: it writes a value from the response into the cached EmployeeInfo before showing it.
 */
package com.rensarix.lanzhi_mine.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.mine.AccountInfo;
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.lib_bean.bean.mine.AwardAccountInfo;
import com.quaravel.lib_bean.bean.mine.ZtBean;
import com.quaravel.libs.common.api.finance.FinanceRepository;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi_mine.account.view.AccountView;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.bean.CustomerSerBean;

public class AccountPresenter extends BasePresenter {
    /**
     * Set once by the constructor and called from every success callback and from some error
     * callbacks without a null check, so a null view would fail at the first callback.
     */
    private AccountView view;

    public AccountPresenter(AccountView view) {
        this.view = view;
    }

    /**
     * 加载账户信息
     */
    public void loadAccountInfo(Context context, boolean isRenew) {
        // isRenew goes unchanged to the scheduler transformer; this method does not read it
        // otherwise.
        FinanceRepository.fetchAccountInfo()
                .compose(RxSchedulers.ioToMainFlowableWithHooks(context, isRenew))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<AccountInfo>() {
                    @Override
                    protected void onSuccess(AccountInfo data) {
                        // When nothing is cached, this builds a fresh EmployeeInfo holding only
                        // the session user id, and it creates bjkzcs if that is missing, so the
                        // assignment below never dereferences null.
                        EmployeeInfo userInfo = UserCache.getEmployeeInfo();
                        if (userInfo == null) {
                            userInfo = new EmployeeInfo();
                            userInfo.userId = UserSession.getUserId();
                        }
                        if (userInfo.bjkzcs == null) {
                            userInfo.bjkzcs = new EmployeeInfo.SubmitControlBean();
                        }
                        // Only a non-empty sdjgbm updates and saves the employee info. A null or
                        // empty value leaves the stored copy untouched, and a freshly built
                        // EmployeeInfo is then dropped without being saved.
                        if (!TextUtils.isEmpty(data.getSdjgbm())) {
                            userInfo.bjkzcs.sdjgbm = data.getSdjgbm();
                            UserRoomStore.getInstance().saveEmployeeInfo(userInfo);
                        }
                        view.showAccountInfo(data);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        // onDone is reached only on failure, before the base ErrorConsumer makes
                        // its decision; on success the view receives only showAccountInfo.
                        view.onDone();
                        return super.shouldHandle(t);
                    }
                });
    }

    /**
     * 加载账户验证状态
     */
    public void loadAccountVerify(Context context) {
        FinanceRepository.fetchAccountVerifyStatus()
                .compose(RxSchedulers.ioToMainFlowableDefault(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<AccountVerifyInfo>() {
                    @Override
                    protected void onSuccess(AccountVerifyInfo data) {
                        view.showAccountVerify(data);
                    }
                }, new ErrorConsumer());
    }

    /**
     * 加载奖励账户信息
     */
    public void loadAwardAccount() {
        // No scheduler transformer and no Context are used here, so the threads this runs and
        // delivers on are whatever fetchAwardAccount's stream already uses.
        MineRepository.fetchAwardAccount()
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<AwardAccountInfo>() {
                    @Override
                    protected void onSuccess(AwardAccountInfo data) {
                        view.showAwardAccount(data);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        // The view is notified before deferring to the base handling.
                        view.onAwardError();
                        return super.shouldHandle(t);
                    }
                });
    }

    /**
     * 账户验证
     */
    public void verifyAccount(Context context, String realName, String idNo) {
        // This calls MineRepository with two arguments, while IdentifyVerifyPresenter calls
        // FinanceRepository.fetchAccountVerify with a third, empty argument.
        MineRepository.fetchAccountVerify(realName, idNo)
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<AccountVerifyInfo>() {
                    @Override
                    protected void onSuccess(AccountVerifyInfo data) {
                        view.showVerifyResult(data);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        // Returns false without calling the base implementation or the view, so a
                        // failed verification produces no AccountView callback.
                        return false;
                    }
                });
    }

    /**
     * 客服信息
     *
     * @param context 活动上下文
     */
    public void loadCustomerService(Context context) {
        MineRepository.fetchCustomerService()
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<CustomerSerBean>() {
                    @Override
                    protected void onSuccess(CustomerSerBean data) {
                        view.showCustomerService(data);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        // As in verifyAccount, a failure here produces no callback to the view.
                        return false;
                    }
                });
    }
    public void loadZtState(Context context, boolean isRenew, String zzdm,String ewmjh) {
        FinanceRepository.fetchZtInfo(zzdm,ewmjh)
                .compose(RxSchedulers.ioToMainFlowableWithHooks(context, isRenew))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<ZtBean>() {
                    @Override
                    protected void onSuccess(ZtBean data) {
                        // A missing body or a null zt is ignored silently, so showZtState is only
                        // ever called with a non-null string from here.
                        if (data == null || data.getZt() == null) {
                            return;
                        }
                        view.showZtState(data.getZt());

                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        return super.shouldHandle(t);
                    }
                });
    }
}
