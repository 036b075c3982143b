/*
 * Produces the payment QR codes shown by QrCodeView. It fetches dynamic and static code data from
 * HomeApi, periodically renews a server factor, builds signed payment URLs locally and renders
 * them as bitmaps with a logo. startFactorRefresh passes each new factor to updateFactor, and both
 * the factor request and generateDynamicQrCode read the current factor back through getFactor, so
 * local codes are signed with whatever factor the view reports. The two timer methods return their
 * Disposable for the caller to dispose, while most one-shot requests are added to the presenter's
 * disposables.
 */
package com.quaravel.wallet.laijc.ui.main.presenter;

import com.quaravel.libs.common.utils.AmountFormatter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lib_bean.bean.DynamicQrCodeInfo;
import com.quaravel.lib_bean.bean.QueryRecentTenBillsShowStateInfo;
import com.quaravel.lib_bean.bean.StaticQrcodeInfo;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.Md5Utils;
import com.quaravel.libs.common.utils.QrCodeUtils;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.main.contract.QrCodeContract;
import com.rensarix.lanzhi.bill.api.BillNetWork;
import com.rensarix.lanzhi_home.api.HomeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class QrCodePresenter extends BasePresenter2<QrCodeContract.QrCodeView>
        implements QrCodeContract.QrCodePresenter {
    private static final String TAG = QrCodePresenter.class.getSimpleName();

    @Override
    public void refreshCode() {
        addDisposable(HomeApi.queryDynamicQrCode(AppVersionUtils.getVersionName(getContext()))
                .compose(RxSchedulers.ioToMainSingle()).subscribe(new ResponseConsumer<DynamicQrCodeInfo>() {
                    @Override
                    protected void onSuccess(DynamicQrCodeInfo dynamicQrCodeInfo) {
                        // A null payload is reported with the qrcode_data_incorrect_and_retry
                        // string instead of being passed to the view.
                        if (dynamicQrCodeInfo != null) {
                            getView().showDynamicQrCode(dynamicQrCodeInfo);
                        } else {
                            String msg = getContext().getResources().getString(R.string.qrcode_data_incorrect_and_retry);
                            getView().showError(msg);
                        }
                    }
                },
                        new ErrorConsumer() {
                            // The default message is the socket-timeout string, which a
                            // ClientException replaces with the message from its response. Either
                            // way showError is called before returning false.
                            @Override
                            public boolean shouldHandle(Throwable e) {
                                String message = getContext().getResources().getString(R.string.common_socket_timeout);
                                if (e instanceof ClientException) {
                                    ClientException clientException = (ClientException) e;
                                    message = clientException.resp.message;
                                }
                                getView().showError(message);
                                return false;
                            }
                        }));
    }

    @Override
    public Disposable startFactorRefresh(String cashierId, int initialDelay, int period) {

        // The first tick comes after initialDelay seconds and later ticks every period seconds, on
        // the main thread, and each tick starts a new factor request. ignoreError swallows errors,
        // and because an exception thrown by a tick ends the subscription, the timer then stops
        // silently. Otherwise it runs until the caller disposes the returned Disposable.
        return Observable.interval(initialDelay, period, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> this.updateDynamicQrCode(cashierId, time),
                        QrCodePresenter::ignoreError);
    }

    /**
     * showLoading is called before the request, and the view's current factor is sent with it; the
     * tick value is not used. updateFactor is called only on success, so an error produces no
     * factor change.
     */
    private void updateDynamicQrCode(String cashierId, Long time) throws Exception {
        getView().showLoading();
        addDisposable(HomeApi.queryDynamicQrCodeByCashier(AppVersionUtils.getVersionName(getContext()), cashierId, getView().getFactor())
                .compose(RxSchedulers.ioToMainSingle())
                .subscribe(new ResponseConsumer<DynamicQrCodeInfo>() {
                    @Override
                    protected void onSuccess(DynamicQrCodeInfo dynamicQrCodeInfo) {
                        LogUtil.debug(TAG, "updateDynamicQrCode: factor = "+dynamicQrCodeInfo.factor);
                        getView().updateFactor(dynamicQrCodeInfo.factor);
                    }
                },
                        new ErrorConsumer() {
                            @Override
                            public boolean shouldHandle(Throwable e) {
                                String message = getContext().getResources().getString(R.string.common_socket_timeout);
                                if (e instanceof ClientException) {
                                    ClientException clientException = (ClientException) e;
                                    message = clientException.resp.message;
                                }
                                getView().showError(message);
                                return false;
                            }
                        }));
    }

    @Override
    public void loadStaticQrCode() {
        addDisposable(HomeApi.queryStaticQrcode()
                .compose(RxSchedulers.ioToMainSingle())
                .subscribe(new ResponseConsumer<StaticQrcodeInfo>() {
                    @Override
                    protected void onSuccess(StaticQrcodeInfo staticQrcodeInfo) {
                        getView().showStaticQrCode(staticQrcodeInfo);
                    }
                },
                        new ErrorConsumer()));
    }

    @Override
    public Disposable generatePaymentCode(String paymentUrl, String cashierId,
                                          String period, boolean firstTime) {
        // The logo is decoded once on the calling thread and reused for every code this
        // subscription renders.
        Bitmap paymentLogo = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.res_ic_logo_collect);

        Observable<Long> observableNumber;
        // With firstTime, one value is emitted so one code is built right away. Otherwise a code
        // is built immediately and then every period seconds. period is parsed with
        // Integer.parseInt before subscribing, so non-numeric text throws NumberFormatException to
        // the caller.
        if (firstTime) {
            //首次加载立即刷新
            observableNumber = Observable.just(1L);
        } else {
            observableNumber = Observable.interval(0L, Integer.parseInt(period), TimeUnit.SECONDS);
        }
        // Code generation runs off the main thread and only showQrBitmap runs on it. Any error,
        // including a failed QR encode, is logged and ends this subscription, so no further codes
        // are produced.
        return observableNumber
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(aLong -> this.generateDynamicQrCode(cashierId, paymentUrl, paymentLogo, aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showQrBitmap,
                        QrCodePresenter::logQrError);
    }

    private Bitmap generateDynamicQrCode(String cashierId, String paymentCode, Bitmap paymentLogo, Long aLong) throws Exception {
        // A fresh 32-hex-character UUID in the path makes each code differ from the previous one
        // even within the same millisecond. The MD5 covers cashierId, time and factor but not the
        // UUID, and the factor appears only in the signature, not in the URL. Example: cashierId
        // c1, time T and factor f give sign = md5("cashierId=c1&time=T&factor=f") and the URL
        // paymentCode + uuid + "?time=T&sign=<sign>&cashierId=c1".
        String timestamp = String.valueOf(new Date().getTime());
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        String factor = getView().getFactor();
        String signContent = "cashierId=" + cashierId + "&time=" + timestamp + "&factor=" + factor;
        String sign = Md5Utils.md5(signContent, Md5Utils.CHARSET_NAME);
        String generateUrl = paymentCode + uuid + "?time=" + timestamp + "&sign=" + sign;
        generateUrl += ("&cashierId=" + cashierId);
        LogUtil.debug(TAG, "generateDynamicQrCode : factor = "+factor + "   result = " + generateUrl);
        return QrCodeUtils.createQrCodeWithLogo(generateUrl, paymentLogo, ScreenUtils.dpToPx(getContext(), 200.0f));
    }

    private void showQrBitmap(Bitmap bitmap) throws Exception {
        getView().showQrBitmap(bitmap);
    }

    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private static void logQrError(Throwable throwable) throws Exception {
        LogUtil.errorWithThrowable(TAG, "generateDynamicQrCode", throwable);
    }

    @Override
    public int parseRefreshPeriod(String time) {
        // A parsed value that is zero or negative falls back to 1200. The result is that value
        // minus 120 when the difference stays positive, otherwise the value itself. Examples:
        // "600" gives 480, "0" gives 1080, and "100" gives -20, so 100 is returned.
        int period = AmountFormatter.parseIntSafe(time);
        if (period <= 0) {
            period = 1200;
        }
        int interval = period - 120;
        return interval > 0 ? interval : period;
    }

    @Override
    public void openBills() {
        BillNetWork.INSTANCE.getRecentTenBillsShowState()
                .compose(RxSchedulers.ioToMain(getContext()))
                .as(CommonUtils.bindLifecycle((LifecycleOwner) getContext()))
                .subscribe(new ResponseConsumer<QueryRecentTenBillsShowStateInfo>() {
                    @Override
                    protected void onSuccess(QueryRecentTenBillsShowStateInfo billsData) {
                        // openBillPage(true) is called only when zdzs is exactly "1". Any other
                        // value, and any request error, calls openBillPage(false).
                        getView().openBillPage("1".equals(billsData.zdzs));
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        getView().openBillPage(false);
                        return false;
                    }
                });
    }
}
