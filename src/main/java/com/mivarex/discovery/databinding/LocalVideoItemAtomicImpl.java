/*
 * Concrete binding for the local video item: it finds the layout's six views once, records which
 * inputs changed as bits in mDirtyFlags, and copies data from the VideoVo into the views when
 * executeBindings runs. setVideoVo and the field-change callbacks only set bits and ask for a
 * rebind. executeBindings snapshots and clears the bits, then reads the value once and writes each
 * bound view. Every read and write of mDirtyFlags after construction happens inside
 * synchronized(this), so a setter on another thread cannot lose a bit between the read and the
 * clear.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class LocalVideoItemAtomicImpl extends LocalVideoItemAtomic  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only tv_game_name is located by id, into slot 5; mapBindings finds the other slots from
        // the views' own tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_game_name, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public LocalVideoItemAtomicImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 6-slot array in the order the
        // private constructor casts it: 0 root layout, 1 cover, 2 state icon, 3 description text,
        // 4 share button, 5 game name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocalVideoItemAtomicImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots, matching onFieldChange: slot 0 for the VideoVo and
        // slot 1 for the VideoItemVo.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the lookup tags that mapBindings used, leaving each view's tag free.
        this.btnShare.setTag(null);
        this.ivCover.setTag(null);
        this.ivLocalVideoState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag links the root view back to this binding; invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 on its own passes the 0x5 test in executeBindings,
                // so every view is rewritten from the current mVideoVo, even when that is null.
                mDirtyFlags = 0x4L;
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

    /**
     * Lets generic code set a variable by numeric id: 28 goes to setVideoVo and 17 to setItemVo.
     * Any other id is ignored and returns false, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) variable);
        }
        else if (17 == variableId) {
            setItemVo((com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo) {
        // Moves the slot 0 observation from the old object to the new one, so later whole-object
        // changes on it arrive in onFieldChange; passing null just stops observing.
        updateRegistration(0, VideoVo);
        this.mVideoVo = VideoVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners on this binding; requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setItemVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo ItemVo) {
        this.mItemVo = ItemVo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) object, fieldId);
            case 1 :
                return onChangeItemVo((com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoVo(com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVo(com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo ItemVo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears under the lock, so bits set while the views are being updated
        // schedule a new pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoVoCoverPath = null;
        int videoVoCoverVisibility = 0;
        com.mivarex.discovery.pojo.MomentItemVo.VideoVo videoVo = mVideoVo;
        boolean videoVoIsCloud = false;
        java.lang.String btnShareAndroidStringBtnText = null;
        java.lang.String videoVoItemDesc = null;

        // 0x5 is the VideoVo bit plus the full-refresh bit; the 0x2 bit from onChangeItemVo is
        // outside it, so that bit alone changes no view. With videoVo null the defaults stay: null
        // texts, visibility 0 (View.VISIBLE) and isCloud false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (videoVo != null) {
                    // read videoVo.coverPath
                    videoVoCoverPath = videoVo.getCoverPath();
                    // read videoVo.isCloud()
                    videoVoIsCloud = videoVo.isCloud();
                    // read videoVo.itemDesc
                    videoVoItemDesc = videoVo.getItemDesc();
                    // read videoVo.coverVisibility
                    videoVoCoverVisibility = videoVo.getCoverVisibility();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(videoVoIsCloud) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read videoVo.isCloud() ? @string/app_moment_item_btn_share_text : @string/app_moment_item_btn_publish_text
                btnShareAndroidStringBtnText = btnShare.getResources().getString(videoVoIsCloud ? (R.string.app_moment_item_btn_share_text) : (R.string.app_moment_item_btn_publish_text));
            }
        // Example: a VideoVo with isCloud true puts the share text on btnShare, while false or
        // null puts the publish text. The cover path and the VideoVo itself go to the app's
        // BindingAdapter, which loads the cover and sets the state icon.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnShare, btnShareAndroidStringBtnText);
            this.ivCover.setVisibility(videoVoCoverVisibility);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCover(this.ivCover, videoVoCoverPath);
            com.mivarex.discovery.view.adapter.BindingAdapter.showCloudOrFinger(this.ivLocalVideoState, videoVo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, videoVoItemDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoVo
        flag 1 (0x2L): itemVo
        flag 2 (0x4L): null
        flag 3 (0x8L): videoVo.isCloud() is false
        flag 4 (0x10L): videoVo.isCloud() is true
    flag mapping end*/
}
