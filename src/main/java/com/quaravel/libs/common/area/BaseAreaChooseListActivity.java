/*
 * Shows a vertical list of area names and leaves the data to subclasses: initViews calls
 * readExtras, then loadItems, then builds the adapter, and routes each row tap to onItemClick.
 * Subclasses append names to items and hand that list to the adapter once loading completes. An
 * EventMessage with code 304 closes the screen.
 */
package com.quaravel.libs.common.area;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.libs.common.R;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared list screen for province, city and district. Subclasses read extras in readExtras, fill items
 * in loadItems and react to taps in onItemClick.
 */
public class BaseAreaChooseListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    protected AreaAdapter adapter;
    /**
     * Row names in display order; subclasses fill it in the same order as their source list, so a
     * tapped position indexes both lists.
     */
    List<String> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_list;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("选择地址");
        // readExtras runs first so the source list is set when loading starts; the adapter is
        // created after loadItems, which works because subclasses deliver their results to the
        // main thread later.
        readExtras();
        loadItems();
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new AreaAdapter(this);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClicked(baseQuickAdapter, view, position));
        recyclerView.setAdapter(adapter);
    }

    private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        onItemClick(baseQuickAdapter, view, position);
    }

    protected void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        // DistrictListActivity posts code 304 after a district is chosen, and each list screen
        // that receives it finishes.
        if (message.code == 304) {
            finish();
        }
    }

    protected void readExtras() {
    }

    protected void loadItems() {

    }
}
