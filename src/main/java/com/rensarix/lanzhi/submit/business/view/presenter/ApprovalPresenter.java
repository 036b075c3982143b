package com.rensarix.lanzhi.submit.business.view.presenter;

import android.content.Context;

import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.MerchantEntryStatusBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.PayCodeStateHandler;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.view.callback.ApprovalStatusView;

import io.reactivex.n;
import io.reactivex.r;

public class ApprovalPresenter extends BasePresenter {
    private ApprovalStatusView view;
    private Context context;
    private String startTime;

    public ApprovalPresenter(ApprovalStatusView view, Context context) {
        this.startTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
        this.view = view;
        this.context = context;
    }

    public void loginByPassword(final String account, final String loginPassword) {
        handleLogin(SubmitNetwork.INSTANCE.login(account, loginPassword), account, "Password");
    }

    public void handleLogin(n<CommonResp<LoginUserInfo>> observable, String account, final String password) {
        observable
                .b(io.reactivex.f.a.b())
                .a((io.reactivex.c.h) ((io.reactivex.c.h<CommonResp, r>) resp -> checkLoginResponse(account, password, resp)))
                .a((io.reactivex.c.h) ((io.reactivex.c.h<LoginUserInfo, r>) info -> onLoginSuccess(info)))
                .a((io.reactivex.c.h) ((io.reactivex.c.h<Boolean, r>) value -> fetchUserConfig(value)))
                .a((io.reactivex.c.h) ((io.reactivex.c.h<CommonResp, r>) resp -> recordResponse(resp)))
                .a(RxSchedulers.ioToMainSingle())
                .a(new ResponseConsumer<PayCodeStateInfo>() {
                    @Override
                    protected void onSuccess(PayCodeStateInfo payCodeInfo) {
                        view.onPayCodeState(true, account, password, payCodeInfo);
                    }
                }, new ErrorConsumer());
    }


    private r checkLoginResponse(String account, String password, CommonResp resp) throws Exception {
        if (String.valueOf(resp.state).equals("0")) {
            LoginUserInfo login = (LoginUserInfo) resp.result;
            UserRoomStore store = UserRoomStore.getInstance();
            store.clearLoginUser();
            store.saveLoginUser(login);
            return n.a(login);
        }
        view.showErrorState(resp.state, resp.message);
        view.onPayCodeState(false, account, password, null);
        return n.e();
    }

    private r onLoginSuccess(LoginUserInfo info) throws Exception {
        // 校验用户信息
        validateUser(info);
        return n.a(true);
    }

    private static r fetchUserConfig(Boolean value) throws Exception {
        return CommonNetwork.INSTANCE.merchantLogin();
    }

    private static r recordResponse(CommonResp resp) throws Exception {
        PayCodeStateHandler.INSTANCE.handlePayCodeState(resp);
        return n.a(resp);
    }

    private void validateUser(LoginUserInfo user) {
        if (user != null && !StringUtils.isBlankObject(user.userId) && !StringUtils.isBlankObject(user.authorization)) {
            StringUtils.isBlankObject(user.mobile);
        }
    }

    public void loadEntryStatus() {
        SubmitNetwork.INSTANCE.getMerchantEntryStatus().a(RxSchedulers.ioToMainObservableDefault(context))
                .a(CommonUtils.bindLifecycle(lifecycleOwner))
                .a(new ResponseConsumer<MerchantEntryStatusBean>() {
                    @Override
                    protected void onSuccess(MerchantEntryStatusBean statusBean) {
                        view.onMerchantStatusResult(statusBean);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        view.onMerchantStatusResult((MerchantEntryStatusBean) null);
                        return super.shouldHandle(t);
                    }
                });
    }

    public void loadApprovalInfo() {
        SubmitNetwork.INSTANCE.getApprovalResult().a(RxSchedulers.ioToMainObservableDefault(context))
                .a(CommonUtils.bindLifecycle(lifecycleOwner))
                .a(new ResponseConsumer<ApprovalBean>() {
                    @Override
                    protected void onSuccess(ApprovalBean bean) {
                        view.onApprovalResult(bean);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        view.onApprovalResult((ApprovalBean) null);
                        return super.shouldHandle(t);
                    }
                });
    }

}
