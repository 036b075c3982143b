/*
 * Shows a loading dialog for about 1.5 seconds while the app switches over, then opens the main
 * page and closes itself. During the countdown it finishes every other activity in the stack and
 * clears the DialogQueue. onDestroy cancels the timer so no callback runs for a destroyed
 * activity.
 */
package com.rensarix.lanzhi.main;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.support.ActivityStack;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.business_common.helper.DialogQueue;
import com.rensarix.lanzhi.R;
import com.rensarix.lanzhi.dialog.LoadingDialogFragment;

/**
 * @Description L2切换L3中转页
 */

public class L2ToL3TransitionActivity extends BaseActivity {

    private CountDownTimer countdownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initViews() {
        String from = getIntent().getStringExtra("from");
        // The from extra, possibly null, is handed to the loading dialog; only the value
        // Switch_Store also syncs resource versions from cache.
        LoadingDialogFragment.newInstance(from).show(getSupportFragmentManager(),"");
        if(TextUtils.equals(from, "Switch_Store")){
            ResourceVersionManager.syncFromCache();
        }

        // Example: a 1500 ms timer ticking every 500 ms reports roughly 1500, 1000 and 500 ms
        // left. Only ticks under 1001 ms finish the other activities and clear queued dialogs, so
        // this may run twice before onFinish.
        countdownTimer = new CountDownTimer(1500, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < 1001) {
                    if (!isDestroyed()) {
                        ActivityStack.getInstance().finishAllExcept(L2ToL3TransitionActivity.this);
                        DialogQueue.getInstance().clearAll();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Guarded like onTick, so navigation to main happens only while this activity is
                // still alive.
                if (!isDestroyed()) {
                    RouterUtils.navigateToMain();
                    finish();
                }
            }
        };
        countdownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
