/*
 * Pushes a VideoVo and an ObservableBoolean into the moment tile's views. Each value owns one
 * dirty bit, 0x1 for checked and 0x2 for videoVo, while 0x4 means rebind everything. Setters,
 * observable callbacks and invalidateAll set these bits and request a rebind. executeBindings
 * takes and clears the bits under the lock, then refreshes only the groups whose mask matches:
 * mask 0x6 covers all VideoVo-driven views and mask 0x5 covers the CheckBox. Both values are
 * observed, in slots 0 and 1.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EditMomentItemAtomicImpl extends EditMomentItemAtomic {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public EditMomentItemAtomicImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped. Index 3 becomes btnUnPublic, index 6 the CheckBox and index 1
        // the cover, while indexes 0, 2, 4 and 5 are the root and the unnamed children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EditMomentItemAtomicImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of two local fields matches the two updateRegistration slots: 0 in setChecked
        // and 1 in setVideoVo.
        super(bindingComponent, root, 2
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ImageView) bindings[1]
            );
        this.btnUnPublic.setTag(null);
        this.cbMomentChoice.setTag(null);
        this.ivCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which both mask 0x5 and mask 0x6 contain, so one pass rewrites
                // every bound view.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7 and 28 match the ids that the two setters pass to notifyPropertyChanged; any other
        // id returns false.
        if (7 == variableId) {
            setChecked((androidx.databinding.ObservableBoolean) variable);
        }
        else if (28 == variableId) {
            setVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(@Nullable androidx.databinding.ObservableBoolean Checked) {
        // Registering slot 0 lets a later checked.set(...) arrive at onFieldChange as local id 0,
        // which sets bit 0x1 again.
        updateRegistration(0, Checked);
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVideoVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo) {
        // Follows the same steps as setChecked but uses slot 1 and bit 0x2, so a VideoVo change
        // never forces the CheckBox to be rewritten.
        updateRegistration(1, VideoVo);
        this.mVideoVo = VideoVo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) object, fieldId);
        }
        return false;
    }
    /**
     * Both handlers react only to field id 0; any other field id sets nothing and returns false.
     */
    private boolean onChangeChecked(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoVo(com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when a value is null: checkedGet is false, each visibility is 0
        // (View.VISIBLE) and each string is null. A null videoVo therefore still shows every view,
        // with null text and a null cover path.
        androidx.databinding.ObservableBoolean checked = mChecked;
        boolean checkedGet = false;
        com.mivarex.discovery.pojo.MomentItemVo.VideoVo videoVo = mVideoVo;
        int videoVoRootVisibility = 0;
        int videoVoAlbumIconVisibility = 0;
        int videoVoCloudIconVisibility = 0;
        java.lang.String videoVoItemDesc = null;
        int videoVoCutIconVisibility = 0;
        java.lang.String videoVoLabel = null;
        int videoVoCoverVisibility = 0;
        java.lang.String videoVoCoverPath = null;
        int videoVoDescBtnVisibility = 0;

        // Example: if only setChecked ran, dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so
        // checked.get() is read, while 0x1 & 0x6 is zero, so no VideoVo getter runs.
        if ((dirtyFlags & 0x5L) != 0) {

                if (checked != null) {
                    // read checked.get()
                    checkedGet = checked.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (videoVo != null) {
                    // read videoVo.rootVisibility
                    videoVoRootVisibility = videoVo.getRootVisibility();
                    // read videoVo.albumIconVisibility
                    videoVoAlbumIconVisibility = videoVo.getAlbumIconVisibility();
                    // read videoVo.cloudIconVisibility
                    videoVoCloudIconVisibility = videoVo.getCloudIconVisibility();
                    // read videoVo.itemDesc
                    videoVoItemDesc = videoVo.getItemDesc();
                    // read videoVo.cutIconVisibility
                    videoVoCutIconVisibility = videoVo.getCutIconVisibility();
                    // read videoVo.label
                    videoVoLabel = videoVo.getLabel();
                    // read videoVo.coverVisibility
                    videoVoCoverVisibility = videoVo.getCoverVisibility();
                    // read videoVo.coverPath
                    videoVoCoverPath = videoVo.getCoverPath();
                    // read videoVo.descBtnVisibility
                    videoVoDescBtnVisibility = videoVo.getDescBtnVisibility();
                }
        }
        // All nine VideoVo values are written together, so a change to any one of them rewrites
        // every view in this group.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnUnPublic.setVisibility(videoVoCutIconVisibility);
            this.ivCover.setVisibility(videoVoCoverVisibility);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCoverCorners(this.ivCover, videoVoCoverPath, 4);
            this.mboundView0.setVisibility(videoVoRootVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, videoVoLabel);
            this.mboundView2.setVisibility(videoVoAlbumIconVisibility);
            this.mboundView4.setVisibility(videoVoCloudIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, videoVoItemDesc);
            this.mboundView5.setVisibility(videoVoDescBtnVisibility);
        }
        // The CheckBox is updated on its own mask; with a null checked it is set unchecked because
        // checkedGet stays false.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMomentChoice, checkedGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checked
        flag 1 (0x2L): videoVo
        flag 2 (0x4L): null
    flag mapping end*/
}
