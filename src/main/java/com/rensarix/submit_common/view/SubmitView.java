/*
 * Declares no methods, so implementers get only the callbacks inherited from PairListener.
 */
package com.rensarix.submit_common.view;

import com.quaravel.libs.common.base.PairListener;

public interface SubmitView extends PairListener {
}
