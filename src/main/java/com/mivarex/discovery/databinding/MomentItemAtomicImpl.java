/*
 * Binds one moment list entry for a video to its ConstraintLayout row: a cover image, a round
 * button, a label with a type drawable, a cloud icon, a description, and a state text whose colour
 * depends on a countdown. setVideoVo stores the item, observes it in slot 0 and sets dirty bit
 * 0x1. invalidateAll sets bit 0x2. Either bit makes executeBindings read every getter once and
 * push the values to the views. mDirtyFlags is shared by the setters, the change callback and the
 * binding pass, and each of them reads or writes it while synchronized on this.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class MomentItemAtomicImpl extends MomentItemAtomic  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are views that have an id but no binding expression; mapBindings puts the four
     * guidelines in slots 7 to 10, while the tagged views fill slots 0 to 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gl_start, 7);
        sViewsWithIds.put(R.id.gl_end, 8);
        sViewsWithIds.put(R.id.gl_top, 9);
        sViewsWithIds.put(R.id.gl_bottom, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * It starts with every bit set, but the constructor's invalidateAll replaces that with 0x2;
     * bit 0x1 means videoVo changed, and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;

    public MomentItemAtomicImpl(DataBindingComponent bindingComponent, View view) {
        // 11 is the slot count: indices 0 to 10 of the bindings array, one per view this binding
        // tracks.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private MomentItemAtomicImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves the single observed-field slot, which updateRegistration(0, ...) uses for
        // videoVo. Going by sViewsWithIds, the guidelines are passed in the order gl_bottom (10),
        // gl_end (8), gl_start (7), gl_top (9).
        super(bindingComponent, view, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[1]
            );
        // The tags served only to locate views during mapBindings, so they are set to null once
        // each view is held in a field.
        this.btnUnPublic.setTag(null);
        this.ivCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);

        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // pass, so the views show the null-videoVo state until an item is set.
        setRootTag(view);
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
            // Any set bit, including one set while a pass is running, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 28 is the id this binding accepts for videoVo; any other id returns false and leaves
            // the binding untouched, and a value under id 28 that is not a VideoVo fails the cast
            // with ClassCastException.
            if (28 == variableId) {
                setVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVideoVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo) {
        // Registering before storing moves the change listener from the previous item to the new
        // one, so edits to a replaced item no longer cause rebinds.
        updateRegistration(0, VideoVo);
        this.mVideoVo = VideoVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told about id 28 first, then requestRebind schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so a notification for any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoVo(com.mivarex.discovery.pojo.MomentItemVo.VideoVo object, int fieldId) {
        // Only fieldId 0 marks the binding dirty; a notification for any other property id returns
        // false and causes no rebind.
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
        // The snapshot and the clear happen under one lock, so a change that arrives while the
        // views are being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoVoCoverPath = null;
        java.lang.String videoVoItemDesc = null;
        int videoVoCloudIconVisibility = 0;
        com.mivarex.discovery.pojo.MomentItemVo.VideoVo videoVo = mVideoVo;
        java.lang.String videoVoLocalStateStr = null;
        int colorFromResourceVideoVoCountDownDate = 0;
        int videoVoDescBtnVisibility = 0;
        int videoVoCoverVisibility = 0;
        long videoVoCountDownDate = 0L;
        int videoVoAlbumIconVisibility = 0;
        java.lang.String videoVoLabel = null;
        int videoVoLabelVisibility = 0;
        com.mivarex.discovery.record.protocol.RecordEnum.VideoType videoVoVideoType = null;
        int videoVoCutIconVisibility = 0;
        // read videoVo.countDownDate > 2
        boolean videoVoCountDownDateGt2 = false;

        // Either 0x1 or 0x2 makes all values be read. When videoVo is null the locals keep their
        // defaults: null texts, visibility 0 (View.VISIBLE), a null video type and a countdown of
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (videoVo != null) {
                    // read videoVo.coverPath
                    videoVoCoverPath = videoVo.getCoverPath();
                    // read videoVo.itemDesc
                    videoVoItemDesc = videoVo.getItemDesc();
                    // read videoVo.localStateStr
                    videoVoLocalStateStr = videoVo.getLocalStateStr();
                    // read videoVo.cloudIconVisibility
                    videoVoCloudIconVisibility = videoVo.getCloudIconVisibility();
                    // read videoVo.descBtnVisibility
                    videoVoDescBtnVisibility = videoVo.getDescBtnVisibility();
                    // read videoVo.albumIconVisibility
                    videoVoAlbumIconVisibility = videoVo.getAlbumIconVisibility();
                    // read videoVo.videoType
                    videoVoVideoType = videoVo.getVideoType();
                    // read videoVo.countDownDate
                    videoVoCountDownDate = videoVo.getCountDownDate();
                    // read videoVo.cutIconVisibility
                    videoVoCutIconVisibility = videoVo.getCutIconVisibility();
                    // read videoVo.labelVisibility
                    videoVoLabelVisibility = videoVo.getLabelVisibility();
                    // read videoVo.label
                    videoVoLabel = videoVo.getLabel();
                    // read videoVo.coverVisibility
                    videoVoCoverVisibility = videoVo.getCoverVisibility();
                }

                // read videoVo.countDownDate > 2
                videoVoCountDownDateGt2 = (videoVoCountDownDate) > (2L);
            // The local flags record which side of the countdown test was taken: 0x8 for greater
            // than 2, 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(videoVoCountDownDateGt2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // Worked example: a countDownDate of 3 gives app_color_white, while 2, 0 or a null
            // videoVo gives game_album_count_down_red; getColorFromResource resolves the colour
            // through mboundView6's context.
            colorFromResourceVideoVoCountDownDate = videoVoCountDownDateGt2 ? getColorFromResource(mboundView6, R.color.app_color_white) : getColorFromResource(mboundView6, R.color.game_album_count_down_red);
        }
        // Every view is written in this one block from the values read above, so a null videoVo
        // clears all texts and makes every view visible.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnUnPublic.setVisibility(videoVoCutIconVisibility);
            this.ivCover.setVisibility(videoVoCoverVisibility);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCoverCorners(this.ivCover, videoVoCoverPath, 4);
            // mboundView2 takes the label text and a drawable chosen from videoType, but its
            // visibility comes from albumIconVisibility; labelVisibility is applied to
            // mboundView6.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoVoLabel);
            this.mboundView2.setVisibility(videoVoAlbumIconVisibility);
            com.mivarex.discovery.pojo.MomentItemVo.VideoVo.setDrawable(this.mboundView2, videoVoVideoType);
            this.mboundView4.setVisibility(videoVoCloudIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, videoVoItemDesc);
            this.mboundView5.setVisibility(videoVoDescBtnVisibility);
            this.mboundView6.setVisibility(videoVoLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, videoVoLocalStateStr);
            this.mboundView6.setTextColor(colorFromResourceVideoVoCountDownDate);
        }
    }
}
