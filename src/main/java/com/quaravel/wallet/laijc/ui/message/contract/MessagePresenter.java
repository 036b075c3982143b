/*
 * Ties message presenters to LoadView, typed by a MessageView.
 */
package com.quaravel.wallet.laijc.ui.message.contract;

import com.quaravel.libs.common.base.LoadView;

public interface MessagePresenter<V extends MessageView> extends LoadView<V> {
}
