/*
 * Binds one string value to a single text view inside a linear layout, showing the value with an X
 * appended. Setting the value marks a dirty bit and asks for a rebind. executeBindings later reads
 * and clears the bits under the object's lock, and it writes the text only when a bit in mask 0x3
 * is set.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SpeedItemImpl extends SpeedItem {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks a new vo and bit 0x2 a full refresh. Starting at -1 sets every bit, so
     * hasPendingBindings reports true until the first executeBindings pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SpeedItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the root: slot 0 is the root layout and slot 1
        // is the text view that receives the value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SpeedItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were used to locate these views; they are cleared once the references are held
        // in fields.
        this.mboundView0.setTag(null);
        this.tvSpeedItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces any earlier bits, but 0x2 alone still passes
            // the 0x3 mask, so the text is rewritten on the next pass.
            mDirtyFlags = 2;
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
        // Only variable id 29 is handled; any other id returns false and leaves the stored value
        // and flags unchanged.
        if (29 == variableId) {
            setVo((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVo(String Vo) {
        this.mVo = Vo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setVo that lands during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Vo = mVo;
        java.lang.String androidTextStringVo = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // Java string concatenation turns a null vo into the text null followed by X; for a vo
            // of 12 the view shows 12X.
            androidTextStringVo = Vo + "X";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvSpeedItem, androidTextStringVo);
        }
    }

    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
