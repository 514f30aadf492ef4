/*
 * Resolves the factory screen's views for its abstract parent. mapBindings fills a 15-slot array,
 * with the root at slot 0 and each of 14 view IDs at the slot set in sViewsWithIds. The private
 * constructor then passes those slots to the parent in the parent's own field order. No variables
 * or observed fields exist, so a rebind only resets a dirty flag. invalidateAll sets the flag,
 * hasPendingBindings reads it and executeBindings clears it, each under the object's lock.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class FrgFactoryBindingImpl extends FrgFactoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 14 each hold one ID, with slot 0 reserved for the root ConstraintLayout. Any
        // new view needs a fresh slot and a larger array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_bg, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.btn_tutorial_entrance, 3);
        sViewsWithIds.put(R.id.ib_settings, 4);
        sViewsWithIds.put(R.id.banner_factory, 5);
        sViewsWithIds.put(R.id.layout_now, 6);
        sViewsWithIds.put(R.id.iv_1, 7);
        sViewsWithIds.put(R.id.tv_1, 8);
        sViewsWithIds.put(R.id.layout_record_audio, 9);
        sViewsWithIds.put(R.id.layout_transfer_txt_to_video, 10);
        sViewsWithIds.put(R.id.layout_virtual, 11);
        sViewsWithIds.put(R.id.tv_draft, 12);
        sViewsWithIds.put(R.id.tv_draft_manager, 13);
        sViewsWithIds.put(R.id.recycler_factory_draft, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FrgFactoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot (14), so every bindings[n] read in the constructor
        // stays in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FrgFactoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the parent constructor, not slot order. For example, banner_factory at
        // slot 5 is passed first, and iv_top_bg at slot 1 is passed fifth. A swapped index would
        // give a ClassCastException or a wrong view in a field.
        super(bindingComponent, root, 0
            , (com.mivarex.discovery.view.widget.banner.BsBanner) bindings[5]
            , (com.mivarex.discovery.common.widget.BsRoundButton) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.mivarex.discovery.common.widget.BsRoundConstraintLayout) bindings[6]
            , (com.mivarex.discovery.common.widget.BsRoundLinearLayout) bindings[9]
            , (com.mivarex.discovery.common.widget.BsRoundLinearLayout) bindings[10]
            , (com.mivarex.discovery.common.widget.BsRoundLinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag, and setRootTag then ties the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind as soon as it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and any nonzero value means pending.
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
        // Nothing is stored. Any variable id is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (count 0), so every change is reported as not handled.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind amounts to clearing the flag. The lock
            // keeps this ordered with invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
