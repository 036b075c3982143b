/*
 * Fluent builder for a Toast with a custom inflated view: create, setLayout before any
 * setTextById, optionally setGravity, then show, which builds a new Toast from the stored view on
 * each call.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义布局的 Toast
 */
public class ToastBuilder {

    private final Context context;
    private View view;
    private int gravity = -1;

    private ToastBuilder(Context context) {
        // Keeps the application context when one exists, so the builder does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ToastBuilder create(Context context) {
        return new ToastBuilder(context);
    }

    public ToastBuilder setLayout(int layoutId) {
        // Inflated with a null parent, so the layout parameters of the layout's root are dropped.
        view = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public ToastBuilder setTextById(int textViewId, CharSequence text) {
        ((TextView) view.findViewById(textViewId)).setText(text);
        return this;
    }

    public ToastBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show(int duration) {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        // -1 marks gravity as unset, leaving the system's default position.
        if (gravity != -1) {
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
