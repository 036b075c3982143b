/*
 * Wraps two SignRepository calls for a SpecialSignView, both passing "02" and both bound to the
 * presenter lifecycle. loadSpecialSignStatus calls doSign and turns success or failure into a
 * boolean for the view. submitSpecialSign calls querySignResult and forwards the result along with
 * the caller's needToast flag.
 */
package com.rensarix.lanzhi_mine.present;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.mine.SignResultInfo;
import com.quaravel.libs.common.api.sign.SignRepository;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.base.PairListener;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;

public class SpecialSignPresenter extends BasePresenter {

    private SpecialSignView view;

    public SpecialSignPresenter(SpecialSignView view) {
        this.view = view;
    }

    public void loadSpecialSignStatus() {
        SignRepository.doSign("02")
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<NullInfo>() {

                    @Override
                    protected void onSuccess(NullInfo info) {
                        view.showSpecialSignStatus(true);
                    }
                }, new ErrorConsumer() {

                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        // Any error counts as not finished: the view receives false, and the base
                        // error handling is skipped.
                        view.showSpecialSignStatus(false);
                        return false;
                    }
                });
    }

    public void submitSpecialSign(boolean needToast) {
        SignRepository.querySignResult("02")
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<SignResultInfo>() {

                    @Override
                    protected void onSuccess(SignResultInfo info) {
                        view.showSignResult(info, needToast);
                    }
                }, new ErrorConsumer() {

                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        // When needToast is false, errors are dropped with no view call at all;
                        // when it is true, the default ErrorConsumer handling runs.
                        return needToast;
                    }
                });
    }

    public interface SpecialSignView extends PairListener {
        void showSpecialSignStatus(boolean hasFinished);
        void showSignResult(SignResultInfo info, boolean needToast);
    }
}
