/*
 * Concrete binding for the item_ssj_preview_action layout variant whose root is a FrameLayout;
 * apart from the root type it behaves as ItemSsjPreviewActionBindingImpl. It shows the
 * SSJActionVO's action name as the button text, using bit 0x1 of mDirtyFlags for a changed
 * actionVo and bit 0x2 for a full invalidation. Setters only mark bits and request a rebind, so
 * view updates happen in executeBindings.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.viewmodel.SSJPreviewVM;

public class ItemSsjPreviewActionBindingLandImpl extends ItemSsjPreviewActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemSsjPreviewActionBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSsjPreviewActionBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BsRoundButton) bindings[1]
            );
        this.btnSsjAction.setTag(null);
        // The cast requires this variant's root to be a FrameLayout; a root of another type throws
        // a ClassCastException.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first rebind writes the button text, whether actionVo is
        // null or not.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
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
        // 3 is the generated binding id of the "actionVo" variable
        if (3 == variableId) {
            setActionVo((SSJPreviewVM.SSJActionVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionVo(@Nullable SSJPreviewVM.SSJActionVO ActionVo) {
        this.mActionVo = ActionVo;
        synchronized(this) {
            // Setting the bit under the lock keeps it from racing with the copy-and-clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // A bit set after this copy stays in mDirtyFlags and triggers the next pass instead of
            // being dropped.
            mDirtyFlags = 0;
        }
        SSJPreviewVM.SSJActionVO actionVo = mActionVo;
        String actionVoActionName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (actionVo != null) {
                    // read actionVo.actionName
                    actionVoActionName = actionVo.getActionName();
                }
        }
        // After setActionVo with a name, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the name
        // is written; with flags of 0 the button is not touched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.btnSsjAction, actionVoActionName);
        }
    }
}
