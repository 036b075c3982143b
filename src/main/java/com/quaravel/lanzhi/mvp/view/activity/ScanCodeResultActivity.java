/*
 * Shows the outcome of a code scan, read from the extras of the Intent that opened the screen. A
 * success or failure icon and message are shown, and on failure the reason text too. The close
 * button ends the activity.
 */
package com.quaravel.lanzhi.mvp.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravel.lanzhi.R;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.view2.RxViews;

public class ScanCodeResultActivity extends BaseActivity {
    ImageView closeButton;
    ImageView resultImage;
    TextView resultText, failedReasonText;
    private String failedReason;
    private boolean isScanSuccess = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set if the base
        // setup calls initViews during that call. A missing result extra counts as success.
        isScanSuccess = getIntent().getBooleanExtra("scan_code_result", true);
        failedReason = getIntent().getStringExtra("scan_code_failed_reason");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code_result;
    }

    @Override
    protected void initViews() {
        closeButton = findViewById(R.id.scan_code_close);
        resultImage = findViewById(R.id.scan_code_img);
        resultText = findViewById(R.id.scan_code_result);
        failedReasonText = findViewById(R.id.scan_code_failed_reason);

        // On success the reason line is cleared. On failure it shows failedReason, which may be
        // null if the extra was absent.
        if (isScanSuccess) {
            resultImage.setImageResource(R.drawable.ic_scan_code_success);
            resultText.setText(getResources().getString(R.string.scan_code_success));
            failedReasonText.setText("");
        } else {
            resultImage.setImageResource(R.drawable.ic_scan_code_failed);
            resultText.setText(getResources().getString(R.string.scan_code_failed));
            failedReasonText.setText(failedReason);
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        RxViews.bindClick(closeButton, this, this::finish);
    }
}
