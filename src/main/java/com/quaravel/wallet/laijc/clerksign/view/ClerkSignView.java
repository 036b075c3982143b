/*
 * A compound LinearLayout that inflates its sign-in layout into itself, binds the child views, and
 * shows a sign type plus a signed time or title. Taps on the sign view are throttled and passed to
 * an optional listener. Every constructor runs init, so the bound views exist before any setter is
 * called.
 */
package com.quaravel.wallet.laijc.clerksign.view;

import com.jakewharton.rxbinding2.view.RxView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.wallet.laijc.R;


import java.util.concurrent.TimeUnit;

public class ClerkSignView extends LinearLayout {

    @BindView(R.id.tv_signed_time)
    TextView signedTimeTv;
    @BindView(R.id.sign_view)
    View singView;
    @BindView(R.id.tv_sign_type)
    TextView signTypeTv;
    @BindView(R.id.tv_cur_time)
    TextView curTimeTv;

    private Context context;

    private SignClickListener signClickListener;

    public void setSignClickListener(SignClickListener signClickListener) {
        this.signClickListener = signClickListener;
    }

    public ClerkSignView(Context context) {
        super(context);
        init(context);
    }

    public ClerkSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClerkSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Using this view as the inflation root attaches the layout's views as its children, so
        // ButterKnife can bind the annotated fields from that tree.
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_clerk_sign, ClerkSignView.this);
        ButterKnife.bind(contentView);

        setup();
        bindClickEvents();
    }

    private void setup() {
    }

    // Sign clicks are throttled to one per second
    private void bindClickEvents() {
        RxView.clicks(singView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onSignViewClicked);
    }

    /**
     * The listener is read when each click arrives, so one set after construction still gets
     * clicks; while it is null, clicks are dropped.
     */
    private void onSignViewClicked(Object o) throws Exception {
        if (signClickListener != null)
            signClickListener.onSignClick(singView);
    }

    public void setSignType(String type) {
        try {
            signTypeTv.setText(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSignTime(String time) {
        try {
            // Keeps only the second space-separated token, so "day 09:30" becomes "09:30", while a
            // string without a space is used whole; a null time throws and is caught, leaving the
            // text unchanged.
            if (time.split(" ").length >= 2) {
                time = time.split(" ")[1];
            }
            signedTimeTv.setText(context.getString(R.string.clerk_sign_time, time));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSignTitle(String title) {
        try {
            // This writes the same TextView as setSignTime, so whichever setter runs last decides
            // what is shown.
            signedTimeTv.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface SignClickListener {
        void onSignClick(View view);
    }
}
