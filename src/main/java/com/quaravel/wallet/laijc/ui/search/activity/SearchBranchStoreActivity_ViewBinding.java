/*
 * Fills the branch search activity's view fields by looking each one up by id under the given root
 * view, and clears them again on unbind. The constructor must run before the activity uses any of
 * those fields, and unbind may run only once.
 */
package com.quaravel.wallet.laijc.ui.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;
import com.rensarix.lib_widget.view.SearchEditText;

public class SearchBranchStoreActivity_ViewBinding implements Unbinder {
    private SearchBranchStoreActivity target;

    public SearchBranchStoreActivity_ViewBinding(SearchBranchStoreActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view is of another type, so the
        // layout must contain all seven views.
        target.searchEdt = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'searchEdt'", SearchEditText.class);
        target.searchCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'searchCancelTv'", TextView.class);
        target.deleteHistoryTv = Utils.findRequiredViewAsType(source, R.id.tv_delete_history, "field 'deleteHistoryTv'", ImageView.class);
        target.historyLayout = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'historyLayout'", LinearLayout.class);
        target.historyWrapLayout=Utils.findRequiredViewAsType(source,R.id.layout_history_wrap,"field 'historyWrapLayout'",LinearLayout.class);
        target.searchResultRecycler = Utils.findRequiredViewAsType(source, R.id.search_result_recycler, "field 'searchResultRecycler'", RecyclerView.class);
        target.historySearchRv=Utils.findRequiredViewAsType(source,R.id.history_search_rv,"field 'historySearchRv'",RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchBranchStoreActivity target = this.target;
        // Clearing target before the fields makes a second unbind find null here and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the activity no longer holds its views after unbinding.
        target.searchEdt = null;
        target.searchCancelTv = null;
        target.deleteHistoryTv = null;
        target.historyLayout = null;
        target.historyWrapLayout = null;
        target.searchResultRecycler = null;
        target.historySearchRv=null;
    }
}
