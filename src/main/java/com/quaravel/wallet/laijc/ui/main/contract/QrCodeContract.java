/*
 * The contract for a QR code screen. The view shows a bitmap, dynamic or static code data, code
 * text, loading state and messages, and supplies the current code through getCode. The presenter's
 * generation methods return a Disposable the caller can cancel. refreshCode re-requests a code,
 * and cancelRequests and releaseResources serve teardown.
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

        void showCodeText(String code);

        void setLoadingVisible(boolean isVisible);

        void showMessage(String msg);

        void hideLoading();

        String getCode();

    }

    interface QrCodePresenter extends LoadView<QrCodeView> {
        int parseType(String t);

        Disposable generateQrCode(String url, int w, int h);

        Disposable generatePaymentCode(String sn, String type, String merchant, boolean isDynamic);

        void refreshCode();

        void cancelRequests();

        void releaseResources();
    }
}
