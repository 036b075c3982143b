/*
 * Stand-in for BannerViewPager's BaseBannerAdapter (com.github.zhpanvip:bannerviewpager, served
 * only by JitPack): the members this app calls, written from its callers. With looping on, the
 * adapter reports a large page count and maps each page to position % size.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int MAX_VALUE = 500;

    private final List<T> data = new ArrayList<>();
    private boolean canLoop;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        bindData(holder, data.get(real), real, data.size());
    }

    @Override
    public int getItemCount() {
        return canLoop && data.size() > 1 ? MAX_VALUE : data.size();
    }

    public int getRealPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    public List<T> getData() {
        return data;
    }

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    boolean isCanLoop() {
        return canLoop;
    }
}
