/*
 * Concrete binding for the item_audio_store layout variant that has no iv_more view, so ivMore is
 * left null. It maps four views and writes the item's audio name into audioNameTv. setAudioStore
 * stores the item and requests a rebind; executeBindings then reads getAudioName and sets the
 * text. The AudioStoreVo is not observed, so edits to its fields show only after it is set again
 * or the binding is invalidated.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.discovery.R;

public class ItemAudioStoreBindingLandImpl extends ItemAudioStoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only two views have ids but no bound values here; slot 0 is the root and slot 1 the name
        // text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_start, 2);
        sViewsWithIds.put(R.id.view_audio_preview, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView audioNameTv;

    /**
     * Bit 0x1 means the item was set and 0x2 means a full rebind. -1L marks a bind pending from
     * construction on.
     */
    private long mDirtyFlags = -1L;

    public ItemAudioStoreBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, indices 0 to 3, one fewer than the variant with iv_more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAudioStoreBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivMore is passed as null because this layout has no such view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) null
            , (android.widget.FrameLayout) bindings[2]
            , (com.mivarex.discovery.view.widget.AudioPreviewView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.audioNameTv = (android.widget.TextView) bindings[1];
        this.audioNameTv.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the name text is written before any item is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies within the 0x3 mask in executeBindings, so every bound view is
                // rewritten.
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
        // Not registered for change observation, so field edits on the item need another
        // setAudioStore call.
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
            // Reading and clearing under the lock keeps changes made during the write for a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String audioStoreAudioName = null;
        com.mivarex.discovery.pojo.AudioStoreVo audioStore = mAudioStore;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the name stays null and the text is cleared.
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
