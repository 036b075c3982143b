/*
 * Runs a single identity check for an IdentifyView. verifyIdentity sends the name and id number to
 * FinanceRepository and passes the stream through RxSchedulers.ioToMainFlowableDefault and
 * bindLifecycle(), then hands a successful AccountVerifyInfo to the view.
 */
package com.rensarix.lanzhi_mine.account.presenter;

import android.content.Context;

import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.libs.common.api.finance.FinanceRepository;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi_mine.account.view.IdentifyView;

public class IdentifyVerifyPresenter extends BasePresenter {
    private IdentifyView view;

    public IdentifyVerifyPresenter(IdentifyView view) {
        this.view = view;
    }

    /**
     * 验证身份信息
     */
    public void verifyIdentity(Context context, String realName, String idNo) {
        // The third argument is always an empty string. Failures go to a plain ErrorConsumer, and
        // the view gets no callback for them.
        FinanceRepository.fetchAccountVerify(realName, idNo, "")
                .compose(RxSchedulers.ioToMainFlowableDefault(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<AccountVerifyInfo>() {
                    @Override
                    protected void onSuccess(AccountVerifyInfo data) {
                        view.showVerifyInfo(data);
                    }
                }, new ErrorConsumer());
    }

}
