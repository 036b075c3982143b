/*
 * Shows a bottom-style confirmation dialog that names a file's publisher with their avatar and,
 * once a background lookup finishes, shows the remote file size on the download button.
 * newInstance packs the ids and URLs into fragment arguments, and onCreateDialog reads them back
 * into fields before building the views, since initView and the asynchronous size lookup use those
 * fields. Tapping the button dismisses the dialog and passes the file id, code and URL to
 * whichever of the parent fragment or the activity implements ImageDownloadCallback.
 */
package com.quaravel.libs.common.dialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.quaravel.libs.common.R;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.NetUtils;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.FileUtils2;
import com.quaravel.libs.common.viewbigimage.ImageDownloadCallback;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
public class DownloadAlertDialog extends DialogFragment {

    /**
     * onCreateDialog replaces these defaults with the argument values, which are null for any key
     * absent from the bundle.
     */
    private String fileId = "", dmCode = "", fileUrl = "", publisherName = "", publisherUrl = "";

    private ImageView ivPublisher;

    private TextView tvPublisher, tvDownload;

    private int avatarSize;

    /**
     * Values go through the arguments bundle rather than a constructor, so the framework can
     * recreate the fragment with the same data.
     */
    public static DownloadAlertDialog newInstance(String id, String dm, String url, String publisherName, String publisherUrl) {
        Bundle bundle = new Bundle();

        bundle.putString("id", id);
        bundle.putString("dm", dm);
        bundle.putString("url", url);
        bundle.putString("publisherName", publisherName);
        bundle.putString("publisherUrl", publisherUrl);

        DownloadAlertDialog dialog = new DownloadAlertDialog();
        dialog.setArguments(bundle);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Adding 0.5 before the cast rounds the dimension to the nearest pixel: 35.6 becomes 36.1
        // and truncates to 36, while 35.4 becomes 35.9 and truncates to 35.
        avatarSize = (int) (getActivity().getResources().getDimension(R.dimen.dp35) + 0.5f);

        fileId = getArguments().getString("id");
        dmCode = getArguments().getString("dm");
        fileUrl = getArguments().getString("url");
        publisherName = getArguments().getString("publisherName");
        publisherUrl = getArguments().getString("publisherUrl");

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fragment_download_alert, null, false);

        dialog.setContentView(root);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is three quarters of the screen width, for example 810 px on a screen
            // 1080 px wide.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.75);
            window.setAttributes(lp);
        }

        // Must run after the argument fields are set, because the title, the avatar and the size
        // lookup all read them.
        initView(root);

        return dialog;
    }

    private void initView(View root) {
        ivPublisher = root.findViewById(R.id.iv_publisher);
        tvPublisher = root.findViewById(R.id.tv_publisher);
        tvDownload = root.findViewById(R.id.tv_download);

        showTitle();
        loadDownloadText();

        ImageLoader.loadAvatar(publisherUrl, ivPublisher, avatarSize);

        RxViews.bindClick(tvDownload, this, this::notifyParent);
    }

    private void notifyParent() {
        // The parent fragment takes priority over the activity; if neither implements the
        // callback, the tap does nothing and the dialog stays open.
        if (getParentFragment() instanceof ImageDownloadCallback) {
            dismiss();

            ((ImageDownloadCallback) getParentFragment()).startDownload(fileId, dmCode, fileUrl);
        } else if (getActivity() instanceof ImageDownloadCallback) {
            dismiss();

            ((ImageDownloadCallback) getActivity()).startDownload(fileId, dmCode, fileUrl);
        }
    }

    private void showTitle() {
        String text = String.format(getResources().getString(R.string.donwload_tip_title), publisherName);
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        // Colours the text from index 3 up to two characters before the end, for example indices 3
        // to 9 of a 12-character title, so only the publisher name is highlighted when the format
        // puts exactly three characters before it and two after.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_1882FB)),
                3,
                text.length() - 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPublisher.setText(ssb);
    }

    private void loadDownloadText() {
        // The size lookup runs on an io thread and its result is applied on the main thread, with
        // the subscription tied to this fragment's lifecycle.
        Observable.create((ObservableOnSubscribe<Object>) this::emitDownloadUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(CommonUtils.bindLifecycle(this))
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object fileSize) throws Exception {
                        setButtonText((String) fileSize);
                    }

                    // fileSize is the string emitted by emitDownloadUrl, placed into the
                    // donwload_button_text format.
                    void setButtonText(String fileSize) throws Exception {
                        String text = String.format(getResources().getString(R.string.donwload_button_text), fileSize);
                        tvDownload.setText(text);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        return false;
                    }
                });
    }

    /**
     * Emits one value: the size of the file at fileUrl, formatted by FileUtils2 (for example
     * "2.50M"), not the URL itself.
     */
    private void emitDownloadUrl(ObservableEmitter emitter) throws Exception {
        emitter.onNext(FileUtils2.formatFileSize(NetUtils.getRemoteContentLength(fileUrl)));
    }
}
