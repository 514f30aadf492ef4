/*
 * Concrete binding for the item_audio_store layout that has an iv_more view. It maps five views
 * and writes the item's audio name into audioNameTv. setAudioStore stores the item, sets a dirty
 * bit and requests a rebind; executeBindings then reads getAudioName and sets the text. The
 * AudioStoreVo is not observed, so changes to its fields appear only after the item is set again
 * or the binding is invalidated.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.discovery.R;

public class ItemAudioStoreBindingImpl extends ItemAudioStoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are views with ids but no bound values; slot 0 is the root and slot 1 the
        // name text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_start, 2);
        sViewsWithIds.put(R.id.view_audio_preview, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView audioNameTv;

    /**
     * Bit 0x1 means the item was set and 0x2 means a full rebind. -1L sets every bit, so a bind is
     * pending from construction on.
     */
    private long mDirtyFlags = -1L;

    public ItemAudioStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAudioStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.mivarex.discovery.view.widget.AudioPreviewView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.audioNameTv = (android.widget.TextView) bindings[1];
        this.audioNameTv.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the name text is written even if no item is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask used in executeBindings, so a full invalidation
                // rewrites the name.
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
        // 6 is the variable id for audioStore, matching notifyPropertyChanged below. Other ids
        // return false and change nothing.
        if (6 == variableId) {
            setAudioStore((com.mivarex.discovery.pojo.AudioStoreVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAudioStore(@Nullable com.mivarex.discovery.pojo.AudioStoreVo AudioStore) {
        // There is no updateRegistration call, so later field changes on the item do not trigger a
        // rebind.
        this.mAudioStore = AudioStore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a change arriving during the
            // write gets its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String audioStoreAudioName = null;
        com.mivarex.discovery.pojo.AudioStoreVo audioStore = mAudioStore;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name null, which clears the text.
                if (audioStore != null) {
                    // read audioStore.audioName
                    audioStoreAudioName = audioStore.getAudioName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.audioNameTv, audioStoreAudioName);
        }
    }
}
