/*
 * Concrete binding for the manual moment item: it maps seven views once, then mirrors one VideoVo
 * into them. setVideoVo and the whole-object change callback set bit 0x1 and request a rebind,
 * while invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock and, if
 * either bit is set, reads the VideoVo once. It then writes the button texts, save enablement,
 * cover, cloud icon and description. Every access to mDirtyFlags after construction happens inside
 * synchronized(this).
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class ManualMomentItemAtomicImpl extends ManualMomentItemAtomic  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the game name text is found by id, into slot 6; mapBindings locates the rest from
        // the views' own tags.
        sViewsWithIds.put(R.id.tv_game_name, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ManualMomentItemAtomicImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, in the order cast below: 0 root layout, 1 cover, 2 cloud icon, 3
        // description, 4 save button, 5 share button, 6 game name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ManualMomentItemAtomicImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, for the VideoVo.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the lookup tags that mapBindings used, so each view's tag is free.
        this.btnSave.setTag(null);
        this.btnShare.setTag(null);
        this.ivCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Ties the root view to this binding, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-refresh bit. That bit passes the
                // 0x3 test, so every view is written on the next pass.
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
        if (28 == variableId) {
            setVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo) {
        // Moves the slot 0 observation from the old VideoVo to the new one; passing null just
        // stops observing.
        updateRegistration(0, VideoVo);
        this.mVideoVo = VideoVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners of this binding; requestRebind only schedules
        // executeBindings.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoVo(com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo, int fieldId) {
        // Only fieldId 0 sets the value bit and returns true; other property ids trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears together, so bits set while the views update lead to another pass
        // rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.discovery.pojo.MomentItemVo.VideoVo videoVo = mVideoVo;
        java.lang.String videoVoCoverPath = null;
        int videoVoCoverVisibility = 0;
        java.lang.String videoVoPublishBtnText = null;
        java.lang.String videoVoItemDesc = null;
        boolean videoVoIsSaved = false;
        java.lang.String videoVoSaveBtnText = null;
        int videoVoCloudIconVisibility = 0;

        // With videoVo null the defaults stay: null texts, visibility 0 (View.VISIBLE) for the
        // cover and cloud icon, and isSaved false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (videoVo != null) {
                    // read videoVo.coverPath
                    videoVoCoverPath = videoVo.getCoverPath();
                    // read videoVo.coverVisibility
                    videoVoCoverVisibility = videoVo.getCoverVisibility();
                    // read videoVo.publishBtnText
                    videoVoPublishBtnText = videoVo.getPublishBtnText();
                    // read videoVo.itemDesc
                    videoVoItemDesc = videoVo.getItemDesc();
                    // read videoVo.saveBtnText
                    videoVoSaveBtnText = videoVo.getSaveBtnText();
                    // read videoVo.cloudIconVisibility
                    videoVoCloudIconVisibility = videoVo.getCloudIconVisibility();
                    // read videoVo.isSaved
                    videoVoIsSaved = videoVo.isSaved();
                }

                // read !videoVo.isSaved
                videoVoIsSaved = !videoVoIsSaved;
            }
        // videoVoIsSaved now holds the negation, so btnSave is enabled only while the video is not
        // saved. Example: isSaved true gives setEnabled(false), while a null videoVo counts as not
        // saved and leaves the button enabled.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnSave.setEnabled(videoVoIsSaved);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSave, videoVoSaveBtnText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnShare, videoVoPublishBtnText);
            this.ivCover.setVisibility(videoVoCoverVisibility);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCover(this.ivCover, videoVoCoverPath);
            this.mboundView2.setVisibility(videoVoCloudIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, videoVoItemDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoVo
        flag 1 (0x2L): null
    flag mapping end*/
}
