/*
 * Binds an AuthInfoBean to a screen layout. The constructor turns the inflated view tree into an
 * 11-slot array, keeping slots 0-6 here and passing slots 7-10 to the base class. setAuthInfo and
 * invalidateAll set dirty bits and request a rebind. executeBindings later reads and clears those
 * bits under the object's lock, pulls values from the bean, and writes text and visibility to the
 * views.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.bean.AuthInfoBean;

public class AuthInfoBinding extends AuthInfoBindingBase {

    /**
     * Null means no included layouts, so mapBindings resolves views only from this root tree.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Assigns array slots 7-10 to views that have ids but no binding expressions; they reach the
     * base class constructor.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.dataLayout, 7);
        viewIdIndex.put(R.id.confirmBtn, 8);
        viewIdIndex.put(R.id.unKnownLayout, 9);
        viewIdIndex.put(R.id.errorLayout, 10);
    }

    private final RelativeLayout rootLayout;
    private final TextView nameText2;
    private final LinearLayout detailLayout;
    private final TextView dpNameText;
    private final TextView codeText2;
    private final TextView khmcText;
    private final TextView yhknText;
    /**
     * Bit 0x1 marks a new authInfo and bit 0x2 a full invalidation; the initial -1 is replaced by
     * 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public AuthInfoBinding(DataBindingComponent businessComponent, View rootView) {
        // 11 is the highest slot index, 10, plus one.
        this(businessComponent, rootView, mapBindings(businessComponent, rootView, 11, includedLayouts, viewIdIndex));
    }

    private AuthInfoBinding(DataBindingComponent businessComponent, View rootView, Object[] bindingValues) {
        super(businessComponent, rootView, 0,
                (HyxCommonButton) bindingValues[8],
                (LinearLayout) bindingValues[7],
                (TextView) bindingValues[10],
                (TextView) bindingValues[9]
        );
        this.rootLayout = (RelativeLayout) bindingValues[0];
        this.rootLayout.setTag(null);
        this.nameText2 = (TextView) bindingValues[1];
        this.nameText2.setTag(null);
        this.detailLayout = (LinearLayout) bindingValues[2];
        this.detailLayout.setTag(null);
        this.dpNameText = (TextView) bindingValues[3];
        this.dpNameText.setTag(null);
        this.codeText2 = (TextView) bindingValues[4];
        this.codeText2.setTag(null);
        this.khmcText = (TextView) bindingValues[5];
        this.khmcText.setTag(null);
        this.yhknText = (TextView) bindingValues[6];
        this.yhknText.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough here because executeBindings tests against 0x3, so the first pass
            // rewrites every view even before a bean is set.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the state left by the constructor before
            // the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Any other variable id returns false, so the caller can tell the value was not consumed.
        if (BR.authInfo == variableId) {
            setAuthInfo((AuthInfoBean) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setAuthInfo(AuthInfoBean authInfo) {
        // The field is assigned before the flag is raised, so the rebind it requests reads the new
        // bean.
        this.authInfo = authInfo;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.authInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setAuthInfo racing this pass sets a fresh
            // bit and gets its own later pass instead of being lost.
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        AuthInfoBean authInfoRef = this.authInfo;
        String dpNameValue = null;
        String yhknValue = null;
        String nameTextValue = null;
        boolean hasLegalAuthValue = false;
        String khmcValue = null;
        String khzjhValue = null;

        if ((localDirtyFlags & 0x3L) != 0) {

            // With a null bean every value stays null or false, so the four detail texts are
            // cleared and the detail block is hidden.
            if (authInfoRef != null) {
                dpNameValue = authInfoRef.getDpName();
                hasLegalAuthValue = authInfoRef.hasLegalAuth();
                yhknValue = authInfoRef.getYhkh();
                khmcValue = authInfoRef.getKhmc();
                khzjhValue = authInfoRef.getKhzjh();
            }

            if ((localDirtyFlags & 0x3L) != 0) {
                if (hasLegalAuthValue) {
                    localDirtyFlags |= 0x8L;
                } else {
                    localDirtyFlags |= 0x4L;
                }
            }

            // Java string concatenation turns a null dpNameValue into the literal text null inside
            // the prompt.
            nameTextValue = "确认使用店铺【" + dpNameValue + "】信息进行店铺入驻申报";
        }
        // For example, after only setAuthInfo the flags are 0x1, and 0x1 & 0x3 is 1, so all six
        // view writes run.
        if ((localDirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText2, nameTextValue);
            // the detail block is shown only when legal-person authorisation exists
            this.detailLayout.setVisibility(hasLegalAuthValue ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.dpNameText, dpNameValue);
            TextViewBindingAdapter.setText(this.codeText2, khzjhValue);
            TextViewBindingAdapter.setText(this.khmcText, khmcValue);
            TextViewBindingAdapter.setText(this.yhknText, yhknValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
