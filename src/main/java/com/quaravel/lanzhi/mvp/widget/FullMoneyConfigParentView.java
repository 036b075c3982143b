/*
 * Manages an editable list of money configuration rows: each row is a FullMoneyConfigView inside
 * the llParent container, and an add button disappears once the row count reaches maxCount, which
 * defaults to 5. All rows report through one childListener, and every removal or edit calls
 * notifyChanged. That method rebuilds configs from the rows in order and hands it to the
 * ConfigChangedListener. init creates the container, the first row and the configs list, so it
 * precedes every other call. The hosting Context must be a LifecycleOwner because the add click is
 * bound against it.
 */
package com.quaravel.lanzhi.mvp.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.data.bean.FullCardConfigReq;
import com.quaravel.libs.common.event.Callback2;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.utils.ListUtils;
import com.quaravel.libs.common.view2.RxViews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FullMoneyConfigParentView extends FrameLayout {

    private Context context;
    private LinearLayout container;
    private TextView addButton;
    /**
     * Row limit. When the child count reaches it the add button is hidden: with the default 5,
     * adding a fifth row hides it.
     */
    private int maxCount = 5;

    /**
     * Snapshot of each row's getConfigReq in container order. notifyChanged clears and refills
     * this same object, so anyone holding it sees later edits.
     */
    private List<FullCardConfigReq> configs;
    private ConfigChangedListener listener;

    /**
     * Shared by every row, so it reacts to the container as a whole rather than to the row that
     * fired.
     */
    private FullMoneyConfigView.ConfigViewListener childListener = new FullMoneyConfigView.ConfigViewListener() {
        @Override
        public void onRemoved() {
            // The count is taken when the callback runs, and visibility is recomputed only below
            // maxCount. One remaining row gets its delete hidden, so the last entry cannot be
            // removed through it.
            final int count = container.getChildCount();
            if (count < maxCount) {
                addButton.setVisibility(View.VISIBLE);
                if (count <= 1) {
                    ((FullMoneyConfigView) container.getChildAt(0)).setDeleteVisible(false);
                } else {
                    // Two or more rows means every row shows delete.
                    for (int i = count - 1; i >= 0; i--) {
                        ((FullMoneyConfigView) container.getChildAt(i)).setDeleteVisible(true);
                    }
                }
            }
            notifyChanged();
        }

        @Override
        public void onConfigChanged(FullCardConfigReq configReq) {
            notifyChanged();
        }
    };

    public FullMoneyConfigParentView(Context context) {
        super(context);
        init(context);
    }

    public FullMoneyConfigParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullMoneyConfigParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void bindClicks() {
        // Requires the constructor's Context to be a LifecycleOwner; since init calls this,
        // another Context type throws ClassCastException while constructing.
        RxViews.bindClick(addButton, (LifecycleOwner) context, () -> addConfigView());
    }

    private void addConfigView() {
        FullMoneyConfigView configView = new FullMoneyConfigView(context).setListener(childListener);
        container.addView(configView);
        // With maxCount 5, the fifth row hides the add button.
        if (container.getChildCount() >= maxCount) {
            addButton.setVisibility(View.GONE);
        }
        ((FullMoneyConfigView) container.getChildAt(0)).setDeleteVisible(true);
        notifyChanged();
        // Waits 200 ms, then posts an event with code 9200 whose callback focuses the new row
        // through focusFirstConfig when a receiver invokes it; its Context argument goes unused.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventMessage<>(9200, (Callback2<Context>) context ->
                        focusFirstConfig(configView, context)));
            }
        }, 200);

    }

    private static void focusFirstConfig(FullMoneyConfigView view, Context context) {
        view.focusCharge();
    }

    /**
     * Only recomputes add-button visibility; rows beyond a lowered limit remain. For example, four
     * rows show the button with max 5 and hide it with max 4.
     */
    public FullMoneyConfigParentView setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        int count = container.getChildCount();
        addButton.setVisibility(count < this.maxCount ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Replaces all rows without notifying the listener. Null or empty input gives one blank row
     * without delete. Otherwise each element becomes a row, and a lone element hides its delete.
     * Elements are copied into the internal list rather than keeping the caller's list.
     */
    public FullMoneyConfigParentView setConfigs(List<FullCardConfigReq> configs) {
        this.configs.clear();
        container.removeAllViews();
        if (ListUtils.isEmpty(configs)) {
            FullMoneyConfigView configView = new FullMoneyConfigView(context).setListener(childListener).setDeleteVisible(false);
            container.addView(configView);
            this.configs.add(configView.getConfigReq());
            return setMaxCount(maxCount);
        }
        this.configs.addAll(configs);
        for (FullCardConfigReq config : this.configs) {
            container.addView(new FullMoneyConfigView(context, config).setListener(childListener));
        }
        if (ListUtils.size(this.configs) == 1) {
            ((FullMoneyConfigView) container.getChildAt(0)).setDeleteVisible(false);
        }
        return setMaxCount(maxCount);
    }

    /**
     * Hands out the internal list, which changes whenever notifyChanged runs.
     */
    public List<FullCardConfigReq> getConfigList() {
        return configs;
    }

    /**
     * Rebuilt from the rows each time, so the list order tracks the container exactly.
     */
    private void notifyChanged() {
        configs.clear();
        for (int i = 0; i < container.getChildCount(); i++) {
            configs.add(((FullMoneyConfigView) container.getChildAt(i)).getConfigReq());
        }
        if (listener != null) {
            listener.changed(configs);
        }
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_full_gift_config_parent, null);
        addView(view);

        // 初始化视图
        addButton = view.findViewById(R.id.tvAdd);
        container = view.findViewById(R.id.llParent);
        // Begins with a single blank row lacking delete, and configs starts with its config so
        // getConfigList is populated at once.
        FullMoneyConfigView configView = new FullMoneyConfigView(this.context).setListener(childListener).setDeleteVisible(false);
        container.addView(configView);

        //事件处理
        bindClicks();

        //数据初始
        configs = new ArrayList<>();
        configs.add(configView.getConfigReq());
    }

    public FullMoneyConfigParentView setListener(ConfigChangedListener l) {
        listener = l;
        return this;
    }

    public interface ConfigChangedListener {

        void changed(List<FullCardConfigReq> configs);

    }
}
