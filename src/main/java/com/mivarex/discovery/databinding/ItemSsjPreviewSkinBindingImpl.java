/*
 * Binds one SSJSkinVO to a skin preview item: its thumbnail goes to BindingAdapter.loadIcon for
 * the image view, and the round layout is shown only when the skin is checked. setSkinVo and
 * invalidateAll set bits in a dirty-flag long under the object's lock and request a rebind.
 * executeBindings takes and clears those bits before it touches any view. The constructor maps
 * three views from the root, clears their tags and calls invalidateAll, so the first pass always
 * runs.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSsjPreviewSkinBindingImpl extends ItemSsjPreviewSkinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout boundFrameLayout;
    @NonNull
    private final com.mivarex.discovery.common.widget.BsRoundLinearLayout boundRoundLayout;

    /**
     * Bit 0x1 marks skinVo as changed and bit 0x2 marks a full invalidation. Starting at -1 sets
     * every bit, so hasPendingBindings reports true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemSsjPreviewSkinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the slot count: index 0 is the root frame, 1 the image view and 2 the round
        // layout, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSsjPreviewSkinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.ivSsjSkin.setTag(null);
        this.boundFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.boundFrameLayout.setTag(null);
        this.boundRoundLayout = (com.mivarex.discovery.common.widget.BsRoundLinearLayout) bindings[2];
        this.boundRoundLayout.setTag(null);
        setRootTag(root);
        // Leaves 0x2 in the flags, so the first executeBindings refreshes the views even if
        // setSkinVo is never called.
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
        // Only id 22 is accepted. Any other id returns false, so callers can tell that the
        // variable does not belong to this layout.
        if (22 == variableId) {
            setSkinVo((com.mivarex.discovery.viewmodel.SSJPreviewVM.SSJSkinVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkinVo(@Nullable com.mivarex.discovery.viewmodel.SSJPreviewVM.SSJSkinVO SkinVo) {
        this.mSkinVo = SkinVo;
        synchronized(this) {
            // OR keeps any pending 0x2 bit; for example, after invalidateAll the flags become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen under the lock, so a setter that runs during the pass
            // sets fresh bits that cause another rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.mivarex.discovery.viewmodel.SSJPreviewVM.SSJSkinVO skinVo = mSkinVo;
        boolean androidxDatabindingViewDataBindingSafeUnboxSkinVoIsChecked = false;
        int androidxDatabindingViewDataBindingSafeUnboxSkinVoSkinThumbnail = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null skinVo the defaults stay: loadIcon receives thumbnail 0 and the
                // round layout is set to GONE.
                if (skinVo != null) {
                    // read skinVo.isChecked()
                    androidxDatabindingViewDataBindingSafeUnboxSkinVoIsChecked = skinVo.isChecked();
                    // read skinVo.skinThumbnail
                    androidxDatabindingViewDataBindingSafeUnboxSkinVoSkinThumbnail = skinVo.getSkinThumbnail();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSkinVoIsChecked) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.mivarex.discovery.view.adapter.BindingAdapter.loadIcon(this.ivSsjSkin, androidxDatabindingViewDataBindingSafeUnboxSkinVoSkinThumbnail);
            this.boundRoundLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSkinVoIsChecked ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

}
