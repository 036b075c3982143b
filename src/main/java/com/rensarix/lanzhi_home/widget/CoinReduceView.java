/*
 * Inflates the points-spend layout and runs the same Handler-driven sequence as the gain view, but
 * each coin flies from the end view back to the start view. For each of the first three messages,
 * one coin launches and the next message is scheduled. The fourth message pulses the end view.
 * When the pulse ends, the total text counts up to the parsed amount while the change layout fades
 * in and out. stepCount is shared between messages and resets after the pulse. Detaching drops
 * pending messages and cancels the counter before calling the superclass.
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
 * 积分-
 */
public class CoinReduceView extends FrameLayout {
    private Context context;
    private ViewGroup mainLayout;
    /**
     * Coins launched in the current run, from 0 to 3. It is changed only inside the handler, on
     * the main looper.
     */
    private int stepCount = 0;
    private View startView;
    private View endView;
    private View changeView;
    private ValueAnimator numberAnimator;
    private String coinAmount;
    private TextView sumCoinText, addCoinNumberText, addCoinNumberText2;

    public CoinReduceView(Context context) {
        super(context);
        initViews(context);
    }

    public CoinReduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CoinReduceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's layout attributes are not applied, and this FrameLayout
        // supplies default params.
        addView(inflater.inflate(R.layout.layout_coin_reduce, null));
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
        // Tied to the main looper, so animation work runs on the UI thread whichever thread posts
        // a message.
        handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Trace: steps 0 and 1 launch a coin and wait 200 ms. Step 2 launches the third
                // coin and waits 800 ms, which matches the flight time. Step 3 pulses and sets the
                // count back to 0. The delay is chosen before the increment, so the long wait
                // follows the third coin.
                if (stepCount < 3) {
                    // The arguments are reversed compared with the gain view: each coin leaves
                    // endView and lands on startView.
                    flyCoin(endView, startView, context, mainLayout);
                    handler.sendEmptyMessageDelayed(0, stepCount == 2 ? 800 : 200);
                    stepCount++;
                } else {
                    // The pulse plays on endView, the view the coins left, not where they landed.
                    playEndAnimation(endView);
                    stepCount = 0;
                }
            }
        };
    }

    private void flyCoin(View fromView, View toView, Context context, ViewGroup layout) {
        // A box of toView's size is centred on fromView. With fromView at x 300 and width 100, and
        // toView width 60, the start is 300 + 50 - 30 = 320.
        float coinStartX = fromView.getX() + fromView.getWidth() / 2f - toView.getWidth() / 2f;
        // The vertical start is centred the same way as the horizontal one, using the two views'
        // heights.
        float coinStartY = fromView.getY() + fromView.getHeight() / 2f - toView.getHeight() / 2f;
        float coinEndX = toView.getX();
        float coinEndY = toView.getY() + context.getResources().getDimensionPixelSize(R.dimen.coin_add_view_margin_top);
        Path path = new Path();
        path.moveTo(coinStartX, coinStartY);
        // The control point rises 130 dp above the start, with x = (startX + endX) * 0.7. The path
        // ends at toView's corner shifted down by the margin dimension, not at its centre.
        path.quadTo((coinStartX + coinEndX) * 0.7f, coinStartY - dpToPx(context, 130), coinEndX, coinEndY);

        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.mipmap.icon_money);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.coin_size),
                context.getResources().getDimensionPixelSize(R.dimen.coin_size));
        // Index 0 places the coin beneath the layout's other children.
        layout.addView(imageView, 0, params);
        // The coin turns once anticlockwise over 800 ms and is removed from the layout when the
        // animation stops.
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
     * Keyframes: 100%, 85%, 100%, 110%, 100% on both axes, linear over 400 ms.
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
                        startNumberAnimation();
                        animateChangeLayout();
                    }
                })
                .start();
    }

    private void startNumberAnimation() {
        // coinAmount must be decimal integer text, or parseInt throws NumberFormatException.
        int sumCoin = Integer.parseInt(coinAmount);
        // Cancelling the previous counter stops two animators from updating the same text.
        if (numberAnimator != null) {
            numberAnimator.cancel();
        }
        int s;
        // The count starts at 10, 100 or 1000 for totals from 10 to 9999, the largest of these not
        // above the total. It starts at 0 below 10 and from 10000 up. For example, 4200 counts
        // from 1000 and 12000 from 0.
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
        numberAnimator.setDuration(800);
        numberAnimator.start();
    }

    private void animateChangeLayout() {
        // The layout fades in, holds and fades out over one second, growing from 85% scale. It is
        // visible only between onStart and onStop.
        ViewAnimator.animate(changeView)
                .alpha(0.0f, 1.0f, 1.0f, 1.0f, 0.0f)
                .scaleX(0.85f, 1.0f, 1.0f)
                .scaleY(0.85f, 1.0f, 1.0f)
                .accelerate()
                .duration(1000L).onStart(new AnimationListener.Start() {
            @Override
            public void onStart() {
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
     * 130 dp at density 2.0 gives 260.5 after the rounding term, which truncates to 260.
     */
    private int dpToPx(Context context, double i) {
        final float SCALE = context.getResources().getDisplayMetrics().density;
        return (int) (i * SCALE + 0.5f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending step messages are removed so no coin or pulse runs after detach.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (numberAnimator != null) {
            numberAnimator.cancel();
            numberAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
