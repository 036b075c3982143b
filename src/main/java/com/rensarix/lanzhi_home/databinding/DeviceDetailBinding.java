/*
 * Shows a device bean's four string fields in four text views. setDevice stores the bean and
 * raises bit 0x1, and invalidateAll raises bit 0x2. executeBindings, run after requestRebind,
 * reads the getters and writes the texts whenever either bit is set. The submit view in slot 5 is
 * passed up as nameText but is never written here.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensarix.lanzhi_home.R;
import com.rensarix.lanzhi_home.BindingVariables;
import com.rensarix.lanzhi_home.bean.ShanShanDeviceBean;

public class DeviceDetailBinding extends DeviceItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only tvSubmit is mapped by id, to slot 5; slots 0 to 4 are the root layout and the four text
    // views, which are located by binding tags.
    sViewsWithIds.put(R.id.tvSubmit, 5);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final TextView gsmdText;

  @NonNull
  private final TextView sbxhText;

  @NonNull
  private final TextView sbidText;

  @NonNull
  private final TextView bbhText;

  /**
   * Begins with all bits set, so pending bindings are reported until the first executeBindings.
   */
  private long dirtyFlags = -1;

    public DeviceDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DeviceDetailBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.gsmdText = (TextView) bindings[1];
        this.gsmdText.setTag(null);
        this.sbxhText = (TextView) bindings[2];
        this.sbxhText.setTag(null);
        this.sbidText = (TextView) bindings[3];
        this.sbidText.setTag(null);
        this.bbhText = (TextView) bindings[4];
        this.bbhText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2, distinct from setDevice's 0x1, so a full invalidation also passes the
            // 0x3 check and rewrites the texts from the current device.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.device == variableId) {
            setDevice((ShanShanDeviceBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable ShanShanDeviceBean Device) {
        this.device = Device;
        synchronized(this) {
            // Guarded by the same lock that executeBindings uses, so a flag set here is either
            // consumed by that method or stays set for the next pass.
            dirtyFlags |= 0x1;
        }
        // Notifies observers of the device property, then schedules a rebind to refresh the texts.
        notifyPropertyChanged(BindingVariables.device);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String deviceBbh = null;
        java.lang.String deviceGsmd = null;
        ShanShanDeviceBean device = this.device;
        java.lang.String deviceSbxh = null;
        java.lang.String deviceSbid = null;

        // Mask 0x3 covers both setDevice and invalidateAll. For example, flags of 0x2 after
        // construction give 0x2 & 0x3 = 2, so the block runs even when no device has been set.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null device, all four strings stay null and are passed to the text views
                // as null.
                if (device != null) {
                    // read device.bbh
                    deviceBbh = device.getBbh();
                    // read device.gsmd
                    deviceGsmd = device.getGsmd();
                    // read device.sbxh
                    deviceSbxh = device.getSbxh();
                    // read device.sbid
                    deviceSbid = device.getSbid();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.gsmdText, deviceGsmd);
            TextViewBindingAdapter.setText(this.sbxhText, deviceSbxh);
            TextViewBindingAdapter.setText(this.sbidText, deviceSbid);
            TextViewBindingAdapter.setText(this.bbhText, deviceBbh);
        }
    }
}
