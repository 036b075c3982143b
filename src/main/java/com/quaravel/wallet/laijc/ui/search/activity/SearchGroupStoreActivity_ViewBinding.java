/*
 * Assigns the group search activity's four view fields from the root view by id and clears them on
 * unbind; a missing id or wrong view type makes the constructor throw.
 */
package com.quaravel.wallet.laijc.ui.search.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;
import com.rensarix.lib_widget.view.SearchEditText;

public class SearchGroupStoreActivity_ViewBinding implements Unbinder {
    private SearchGroupStoreActivity target;

    public SearchGroupStoreActivity_ViewBinding(SearchGroupStoreActivity target, View source) {
        this.target = target;

        // Lookups run in the constructor, so the fields are set as soon as the binding exists.
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'searchEdt'", SearchEditText.class);
        target.searchCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'searchCancelTv'", TextView.class);
        target.searchResultRecycler = Utils.findRequiredViewAsType(source, R.id.search_result_recycler, "field 'searchResultRecycler'", RecyclerView.class);
        target.searchDataLayout = Utils.findRequiredViewAsType(source, R.id.layout_search_data, "field 'searchDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchGroupStoreActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdt = null;
        target.searchCancelTv = null;
        target.searchResultRecycler = null;
        target.searchDataLayout = null;
    }
}
