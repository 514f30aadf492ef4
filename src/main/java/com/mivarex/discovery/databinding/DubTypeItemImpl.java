/*
 * Binds a DubbingTypeBean to one row: the icon resource goes to ivTypeIcon through the app's
 * loadIcon adapter, and the name goes to tvTypeItem. setItem and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings then swaps the flags to zero under the lock
 * and rewrites both views when bit 0x1 (item) or bit 0x2 (everything) is set.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pritelor.discovery.videoeditor.bean.DubbingTypeBean;

public class DubTypeItemImpl extends DubTypeItem {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DubTypeItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root LinearLayout at index 0, the icon at index 1 and the
        // text at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DubTypeItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local fields because the item is never registered as observable. Changes
        // inside a bean that is already set therefore never reach this binding, and only a new
        // setItem call refreshes the row.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivTypeIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTypeItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (15 == variableId) {
            setItem((com.pritelor.discovery.videoeditor.bean.DubbingTypeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable DubbingTypeBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, the switch has no cases and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when item is null. Icon 0 and a null name are still written to the
        // views, because the write block checks only the dirty bits.
        int icon = 0;
        java.lang.String itemName = null;
        DubbingTypeBean item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.icon
                    icon = item.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.mivarex.discovery.view.adapter.BindingAdapter.loadIcon(this.ivTypeIcon, icon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTypeItem, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
