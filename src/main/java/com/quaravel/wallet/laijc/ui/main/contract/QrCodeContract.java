/*
 * MVP contract for a QR payment-code screen. The presenter loads a static code, generates payment
 * codes and refreshes a factor periodically; the view shows the results, errors and loading, and
 * it holds the current factor through getFactor and updateFactor.
 */
package com.quaravel.wallet.laijc.ui.main.contract;

import android.graphics.Bitmap;

import com.quaravel.lib_bean.bean.DynamicQrCodeInfo;
import com.quaravel.lib_bean.bean.StaticQrcodeInfo;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

import io.reactivex.disposables.Disposable;

public interface QrCodeContract {
    interface QrCodeView extends LegacyMarker {
        void showQrBitmap(Bitmap qrBitmap);

        void showDynamicQrCode(DynamicQrCodeInfo data);

        void showStaticQrCode(StaticQrcodeInfo data);

        void showError(String message);

        void openBillPage(boolean newBillPage);

        void updateFactor(String factor);

        void showLoading();

        String getFactor();

    }

    interface QrCodePresenter extends LoadView<QrCodeView> {
        int parseRefreshPeriod(String time);

        /**
         * The returned Disposable controls the periodic refresh; the caller keeps it and disposes
         * it to stop refreshing.
         */
        Disposable startFactorRefresh(String cashierId, int initialDelay, int period);

        /**
         * The period arrives here as a string, while startFactorRefresh takes an int;
         * parseRefreshPeriod turns such a string into an int.
         */
        Disposable generatePaymentCode(String paymentUrl, String cashierId, String period, boolean firstTime);

        void refreshCode();

        void openBills();

        void loadStaticQrCode();
    }
}
