/*
 * Binds a VideoDetailVo, and the uploader it holds, onto the video intro views: title,
 * description, play count, publish time, like and collect state, like count and author name.
 * Setters and change callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and writes only the views whose bits were set.
 * Two objects are observed: the VideoDetailVo in local field 1 and its uploader in local field 0.
 * Property changes on either therefore reach onFieldChange without the setter being called again.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.discovery.R;

public class IntroContentImpl extends IntroContent {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no bound values, each mapped to its slot in the bindings array.
        // Slots 9 to 13 are filled from this map; slots 0 to 8 are the root and the views that
        // carry bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_detail_fold, 9);
        sViewsWithIds.put(2131296963, 10);
        sViewsWithIds.put(R.id.tv_actionbar_collect, 11);
        sViewsWithIds.put(2131297377, 12);
        sViewsWithIds.put(R.id.line_bottom, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Bit 0x1 means the uploader changed, 0x2 means the VideoDetailVo was set or changed, and 0x4
     * means a full rebind. Starting at -1L sets every bit, so hasPendingBindings is already true
     * before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public IntroContentImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot for each index 0 to 13 read in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IntroContentImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields: the uploader and the VideoDetailVo. The slots
        // must follow the superclass parameter order, or a view goes to the wrong field or fails
        // its cast.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.collectTv.setTag(null);
        this.lavActionbarLikeAnim.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvActionbarLikeNum.setTag(null);
        this.videoDetailAuthorName.setTag(null);
        this.videoDetailDescription.setTag(null);
        this.videoDetailPlayNum.setTag(null);
        this.videoDetailPublishTime.setTag(null);
        this.videoDetailTitle.setTag(null);
        // setRootTag ties this binding to the root view, so a later lookup of the binding for that
        // view returns this instance.
        setRootTag(root);
        // Queues the first full bind, so the views get their values even before a VideoDetailVo is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4 alone passes both the 0x6 and 0x7 masks in
                // executeBindings, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id for videoDetailVo, the same id passed to notifyPropertyChanged
        // below. Any other id leaves the binding untouched and returns false, so the caller knows
        // it was not accepted.
        if (27 == variableId) {
            setVideoDetailVo((com.mivarex.discovery.pojo.VideoDetailVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVideoDetailVo(@Nullable com.mivarex.discovery.pojo.VideoDetailVo VideoDetailVo) {
        // Moves observation in local field 1 to the new object, so changes on the VideoDetailVo
        // now held reach onFieldChange.
        updateRegistration(1, VideoDetailVo);
        this.mVideoDetailVo = VideoDetailVo;
        synchronized(this) {
            // Bit 0x2 makes executeBindings refresh the 0x6 group of views and the author name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the uploader, registered in executeBindings, and 1 is the
        // VideoDetailVo, registered in the setter. Other ids fall through and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVideoDetailVoUploader((com.mivarex.discovery.pojo.CommonUserVo) object, fieldId);
            case 1 :
                return onChangeVideoDetailVo((com.mivarex.discovery.pojo.VideoDetailVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoDetailVoUploader(com.mivarex.discovery.pojo.CommonUserVo VideoDetailVoUploader, int fieldId) {
        // Only property id 0 marks the uploader dirty. Any other property id returns false, and no
        // rebind is queued.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoDetailVo(com.mivarex.discovery.pojo.VideoDetailVo VideoDetailVo, int fieldId) {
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
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoDetailVoUploaderNickname = null;
        com.mivarex.discovery.pojo.VideoDetailVo videoDetailVo = mVideoDetailVo;

        // The author name depends on both objects, so all three bits count. For example, flags 0x1
        // from an uploader change pass here but fail the 0x6 test below, so only the author name
        // is rewritten.
        if ((dirtyFlags & 0x7L) != 0) {
                com.mivarex.discovery.pojo.CommonUserVo videoDetailVoUploader = null;
                if (videoDetailVo != null) {
                    // read videoDetailVo.uploader
                    videoDetailVoUploader = videoDetailVo.getUploader();
                }
                // observe the uploader so nickname changes trigger a rebind
                updateRegistration(0, videoDetailVoUploader);
                if (videoDetailVoUploader != null) {
                    // read videoDetailVo.uploader.nickname
                    videoDetailVoUploaderNickname = videoDetailVoUploader.getNickname();
                }
        }
        java.lang.String videoDetailVoCreateAtStr = null;
        java.lang.String videoDetailVoPlayCountStr = null;
        boolean videoDetailVoIsCollected = false;
        boolean videoDetailVoIsLike = false;
        java.lang.String videoDetailVoTitle = null;
        java.lang.String videoDetailVoDesStr = null;
        java.lang.String videoDetailVoLikeNumStr = null;

        // With a null VideoDetailVo every value keeps its default (null text, false flags), so the
        // views are cleared rather than left showing the previous video.
        if ((dirtyFlags & 0x6L) != 0) {



                if (videoDetailVo != null) {
                    // read videoDetailVo.createAtStr
                    videoDetailVoCreateAtStr = videoDetailVo.getCreateAtStr();
                    // read videoDetailVo.playCountStr
                    videoDetailVoPlayCountStr = videoDetailVo.getPlayCountStr();
                    // read videoDetailVo.isCollected
                    videoDetailVoIsCollected = videoDetailVo.isCollected();
                    // read videoDetailVo.likeNumStr
                    videoDetailVoLikeNumStr = videoDetailVo.getLikeNumStr();
                    // read videoDetailVo.desStr
                    videoDetailVoDesStr = videoDetailVo.getDesStr();
                    // read videoDetailVo.isLike
                    videoDetailVoIsLike = videoDetailVo.isLike();
                    // read videoDetailVo.title
                    videoDetailVoTitle = videoDetailVo.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The collected state drives the enabled state of collectTv, not its text.
            this.collectTv.setEnabled(videoDetailVoIsCollected);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadLikeAnim(this.lavActionbarLikeAnim, videoDetailVoIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarLikeNum, videoDetailVoLikeNumStr);
            // The like count is enabled only while the video is liked, the same state passed to
            // the like animation above.
            this.tvActionbarLikeNum.setEnabled(videoDetailVoIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDetailDescription, videoDetailVoDesStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDetailPlayNum, videoDetailVoPlayCountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDetailPublishTime, videoDetailVoCreateAtStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDetailTitle, videoDetailVoTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any of the three bits. A null VideoDetailVo or uploader leaves the nickname
            // null and clears the author name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDetailAuthorName, videoDetailVoUploaderNickname);
        }
    }
}
