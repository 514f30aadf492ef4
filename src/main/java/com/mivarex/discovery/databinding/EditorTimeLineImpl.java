/*
 * Renders a TimeLineItemVo's date title into the single TextView of the timeline row, and keeps it
 * current while the vo is observed. setVo registers the object at local field 0. A whole-object
 * change notification then comes through onFieldChange and onChangeVo, which set bit 0x1 so the
 * binding rebinds. executeBindings clears the flags under the lock and, when either bit is set,
 * reads getDateTitle and writes it to the text view.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.discovery.pojo.EditorVideoItemVo.TimeLineItemVo;

public class EditorTimeLineImpl extends EditorTimeLine {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    // dirty flag
    private long mDirtyFlags = -1L;

    public EditorTimeLineImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private EditorTimeLineImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The local field count of 1 reserves the one observer slot that setVo uses through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (29 == variableId) {
            setVo((TimeLineItemVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVo(@Nullable TimeLineItemVo Vo) {
        // Registering before storing makes the listener follow the new object. Passing null drops
        // the previous registration.
        updateRegistration(0, Vo);
        this.mVo = Vo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the vo registered in setVo. Any other id is not observed here and
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeVo((TimeLineItemVo) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeVo(TimeLineItemVo Vo, int fieldId) {
        // field id 0 means the whole observable changed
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps a notification that arrives mid-bind for
            // the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String voDateTitle = null;
        com.mivarex.discovery.pojo.EditorVideoItemVo.TimeLineItemVo vo = mVo;

        // Either bit triggers the write: 0x1 comes from setVo or onChangeVo, 0x2 from
        // invalidateAll. With a null vo the text is set from a null string.
        if ((dirtyFlags & 0x3L) != 0) {


            if (vo != null) {
                // read vo.dateTitle
                voDateTitle = vo.getDateTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, voDateTitle);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
