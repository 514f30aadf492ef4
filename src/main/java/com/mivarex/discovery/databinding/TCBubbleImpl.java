/*
 * Shows a VideoBubbleInfo's icon path and name in a menu item made of a linear layout, an image
 * and a label. No observer slots are registered, so the views change only after setVo or
 * invalidateAll, not when fields inside the object change. Both paths set a dirty bit and request
 * a rebind, and executeBindings writes both views whenever a bit in 0x3 is set.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pritelor.discovery.videoeditor.view.bubble.VideoBubbleInfo;

public class TCBubbleImpl extends TCBubble {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TCBubbleImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has three slots: 0 is the root layout, 1 is the icon and 2 is the
        // label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TCBubbleImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.ivMenu.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMenuTxt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 still passes the 0x3 mask, so both views are rewritten on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 29 is handled; any other id returns false and leaves the state
        // unchanged.
        if (29 == variableId) {
            setVo((VideoBubbleInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVo(@Nullable VideoBubbleInfo Vo) {
        this.mVo = Vo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, since nothing was registered to report field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking a snapshot and clearing it under the lock means a setVo that races with this
            // pass leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        com.pritelor.discovery.videoeditor.view.bubble.VideoBubbleInfo vo = mVo;
        java.lang.String voAssertPath = null;
        java.lang.String voName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null vo both values stay null, and loadIcon and setText receive them as
                // null.
                if (vo != null) {
                    // read vo.assertPath
                    voAssertPath = vo.getAssertPath();
                    // read vo.name
                    voName = vo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.mivarex.discovery.view.adapter.BindingAdapter.loadIcon(this.ivMenu, voAssertPath);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuTxt, voName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
