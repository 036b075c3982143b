/*
 * Base DialogFragment whose subclasses tune the dialog by overriding three hooks. onCreate reads
 * getDialogTheme and applies it with no title bar. Once the dialog window exists,
 * onActivityCreated applies getWindowGravity and sizes the width from getWidthRatio. show tags the
 * fragment with its simple class name.
 */
package com.rensarix.lib_widget.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.rensarix.lib_widget.R;

/**
 * the base dialog.
 *
 */
public class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onCreate to the runtime subclass's simple name, so it is null before that call.
     */
    protected String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        int theme = getDialogTheme();
        setStyle(DialogFragment.STYLE_NO_TITLE, theme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(getWindowGravity());
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            // Width is the full physical screen width times the ratio, and height wraps content;
            // for example, a 1080px-wide display with ratio 0.8 gives 864px.
            window.setLayout((int) (dm.widthPixels * getWidthRatio()), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    protected int getDialogTheme() {
        return R.style.widget_dialog_fragment;
    }

    public void show(FragmentManager manager) {
        show(manager, this.getClass().getSimpleName());
    }

    protected float getWidthRatio() {
        return 1f;
    }

    protected int getWindowGravity() {
        return Gravity.CENTER;
    }

}
