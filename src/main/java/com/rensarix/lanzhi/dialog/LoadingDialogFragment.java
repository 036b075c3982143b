/*
 * Builds a full-screen, non-cancelable loading dialog with an image that spins without end.
 * newInstance stores the caller's source in the arguments, and onCreateDialog reads it back to
 * choose between the layout's default text and a store-entering message.
 */
package com.rensarix.lanzhi.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.rensarix.lanzhi.R;

public class LoadingDialogFragment extends DialogFragment {

    public static LoadingDialogFragment newInstance(String source) {
        Bundle args = new Bundle();
        // A null or empty source is stored as an empty string; a String is Serializable, so
        // getString can read it back.
        args.putSerializable("from", TextUtils.isEmpty(source) ? "" : source);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.FullScreenDialog);
        // 设置是否显示标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_l2_to_l3_success,
                null,
                false);
        TextView textView = view.findViewById(R.id.text);
        TextView tip = view.findViewById(R.id.tip);
        Bundle arguments = getArguments();
        // Only the exact source "Switch_Store" changes the text to a please-wait,
        // entering-the-store message and hides the tip, while any other source keeps the layout's
        // own text.
        if (arguments != null && TextUtils.equals(arguments.getString("from"), "Switch_Store")) {
            textView.setText("老板请稍候，正在进入店铺");
            tip.setVisibility(View.GONE);
        }
        dialog.setContentView(view);
        //不可取消
        dialog.setCancelable(false);
        //点击空白处不可消失
        dialog.setCanceledOnTouchOutside(false);
        ImageView imageView = view.findViewById(R.id.iv_chilun);
        // Rotates a full turn about the image's own centre, at 0.5 of its width and height.
        RotateAnimation animation = new RotateAnimation(0,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5F,
                Animation.RELATIVE_TO_SELF,
                0.5F);
        animation.setInterpolator(new LinearInterpolator());
        // Each turn takes 2000 ms and repeats forever at a constant speed, because of the linear
        // interpolator.
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(true);
        // setAnimation only attaches the animation, which then runs when the image is drawn.
        imageView.setAnimation(animation);
        return dialog;
    }
}
