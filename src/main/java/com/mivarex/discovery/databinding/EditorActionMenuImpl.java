/*
 * Binds the text of a MenuActionBean to tvMenuTxt; the ImageView is found by its id and the
 * bindings never touch it. setVo and invalidateAll set dirty bits 0x1 and 0x2 and request a
 * rebind. executeBindings clears the flags under the lock and writes getTxt() into the TextView
 * when either bit is set. The bean is not observed, so only a new setVo call refreshes the text.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.EditorMenuView;

public class EditorActionMenuImpl extends EditorActionMenu {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps R.id.iv_menu to binding index 2, so mapBindings places the ImageView with that id
        // in slot 2 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_menu, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EditorActionMenuImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EditorActionMenuImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 holds the id-mapped ImageView, index 1 the TextView and index 0 the root. Only
        // the root and the TextView have their tags cleared below, and ivMenu is left as found.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMenuTxt.setTag(null);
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
        // Accepts only id 29, the id that setVo reports to listeners; any other id returns false.
        if (29 == variableId) {
            setVo((com.mivarex.discovery.view.widget.EditorMenuView.MenuActionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable EditorMenuView.MenuActionBean Vo) {
        this.mVo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no case applies and false is returned.
        switch (localFieldId) {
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
        java.lang.String voTxt = null;
        com.mivarex.discovery.view.widget.EditorMenuView.MenuActionBean vo = mVo;

        // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero. With a null
        // vo, voTxt stays null and the TextView is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (vo != null) {
                    // read vo.txt
                    voTxt = vo.getTxt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuTxt, voTxt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
