/*
 * Inflates the points-gain layout and plays a staged animation driven by a Handler on the main
 * looper. For each of the first three messages, one coin image flies along a curve from the start
 * view to the end view and the next message is scheduled. The message after that pulses the end
 * view. When the pulse ends, the total text counts up to the parsed amount while the change layout
 * fades in and out. stepCount is the state shared between messages and returns to zero after the
 * pulse, so the sequence can run again. Detaching from the window drops pending messages and
 * cancels the counter.
 */
package com.rensarix.lanzhi_home.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.rensarix.lanzhi_home.R;

/**
 * 积分+
 */
public class CoinAddView extends FrameLayout {
    /**
     * Number of coins already launched in the current run, from 0 to 3. Only the handler reads and
     * writes it, on the main looper.
     */
    private int stepCount = 0;
    private ViewGroup mainLayout;
    private View startView;
    private View endView;
    private Context context;
    private View changeView;
    private TextView sumCoinText, addCoinNumberText, addCoinNumberText2;
    private String coinAmount;
    private ValueAnimator numberAnimator;

    public CoinAddView(Context context) {
        super(context);
        initViews(context);
    }

    public CoinAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CoinAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's own layout attributes are not applied, and this
        // FrameLayout supplies default params when the view is added.
        addView(inflater.inflate(R.layout.layout_coin_add, null));
        // These lookups search this FrameLayout, so they find views in the tree inflated just
        // above.
        startView = findViewById(R.id.layout_start);
        endView = findViewById(R.id.layout_end);
        mainLayout = findViewById(R.id.layout_main);
        changeView = findViewById(R.id.layout_coin_change);
        sumCoinText = findViewById(R.id.tv_sum_coin);
        addCoinNumberText = findViewById(R.id.tv_add_coin_number);
        addCoinNumberText2 = findViewById(R.id.tv_add_coin_number2);
        createHandler();
    }

    private Handler handler;

    @SuppressLint("HandlerLeak")
    private void createHandler() {
        // Bound to the main looper, so the view animations and text updates run on the UI thread
        // whichever thread sends a message.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Trace: steps 0 and 1 each launch a coin and wait 200 ms. Step 2 launches the
                // third coin and waits 800 ms. Step 3 pulses the end view and resets the count.
                // Coins leave at 0, 200 and 400 ms, and the pulse starts at 1200 ms, just as the
                // last 800 ms flight ends.
                if (stepCount < 3) {
                    flyCoin(startView, endView, context, mainLayout);
                    // The delay is picked before stepCount grows, so the long wait follows the
                    // third coin rather than the second.
                    handler.sendEmptyMessageDelayed(0, stepCount == 2 ? 800 : 200);
                    stepCount++;
                } else {
                    playEndAnimation(endView);
                    stepCount = 0;
                }
            }
        };
    }

    /**
     * Both y values are shifted down by the same margin dimension, so start and end sit on a
     * common baseline offset.
     */
    private void flyCoin(View fromView, View toView, Context context, ViewGroup layout) {
        float coinStartX = fromView.getX();
        float coinStartY = fromView.getY() + context.getResources().getDimensionPixelSize(R.dimen.coin_add_view_margin_top);
        float coinEndX = toView.getX();
        float coinEndY = toView.getY() + context.getResources().getDimensionPixelSize(R.dimen.coin_add_view_margin_top);
        Path path = new Path();
        path.moveTo(coinStartX, coinStartY);
        // The control point sits 130 dp above the start, which makes the coin arc upward. Its x is
        // (startX + endX) * 0.9; with startX 100 and endX 500 that gives 540. The curve ends at
        // the centre of toView.
        path.quadTo((coinStartX + coinEndX) * 0.9f, coinStartY - dpToPx(context, 130), coinEndX + toView.getWidth() / 2f, coinEndY + toView.getHeight() / 2f);

        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.mipmap.icon_money);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.coin_size),
                context.getResources().getDimensionPixelSize(R.dimen.coin_size));
        // Index 0 draws the coin beneath the layout's existing children.
        layout.addView(imageView, 0, params);
        // The coin spins a full turn anticlockwise during its 800 ms flight. Removing it in onStop
        // keeps finished coins from piling up in the layout.
        ViewAnimator.animate(imageView)
                .path(path)
                .rotation(-360.0f)
                .accelerate()
                .duration(800L)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        layout.removeView(imageView);
                    }
                })
                .start();
    }

    /**
     * The keyframes shrink the view to 85%, restore it, overshoot to 110% and settle, all within
     * 400 ms.
     */
    private void playEndAnimation(View endView) {
        ViewAnimator.animate(endView)
                .scaleX(1.0f, 0.85f, 1.0f, 1.1f, 1.0f)
                .scaleY(1.0f, 0.85f, 1.0f, 1.1f, 1.0f)
                .interpolator(new LinearInterpolator())
                .duration(400L)
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // Both start in the same callback, so the count-up and the change layout
                        // run together.
                        startNumberAnimation();
                        animateChangeLayout();
                    }
                })
                .start();
    }

    private void startNumberAnimation() {
        // coinAmount must be decimal integer text; anything else makes parseInt throw
        // NumberFormatException.
        int sumCoin = Integer.parseInt(coinAmount);
        // Cancelling the previous counter stops two animators from writing the same text at once.
        if (numberAnimator != null) {
            numberAnimator.cancel();
        }
        int s;
        // The start value is 10, 100 or 1000 for totals from 10 to 9999, the highest of these not
        // above the total. It is 0 below 10 and from 10000 up. For example, 350 counts from 100, 7
        // counts from 0, and 25000 counts from 0.
        if (sumCoin >= 10) {
            if (sumCoin < 100) {
                s = 10;
            } else if (sumCoin < 1000) {
                s = 100;
            } else {
                s = sumCoin >= 10000 ? 0 : 1000;
            }
        } else {
            s = 0;
        }
        numberAnimator = ValueAnimator.ofInt(s, sumCoin);
        numberAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int number = (Integer) animation.getAnimatedValue();
                sumCoinText.setText(String.valueOf(number));
            }
        });
        // The duration is fixed, so a count of 25000 from 0 takes as long as one from 100 to 350.
        numberAnimator.setDuration(800);
        numberAnimator.start();
    }

    private void animateChangeLayout() {
        // The alpha keyframes fade the layout in, hold it and fade it out, while the scale grows
        // it from 85% to full size. The accelerate interpolator skews this timing toward the end.
        ViewAnimator.animate(changeView)
                .alpha(0.0f, 1.0f, 1.0f, 1.0f, 0.0f)
                .scaleX(0.85f, 1.0f, 1.0f)
                .scaleY(0.85f, 1.0f, 1.0f)
                .accelerate()
                .duration(1000L).onStart(new AnimationListener.Start() {
            @Override
            public void onStart() {
                // The layout is shown only while it animates. INVISIBLE afterwards keeps its space
                // in the layout.
                changeView.setVisibility(VISIBLE);
            }
        }).onStop(new AnimationListener.Stop() {
            @Override
            public void onStop() {
                changeView.setVisibility(INVISIBLE);
            }
        })
                .start();
    }

    /**
     * Rounds to the nearest pixel: 130 dp at density 2.75 gives 357.5 + 0.5, truncated to 358.
     */
    private int dpToPx(Context context, double i) {
        final float SCALE = context.getResources().getDisplayMetrics().density;
        return (int) (i * SCALE + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing all pending messages stops the step chain mid-run, and nulling the field drops
        // the handler.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (numberAnimator != null) {
            numberAnimator.cancel();
            numberAnimator = null;
        }
    }
}
