/*
 * Implements the item_manual_setting_dialog binding by tracking pending work in a dirty-flag bit
 * set. setItemStr stores the string, sets bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings later takes and clears the flags under the lock on this, and copies
 * mItemStr into tvItem when either bit is set. The same lock guards every read and write of
 * mDirtyFlags.
 */
package com.mivarex.discovery.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.common.BR;
import com.mivarex.discovery.common.R;

public class ItemManualSettingDialogBindingImpl extends ItemManualSettingDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only iv_item_selected is listed by id, at slot 2. The root fills slot 0 and tvItem slot
        // 1, giving the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.iv_item_selected, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemManualSettingDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemManualSettingDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view tags on the root and tvItem before setRootTag ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.tvItem.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write tvItem even though no setter has run, so the
        // TextView starts with the current, initially null, string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with only the
                // rebind-everything bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.ItemStr is accepted; any other id returns false, which tells callers the
        // variable does not belong to this layout.
        if (BR.ItemStr == variableId) {
            setItemStr((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemStr(@Nullable java.lang.String ItemStr) {
        this.mItemStr = ItemStr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ItemStr);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to, and a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemStr = mItemStr;
        // Mask 0x3 covers both bits. After setItemStr("A") the flags are 0x1, 0x1 & 0x3 is
        // nonzero, and tvItem gets "A". After invalidateAll the flags are 0x2, and the text is
        // written again.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItem, ItemStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ItemStr
        flag 1 (0x2L): null
    flag mapping end*/
}
