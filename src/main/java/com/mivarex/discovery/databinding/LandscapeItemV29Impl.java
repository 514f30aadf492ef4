/*
 * Binds a landscape video item layout to a LandscapeVideoVo, so that the Lottie like animation
 * follows the object's isLike value. Setting the object registers it as an observable and marks
 * dirty bit 0x1. When the object reports a whole-object change, the same bit is marked. Either way
 * a rebind is requested, and executeBindings later reads isLike under the dirty-bit check and
 * passes it to BindingAdapter.loadLikeAnim. Dirty flags are shared between the setter, the change
 * callback and the binding pass, and every access to them is synchronized on this.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class LandscapeItemV29Impl extends LandscapeItem {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent because the
     * root FrameLayout and the Lottie view are found by their tags instead of by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_landscape_item, 2);
        sViewsWithIds.put(R.id.rl_landscape_item_info, 3);
        sViewsWithIds.put(R.id.iv_landscape_item_share, 4);
        sViewsWithIds.put(R.id.iv_landscape_item_user_avatar, 5);
        sViewsWithIds.put(R.id.tv_landscape_item_nickname, 6);
        sViewsWithIds.put(R.id.tv_landscape_item_follow, 7);
        sViewsWithIds.put(R.id.tv_landscape_item_title, 8);
    }

    public LandscapeItemV29Impl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers slots 0 to 8, which are the nine views handed to the superclass
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LandscapeItemV29Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 reserves observable slot 0 for landscapeVo, which
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (com.airbnb.lottie.LottieAnimationView) bindings[1]
                , (com.mivarex.player.core.LandScapePlayer) bindings[2]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
        );
        // The tags used to locate these two views during mapping are cleared once they have been
        // collected.
        this.flLandscapeContainerItem.setTag(null);
        this.lavLandscapeItemLike.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set. Because the binding pass tests the mask 0x3, this still forces
            // the like animation to be rebound even when no object has been set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 18 is the variable id that the setter below passes to notifyPropertyChanged. Any other
        // id is rejected by returning false.
        if (18 == variableId) {
            setLandscapeVo((com.mivarex.discovery.pojo.LandscapeVideoVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLandscapeVo(@Nullable com.mivarex.discovery.pojo.LandscapeVideoVo LandscapeVo) {
        // Registering at local field 0 replaces any earlier observable in that slot, so later
        // changes to the new object reach onFieldChange with localFieldId 0.
        updateRegistration(0, LandscapeVo);
        this.mLandscapeVo = LandscapeVo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLandscapeVo((com.mivarex.discovery.pojo.LandscapeVideoVo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLandscapeVo(com.mivarex.discovery.pojo.LandscapeVideoVo LandscapeVo, int fieldId) {
        // Only field id 0, the whole-object change, marks the binding dirty. Any other field id
        // returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared while the lock is held, so a change that arrives
            // during binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mivarex.discovery.pojo.LandscapeVideoVo landscapeVo = mLandscapeVo;
        boolean landscapeVoIsLike = false;

        // Example: after setLandscapeVo the flags equal 0x1, and 0x1 & 0x3 is nonzero, so isLike
        // is read. A null object leaves landscapeVoIsLike false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (landscapeVo != null) {
                    // read landscapeVo.isLike()
                    landscapeVoIsLike = landscapeVo.isLike();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.mivarex.discovery.view.adapter.BindingAdapter.loadLikeAnim(this.lavLandscapeItemLike, landscapeVoIsLike);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): landscapeVo
        flag 1 (0x2L): null
    flag mapping end*/
}
