/*
 * Binds a VideoStickerInfo to a menu row made of a LinearLayout root, the ivMenu image and the
 * tvMenuTxt label, which are taken from TCPaster. setVo or setVariable stores the value, raises a
 * dirty bit and requests a rebind, and invalidateAll raises a different bit. executeBindings later
 * takes and clears the bits under the lock, reads the asset path, name and name visibility, and
 * pushes them into the icon and the label. With a null Vo, the icon gets a null path, the label
 * gets null text and the label visibility is set to 0.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TCPasterImpl extends TCPaster {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new Vo and bit 0x2 marks a full invalidation. Starting at -1L sets every
     * bit, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TCPasterImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 holds the root layout, slot 1 the icon and
        // slot 2 the label, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TCPasterImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced. That does no harm,
                // because executeBindings runs all view updates whenever either bit of 0x3 is set.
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
            // Any other id leaves the binding untouched and returns false.
            if (29 == variableId) {
                setVo((com.pritelor.discovery.videoeditor.view.sticker.VideoStickerInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.pritelor.discovery.videoeditor.view.sticker.VideoStickerInfo Vo) {
        this.mVo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed in one locked step. A setVo that arrives during the
            // update therefore sets a fresh bit and schedules another pass.
            mDirtyFlags = 0;
        }
        int vogetNameVisibility = 0;
        com.pritelor.discovery.videoeditor.view.sticker.VideoStickerInfo vo = mVo;
        java.lang.String vogetAssertPath = null;
        java.lang.String vogetName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (vo != null) {
                    // read vo.getNameVisibility()
                    vogetNameVisibility = vo.getNameVisibility();
                    // read vo.getAssertPath()
                    vogetAssertPath = vo.getAssertPath();
                    // read vo.getName()
                    vogetName = vo.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.mivarex.discovery.view.adapter.BindingAdapter.loadIcon(this.ivMenu, vogetAssertPath);
            TextViewBindingAdapter.setText(this.tvMenuTxt, vogetName);
            this.tvMenuTxt.setVisibility(vogetNameVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

}
