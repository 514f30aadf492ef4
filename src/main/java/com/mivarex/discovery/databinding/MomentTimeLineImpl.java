/*
 * Concrete timeline binding that shows the dateTitle of the current TimeLineItemVo in the row's
 * TextView. setVo stores and observes the item in slot 0 and sets dirty bit 0x1, and invalidateAll
 * sets 0x2. A change notification with field id 0 sets 0x1 again. Each of these paths ends in a
 * scheduled executeBindings, which reads dateTitle once and writes it to mboundView1.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MomentTimeLineImpl extends MomentTimeLine  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * It is null because no view is found by id; both views are located by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1L;

    public MomentTimeLineImpl(DataBindingComponent bindingComponent, View view) {
        // Two slots: the LinearLayout root at 0 and the TextView at 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }
    private MomentTimeLineImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One observed-field slot, used for vo.
        super(bindingComponent, view, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces the title to be rewritten even when vo has not changed.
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
            // 29 is the id this binding accepts for vo; other ids return false and change nothing.
            if (29 == variableId) {
                setVo((com.mivarex.discovery.pojo.MomentItemVo.TimeLineItemVo) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.TimeLineItemVo Vo) {
        // Registering first moves the change listener off any previous item, so only the current
        // vo can trigger rebinds.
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
    private boolean onChangeVo(com.mivarex.discovery.pojo.MomentItemVo.TimeLineItemVo object, int fieldId) {
        // Only fieldId 0 sets the dirty bit; other property ids return false and cause no rebind.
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
        // The snapshot and the clear happen under one lock, so a change made during the pass sets
        // new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String voDateTitle = null;
        com.mivarex.discovery.pojo.MomentItemVo.TimeLineItemVo vo = mVo;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null vo leaves voDateTitle null, so the TextView is given null text.
                if (vo != null) {
                    // read vo.dateTitle
                    voDateTitle = vo.getDateTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, voDateTitle);
        }
    }
}
