/*
 * Fills TopicSpecialList from a ten-slot view array and writes a TopicVo's title, intro, video
 * count text and cover URL into the topic header. setTopicVo and invalidateAll mark dirty bits and
 * request a rebind. executeBindings then clears the bits under the lock and updates five views;
 * the title goes to both the toolbar title and tvTitle. The app bar, subtitle, toolbar and
 * fragment container get no values here and are only exposed as fields.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.discovery.R;

public class TopicSpecialListImpl extends TopicSpecialList {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_container, 6);
        sViewsWithIds.put(R.id.tv_topic_subtitle, 7);
        sViewsWithIds.put(R.id.ctb_container, 8);
        sViewsWithIds.put(R.id.fcv_container, 9);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TopicSpecialListImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must cover the highest slot used, which is 9. A smaller count would make
        // the bindings[9] read in the private constructor fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TopicSpecialListImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.mivarex.discovery.common.widget.CommonToolbar) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.mivarex.discovery.view.widget.FakeFocusedTextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.ivTopicCover.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarTitle.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTopicDesc.setTag(null);
        this.tvTopicVideoCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2 and replaces any pending 0x1. The 0x3 mask in executeBindings
                // treats both bits the same way.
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
            // Other ids return false, so a caller that sets variables by id can tell this layout
            // does not declare them.
            if (24 == variableId) {
                setTopicVo((com.mivarex.discovery.pojo.TopicVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopicVo(@Nullable com.mivarex.discovery.pojo.TopicVo TopicVo) {
        this.mTopicVo = TopicVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        // requestRebind schedules executeBindings instead of running it at once. Several setter
        // calls before the next pass therefore lead to a single update.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.discovery.pojo.TopicVo TopicVo = mTopicVo;
        java.lang.String TopicVoTitle = null;
        java.lang.String TopicVoIntro = null;
        java.lang.String TopicVoVideoCountStr = null;
        java.lang.String TopicVoCoverUrl = null;

        // With a null TopicVo the four strings stay null, so each bound text view is set to null
        // text and loadVideoCover receives a null URL.
        if ((dirtyFlags & 0x3L) != 0) {
                if (TopicVo != null) {
                    // read TopicVo.title
                    TopicVoTitle = TopicVo.getTitle();
                    // read TopicVo.intro
                    TopicVoIntro = TopicVo.getIntro();
                    // read TopicVo.videoCountStr
                    TopicVoVideoCountStr = TopicVo.getVideoCountStr();
                    // read TopicVo.coverUrl
                    TopicVoCoverUrl = TopicVo.getCoverUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCover(this.ivTopicCover, TopicVoCoverUrl);
            TextViewBindingAdapter.setText(this.toolbarTitle, TopicVoTitle);
            // Both title views get the same string, so the toolbar title and the large title
            // always match.
            TextViewBindingAdapter.setText(this.tvTitle, TopicVoTitle);
            TextViewBindingAdapter.setText(this.tvTopicDesc, TopicVoIntro);
            TextViewBindingAdapter.setText(this.tvTopicVideoCount, TopicVoVideoCountStr);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

}
