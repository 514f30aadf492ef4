/*
 * Binds a LandscapeVideoVo to the landscape item and keeps the like animation in step with it. The
 * value is registered as observable field 0, so any whole-object change it reports marks the
 * binding dirty, and executeBindings passes isLike to BindingAdapter.loadLikeAnim. The other
 * mapped views receive no bound data and are only exposed through the base class. The dirty-flag
 * long, guarded by the object's lock, carries changes from setLandscapeVo, invalidateAll and
 * onChangeLandscapeVo to executeBindings, which clears it before applying them.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class LandscapeItemImpl extends LandscapeItem {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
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

    private long mDirtyFlags = -1L;

    public LandscapeItemImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, one for each index 0 to 8 used by the private constructor's casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LandscapeItemImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed objects: the LandscapeVideoVo registered at local field 0.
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
        this.flLandscapeContainerItem.setTag(null);
        this.lavLandscapeItemLike.setTag(null);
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
        if (18 == variableId) {
            setLandscapeVo((com.mivarex.discovery.pojo.LandscapeVideoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLandscapeVo(@Nullable com.mivarex.discovery.pojo.LandscapeVideoVo LandscapeVo) {
        // Registering first moves the change listener from the previous value to this one, so only
        // the current video can mark the binding dirty; passing null drops the registration.
        updateRegistration(0, LandscapeVo);
        this.mLandscapeVo = LandscapeVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLandscapeVo((com.mivarex.discovery.pojo.LandscapeVideoVo) object, fieldId);
        }
        return false;
    }
    /**
     * Called when the observed video notifies. Field id 0 sets bit 0x1 and returns true, so a
     * rebind follows; any nonzero field id returns false and schedules nothing.
     */
    private boolean onChangeLandscapeVo(com.mivarex.discovery.pojo.LandscapeVideoVo LandscapeVo, int fieldId) {
        // field id 0 means any property of the observed object changed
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.mivarex.discovery.pojo.LandscapeVideoVo landscapeVo = mLandscapeVo;
        boolean androidxDatabindingViewDataBindingSafeUnboxLandscapeVoIsLike = false;

        // Either bit 0x1 (video set or changed) or bit 0x2 (full invalidation) leads to re-reading
        // isLike. A null video leaves it false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (landscapeVo != null) {
                    // read landscapeVo.isLike()
                    androidxDatabindingViewDataBindingSafeUnboxLandscapeVoIsLike = landscapeVo.isLike();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every dirty pass, so the animation is reset from the current value; for
            // example, after invalidateAll with a liked video it receives true.
            com.mivarex.discovery.view.adapter.BindingAdapter.loadLikeAnim(this.lavLandscapeItemLike, androidxDatabindingViewDataBindingSafeUnboxLandscapeVoIsLike);
        }
    }

}
