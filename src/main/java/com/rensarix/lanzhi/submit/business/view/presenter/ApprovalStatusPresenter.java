package com.rensarix.lanzhi.submit.business.view.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.ClerkJudgeBean;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.ljctemp.UserModuleProvider;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.push.PushHelper;
import com.quaravel.push.PushIdPresenter;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.PayCodeStateHandler;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.view.contract.ApprovalContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ApprovalStatusPresenter extends PushIdPresenter<ApprovalContract.View2> implements ApprovalContract.Presenter {

    @Override
    public void loadApprovalStatus() {
        addDisposable(SubmitNetwork.INSTANCE.getApprovalResult().compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<ApprovalBean>() {
                    @Override
                    protected void onSuccess(ApprovalBean approvalBean) {
                        getView().showApprovalResult(approvalBean);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        getView().showApprovalResult((ApprovalBean) null);
                        return super.shouldHandle(t);
                    }
                }));
    }

    @Override
    public void loadClerkJudge() {
        addDisposable(SubmitNetwork.INSTANCE.queryClerkJudge().compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<ClerkJudgeBean>() {
                    @Override
                    protected void onSuccess(ClerkJudgeBean bean) {
                        getView().showClerkJudgeResult(bean);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        getView().showClerkJudgeResult((ClerkJudgeBean) null);
                        return super.shouldHandle(t);
                    }
                }));
    }

    @Override
    public void retryLoad() {
        addDisposable(SubmitNetwork.INSTANCE.confirmClerkPermission().compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo approvalBean) {
                        getView().setLoading(true);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        getView().setLoading(false);
                        return super.shouldHandle(t);
                    }
                }));
    }

    @Override
    public void onDetach() {
        addDisposable(CommonNetwork.INSTANCE.merchantLogin()
                .flatMap((Function) ((Function<CommonResp, ObservableSource>) resp -> recordResponse(resp)))
                .compose(RxSchedulers.ioToMainSingle())
                .subscribe(new ResponseConsumer<PayCodeStateInfo>() {
                    @Override
                    protected void onSuccess(PayCodeStateInfo payCodeInfo) {
                        UserRoomStore store = UserRoomStore.getInstance();
                        store.clearPayCodeState();
                        store.savePayCodeState(payCodeInfo);
                        PushHelper.resetFlags();
                        initPushIds();
                        getView().showSubmitStatus(true, "", "", payCodeInfo);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        ARouter.getInstance().navigation(UserModuleProvider.class).logout();
                        getView().showSubmitStatus(false, "", "", null);
                        return super.shouldHandle(t);
                    }
                }));
    }

    private static ObservableSource recordResponse(CommonResp resp) throws Exception {
        PayCodeStateHandler.INSTANCE.handlePayCodeState(resp);
        return Observable.just(resp);
    }

}
