/*
 * Concrete binding for item_ssj_preview_action with a ConstraintLayout root, which writes the
 * action name from an SSJActionVO onto the button text. mDirtyFlags uses bit 0x1 for a new
 * actionVo and bit 0x2 for invalidateAll. setActionVo stores the value, sets its bit, notifies
 * listeners and requests a rebind. executeBindings later takes and clears the flags under the lock
 * and updates the text when either bit is set.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.discovery.common.widget.BsRoundButton;
import com.mivarex.discovery.viewmodel.SSJPreviewVM;

public class ItemSsjPreviewActionBindingImpl extends ItemSsjPreviewActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemSsjPreviewActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 gives slot 0 to the root and slot 1 to the button, matching the indices read in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSsjPreviewActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (BsRoundButton) bindings[1]
            );
        this.btnSsjAction.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 so the first pass writes the text even if setActionVo
        // is never called.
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
        // Returns false for any other id, telling the caller this binding did not take the
        // variable.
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
            mDirtyFlags = 0;
        }
        SSJPreviewVM.SSJActionVO actionVo = mActionVo;
        // Stays null when actionVo is null, so the button text is still set, from null, rather
        // than the update being skipped.
        String actionVoActionName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (actionVo != null) {
                    // read actionVo.actionName
                    actionVoActionName = actionVo.getActionName();
                }
        }
        // Same mask as above: flags of 0x2 after invalidateAll with no actionVo still call setText
        // with null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.btnSsjAction, actionVoActionName);
        }
    }
}
