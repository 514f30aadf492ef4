/*
 * Binds the act_ssj_preview variant that has btnCreate, ivBack and layoutBottom but no btnConfirm,
 * ivClose or toolbar. A static id table tells mapBindings where to store each view it finds, and
 * the private constructor casts those slots into the base class fields. There are no variables or
 * observed fields, so a rebind only clears the dirty flag. invalidateAll sets that flag and
 * requestRebind schedules executeBindings, while hasPendingBindings reports whether the flag is
 * still set.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class ActSsjPreviewBindingImpl extends ActSsjPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so ids
        // start at 1, e.g. btn_create goes to slot 6 and becomes btnCreate.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_video, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.layout_bottom, 3);
        sViewsWithIds.put(R.id.recycler_sjj_skin, 4);
        sViewsWithIds.put(R.id.recycler_ssj_action, 5);
        sViewsWithIds.put(R.id.btn_create, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActSsjPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root in slot 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActSsjPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnConfirm, ivClose and toolbar have no slot in this variant and are set to null.
        super(bindingComponent, root, 0
            , (com.mivarex.discovery.common.widget.BsRoundButton) null
            , (com.mivarex.discovery.common.widget.BsRoundButton) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) null
            , (com.mivarex.discovery.common.widget.BsRoundLinearLayout) bindings[3]
            , (android.widget.VideoView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first so that setRootTag can store this binding on it, and
        // invalidateAll then queues the first rebind.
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
            // No variables are declared, so the id and value are ignored and true is returned for
            // any input.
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
