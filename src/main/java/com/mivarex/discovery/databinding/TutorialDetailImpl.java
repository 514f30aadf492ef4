package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

/**
 * Binds the tutorial's video tabs (one per video, shown from two videos on), the anchor over them
 * and the "make one" button that follows the tutorial's deep link.
 */
public class TutorialDetailImpl extends TutorialDetail {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_blur_bg, 6);
        sViewsWithIds.put(R.id.svp_video, 7);
        sViewsWithIds.put(R.id.view_middle, 8);
        sViewsWithIds.put(R.id.rv_container, 9);
    }

    /**
     * 0x1 is a new detail and 0x2 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public TutorialDetailImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 5 are bound by expression, 6 to 9 come from
        // sViewsWithIds above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TutorialDetailImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.mivarex.player.core.SharkVideoPlayer) bindings[7]
            , (android.view.View) bindings[8]
            );
        this.clVideoAnchor.setTag(null);
        this.qrbEditWithDeeplink.setTag(null);
        this.qrbTab1.setTag(null);
        this.qrbTab2.setTag(null);
        this.qrbTab3.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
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
            // 10 is detailVo's id.
            if (10 == variableId) {
                setDetailVo((com.mivarex.discovery.pojo.TutorialDetailVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailVo(@Nullable com.mivarex.discovery.pojo.TutorialDetailVo DetailVo) {
        this.mDetailVo = DetailVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * The tab adapters read the video list themselves, so they get the whole detail, null too.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailVoEditDeeplinkUrl = null;
        int detailVoVideoAnchorVisibility = 0;
        com.mivarex.discovery.pojo.TutorialDetailVo detailVo = mDetailVo;

        if ((dirtyFlags & 0x3L) != 0) {
                if (detailVo != null) {
                    // read detailVo.editDeeplinkUrl
                    detailVoEditDeeplinkUrl = detailVo.getEditDeeplinkUrl();
                    // read detailVo.videoAnchorVisibility
                    detailVoVideoAnchorVisibility = detailVo.getVideoAnchorVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.clVideoAnchor.setVisibility(detailVoVideoAnchorVisibility);
            com.mivarex.discovery.pojo.TutorialDetailVo.ViewAdapter.initClickAction(this.qrbEditWithDeeplink, detailVoEditDeeplinkUrl);
            com.mivarex.discovery.pojo.TutorialDetailVo.ViewAdapter.tab1Style(this.qrbTab1, detailVo);
            com.mivarex.discovery.pojo.TutorialDetailVo.ViewAdapter.tab2Style(this.qrbTab2, detailVo);
            com.mivarex.discovery.pojo.TutorialDetailVo.ViewAdapter.tab3Style(this.qrbTab3, detailVo);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

}
