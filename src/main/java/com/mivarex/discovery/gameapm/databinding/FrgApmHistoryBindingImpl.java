/*
 * Concrete binding for frg_apm_history. It walks the inflated tree once through mapBindings, which
 * fills a 16-slot array using the id-to-index table built in the static block. It then casts each
 * slot to its view type for the parent constructor. The layout has no variables or expressions, so
 * a rebind only clears the single dirty flag.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.R;

public class FrgApmHistoryBindingImpl extends FrgApmHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root layout, so the fifteen ids take indexes 1 through 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_1, 1);
        sViewsWithIds.put(R.id.iv_tip, 2);
        sViewsWithIds.put(R.id.tv_2, 3);
        sViewsWithIds.put(R.id.tv_apm_max, 4);
        sViewsWithIds.put(R.id.tv_5, 5);
        sViewsWithIds.put(R.id.tv_3, 6);
        sViewsWithIds.put(R.id.tv_apm_ranking, 7);
        sViewsWithIds.put(R.id.tv_7, 8);
        sViewsWithIds.put(R.id.tv_4, 9);
        sViewsWithIds.put(R.id.tv_apm_total, 10);
        sViewsWithIds.put(R.id.tv_6, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.list_head, 13);
        sViewsWithIds.put(R.id.recycler_apm, 14);
        sViewsWithIds.put(R.id.group_info, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FrgApmHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the fifteen mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FrgApmHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the index given in sViewsWithIds, e.g. group_info was put at 15, so
        // bindings[15] becomes groupInfo; a mismatch fails with ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so later bind calls on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for a full rebind.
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
        // Returns true for any variableId without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; clearing the flag makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
