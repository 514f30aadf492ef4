package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.discovery.R;

/**
 * Binds a module's name. The "more" link is only looked up by id; the adapter sets it.
 */
public class TutorialTitleItemImpl extends TutorialTitleItem {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_more, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 0x1 is a new item and 0x2 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public TutorialTitleItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the bound title, 2 the "more" link from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TutorialTitleItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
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
            // 17 is itemVo's id.
            if (17 == variableId) {
                setItemVo((com.mivarex.discovery.pojo.TutorialListVo.ItemData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemVo(@Nullable com.mivarex.discovery.pojo.TutorialListVo.ItemData ItemVo) {
        this.mItemVo = ItemVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemVoTitle = null;
        com.mivarex.discovery.pojo.TutorialListVo.ItemData itemVo = mItemVo;

        if ((dirtyFlags & 0x3L) != 0) {
                if (itemVo != null) {
                    // read itemVo.title
                    itemVoTitle = itemVo.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, itemVoTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

}
