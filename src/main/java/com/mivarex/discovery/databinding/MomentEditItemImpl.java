/*
 * Binds two variables, each with its own dirty bit: 0x1 for the choice size ObservableInt and 0x2
 * for the VideoItemVo, while invalidateAll sets 0x4. The status text depends on both variables, so
 * any bit rewrites it (mask 0x7). The game name depends only on the item, so it is read and set
 * only under mask 0x6 and is left alone when just the count changes. The game icon is resolved by
 * id and exposed, but nothing here writes to it.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class MomentEditItemImpl extends MomentEditItem {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The game icon has no binding expression, so its id maps it to slot 3 for mapBindings to
        // find.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_game_icon, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MomentEditItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 game name, 2 status text, 3 game icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MomentEditItemImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 watches the choice size and slot 1 the item.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameName.setTag(null);
        this.tvItemMomentStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate bit; it lies inside both masks, 0x6 and 0x7, so every
                // view is rewritten.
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
        // Variable ids 16 and 17 select the choice size and the item; any other id returns false.
        if (16 == variableId) {
            setItemChoiceSize((androidx.databinding.ObservableInt) variable);
        }
        else if (17 == variableId) {
            setItemVo((com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemChoiceSize(@Nullable androidx.databinding.ObservableInt ItemChoiceSize) {
        // Slot 0 listens to the ObservableInt, so its later set() calls arrive through
        // onFieldChange without this setter running again.
        updateRegistration(0, ItemChoiceSize);
        this.mItemChoiceSize = ItemChoiceSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setItemVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo ItemVo) {
        // Slot 1 watches the item; its bit 0x2 is the one that also lets the game name refresh.
        updateRegistration(1, ItemVo);
        this.mItemVo = ItemVo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes each slot's notice to the handler that sets that slot's dirty bit; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemChoiceSize((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemVo((com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemChoiceSize(androidx.databinding.ObservableInt ItemChoiceSize, int fieldId) {
        // An ObservableInt reports a new value as field id 0, so any change in the count marks bit
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVo(com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo ItemVo, int fieldId) {
        // Only the item's whole-object notice dirties bit 0x2; a notice for a single property
        // returns false.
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
        // Taking and clearing the flags under the lock lets a change that arrives mid-pass set a
        // new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt itemChoiceSize = mItemChoiceSize;
        java.lang.Integer itemChoiceSizeInt = null;
        java.lang.String itemVoGameName = null;
        int itemChoiceSizeGet = 0;
        java.lang.String itemVoChoiceStatusTextItemChoiceSize = null;
        com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo itemVo = mItemVo;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null count leaves itemChoiceSizeGet at 0, so choiceStatusText still receives a
                // number. For example, an ObservableInt holding 3 yields Integer 3.
                if (itemChoiceSize != null) {
                    // read itemChoiceSize.get()
                    itemChoiceSizeGet = itemChoiceSize.get();
                }


                // read (itemChoiceSize.get())
                itemChoiceSizeInt = (itemChoiceSizeGet);


                // With a null item, both strings stay null and both TextViews are cleared.
                if (itemVo != null) {
                    // read itemVo.choiceStatusText(itemChoiceSizeInt)
                    itemVoChoiceStatusTextItemChoiceSize = itemVo.choiceStatusText(itemChoiceSizeInt);
                    // When only the count changed, the flags are 0x1, and 0x1 & 0x6 = 0; the game
                    // name is neither read nor written, while the status text is recomputed.
                    if ((dirtyFlags & 0x6L) != 0) {
                        // read itemVo.gameName
                        itemVoGameName = itemVo.getGameName();
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, itemVoGameName);
        }
        // The status text uses both variables, so a change to either one, or an invalidate,
        // rewrites it.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemMomentStatus, itemVoChoiceStatusTextItemChoiceSize);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemChoiceSize
        flag 1 (0x2L): itemVo
        flag 2 (0x4L): null
    flag mapping end*/
}
