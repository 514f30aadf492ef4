/*
 * Connects a MomentItemVo.VideoVo to a row of six views: a root RelativeLayout, a cover ImageView,
 * a label TextView, a cloud icon, a play/pause button and a time TextView. The views are resolved
 * once in the constructor, which then queues a full bind. Setting the VideoVo, or a whole-object
 * change reported by the VideoVo, sets bit 0x1 in mDirtyFlags and schedules a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings takes and clears the bits under the lock,
 * reads each getter once and pushes text, visibility and the cover image to the views.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.view.adapter.BindingAdapter;

public class MomentDetailItemImpl extends MomentDetailItem {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view this binding uses is found through its binding tag, so no view has
     * to be looked up by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks the view tree under root and returns a six-slot array indexed by each
     * view's tag number; the private constructor hands those slots out.
     */
    public MomentDetailItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MomentDetailItemImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves one observable slot, slot 0, for the VideoVo.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags that mapBindings read leaves the views with no binding markers once
        // they have been resolved.
        this.iconShareCloud.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.playPauseButton.setTag(null);
        this.textTime.setTag(null);
        // Stores this binding on the root view so a later bind call on that view finds it.
        setRootTag(root);
        // Queues the first bind, so the views are filled even if setVideoVo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed in; any pending bits are replaced by
                // 0x2, which still falls inside the 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included child bindings, the only thing that can be pending is a dirty bit
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the variable id of VideoVo. Any other id returns false so the caller knows this
        // layout has no such variable, and a value of the wrong type fails the cast.
        if (28 == variableId) {
            setVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo) {
        // Moves the change listener in slot 0 from the old object to the new one, so later notices
        // from the new VideoVo reach onFieldChange.
        updateRegistration(0, VideoVo);
        this.mVideoVo = VideoVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its videoVo property changed, then schedules the
        // rebind that reads the new values.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoVo(com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo, int fieldId) {
        // Field id 0 is the notice the library sends for a change to all properties. A notice for
        // one named property returns false here and does not dirty the binding.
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
        // Copying and clearing under the lock means a change that arrives during binding sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoVoCoverPath = null;
        // These defaults apply when videoVo is null: texts become null, the cover path is null,
        // and each visibility stays 0, which is View.VISIBLE.
        int videoVoAlbumIconVisibility = 0;
        java.lang.String videoVoItemDesc = null;
        int videoVoPlayBtnVisibility = 0;
        java.lang.String videoVoLabel = null;
        int videoVoCoverVisibility = 0;
        com.mivarex.discovery.pojo.MomentItemVo.VideoVo videoVo = mVideoVo;
        int videoVoDescBtnVisibility = 0;
        int videoVoCloudIconVisibility = 0;

        // The 0x3 mask covers both bits; after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2,
        // so all getters run.
        if ((dirtyFlags & 0x3L) != 0) {



                if (videoVo != null) {
                    // read videoVo.albumIconVisibility
                    videoVoAlbumIconVisibility = videoVo.getAlbumIconVisibility();
                    // read videoVo.playBtnVisibility
                    videoVoPlayBtnVisibility = videoVo.getPlayBtnVisibility();
                    // read videoVo.coverPath
                    videoVoCoverPath = videoVo.getCoverPath();
                    // read videoVo.itemDesc
                    videoVoItemDesc = videoVo.getItemDesc();
                    // read videoVo.label
                    videoVoLabel = videoVo.getLabel();
                    // read videoVo.coverVisibility
                    videoVoCoverVisibility = videoVo.getCoverVisibility();
                    // read videoVo.descBtnVisibility
                    videoVoDescBtnVisibility = videoVo.getDescBtnVisibility();
                    // read videoVo.cloudIconVisibility
                    videoVoCloudIconVisibility = videoVo.getCloudIconVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconShareCloud.setVisibility(videoVoCloudIconVisibility);
            this.mboundView1.setVisibility(videoVoCoverVisibility);
            // Hands the cover path and the value 12 to the project's cover loader; this layout
            // uses 12 where the draft item uses 4.
            BindingAdapter.loadVideoCoverCorners(this.mboundView1, videoVoCoverPath, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoVoLabel);
            this.mboundView2.setVisibility(videoVoAlbumIconVisibility);
            this.playPauseButton.setVisibility(videoVoPlayBtnVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTime, videoVoItemDesc);
            this.textTime.setVisibility(videoVoDescBtnVisibility);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoVo
        flag 1 (0x2L): null
    flag mapping end*/
}
