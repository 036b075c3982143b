/*
 * Drives the login screen: password, SMS, WeChat and Alipay logins all funnel into completeLogin.
 * completeLogin checks the server's login response, stores the user, calls the merchant-login
 * endpoint, stores the pay-code state and then reports to the view. Third-party logins first
 * exchange the provider's result for a login through loginThirdParty. The errorMessage field is
 * shared by handleLoginError and handleSmsResponse, and is read later by runnables they post to
 * the UI thread. Input watchers enable the login buttons, and separate calls send SMS codes,
 * verify picture codes, fetch Alipay auth info, clear branch store records and stop push.
 */
package com.rensarix.lanzhi_user.present;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.quaravel.lib_bean.bean.AlipayAuthInfo;
import com.quaravel.lib_bean.bean.AuthResult;
import com.quaravel.lib_bean.bean.CheckPicCodeInfo;
import com.quaravel.lib_bean.bean.GetValidCodeInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.WXUserInfo;
import com.quaravel.lib_bean.bean.main.LaunchAgreementBean;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo;
import com.quaravel.libs.common.api.user.bean.resp.ThirdLoginInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.PrefsUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.push.PushHelper;
import com.quaravel.push.PushIdPresenter;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.AgreementDialogHelper;
import com.rensarix.business_common.helper.PayCodeStateHandler;
import com.rensarix.lanzhi_user.contract.BindContract;
import com.rensarix.lanzhi_user.common.UserModuleInit;
import com.rensarix.lanzhi_user.api.UserRepository;
import com.rensarix.lib_widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import com.jakewharton.rxbinding2.widget.RxTextView;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter  extends PushIdPresenter<BindContract.BindViewContract> implements BindContract.BindPresenterContract{

    private static final String TAG = LoginPresenter.class.getSimpleName() ;
    /**
     * Set by handleLoginError and handleSmsResponse just before they post a UI runnable; that
     * runnable reads this field when it runs, not a copy taken at posting time.
     */
    String errorMessage = "";

    @Override
    public void loginByPassword(final String username,final String password,final String code) {
        // The account and password are written to preferences before the request is sent, so they
        // are stored whether or not the login succeeds.
        PrefsUtils.setLoginAccount(username);
        PrefsUtils.setLoginPwd(password);

        Observable<CommonResp<LoginUserInfo>> observable = UserRepository.INSTANCE.loginWithPassword(username, password,code);
        completeLogin(observable, username, "Password");
    }

    @Override
    public void loginBySms(String mobile, String code) {
        Observable<CommonResp<LoginUserInfo>> observable = UserRepository.INSTANCE.loginWithCode(mobile,code);
        completeLogin(observable, mobile, "Sms");
    }

    @Override
    public void loginByWx(WXUserInfo wxUserInfo) {
        LoadingDialog.show(getContext());
        Observable<CommonResp<ThirdLoginInfo>> observable = UserRepository.INSTANCE.loginByWx(wxUserInfo) ;
        LoginWayInfo info = new LoginWayInfo();
        // Records this login way with type "W" and both WeChat ids; loginThirdParty fills in the
        // user id once the server replies.
        info.dldx = "W";
        info.openid = wxUserInfo.getOpenid();
        info.unionid = wxUserInfo.getUnionid();

        loginThirdParty(observable, info, "wx", "WX");
    }

    @Override
    public void loginByAlipay(AuthResult authResult) {
        LoadingDialog.show(getContext());
        Observable<CommonResp<ThirdLoginInfo>> observable =  UserRepository.INSTANCE.loginByAlipay(authResult);

        LoginWayInfo info = new LoginWayInfo();
        // Alipay logins are recorded with type "Z" and only the Alipay user id.
        info.dldx = "Z";
        info.aliuserid = authResult.getUserId();

        loginThirdParty(observable,info,"ali","ALI");
    }

    /**
     * Chains two requests, and the provider login must return state "0" or a ClientException ends
     * the chain in completeLogin's error handler. On success the result is tagged with loginType
     * and the returned uid is stored with the login way. The third-party login request then
     * produces the LoginUserInfo that completeLogin expects. No account string is known here, so
     * an empty one is passed on.
     */
    private void loginThirdParty(Observable<CommonResp<ThirdLoginInfo>> source, LoginWayInfo loginWay, String loginType, String thirdLoginType) {
        Observable<CommonResp<LoginUserInfo>> observable = source.flatMap((Function<CommonResp<ThirdLoginInfo>, ObservableSource<? extends CommonResp<LoginUserInfo>>>) resp -> {
            if (!"0".equals(resp.state)) {
                throw new ClientException(resp);
            }

            ThirdLoginInfo loginInfo = resp.result ;
            loginInfo.type = loginType;

            loginWay.userId = loginInfo.uid;
            UserRoomStore.getInstance().saveLoginWay(loginWay);

            return UserRepository.INSTANCE.loginByThirdParty(loginInfo);
        });
        completeLogin(observable, "", thirdLoginType);
    }

    /**
     * Runs the steps in order on the io scheduler. checkLoginResult either emits the user or ends
     * the stream empty, saveLoginUser clears a session lacking user id or authorization,
     * refreshConfig calls merchantLogin, and saveResponse hands that response to
     * PayCodeStateHandler. The raw Function casts let each step emit a different type. An empty
     * stream completes without reaching either consumer, so the view then hears only what
     * handleLoginError posted.
     */
    private void completeLogin(Observable<CommonResp<LoginUserInfo>> observable, final String account, final String loginType){

         LoadingDialog.show(getContext());

        addDisposable(observable.subscribeOn(Schedulers.io())
                .flatMap((Function) (Function<CommonResp<LoginUserInfo>, ObservableSource>) resp ->checkLoginResult(loginType, account, resp))
                .flatMap((Function) (Function<LoginUserInfo, ObservableSource>) loginUserInfo ->saveLoginUser(loginUserInfo))
                .flatMap((Function) (Function<Boolean, ObservableSource>) LoginPresenter::refreshConfig)
                .flatMap((Function) (Function<CommonResp, ObservableSource>) LoginPresenter::saveResponse)
                .compose(RxSchedulers.applySchedulers(getContext()))
                .subscribe(new ResponseConsumer<PayCodeStateInfo>() {
                    @Override
                    protected void onSuccess(PayCodeStateInfo info) {
                        //刷新收款状态数据
                        UserRoomStore store = UserRoomStore.getInstance();
                        // The old pay-code state is cleared first so only the latest one is
                        // stored.
                        store.clearPayCodeState();
                        store.savePayCodeState(info);
                        initPushIds();
                        // For each of the two launch agreements, feedback is sent only when a
                        // stored copy exists and its getXybbm value is non-empty.
                        LaunchAgreementBean privacyAgreement = UserRoomStore.getInstance().getLaunchAgreement("202205170843090000000000000000000001");
                        if (privacyAgreement != null && !TextUtils.isEmpty(privacyAgreement.getXybbm())) {
                            AgreementDialogHelper.INSTANCE.feedBack("202205170843090000000000000000000001",privacyAgreement.getXybbm(),"C","隐私权政策");
                        }
                        LaunchAgreementBean userAgreement = UserRoomStore.getInstance().getLaunchAgreement("202205170843090000000000000000000002");
                        if (userAgreement != null && !TextUtils.isEmpty(userAgreement.getXybbm())) {
                            AgreementDialogHelper.INSTANCE.feedBack("202205170843090000000000000000000002",userAgreement.getXybbm(),"C","用户协议");
                        }

                        getView().onLoginResult(true,account,loginType,"",info);
                    }
                }, new ErrorConsumer(){
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        // Any error in the chain, including a ClientException thrown by
                        // handleLoginError or loginThirdParty, drops the session and reports
                        // failure with an empty message before the default handling runs.
                        UserModuleInit.clearSession();

                        getView().onLoginResult(false,account,loginType,"",null);
                        return super.shouldHandle(e);
                    }
                }));
    }


    /**
     * Runs on the io thread. State "0" replaces the stored login user at once, before the later
     * steps, and emits it. Every other outcome calls handleLoginError and returns an empty stream.
     * With state "1" and an errorCount of at least 2, the view is first told the count: "3" gives
     * onLoginErrorCount(type, 3, message), while "1", "0" or an empty value skips that call. A
     * non-numeric errorCount makes parseInt throw, which reaches completeLogin's error handler.
     */
    private ObservableSource checkLoginResult(String type, String account, CommonResp<LoginUserInfo> resp) throws Exception{
        if ("0".equals(resp.state)) {
            LoginUserInfo loginUserInfo = resp.result ;

            UserRoomStore store = UserRoomStore.getInstance();
            store.clearLoginUser();
            store.saveLoginUser(loginUserInfo);//先保存
            return Observable.just(loginUserInfo);
        }
        if(String.valueOf(resp.state).equals("1")){
            if(resp.result==null){
                handleLoginError(account, type, resp);
                return Observable.empty();
            }else {
                LoginUserInfo loginUserInfo = resp.result ;
                String errorCount = loginUserInfo.errorCount;
                int count = 0;
                if(!TextUtils.isEmpty(errorCount)){
                    count = Integer.parseInt(errorCount);
                    if(count>0){
                        if(count>=2){
                            getView().onLoginErrorCount(type,count,resp.message);
                        }
                        handleLoginError(account, type, resp);
                        return Observable.empty();
                    }else {
                        handleLoginError(account, type, resp);
                        return Observable.empty();
                    }
                }else {
                    handleLoginError(account, type, resp);
                    return Observable.empty();
                }
            }
        }else {
            handleLoginError(account, type, resp);
            return Observable.empty();
        }


    }

    /**
     * The user was already stored by checkLoginResult, so this step only clears the session when
     * that user is unusable. It always emits true so the chain continues.
     */
    private ObservableSource saveLoginUser(LoginUserInfo loginUserInfo) throws Exception{
        clearInvalidSession(loginUserInfo);
        return Observable.just(Boolean.valueOf(true));
    }

    private static ObservableSource refreshConfig(Boolean aBoolean) throws Exception{
        return CommonNetwork.INSTANCE.merchantLogin();
    }

    /**
     * Passes the merchant-login response to PayCodeStateHandler and re-emits the same response for
     * the ResponseConsumer.
     */
    private static ObservableSource saveResponse(CommonResp<PayCodeStateInfo> response) throws Exception{
        PayCodeStateHandler.INSTANCE.handlePayCodeState(response);
        return Observable.just(response);
    }

    /**
     * Builds the message for a closed-store refusal: only when state, jxbs and tslx are all "1"
     * does errorMessage take the server message, or the built-in closed-store notice if that
     * message is empty. The failure is posted to the UI thread because this runs on the io thread.
     * With no message, a ClientException is also thrown and reaches completeLogin's error handler,
     * which clears the session. With a message nothing is thrown, so the session is kept.
     */
    private void handleLoginError(String account, String type, CommonResp<LoginUserInfo> error) throws ClientException{
        errorMessage = "" ;
        if(error!=null&error.state!=null){
            if(error.state.equals("1") && error.error!=null && error.error.getJxbs()!=null){
                if(error.error.getJxbs().equals("1") && error.error.getTslx()!=null && error.error.getTslx().equals("1")){
                    errorMessage = error.message;
                    if(errorMessage!=null&&!errorMessage.equals("")){
                    }else {
                        errorMessage = "您的店铺因政策规定已被关闭，无法登录。可联系客服/ 400-000-0000 /咨询和申述。";
                    }
                }
            }
        }
        ((Activity)getContext()).runOnUiThread(() -> notifyLoginFailed(account, type));
        if(errorMessage.equals("")){
            throw new ClientException(error);
        }
    }

    private void notifyLoginFailed(String account, String type) {
        getView().onLoginResult(false, account, type, errorMessage, null);
    }

    @Override
    public void watchPasswordInputs(EditText mobile, EditText password) {

        // combineLatest emits once both fields have emitted, and each pair enables the password
        // button only when neither field is blank. Errors are ignored.
        addDisposable(Observable.combineLatest(RxTextView.textChanges(mobile),
                RxTextView.textChanges(password),
                (mobileInput, passwordInput) -> !StringUtils.isBlankObject(mobileInput.toString()) && !StringUtils.isBlankObject(passwordInput.toString()))
                .subscribe(this::updateLoginButton
                        , LoginPresenter::ignoreLoadError));

    }

    private void updateLoginButton(Boolean active) throws Exception {
        getView().setPasswordLoginEnabled(active);
    }

    @Override
    public void watchSmsInputs(EditText mobile, EditText code) {

        // Same rule as the password watcher, applied to the mobile and SMS code fields.
        addDisposable(Observable.combineLatest(RxTextView.textChanges(mobile),
                RxTextView.textChanges(code),
                (mobileInput, codeInput) -> !StringUtils.isBlankObject(mobileInput.toString()) && !StringUtils.isBlankObject(codeInput.toString()))
                .subscribe(this::updateSmsLoginButton, LoginPresenter::ignoreNetError));
    }

    private void updateSmsLoginButton(Boolean active) throws Exception {
        getView().setSmsLoginEnabled(active);
    }

    /**
     * A null user, or one with a blank userId or authorization, counts as no valid session.
     */
    private void clearInvalidSession(LoginUserInfo loginUser){
        if(loginUser!=null) {
            if(StringUtils.isBlankObject(loginUser.userId) || StringUtils.isBlankObject(loginUser.authorization)) {
                UserModuleInit.clearSession();
            }
        }else{
            UserModuleInit.clearSession();
        }
    }




    /**
     * Requests a code with the given message type and a fixed "C" argument. The response goes to
     * handleSmsResponse, and other errors go to a default ErrorConsumer.
     */
    private void sendVerifyCode(String mobile, final String msgType, String code) {
        addDisposable(CommonNetwork.INSTANCE.requestValidCode(mobile, msgType, "C", null, null,code)
                .compose(RxSchedulers.applySchedulers(getContext()))
                .subscribe(resp -> handleSmsResponse(msgType,mobile,resp)
                        , new ErrorConsumer()));

    }

    /**
     * State "1" always tells the view the error count, which stays 0 when the result, errorCount
     * or its parsing fails. It then applies the same closed-store check as handleLoginError and
     * posts showForbiddenMessage even if errorMessage stayed empty. An empty message also throws a
     * ClientException to the ErrorConsumer. State "0" reports the sent code and posts an event
     * with code 1000 carrying the mobile, and any other state throws.
     */
    private void handleSmsResponse(final String msgType,String mobile, CommonResp<GetValidCodeInfo> response) throws Exception {
        if ("1".equals(response.state)){
            int errorCount = 0;
            try {
                String errorCountStr = response.result.errorCount;
                errorCount = Integer.parseInt(errorCountStr);
            } catch (Exception e) {
            }
            getView().onLoginErrorCount("Sms",errorCount,response.message);
            errorMessage = "";
            if (response.error != null && response.error.getJxbs() != null) {
                if (response.error.getJxbs().equals("1") && response.error.getTslx() != null && response.error.getTslx().equals("1")) {
                    errorMessage = response.message;
                    if (errorMessage != null && !errorMessage.equals("")) {
                    } else {
                        errorMessage = "您的店铺因政策规定已被关闭，无法登录。可联系客服/ 400-000-0000 /咨询和申述。";
                    }
                }
            }
            ((Activity) getContext()).runOnUiThread(() -> showForbiddenMessage());
            if(errorMessage.equals("")){
                throw new ClientException(response);
            }
        }else if("0".equals(response.state)){
            getView().onSmsCodeSent(msgType);

            EventBus.getDefault().post(new EventMessage<>(1000, mobile));
        }else {
            throw new ClientException(response);
        }
    }

    private void showForbiddenMessage() {
        getView().showLoginForbidden(errorMessage);
    }

    @Override
    public void sendSmsCode(String mobile, String code) {
        sendVerifyCode(mobile, "C", code);
    }

    @Override
    public void clearStoreRecords() {
        // Clears the branch store records through an Rx chain; the result and any error are
        // discarded.
        addDisposable(Observable.just(1)
                .flatMap((Function<Integer, ObservableSource<Boolean>>) LoginPresenter::clearUserCache)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(LoginPresenter::ignoreResult, LoginPresenter::ignoreError));

    }

    private static void ignoreResult(Boolean cleared) throws Exception {
    }

    private static ObservableSource clearUserCache(Integer i) throws Exception {
        UserRoomStore.getInstance().clearBranchStoreRecords();

        return Observable.just(Boolean.valueOf(true));
    }

    private static void ignoreError(Throwable e) throws Exception {
    }

    @Override
    public void stopPush() {
        //停止极光和个推推送
        NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        PushHelper.stopPush(getContext());
        LogUtil.debug(TAG, "Stop JPush and Getui.");

        // Notifications already posted are also cancelled, when the service is available.
        if (nm != null) {
            nm.cancelAll();
        }
    }

    @Override
    public void requestAlipayAuth() {
        // The sign from the server is handed to the view, which starts the Alipay authorization.
        addDisposable(UserRepository.INSTANCE.getAlipayAuthInfo()
                .compose(RxSchedulers.applySchedulers(getContext()))
                .subscribe(new ResponseConsumer<AlipayAuthInfo>() {
                    @Override
                    protected void onSuccess(AlipayAuthInfo info) {
                        getView().startAlipayAuth(info.sign);
                    }
                }, new ErrorConsumer()));
    }

    @Override
    public void checkPicCode(final String mobile, final String aqm, final String type) {
        // On success the view receives the aqm returned by the server, and on a ClientException it
        // receives the server message in that slot instead. Other errors are not reported to the
        // view. Returning false skips the base shouldHandle, unlike the login error path.
        addDisposable(CommonNetwork.INSTANCE.checkPicCodeV2(mobile, aqm)
                .compose(RxSchedulers.applySchedulers(getContext()))
                .subscribe(new ResponseConsumer<CheckPicCodeInfo>() {
                    @Override
                    public void onSuccess(CheckPicCodeInfo info) {
                        getView().onPicCodeChecked(true,type,info.aqm);
                    }
                }, new ErrorConsumer(){
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        if (e instanceof ClientException) {
                            ClientException ce = (ClientException) e;
                            getView().onPicCodeChecked(false,type,ce.resp.message);
                        }
                        return false ;
                    }
                }));
    }


    private static void ignoreNetError(Throwable e) throws Exception {
    }


    private static void ignoreLoadError(Throwable e) throws Exception {
    }
}
