/*
 * Uses BasePresenter2 as the concrete base for message presenters, adding no members of its own.
 */
package com.quaravel.wallet.laijc.ui.message.presenter;

import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.wallet.laijc.ui.message.contract.MessagePresenter;
import com.quaravel.wallet.laijc.ui.message.contract.MessageView;

public class MessageBasePresenter<V extends MessageView> extends BasePresenter2<V> implements MessagePresenter<V> {
}
