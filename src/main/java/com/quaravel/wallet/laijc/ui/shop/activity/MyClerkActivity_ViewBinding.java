/*
 * Connects MyClerkActivity's clerk list and add button to their layout views and releases them on
 * unbind.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class MyClerkActivity_ViewBinding implements Unbinder {
    private MyClerkActivity activity;

    public MyClerkActivity_ViewBinding(MyClerkActivity myClerkActivity, View view) {
        this.activity = myClerkActivity;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // wrong layout fails at bind time.
        myClerkActivity.myClerkRv = Utils.findRequiredViewAsType(view, R.id.my_clerk_rv, "field 'myClerkRv'", RecyclerView.class);
        myClerkActivity.addClerkIv = Utils.findRequiredViewAsType(view, R.id.add_clerk_iv, "field 'addClerkIv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Only the first unbind succeeds; after that the activity reference is null and a further
        // call throws.
        MyClerkActivity myClerkActivity = this.activity;
        if (myClerkActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        myClerkActivity.myClerkRv = null;
        myClerkActivity.addClerkIv = null;
    }
}
