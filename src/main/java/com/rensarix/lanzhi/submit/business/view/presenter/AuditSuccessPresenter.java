/*
 * Presenter that keeps the Context and PosAuditView passed to its constructor; it declares no
 * other members beyond what BasePresenter provides.
 */
package com.rensarix.lanzhi.submit.business.view.presenter;

import android.content.Context;

import com.quaravel.libs.common.base.BasePresenter;
import com.rensarix.lanzhi.submit.business.view.callback.PosAuditView;

public class AuditSuccessPresenter extends BasePresenter {
    private Context context;
    private PosAuditView view;


    public AuditSuccessPresenter(Context mContext, PosAuditView posAuditView) {
        context = mContext;
        view = posAuditView;
    }
}
