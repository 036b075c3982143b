/*
 * Shows a titleless, bottom-styled confirmation dialog that previews a poster image and a publish
 * tip before publishing. newInstance packs the image path, a local or remote flag and the privacy
 * level into arguments. onCreateDialog reads them back, loads the image into two preview views,
 * picks which review section to show and wires the two buttons. Confirming dismisses the dialog
 * and then calls onDone on the host activity, so that activity must implement ViewCallback.
 */
package com.quaravel.lanzhi.mvp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.helper.PrivacySettingHelper;
import com.quaravel.lanzhi.mvp.view.callback.ViewCallback;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.utils.ScreenUtils;

/**
 * 确认发布海报弹窗
 */
public class PosterPublishDialogFragment extends DialogFragment {

    /**
     * The argument keys written here are read back by onCreateDialog under the same literal names,
     * so both places must change together.
     */
    public static PosterPublishDialogFragment newInstance(String imagePath,boolean isImageLocal, String privacyLevel) {
        Bundle args = new Bundle();
        PosterPublishDialogFragment fragment = new PosterPublishDialogFragment();
        args.putString("imagePath", imagePath);
        args.putBoolean("isImageLocal", isImageLocal);
        args.putString("privacyLevel", privacyLevel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View  inflate = LayoutInflater.from(getContext()).inflate(R.layout
                .dialog_fragment_confirm_poster_publish, null, false);

        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);

        Window win = dialog.getWindow();
        if (win != null) {
            WindowManager.LayoutParams params = win.getAttributes();
            // Width is 92% of the screen width, truncated by the int cast; a 1080 px wide screen
            // gives 1080 × 0.92 = 993.6, stored as 993 px.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.92);
            win.setAttributes(params);
        }

        String imagePath = getArguments().getString("imagePath");
        boolean isImageLocal = getArguments().getBoolean("isImageLocal");
        String privacyLevel = getArguments().getString("privacyLevel");
        ImageView ivImg = inflate.findViewById(R.id.iv_img);
        ImageView ivImgStreet = inflate.findViewById(R.id.iv_img_street);
        // Remote paths go through ImageLoader.getImageUrl first, while local paths are loaded
        // exactly as given.
        if (!isImageLocal) {
            imagePath = ImageLoader.getImageUrl(imagePath);
        }
        ImageLoader.loadImageWithResource(imagePath, ivImg, R.drawable.ic_default_white);
        // Both previews load the same path and differ only in their placeholder drawable.
        ImageLoader.loadImageWithResource(imagePath, ivImgStreet, R.drawable.common_shape_gray_round4);
        View reviewStreet = inflate.findViewById(R.id.reviewStreet);
        View reviewOther = inflate.findViewById(R.id.reviewOther);
        // Only privacy level "2" shows the street review section. Any other value, including null,
        // shows the other section, because equals is called on the literal.
        if ("2".equals(privacyLevel)) {
            reviewStreet.setVisibility(View.VISIBLE);
            reviewOther.setVisibility(View.GONE);
        }else {
            reviewStreet.setVisibility(View.GONE);
            reviewOther.setVisibility(View.VISIBLE);
        }
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the host activity is cast to ViewCallback; a
                // host that does not implement it throws ClassCastException here.
                dismiss();
                ((ViewCallback) getActivity()).onDone();
            }
        });
        ImageView ivBg = inflate.findViewById(R.id.iv_bg);
        FrameLayout vpLayer = inflate.findViewById(R.id.vp_layer);
        TextView tvType = inflate.findViewById(R.id.tv_type);
        // The tip text comes from PrivacySettingHelper for the same privacy level that chose the
        // visible review section.
        tvType.setText(PrivacySettingHelper.getPublishTip(privacyLevel));

        // 布局完成后让图层高度与背景图一致
        ivBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                vpLayer.getLayoutParams().height = ivBg.getHeight();
                vpLayer.requestLayout();
                // Removing the listener after the first pass makes this a one-time resize; left in
                // place, every later layout would set the height again and request another layout.
                ivBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return dialog;
    }
}
