/*
 * Fills the draft item views from a DraftItemVo.DraftVideoVo: the cover image, the draft name and
 * a duration string. The CheckBox and the menu ImageView are resolved by id and exposed, but
 * nothing here writes to them. setVideoVo and whole-object change notices from the VideoVo set bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings clears both bits under the lock and
 * rewrites all three bound values whenever either bit was set.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.adapter.BindingAdapter;

public class MomentDraftItemAtomicImpl extends MomentDraftItemAtomic {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_draft_menu, 4);
        sViewsWithIds.put(R.id.cb_choice, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public MomentDraftItemAtomicImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 cover, 2 draft name, 3 duration text, 4 menu, 5 checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MomentDraftItemAtomicImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tagged views, slots 0 to 3, have a binding tag to clear; slots 4 and 5 were
        // found by id.
        this.ivCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvDraftName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which is inside the 0x3 mask, so the next
                // pass rewrites every bound view.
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
        // Variable id 28 is VideoVo; any other id is reported as unknown by returning false.
        if (28 == variableId) {
            setVideoVo((com.mivarex.discovery.pojo.DraftItemVo.DraftVideoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVideoVo(@Nullable com.mivarex.discovery.pojo.DraftItemVo.DraftVideoVo VideoVo) {
        // Rebinds the slot 0 listener to the new object, records it, marks bit 0x1, notifies
        // observers of property 28 and schedules a rebind.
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
                // Slot 0 is the only observable slot; other slots report no change.
                return onChangeVideoVo((com.mivarex.discovery.pojo.DraftItemVo.DraftVideoVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoVo(com.mivarex.discovery.pojo.DraftItemVo.DraftVideoVo VideoVo, int fieldId) {
        // Only the whole-object notice, field id 0, dirties the binding; a single-property notice
        // returns false.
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
        // Taking and clearing the flags together keeps a change made during the pass from being
        // dropped; it sets a new bit instead.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String videoVoCoverPath = null;
        java.lang.String videoVoDraftName = null;
        com.mivarex.discovery.pojo.DraftItemVo.DraftVideoVo videoVo = mVideoVo;
        java.lang.String videoVoDurationStr = null;

        // Either the variable bit 0x1 or the invalidate bit 0x2 causes all three getters to run.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null videoVo the three strings stay null, so both texts are cleared and
                // the cover loader receives a null path.
                if (videoVo != null) {
                    // read videoVo.coverPath
                    videoVoCoverPath = videoVo.getCoverPath();
                    // read videoVo.draftName
                    videoVoDraftName = videoVo.getDraftName();
                    // read videoVo.durationStr
                    videoVoDurationStr = videoVo.getDurationStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The value 4 is passed to the cover loader here, while the detail item passes 12.
            BindingAdapter.loadVideoCoverCorners(this.ivCover, videoVoCoverPath, 4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, videoVoDurationStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDraftName, videoVoDraftName);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoVo
        flag 1 (0x2L): null
    flag mapping end*/
}
