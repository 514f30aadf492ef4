/*
 * Binds the act_ssj_preview variant that has btnConfirm, ivClose and toolbar but no btnCreate,
 * ivBack or layoutBottom. A static id table tells mapBindings which slot each found view goes in,
 * and the private constructor casts those slots into the base class fields. Nothing is observed or
 * bound, so the dirty flag is the only state. invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class ActSsjPreviewBindingLandImpl extends ActSsjPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids start at 1; e.g. toolbar goes to slot 2 and btn_confirm to
        // slot 6, which become the toolbar and btnConfirm fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_video, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        // This id comes from the R class of the com.mivarex.discovery.record package, not the
        // app's own R.
        sViewsWithIds.put(com.mivarex.discovery.record.R.id.iv_close, 3);
        sViewsWithIds.put(R.id.recycler_sjj_skin, 4);
        sViewsWithIds.put(R.id.recycler_ssj_action, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActSsjPreviewBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActSsjPreviewBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnCreate, ivBack and layoutBottom have no view in this variant and are set to null.
        super(bindingComponent, root, 0
            , (com.mivarex.discovery.common.widget.BsRoundButton) bindings[6]
            , (com.mivarex.discovery.common.widget.BsRoundButton) null
            , (android.widget.ImageView) null
            , (android.widget.ImageView) bindings[3]
            , (com.mivarex.discovery.common.widget.BsRoundLinearLayout) null
            , (android.widget.VideoView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it, and
        // invalidateAll then marks the binding dirty and asks for a rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // With no variables declared, any id and value are ignored and true is returned.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
