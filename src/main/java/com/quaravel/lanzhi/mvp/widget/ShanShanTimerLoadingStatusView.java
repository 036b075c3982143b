/*
 * A vertical status view built in code with a retry action and driven through setStatus. That
 * method shows a spinner, hides the whole view, shows a tap-to-reload layer, or shows an icon and
 * message with today's date and weekday. Only the reload state registers the view as its own click
 * listener, so a tap runs the retry action only there.
 */
package com.quaravel.lanzhi.mvp.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaravel.lanzhi.R;
import com.quaravel.libs.common.utils.DateUtils2;

public class ShanShanTimerLoadingStatusView extends LinearLayout implements View.OnClickListener {
    private final ImageView iconView;
    private final TextView dateText;
    private final TextView messageText;
    private final TextView reloadText;
    private final ProgressBar loadingBar;
    private final ViewGroup layerPanel;
    /**
     * May be null; onClick checks before running it.
     */
    private final Runnable retryAction;

    /**
     * Only a code constructor exists; gravity and orientation are set here before the layout is
     * inflated into this view.
     */
    public ShanShanTimerLoadingStatusView(Context context, Runnable retryAction) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_timer_task_loading_status, this, true);
        iconView = findViewById(R.id.image);
        dateText = findViewById(R.id.tv_date);
        messageText = findViewById(R.id.text);
        reloadText = findViewById(R.id.tv_reload);
        loadingBar = findViewById(R.id.loading);
        layerPanel = findViewById(R.id.vp_layer);
        this.retryAction = retryAction;
    }

    /**
     * setStatus 3 and 4 overwrite the message visibility, so this must be called after setStatus
     * for the value to stay.
     */
    public void setMsgViewVisibility(boolean visibility){
        messageText.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setStatus(int status) {
        // Any status other than 2 leaves the whole view visible; an unknown code changes no child
        // views and still clears the click listener.
        boolean visible = true;
        // only the reload state reacts to clicks
        boolean reloadable = false;
        switch (status) {
            case 1:
                // State 1 changes only the spinner and layer, so the reload text, icon, message
                // and date keep whatever an earlier state set.
                loadingBar.setVisibility(View.VISIBLE);
                layerPanel.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // Children are left alone; the whole view is hidden by the setVisibility call
                // after the switch.
                visible = false;
                break;
            case 3:
                layerPanel.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                reloadText.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.INVISIBLE);
                messageText.setVisibility(View.GONE);
                dateText.setVisibility(View.GONE);
                reloadable = true;
                break;
            case 4:
                layerPanel.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                reloadText.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.VISIBLE);

                // One timestamp feeds both formats, so the date and the weekday cannot come from
                // different moments.
                long time = System.currentTimeMillis();
                dateText.setText(DateUtils2.formatMillis(time, "yyyy年MM月dd日")
                        + " "
                        + DateUtils2.formatMillis(time, "EEEE"));
                break;
        }
        // Any state other than 3 removes the listener, so a tap no longer triggers a retry.
        setOnClickListener(reloadable ? this : null);
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (retryAction != null) {
            retryAction.run();
        }
    }
}
