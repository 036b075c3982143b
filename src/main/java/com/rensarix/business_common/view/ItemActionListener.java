/*
 * Callback pair through which a list reports item clicks and asks whether a position may be
 * selected.
 */
package com.rensarix.business_common.view;

import android.view.View;

public interface ItemActionListener {
    void onItemClick(View view, int position);
    boolean canSelectItem(int position);
}
