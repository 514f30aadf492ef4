package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the title and the text of a tutorial.
 */
public class TutorialDetailTitleImpl extends TutorialDetailTitle {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 0x1 is a new detail and 0x2 a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public TutorialDetailTitleImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the text and 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TutorialDetailTitleImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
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
            // 10 is detailVo's id.
            if (10 == variableId) {
                setDetailVo((com.mivarex.discovery.pojo.TutorialDetailVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailVo(@Nullable com.mivarex.discovery.pojo.TutorialDetailVo DetailVo) {
        this.mDetailVo = DetailVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailVoTitle = null;
        java.lang.String detailVoContent = null;
        com.mivarex.discovery.pojo.TutorialDetailVo detailVo = mDetailVo;

        if ((dirtyFlags & 0x3L) != 0) {
                if (detailVo != null) {
                    // read detailVo.title
                    detailVoTitle = detailVo.getTitle();
                    // read detailVo.content
                    detailVoContent = detailVo.getContent();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvContent, detailVoContent);
            TextViewBindingAdapter.setText(this.tvTitle, detailVoTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

}
