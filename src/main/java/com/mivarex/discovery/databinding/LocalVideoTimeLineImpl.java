/*
 * Concrete timeline binding whose whole layout is one TextView showing the date title of a
 * TimeLineItemVo. setVo and the whole-object change callback set bit 0x1 in mDirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock, then writes the
 * title, or null when no value is set.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LocalVideoTimeLineImpl extends LocalVideoTimeLine  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id lookups are needed: the only bound view is the root, found at slot 0.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public LocalVideoTimeLineImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, because the root TextView is the only view this binding touches.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LocalVideoTimeLineImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by setVo for the TimeLineItemVo.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and falls inside the 0x3 mask, so the first pass
                // writes the title even before setVo is called.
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
        if (29 == variableId) {
            setVo((com.mivarex.discovery.pojo.MomentItemVo.TimeLineItemVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.TimeLineItemVo Vo) {
        // Moves the slot 0 observation to the new value so its whole-object changes reach
        // onFieldChange; passing null just stops observing.
        updateRegistration(0, Vo);
        this.mVo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVo((com.mivarex.discovery.pojo.MomentItemVo.TimeLineItemVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVo(com.mivarex.discovery.pojo.MomentItemVo.TimeLineItemVo Vo, int fieldId) {
        // Only fieldId 0 sets the value bit; other property ids are ignored and return false.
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
        com.mivarex.discovery.pojo.MomentItemVo.TimeLineItemVo vo = mVo;
        java.lang.String VoDateTitle = null;

        // Mask 0x3 covers the value bit and the full-refresh bit. With vo null the text is set to
        // null, and the TextView shows nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                if (vo != null) {
                    // read Vo.dateTitle
                    VoDateTitle = vo.getDateTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, VoDateTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Vo
        flag 1 (0x2L): null
    flag mapping end*/
}
