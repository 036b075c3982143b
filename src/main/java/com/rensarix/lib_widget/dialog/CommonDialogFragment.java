/*
 * Shows a 280dp-wide dialog with a title, a body, and a left and a right button, created through
 * newInstance factories that default the buttons to "Cancel" and "OK". onCreateDialog reads the
 * texts back, hides each empty part and restyles the remaining button when one is hidden. Each
 * button tap is forwarded to the listener with this fragment, and closing the dialog is left to
 * the listener. onDestroyView drops the listener, and subclasses can move the window by overriding
 * getWindowGravity.
 */
package com.rensarix.lib_widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.rensarix.lib_widget.R;
import com.noober.background.drawable.DrawableCreator;

/**
 * This is a two-button confirmation dialog. Texts travel in the arguments Bundle. The click
 * listener is kept only in a field, so a copy the system recreates from its arguments closes.
 */
public class CommonDialogFragment extends DialogFragment {
    /**
     * These are the Bundle keys for the four texts, each read back with getString in
     * onCreateDialog.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_LEFT_TEXT = "leftText";
    private static final String KEY_RIGHT_TEXT = "rightText";

    /**
     * These view references are assigned in onCreateDialog and are null before it runs.
     */
    TextView tvTitle;
    TextView tvContent;
    TextView tvLeft;
    TextView tvRight;
    DialogBtnClickedListener clickedListener;


    /**
     * The left button reads "Cancel" and the right button reads "OK".
     */
    public static CommonDialogFragment newInstance(
            String title, String content, DialogBtnClickedListener clickedListener) {
        return newInstance(title, content, "Cancel", "OK", clickedListener);
    }

    /**
     * Resources are resolved with the given context at call time, so the Bundle holds strings
     * rather than ids.
     */
    public static CommonDialogFragment newInstance(Context context,
                                                   @StringRes int titleResId,
                                                   @StringRes int contentResId,
                                                   @StringRes int leftResId,
                                                   @StringRes int rightResId,
                                                   DialogBtnClickedListener clickedListener) {
        return newInstance(
                context.getString(titleResId),
                context.getString(contentResId),
                context.getString(leftResId),
                context.getString(rightResId),
                clickedListener);
    }

    public static CommonDialogFragment newInstance(Context context,
                                                   @StringRes int titleResId,
                                                   @StringRes int contentResId,
                                                   DialogBtnClickedListener clickedListener) {
        return newInstance(
                context.getString(titleResId),
                context.getString(contentResId),
                "Cancel", "OK", clickedListener);
    }

    /**
     * A null or empty text hides its view. For example, a null leftText leaves a single right
     * button with a reshaped background.
     */
    public static CommonDialogFragment newInstance(String title, String content,
                                                   String leftText, String rightText,
                                                   DialogBtnClickedListener clickedListener) {
        Bundle args = new Bundle();
        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putString(KEY_LEFT_TEXT, leftText);
        args.putString(KEY_RIGHT_TEXT, rightText);
        // The listener is set only on this instance and is not put into args.
        dialogFragment.clickedListener = clickedListener;
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click listener is not kept when the framework recreates the dialog, so a recreated
        // one closes.
        if (savedInstanceState != null) dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.widget_dialog_fragment);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.widget_common_dialog_fragment, null, false);
        dialog.setContentView(root);
        // Touches outside the window do not close it, so a button listener has to dismiss the
        // fragment.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(getWindowGravity());
            // The width is 280dp converted by dp2px, and the height wraps the content.
            window.setLayout(dp2px(280), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        tvTitle = root.findViewById(R.id.tv_title);
        tvContent = root.findViewById(R.id.tv_content);
        tvLeft = root.findViewById(R.id.tv_left);
        tvRight = root.findViewById(R.id.tv_right);

        Bundle args = getArguments();
        if (args != null) {

            if (TextUtils.isEmpty(args.getString(KEY_TITLE))) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(args.getString(KEY_TITLE));
            }
            if (TextUtils.isEmpty(args.getString(KEY_CONTENT))) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setText(args.getString(KEY_CONTENT));
            }
            // With the left button hidden, the right button gets a new background. Its first two
            // corner radii are 10dp and the other two are 0, and it shows one colour while pressed
            // and white otherwise.
            if (TextUtils.isEmpty(args.getString(KEY_LEFT_TEXT))) {
                tvLeft.setVisibility(View.GONE);

                int radius = dp2px(10);
                Drawable bgDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(radius, radius, 0, 0)
                        .setPressedSolidColor(Color.parseColor("#DEDEDE"), Color.WHITE)
                        .build();
                tvRight.setBackground(bgDrawable);

            } else {
                tvLeft.setText(args.getString(KEY_LEFT_TEXT));
            }

            // This mirrors the left case. If both texts are empty, both views are hidden and each
            // still sets the other's background.
            if (TextUtils.isEmpty(args.getString(KEY_RIGHT_TEXT))) {
                tvRight.setVisibility(View.GONE);

                int radius = dp2px(10);
                Drawable bgDrawable = new DrawableCreator.Builder()
                        .setCornersRadius(radius, radius, 0, 0)
                        .setPressedSolidColor(Color.parseColor("#DEDEDE"), Color.WHITE)
                        .build();
                tvLeft.setBackground(bgDrawable);
            } else {
                tvRight.setText(args.getString(KEY_RIGHT_TEXT));
            }
        }

        // A null listener leaves both buttons without handlers. Even with a listener, a tap only
        // calls it and does not dismiss anything.
        if (clickedListener != null) {
            root.findViewById(R.id.tv_left).setOnClickListener(v -> clickedListener.onLeftClicked(CommonDialogFragment.this));
            root.findViewById(R.id.tv_right).setOnClickListener(v -> clickedListener.onRightClicked(CommonDialogFragment.this));
        }

        return dialog;
    }

    /**
     * The tag is the runtime class's simple name, so a subclass is tagged with its own name. Any
     * exception from show is printed and swallowed, and the caller is not told the dialog failed
     * to appear.
     */
    public void show(FragmentManager fragmentManager) {
        try {
            show(fragmentManager, this.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is dropped once the view is gone. If onCreateDialog runs again on this
        // instance, the buttons get no click handlers.
        clickedListener = null;
    }

    /**
     * The result is truncated toward zero; for example, 10dp at a density of 2.625 gives 26.25,
     * which becomes 26. This needs an attached context, because getContext() is dereferenced.
     */
    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getContext().getResources().getDisplayMetrics());
    }

    public interface DialogBtnClickedListener {
        void onLeftClicked(CommonDialogFragment dialog);

        void onRightClicked(CommonDialogFragment dialog);
    }

    /**
     * Returns centre gravity. onCreateDialog applies whatever this returns to the window, so
     * subclasses override it to reposition the dialog.
     */
    protected int getWindowGravity() {
        return Gravity.CENTER;
    }

}
