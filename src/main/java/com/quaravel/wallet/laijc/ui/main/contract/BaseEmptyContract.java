/*
 * Adds nothing to LoadView<LegacyMarker>; it only gives that contract its own type name.
 */
package com.quaravel.wallet.laijc.ui.main.contract;

import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.base.LoadView;

public interface BaseEmptyContract extends LoadView<LegacyMarker> {
}
