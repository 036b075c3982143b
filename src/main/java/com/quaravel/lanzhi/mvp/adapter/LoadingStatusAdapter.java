package com.quaravel.lanzhi.mvp.adapter;

import android.view.View;

import com.quaravel.lanzhi.mvp.widget.ShanShanTimerLoadingStatusView;
import com.rensarix.lib_widget.loading.Gloading;

/**
 * Renders every Gloading status with a ShanShanTimerLoadingStatusView. It reuses convertView when
 * it already is one; otherwise it creates a view wired to the holder's context and retry task. It
 * then applies the requested status.
 */
public class LoadingStatusAdapter implements Gloading.Adapter {
    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        ShanShanTimerLoadingStatusView loadingStatusView = null;
        if (convertView != null && (convertView instanceof ShanShanTimerLoadingStatusView)) {
            loadingStatusView = (ShanShanTimerLoadingStatusView) convertView;
        }
        if (loadingStatusView == null) {
            loadingStatusView = new ShanShanTimerLoadingStatusView(holder.getContext(), holder.getRetryTask());
        }

        // The status is applied on every call, whether the view was reused or newly created.
        loadingStatusView.setStatus(status);
        return loadingStatusView;
    }
}
