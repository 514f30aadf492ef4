/*
 * Wraps a settings screen's inflated views for its abstract parent binding. mapBindings fills an
 * 11-slot array, with the root at slot 0 and each view ID at the slot set in sViewsWithIds. The
 * private constructor then passes those slots to the parent in the parent's parameter order. The
 * binding declares no variables and observes no fields, so the only state is a dirty flag.
 * invalidateAll sets that flag, hasPendingBindings reads it and executeBindings clears it, each
 * under the object's lock.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class FrgAppSettingsManualConfigBindingImpl extends FrgAppSettingsManualConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings builds. Slot 0 is taken by the root, so
        // the ten IDs use 1 to 10, and no two IDs may share a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_view, 1);
        sViewsWithIds.put(R.id.tip_bar_view, 2);
        sViewsWithIds.put(R.id.gl_start, 3);
        sViewsWithIds.put(R.id.gl_end, 4);
        sViewsWithIds.put(R.id.tv_manual_switch_title, 5);
        sViewsWithIds.put(R.id.switch_manual_record, 6);
        sViewsWithIds.put(R.id.tv_manual_duration_title, 7);
        sViewsWithIds.put(R.id.tv_manual_item, 8);
        sViewsWithIds.put(R.id.view_split, 9);
        sViewsWithIds.put(R.id.tv_recent_item, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FrgAppSettingsManualConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 must be one more than the highest slot in sViewsWithIds (10). A smaller size
        // would leave the constructor's reads of bindings[10] out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FrgAppSettingsManualConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which matches onFieldChange always returning
        // false. The casts follow the parent's parameter order, not slot order. For example,
        // bindings[4] (gl_end) is passed before bindings[3] (gl_start).
        super(bindingComponent, root, 0
            , (com.mivarex.discovery.common.widget.CommonToolbar) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.mivarex.discovery.common.widget.BsSwitchCompat) bindings[6]
            , (com.mivarex.discovery.view.widget.TipBarView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then attaches this binding to the root view, so
        // later lookups on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit this binding uses; any nonzero value counts as pending.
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
        // No variable is stored. Any id and value, including null, gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Resetting the flag under the same lock as invalidateAll means a concurrent invalidation
        // either lands before this and is cleared, or lands after and stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
