/*
 * Manages an editable list of goods configuration rows: each row is a FullGoodsConfigView inside
 * the llParent container, and the add button hides once the row count reaches maxCount. Every row
 * shares childListener, so any removal or edit ends in notifyChanged. That method rebuilds configs
 * from the rows in display order and passes it to the ConfigChangedListener. init must run first
 * because it creates the container, the first row and the configs list that the other methods use.
 * setConfigs replaces every row from outside, and the Context must be a LifecycleOwner for the
 * click binding.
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

public class FullGoodsConfigParentView extends FrameLayout {

    private Context context;
    private LinearLayout container;
    private TextView addButton;
    /**
     * Upper limit on rows. When the child count reaches it, the add button is hidden; with the
     * default 3, adding a third row hides it.
     */
    private int maxCount = 3;

    /**
     * Holds each row's getConfigReq in container order. notifyChanged clears and refills this same
     * instance, so references from getConfigList or the listener see later changes.
     */
    private List<FullCardConfigReq> configs;
    private ConfigChangedListener listener;

    /**
     * One instance serves every row, so it works from the container's current state rather than
     * from which row fired.
     */
    private FullGoodsConfigView.ConfigViewListener childListener = new FullGoodsConfigView.ConfigViewListener() {
        @Override
        public void onRemoved() {
            // The count is read at callback time, and delete buttons are only recomputed while
            // below maxCount. A single remaining row loses its delete button, so the last entry is
            // not offered for removal.
            final int count = container.getChildCount();
            if (count < maxCount) {
                addButton.setVisibility(View.VISIBLE);
                if (count <= 1) {
                    ((FullGoodsConfigView) container.getChildAt(0)).setDeleteVisible(false);
                } else {
                    // With two or more rows, every row shows its delete button.
                    for (int i = count - 1; i >= 0; i--) {
                        ((FullGoodsConfigView) container.getChildAt(i)).setDeleteVisible(true);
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

    public FullGoodsConfigParentView(Context context) {
        super(context);
        init(context);
    }

    public FullGoodsConfigParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullGoodsConfigParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void bindClicks() {
        // The cast needs the constructor's Context to implement LifecycleOwner; init calls this
        // method, so any other Context fails with a ClassCastException during construction.
        RxViews.bindClick(addButton, (LifecycleOwner) context, () -> addConfigView());
    }

    private void addConfigView() {
        FullGoodsConfigView configView = new FullGoodsConfigView(context).setListener(childListener);
        container.addView(configView);
        // With maxCount 3, the third row added reaches the limit and hides the button.
        if (container.getChildCount() >= maxCount) {
            addButton.setVisibility(View.GONE);
        }
        ((FullGoodsConfigView) container.getChildAt(0)).setDeleteVisible(true);
        notifyChanged();
        // After 200 ms an event with code 9200 is posted carrying a callback; when a receiver
        // invokes it, focusFirstConfig focuses the newly added row and the Context argument is
        // ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventMessage<>(9200, (Callback2<Context>) context ->
                        focusFirstConfig(configView, context)));
            }
        }, 200);

    }

    private static void focusFirstConfig(FullGoodsConfigView view, Context context) {
        view.focusCharge();
    }

    /**
     * Only the add button's visibility changes; rows already above a lowered limit are kept. For
     * example, three rows show the button with max 5 and hide it with max 3.
     */
    public FullGoodsConfigParentView setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        int count = container.getChildCount();
        addButton.setVisibility(count < this.maxCount ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Rebuilds all rows without calling the listener. A null or empty list yields one blank row
     * with no delete button. Otherwise each element gets its own row, and a single element also
     * hides delete. The elements are copied into the internal list, not the caller's list object.
     */
    public FullGoodsConfigParentView setConfigs(List<FullCardConfigReq> configs) {
        this.configs.clear();
        container.removeAllViews();
        if (ListUtils.isEmpty(configs)) {
            FullGoodsConfigView configView = new FullGoodsConfigView(context).setListener(childListener).setDeleteVisible(false);
            container.addView(configView);
            this.configs.add(configView.getConfigReq());
            return setMaxCount(maxCount);
        }
        this.configs.addAll(configs);
        for (FullCardConfigReq config : this.configs) {
            container.addView(new FullGoodsConfigView(context, config).setListener(childListener));
        }
        if (ListUtils.size(this.configs) == 1) {
            ((FullGoodsConfigView) container.getChildAt(0)).setDeleteVisible(false);
        }
        return setMaxCount(maxCount);
    }

    /**
     * Returns the internal list itself, which is refilled on every change.
     */
    public List<FullCardConfigReq> getConfigList() {
        return configs;
    }

    /**
     * Rebuilds the list from the rows instead of patching it, so its order always matches the
     * container.
     */
    private void notifyChanged() {
        configs.clear();
        for (int i = 0; i < container.getChildCount(); i++) {
            configs.add(((FullGoodsConfigView) container.getChildAt(i)).getConfigReq());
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
        // Starts with one blank row whose delete button is hidden, and configs is seeded from it
        // so getConfigList holds one entry from the start.
        FullGoodsConfigView configView = new FullGoodsConfigView(this.context).setListener(childListener).setDeleteVisible(false);
        container.addView(configView);

        //事件处理
        bindClicks();

        //数据初始
        configs = new ArrayList<>();
        configs.add(configView.getConfigReq());
    }

    public FullGoodsConfigParentView setListener(ConfigChangedListener l) {
        listener = l;
        return this;
    }

    public interface ConfigChangedListener {

        void changed(List<FullCardConfigReq> configs);

    }
}
