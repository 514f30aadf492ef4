/*
 * Concrete binding for the item_audio_store_edit layout. It maps the root, the name text, the
 * start container, the checkbox and the more button, and writes only the item's audio name.
 * setAudioStore stores the item, sets a dirty bit and requests a rebind; executeBindings then
 * copies getAudioName into audioNameTv. The item is not observed, so changes to its fields appear
 * only after it is set again or the binding is invalidated.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.discovery.R;

public class ItemAudioStoreEditBindingImpl extends ItemAudioStoreEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are views with ids but no bound values; slot 0 is the root and slot 1 the
        // name text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_start, 2);
        sViewsWithIds.put(R.id.cb_choice, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView audioNameTv;

    /**
     * Bit 0x1 means the item was set and 0x2 means a full rebind. -1L keeps a bind pending from
     * construction on.
     */
    private long mDirtyFlags = -1L;

    public ItemAudioStoreEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAudioStoreEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must follow the superclass order (checkbox, more button, start container), or
        // a view fails its cast.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.audioNameTv = (android.widget.TextView) bindings[1];
        this.audioNameTv.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the name is written even with no item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is within the 0x3 mask, so the name is rewritten on a full invalidation.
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
        // 6 is the variable id for audioStore; any other id returns false.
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
        // Not registered for observation, so edits inside the item do not trigger a rebind.
        this.mAudioStore = AudioStore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a change during the write schedule
            // a new pass.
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
