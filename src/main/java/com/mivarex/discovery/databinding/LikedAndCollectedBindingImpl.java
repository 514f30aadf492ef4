/*
 * Applies a SelfVideoVo to the item: the author text shows the uploader's nickname, the cover
 * loads from the cover key, and the title renders the description with its topics. Setting the
 * video, or a change notice from the video or its uploader, sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then clears the bits and refreshes only the views those bits cover.
 * Slot 0 observes the video, and slot 1 observes its current uploader, which is registered again
 * on every pass.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.BR;
import com.mivarex.discovery.pojo.CommonUserVo;
import com.mivarex.discovery.pojo.SelfVideoVo;

public class LikedAndCollectedBindingImpl extends LikedAndCollectedBinding {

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

    public LikedAndCollectedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into bindings: the root at index 0, the cover at 1, the
        // title at 2 and the author at 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LikedAndCollectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.videoAuthor.setTag(null);
        this.videoCover.setTag(null);
        this.videoTitle.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first pass binds every view, even before any video
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because bit 0x4 alone passes both mask checks in
                // executeBindings.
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
        // Only this id is handled; any other id returns false, telling the caller the variable is
        // not part of this layout.
        if (21 == variableId) {
            setSimpleVideo((SelfVideoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSimpleVideo(@Nullable SelfVideoVo SimpleVideo) {
        // Moves the observation in slot 0 to the new video before storing it, so changes on a
        // replaced video stop marking this binding dirty.
        updateRegistration(0, SimpleVideo);
        this.mSimpleVideo = SimpleVideo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSimpleVideo((SelfVideoVo) object, fieldId);
            case 1 :
                return onChangeSimpleVideoUploader((CommonUserVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSimpleVideo(SelfVideoVo SimpleVideo, int fieldId) {
        // Only BR._all marks the video dirty; any other field id returns false and triggers no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSimpleVideoUploader(CommonUserVo SimpleVideoUploader, int fieldId) {
        if (fieldId == BR._all) {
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
        // Copying and clearing under the lock means a change that arrives mid-pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String simpleVideoDescription = null;
        java.lang.String simpleVideoCoverKey = null;
        java.util.List<com.mivarex.discovery.pojo.TopicVo> simpleVideoTopicList = null;
        com.mivarex.discovery.pojo.SelfVideoVo simpleVideo = mSimpleVideo;
        java.lang.String simpleVideoUploaderNickname = null;
        com.mivarex.discovery.pojo.CommonUserVo SimpleVideoUploader = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // These three values are read only when the video or everything is dirty. An
                // uploader-only change leaves them null, which is harmless because the views that
                // use them are skipped.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (simpleVideo != null) {
                        // read simpleVideo.description
                        simpleVideoDescription = simpleVideo.getDescription();
                        // read simpleVideo.coverKey
                        simpleVideoCoverKey = simpleVideo.getCoverKey();
                        // read simpleVideo.topicList
                        simpleVideoTopicList = simpleVideo.getTopicList();
                    }
                }

                if (simpleVideo != null) {
                    // read simpleVideo.uploader
                    SimpleVideoUploader = simpleVideo.getUploader();
                }
                // Keeps slot 1 observing the current video's uploader; with a null video or
                // uploader, the slot observes nothing.
                updateRegistration(1, SimpleVideoUploader);


                if (SimpleVideoUploader != null) {
                    // read simpleVideo.uploader.nickname
                    simpleVideoUploaderNickname = SimpleVideoUploader.getNickname();
                }
        }
        // For example, dirty 0x2 passes this 0x7 check and sets the author, but 0x2 & 0x5 is zero,
        // so the cover and title stay unchanged; dirty 0x4 passes both checks.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoAuthor, simpleVideoUploaderNickname);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCover(this.videoCover, simpleVideoCoverKey);
            com.mivarex.discovery.view.adapter.BindingAdapter.showTopicSpan(this.videoTitle, simpleVideoDescription, simpleVideoTopicList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): simpleVideo
        flag 1 (0x2L): simpleVideo.uploader
        flag 2 (0x4L): null
    flag mapping end*/
}
