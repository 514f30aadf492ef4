/*
 * Concrete binding that shows a VideoDetailVo's like and collect state in the function bar.
 * setVideoVo stores and observes the item in slot 0 and sets dirty bit 0x1, and invalidateAll sets
 * 0x2. A notification with field id 0 sets 0x1 again, and each of these schedules executeBindings.
 * That pass reads likeNumStr, isLike and isCollected once. It then sets the collect icon and
 * enabled state, the like animation, and the like count text with its enabled state.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.VideoDetailVo;

public class NewCompoundVideoDetailImpl extends NewCompoundVideoDetail  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.actionbar_like_anim, 4);
        sViewsWithIds.put(R.id.tv_actionbar_collect, 5);
        sViewsWithIds.put(R.id.tv_actionbar_share, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public NewCompoundVideoDetailImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 is the root, 1 the like count, 2 the like animation and 3 the collect
        // text, while 4 to 6 are the id-only views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private NewCompoundVideoDetailImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            );
        // Tags are cleared only on the views that carried binding tags; the id-only views are left
        // as found.
        this.collectTv.setTag(null);
        this.lavActionbarLikeAnim.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvActionbarLikeNum.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces every view to be rewritten even when videoVo has not changed.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 28 is the id this binding accepts for videoVo; other ids return false, and a value
            // under 28 that is not a VideoDetailVo fails the cast.
            if (28 == variableId) {
                setVideoVo((com.mivarex.discovery.pojo.VideoDetailVo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVideoVo(@Nullable VideoDetailVo VideoVo) {
        // Registering before storing moves the change listener from the previous item to the new
        // one.
        updateRegistration(0, VideoVo);
        this.mVideoVo = VideoVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoVo((VideoDetailVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoVo(VideoDetailVo object, int fieldId) {
        // Only fieldId 0 marks the binding dirty; notifications for other property ids return
        // false and cause no rebind.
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
        // The snapshot and the clear happen under one lock, so a change during the pass sets fresh
        // bits that trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoVoLikeNumStr = null;
        boolean videoVoIsCollected = false;
        boolean videoVoIsLike = false;
        com.mivarex.discovery.pojo.VideoDetailVo videoVo = mVideoVo;
        android.graphics.drawable.Drawable collectTvAndroidDrawableIcSvgVideoDetailCollectedCollectTvAndroidDrawableIcSvgVideoDetailUncollect = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null videoVo leaves both flags false and the count null, so the bar shows the
                // uncollect icon, both views disabled and null count text.
                if (videoVo != null) {
                    // read videoVo.likeNumStr
                    videoVoLikeNumStr = videoVo.getLikeNumStr();
                    // read videoVo.isLike
                    videoVoIsLike = videoVo.isLike();
                    // read videoVo.isCollected
                    videoVoIsCollected = videoVo.isCollected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(videoVoIsCollected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // Worked example: isCollected true picks ic_svg_video_detail_collected, while false or
            // a null item picks ic_svg_video_detail_uncollect. The drawable is resolved through
            // collectTv's context on every pass that runs with a dirty bit.
            collectTvAndroidDrawableIcSvgVideoDetailCollectedCollectTvAndroidDrawableIcSvgVideoDetailUncollect = videoVoIsCollected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(collectTv.getContext(), R.drawable.ic_svg_video_detail_collected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(collectTv.getContext(), R.drawable.ic_svg_video_detail_uncollect);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The enabled states follow the same flags as the icon and the animation: collectTv is
            // enabled only when collected, and tvActionbarLikeNum only when liked.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.collectTv, collectTvAndroidDrawableIcSvgVideoDetailCollectedCollectTvAndroidDrawableIcSvgVideoDetailUncollect);
            this.collectTv.setEnabled(videoVoIsCollected);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadLikeAnim(this.lavActionbarLikeAnim, videoVoIsLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarLikeNum, videoVoLikeNumStr);
            this.tvActionbarLikeNum.setEnabled(videoVoIsLike);
        }
    }
}
