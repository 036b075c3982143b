/*
 * Holds nineteen views of one layout in public final fields named a to s, each set once from the
 * matching constructor argument.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Views of the layout that DrainageHomeBindingImpl binds, in the order it passes them.
 */
public abstract class DrainageHomeBindingBase extends ViewDataBinding {
    public final LinearLayout a;

    public final BannerViewPager b;

    public final RelativeLayout c;

    public final ImageView d;

    public final ImageView e;

    public final LinearLayout f;

    public final RecyclerView g;

    public final RelativeLayout h;

    public final TextView i;

    public final LinearLayout j;

    public final TextView k;

    public final TextView l;

    public final TextView m;

    public final TextView n;

    public final TextView o;

    public final TextView p;

    public final TextView q;

    public final RecyclerView r;

    public final TextView s;

    /**
     * Arguments map to fields strictly by position. TextViews i, k through q, and s share a type,
     * as do the two RecyclerViews, the two RelativeLayouts, the three LinearLayouts and the two
     * ImageViews. A caller passing any of these out of order compiles and silently swaps fields,
     * so keep this parameter list and the caller's casts in step.
     */
    protected DrainageHomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout a, BannerViewPager b, RelativeLayout c, ImageView d, ImageView e, LinearLayout f, RecyclerView g, RelativeLayout h, TextView i, LinearLayout j, TextView k, TextView l, TextView m, TextView n, TextView o, TextView p, TextView q, RecyclerView r, TextView s) {
        super(_bindingComponent, _root, _localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
    }
}
