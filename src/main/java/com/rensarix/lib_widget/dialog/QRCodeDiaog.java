/*
 * Displays a bitmap supplied by the caller in a dialog that closes on an outside tap, and lets the
 * caller free that bitmap afterwards.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.rensarix.lib_widget.R;

public class QRCodeDiaog extends Dialog {


    private ImageView ivQRCode;

    private Bitmap bitmap;

    public QRCodeDiaog(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_qrcode);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        ivQRCode = findViewById(R.id.aiv_qrcode);

        ivQRCode.setImageBitmap(bitmap);
    }

    /**
     * Frees the bitmap and clears the field, so a second call does nothing; call it only once the
     * image is no longer displayed.
     */
    public void recycle(){
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
