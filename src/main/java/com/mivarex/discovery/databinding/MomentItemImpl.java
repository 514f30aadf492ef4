/*
 * Concrete binding for the vertical moment item. It writes an icon and game name from the title
 * variable, and a game time and video count from the item variable, into four unnamed views. Each
 * setter registers its object as an observable slot, sets its own dirty bit and requests a rebind,
 * and whole-object change notifications set the same bits. executeBindings snapshots the flags and
 * both variables under the lock, then refreshes only the views of whichever variable is dirty, or
 * all of them after an invalidate.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.GameInfoVo;

public class MomentItemImpl extends MomentItem {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView has an id and no expression, so it takes slot 5 after the root and
        // the four bound views, for a total of 6 slots.
        sViewsWithIds.put(R.id.rv_item_vertical_container, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public MomentItemImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MomentItemImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared: slot 0 watches the item and slot 1 the title, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits in both masks, 0x5 and 0x6, so an invalidate refreshes all four views
                // at once.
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
        // Any id other than 1 or 2 returns false, which tells the caller this layout has no such
        // variable.
        if (1 == variableId) {
            setItemVo((com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo) variable);
        }
        else if (2 == variableId) {
            setTitleVo((GameInfoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo ItemVo) {
        // Re-registering slot 0 drops the listener on the previous item, so a stale item stops
        // triggering rebinds.
        updateRegistration(0, ItemVo);
        this.mItemVo = ItemVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified with the same id that setVariable accepts for the
        // item.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setTitleVo(@Nullable GameInfoVo TitleVo) {
        updateRegistration(1, TitleVo);
        this.mTitleVo = TitleVo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVo((com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo) object, fieldId);
            case 1 :
                return onChangeTitleVo((GameInfoVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVo(com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo ItemVo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleVo(GameInfoVo TitleVo, int fieldId) {
        // Only whole-object changes (fieldId 0) mark the title dirty, and a change reported for a
        // single property id is ignored.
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
        java.lang.String itemVoVideoCountStr = null;
        java.lang.String titleVoIcon = null;
        java.lang.String itemVoGameTime = null;
        com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo itemVo = null;
        java.lang.String titleVoGameName = null;
        GameInfoVo titleVo = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            itemVo = mItemVo;
            // Both variables are read under the lock together with the flags, so the pass works on
            // a consistent pair.
            titleVo = mTitleVo;
        }
        // Mask 0x5 is the item bit plus the invalidate bit. For example, after only setTitleVo the
        // flags are 0x2, and 0x2 & 0x5 = 0, so no item getters are called.
        if ((dirtyFlags & 0x5L) != 0) {



                if (itemVo != null) {
                    // read itemVo.videoCountStr
                    itemVoVideoCountStr = itemVo.getVideoCountStr();
                    // read itemVo.gameTime
                    itemVoGameTime = itemVo.getGameTime();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (titleVo != null) {
                    // read titleVo.icon
                    titleVoIcon = titleVo.getIcon();
                    // read titleVo.gameName
                    titleVoGameName = titleVo.getGameName();
                }
        }
        // The title views update on bit 0x2 or 0x4. With a null title, both the icon adapter and
        // setText receive null.
        if ((dirtyFlags & 0x6L) != 0) {

            com.mivarex.discovery.view.widget.BindingAdapter.loadGameInfoIcon(this.mboundView1, titleVoIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, titleVoGameName);
        }
        // The item views update on bit 0x1 or 0x4. Flags of 0x1 from setItemVo give 0x1 & 0x5 = 1,
        // so game time and count are rewritten, while 0x1 & 0x6 = 0 leaves the icon and name
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemVoGameTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemVoVideoCountStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVo
        flag 1 (0x2L): titleVo
        flag 2 (0x4L): null
    flag mapping end*/
}
