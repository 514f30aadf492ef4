/*
 * Binds a TimeLineItemVo to a LinearLayout root and one TextView that shows the date title. setVo,
 * observable callbacks and invalidateAll set bits in mDirtyFlags and then request a rebind.
 * executeBindings takes and clears those bits under the lock, and when bit 0x1 (vo) or bit 0x2
 * (everything) is set it reads getDateTitle and writes it into the TextView. The constructor ends
 * with invalidateAll so that the first pass always writes the view.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DraftTimeLineImpl extends DraftTimeLine {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DraftTimeLineImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views, the root at index 0 and the TextView at index 1, and the
        // private constructor then casts each one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DraftTimeLineImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field matches the single observable slot 0 that setVo registers the vo in.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x2 instead of ORing it in; because executeBindings
                // tests mask 0x3, this bit alone makes the TextView be rewritten.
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
        // Only id 29 is accepted, the same id that setVo passes to notifyPropertyChanged; any
        // other id returns false and leaves the binding unchanged.
        if (29 == variableId) {
            setVo((com.mivarex.discovery.pojo.DraftItemVo.TimeLineItemVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.mivarex.discovery.pojo.DraftItemVo.TimeLineItemVo Vo) {
        // Registering the vo in slot 0 routes its later change notifications to onFieldChange with
        // local id 0, which sets bit 0x1 again.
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
                return onChangeVo((com.mivarex.discovery.pojo.DraftItemVo.TimeLineItemVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVo(com.mivarex.discovery.pojo.DraftItemVo.TimeLineItemVo Vo, int fieldId) {
        // Only field id 0 marks the vo dirty; a change reported under any other field id sets no
        // bit and returns false.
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
        java.lang.String voDateTitle = null;
        com.mivarex.discovery.pojo.DraftItemVo.TimeLineItemVo vo = mVo;

        // Example: after setVo, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero. If the vo is null,
        // voDateTitle stays null and the TextView receives null text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (vo != null) {
                    // read vo.dateTitle
                    voDateTitle = vo.getDateTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, voDateTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
