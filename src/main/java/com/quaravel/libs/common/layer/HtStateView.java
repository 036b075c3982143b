/*
 * Stands in for loading and retry views inside a parent layout: a zero-size placeholder that draws
 * nothing, whose show methods inflate each state view once into the parent at the placeholder's
 * own position and then switch which view is visible. wrap() first makes sure the target can hold
 * an extra overlaying child, wrapping it or its children in a new FrameLayout for LinearLayout,
 * scrolling containers and AdapterView, and then adds the placeholder there. Showing one view
 * hides the others through updateViewVisibility, which either sets visibility directly or, when an
 * AnimatorProvider is set, runs show and hide animations and records running hides so a later show
 * can cancel them. A retry click switches to the loading view and posts the retry listener 200 ms
 * later. Inflation needs the placeholder attached to a ViewGroup, so wrap() or adding it to a
 * layout must come before any show call.
 */
package com.quaravel.libs.common.layer;

import com.github.nukc.stateview.AnimatorProvider;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;

import com.quaravel.libs.common.R;

public class HtStateView extends View {
    /**
     * State views, each created on its first show and then reused; null until then, and every
     * visibility update skips a null view.
     */
    private View contentView, loadingView, retryView;
    /**
     * Used only when the parent is a RelativeLayout; built from the XML attributes when present,
     * otherwise MATCH_PARENT in both directions, and the placeholder's margins are copied into it
     * at inflate time.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Layout resource ids; a value of 0 makes inflateView throw.
     */
    private int loadingResource, retryResource, emptyResource;
    private AnimatorProvider animatorProvider = null;
    /**
     * Hide animations still running, keyed by view; an entry leaves the map when its animation
     * ends or when a show request cancels it.
     */
    private final Map<View, Animator> hidingAnimators = new HashMap<>();
    private LayoutInflater inflater;
    private OnInflateListener inflateListener;
    private OnRetryClickListener retryClickListener;

    public static HtStateView wrap(ViewGroup viewGroup) {
        return wrap(viewGroup, false);
    }

    /**
     * LinearLayout, ScrollView, AdapterView and nested-scrolling containers get a FrameLayout so
     * the placeholder overlays their content; any other ViewGroup receives the placeholder
     * directly as its last child.
     */
    public static HtStateView wrap(ViewGroup viewGroup, boolean hasActionBar) {
        int heightPixels = 0;
        if (viewGroup instanceof LinearLayout ||
                viewGroup instanceof ScrollView ||
                viewGroup instanceof AdapterView ||
                viewGroup instanceof ScrollingView && viewGroup instanceof NestedScrollingChild ||
                viewGroup instanceof NestedScrollingParent && viewGroup instanceof NestedScrollingChild) {
            // With no parent the target is a root, so its content moves into a new FrameLayout
            // placed inside it; with a parent, the target itself is wrapped by a FrameLayout that
            // takes its place.
            ViewParent viewParent = viewGroup.getParent();
            if (viewParent == null) {
                FrameLayout contentView = new FrameLayout(viewGroup.getContext());
                contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (viewGroup instanceof LinearLayout) {
                    LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
                    linearLayout.setLayoutParams(viewGroup.getLayoutParams());
                    linearLayout.setOrientation(((LinearLayout) viewGroup).getOrientation());
                    // size is read before the loop and index 0 is taken each time because every
                    // removal shifts the rest down; with 3 children the loop moves the old
                    // children 0, 1 and 2 in order.
                    int size = viewGroup.getChildCount();
                    for (int i = 0; i < size; i++) {
                        View view = viewGroup.getChildAt(0);
                        viewGroup.removeView(view);
                        linearLayout.addView(view);
                    }
                    contentView.addView(linearLayout);
                } else if (viewGroup instanceof ScrollView || viewGroup instanceof ScrollingView) {
                    // A scroll container must have exactly one child; the screen height is kept so
                    // the placeholder later gets a fixed pixel height instead of MATCH_PARENT
                    // inside the scrolled content.
                    if (viewGroup.getChildCount() == 1) {
                        View view = viewGroup.getChildAt(0);
                        viewGroup.removeView(view);
                        contentView.addView(view);
                        WindowManager wm = (WindowManager) viewGroup.getContext().getSystemService(Context.WINDOW_SERVICE);
                        DisplayMetrics dm = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(dm);
                        heightPixels = dm.heightPixels;
                    } else {
                        throw new IllegalStateException("the ScrollView does not have one direct child");
                    }
                } else if (viewGroup instanceof NestedScrollingParent && viewGroup instanceof NestedScrollingChild) {
                    // With exactly two children the second one is moved; with zero or one nothing
                    // moves but the FrameLayout is still added; more than two throws.
                    if (viewGroup.getChildCount() == 2) {
                        View view = viewGroup.getChildAt(1);
                        viewGroup.removeView(view);
                        contentView.addView(view);
                    } else if (viewGroup.getChildCount() > 2) {
                        throw new IllegalStateException("the view is not refresh layout? view = " + viewGroup.toString());
                    }
                } else {
                    // A parentless AdapterView matches none of the branches above and is rejected
                    // here.
                    throw new IllegalStateException("the view does not have parent, view = " + viewGroup.toString());
                }
                viewGroup.addView(contentView);
                // From here on the placeholder goes into the new FrameLayout, not into the
                // original target.
                viewGroup = contentView;
            } else {
                // The FrameLayout takes over the target's layout params and child index while the
                // target fills the FrameLayout, so the surrounding layout keeps its arrangement.
                FrameLayout contentView = new FrameLayout(viewGroup.getContext());
                contentView.setLayoutParams(viewGroup.getLayoutParams());
                viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (viewParent instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) viewParent;
                    int index = parent.indexOfChild(viewGroup);
                    parent.removeView(viewGroup);
                    parent.addView(contentView, index);
                }
                contentView.addView(viewGroup);
                viewGroup = contentView;
            }
        }
        HtStateView stateView = new HtStateView(viewGroup.getContext());
        // Only the scroll-container branch sets heightPixels; with an action bar its height is
        // subtracted, e.g. a 1920 px screen and a 168 px bar give 1752 px.
        if (heightPixels > 0) {
            viewGroup.addView(stateView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    hasActionBar ? heightPixels - stateView.getActionBarHeight() : heightPixels));
        } else {
            viewGroup.addView(stateView);
        }
        // setTopMargin relies on the layout params just assigned by addView being
        // MarginLayoutParams, as FrameLayout params are.
        if (hasActionBar) {
            stateView.setTopMargin();
        }
        return stateView;
    }

    public HtStateView(Context context) {
        this(context, null);
    }

    public HtStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes left out read as 0 and fall back to the library's default empty, error and
     * loading layouts.
     */
    public HtStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HtStateView);

        emptyResource = typedArray.getResourceId(R.styleable.HtStateView_emptyResource, 0);
        retryResource = typedArray.getResourceId(R.styleable.HtStateView_retryResource, 0);
        loadingResource = typedArray.getResourceId(R.styleable.HtStateView_loadingResource, 0);

        typedArray.recycle();

        if (emptyResource == 0) {
            emptyResource = R.layout.base_empty;
        }
        if (retryResource == 0) {
            retryResource = R.layout.widget_data_error;
        }
        if (loadingResource == 0) {
            loadingResource = R.layout.base_loading;
        }

        if (attrs == null) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(context, attrs);
        }

        //默认隐藏
        setVisibility(GONE);

        // Together with the empty draw methods and the 0×0 measurement, the placeholder takes no
        // space and paints nothing; only the views it inflates are seen.
        setWillNotDraw(true);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Applies the visibility to the state views instead of the placeholder; super is not called,
     * so the placeholder's own visibility stays unchanged. At construction no state view exists,
     * so the constructor's call has no effect.
     */
    @Override
    public void setVisibility(int visibility) {
        updateViewVisibility(contentView, visibility);
        updateViewVisibility(retryView, visibility);
        updateViewVisibility(loadingView, visibility);
    }

    private void updateViewVisibility(View view, int visibility) {
        // Views not yet inflated are skipped, and so is a view already in the requested state.
        // A running hide animation is cancelled first when the view is asked to show, and is
        // left to run when the view is asked to hide again.
        if (view != null && hidingAnimators.containsKey(view)) {
            if (visibility != VISIBLE) return;
            hidingAnimators.remove(view).cancel();
        }
        // With a provider, animateVisibility picks the direction from the view's current state:
        // only a GONE view is animated in, any other differing state runs the hide animation,
        // which ends in GONE.
        if (view != null && visibility != view.getVisibility()) {
            if (animatorProvider != null) {
                animateVisibility(view);
            } else {
                view.setVisibility(visibility);
            }
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * The retry view is inflated and wired on the first call only; later calls just show it again.
     * The click target is its tv_reload child when the layout has one, otherwise the whole retry
     * view.
     */
    public View showRetryView() {
        if (retryView == null) {
            retryView = inflateView(retryResource, 1);
            View view = retryView.findViewById(R.id.tv_reload);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set a click does nothing and the retry view stays.
                        // Otherwise the loading view is shown at once and the listener is posted
                        // to run 200 ms later.
                        if (retryClickListener != null) {
                            showLoadingView();
                            retryView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retryClickListener.onRetryClick();
                                }
                            }, 200);
                        }
                    }
                });
            } else {
                retryView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (retryClickListener != null) {
                            showLoadingView();
                            retryView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retryClickListener.onRetryClick();
                                }
                            }, 200);
                        }
                    }
                });
            }
        }
        showView(retryView);
        return retryView;
    }

    /**
     * Inflated once with origin code 2; later calls reuse it.
     */
    public View showLoadingView() {
        if (loadingView == null) {
            loadingView = inflateView(loadingResource, 2);
        }
        showView(loadingView);
        return loadingView;
    }

    /**
     * The target is shown before the others are hidden.
     */
    private void showView(View view) {
        updateViewVisibility(view, VISIBLE);
        hideOtherViews(view);
    }

    /**
     * Any view that is neither contentView nor loadingView is treated as the retry view.
     */
    private void hideOtherViews(View view) {
        if (contentView == view) {
            updateViewVisibility(loadingView, GONE);
            updateViewVisibility(retryView, GONE);
        } else if (loadingView == view) {
            updateViewVisibility(contentView, GONE);
            updateViewVisibility(retryView, GONE);
        } else {
            updateViewVisibility(contentView, GONE);
            updateViewVisibility(loadingView, GONE);
        }
    }

    /**
     * A show makes the view VISIBLE when the animation starts, so it is seen while animating in; a
     * hide keeps it visible until the end and only then sets GONE. A provider that returns null
     * gets the change applied at once.
     */
    private void animateVisibility(final View target) {
        final boolean show = target.getVisibility() == GONE;
        AnimatorProvider provider = animatorProvider;

        Animator animator;
        if (show) {
            animator = provider.showAnimation(target);
        } else {
            animator = provider.hideAnimation(target);
        }

        if (animator == null) {
            target.setVisibility(show ? VISIBLE : GONE);
        } else {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!show) {
                        hidingAnimators.remove(target);
                        target.setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (show)
                        target.setVisibility(VISIBLE);
                }
            });
            // Only hides are tracked, so updateViewVisibility can cancel one when the same view is
            // asked to show.
            if (!show) {
                hidingAnimators.put(target, animator);
            }
            animator.start();
        }
    }

    /**
     * Clears any translation, alpha, rotation or scale an earlier animation left on state views
     * that already exist.
     */
    public void setAnimatorProvider(AnimatorProvider provider) {
        animatorProvider = provider;
        resetViewTransform(contentView);
        resetViewTransform(loadingView);
        resetViewTransform(retryView);
    }

    /**
     * Sets the tvNullTips text inside the retry view, so showRetryView must have inflated it
     * first.
     */
    public void setLoadFailureMessage(String message) {
        TextView tvNullTips = retryView.findViewById(R.id.tvNullTips);
        if (tvNullTips != null) {
            tvNullTips.setText(message);
        }
    }

    private void resetViewTransform(View view) {
        if (view != null) {
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setAlpha(1);
            view.setRotation(0);
            view.setScaleX(1);
            view.setScaleY(1);
        }
    }

    /**
     * Inflates a state view into the placeholder's parent at the placeholder's index; needs a
     * ViewGroup parent and a non-zero resource, otherwise it throws. The from code is passed to
     * the inflate listener.
     */
    private View inflateView(int layoutResource, int from) {
        ViewParent viewParent = getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            if (layoutResource != 0) {
                ViewGroup parent = (ViewGroup) viewParent;
                // A custom inflater set through setInflater takes precedence over one built from
                // this view's context.
                LayoutInflater factory = inflater == null ? LayoutInflater.from(getContext()) : inflater;
                // Inflating against the parent without attaching gives the root the parent's
                // layout param type; it is inserted just below at the placeholder's index.
                View view = factory.inflate(layoutResource, parent, false);
                int index = parent.indexOfChild(this);
                // Clickable so touches on the state view do not reach views beneath it; GONE so
                // the first showView sees a change and can animate it in.
                view.setClickable(true);
                view.setVisibility(GONE);
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null) {
                    // A RelativeLayout child gets the prebuilt RelativeLayout params with the
                    // placeholder's margins copied in, so the placeholder's params must be
                    // MarginLayoutParams; the same params object is reused for every view inflated
                    // this way.
                    if (parent instanceof RelativeLayout) {
                        ViewGroup.MarginLayoutParams tlp = (ViewGroup.MarginLayoutParams) lp;
                        layoutParams.setMargins(tlp.leftMargin, tlp.topMargin, tlp.rightMargin, tlp.bottomMargin);
                        parent.addView(view, index, layoutParams);
                    } else {
                        parent.addView(view, index, lp);
                    }
                } else {
                    parent.addView(view, index);
                }
                //这里，如果全都inflate完成了，则自动移除StateView
                if (loadingView != null && retryView != null && contentView != null) {
                    // The field for the view being inflated is assigned only after this method
                    // returns, so this check sees the views from earlier calls.
                    parent.removeViewInLayout(HtStateView.this);
                }
                // Origin codes passed here are 1 for the retry view and 2 for the loading view.
                if (inflateListener != null) {
                    inflateListener.onInflate(from, view);
                }
                return view;
            } else {
                throw new IllegalArgumentException("StateView must have a valid layoutResource");
            }
        } else {
            throw new IllegalStateException("StateView must have a non-null ViewGroup viewParent");
        }
    }

    /**
     * Needs MarginLayoutParams on the placeholder, as set when wrap adds it; the margin equals
     * getActionBarHeight().
     */
    public void setTopMargin() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.topMargin = getActionBarHeight();
    }

    /**
     * Resolves the theme's actionBarSize and converts its dimension to pixels; returns 0 when the
     * theme does not resolve it.
     */
    public int getActionBarHeight() {
        int actionBarHeight = 0;
        final TypedValue tv = new TypedValue();
        if (getContext().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    public void setEmptyResource(int emptyResource) {
        this.emptyResource = emptyResource;
    }

    /**
     * Affects only a view not inflated yet; an already inflated retry or loading view keeps its
     * layout.
     */
    public void setRetryResource(int retryResource) {
        this.retryResource = retryResource;
    }

    public void setLoadingResource(int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setOnRetryClickListener(OnRetryClickListener retryClickListener) {
        this.retryClickListener = retryClickListener;
    }

    public void setOnInflateListener(OnInflateListener inflateListener) {
        this.inflateListener = inflateListener;
    }

    public static interface OnRetryClickListener {
        public void onRetryClick();
    }

    /**
     * from is 1 for the retry view and 2 for the loading view.
     */
    public static interface OnInflateListener {
        public void onInflate(int from, View inflated);
    }
}
