/*
 * Marker type for message views; adds nothing to LegacyMarker.
 */
package com.quaravel.wallet.laijc.ui.message.contract;

import com.quaravel.libs.common.base.LegacyMarker;

public interface MessageView extends LegacyMarker {
}
