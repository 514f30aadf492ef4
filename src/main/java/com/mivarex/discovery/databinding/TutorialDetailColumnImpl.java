package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one part of a tutorial: subtitle, text and the picture, hidden when it has no url.
 */
public class TutorialDetailColumnImpl extends TutorialDetailColumn {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 0x1 is a change of the column (it is observable), 0x2 a new column and 0x4 a full
     * invalidate.
     */
    private long mDirtyFlags = -1L;

    public TutorialDetailColumnImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the picture, 2 the text and 3 the subtitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TutorialDetailColumnImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.ivPic.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // 8 is columnVo's id.
            if (8 == variableId) {
                setColumnVo((com.mivarex.discovery.pojo.TutorialDetailVo.Column) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColumnVo(@Nullable com.mivarex.discovery.pojo.TutorialDetailVo.Column ColumnVo) {
        updateRegistration(0, ColumnVo);
        this.mColumnVo = ColumnVo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColumnVo((com.mivarex.discovery.pojo.TutorialDetailVo.Column) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColumnVo(com.mivarex.discovery.pojo.TutorialDetailVo.Column ColumnVo, int fieldId) {
        if (fieldId == com.mivarex.discovery.BR._all) {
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
        java.lang.String columnVoSubtitle = null;
        java.lang.String columnVoContent = null;
        java.lang.String columnVoPicUrl = null;
        int columnVoPicVisibility = 0;
        com.mivarex.discovery.pojo.TutorialDetailVo.Column columnVo = mColumnVo;

        if ((dirtyFlags & 0x7L) != 0) {
                if (columnVo != null) {
                    // read columnVo.subtitle
                    columnVoSubtitle = columnVo.getSubtitle();
                    // read columnVo.content
                    columnVoContent = columnVo.getContent();
                    // read columnVo.picUrl
                    columnVoPicUrl = columnVo.getPicUrl();
                    // read columnVo.picVisibility
                    columnVoPicVisibility = columnVo.getPicVisibility();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.mivarex.discovery.view.adapter.BindingAdapter.loadRoundCover(this.ivPic, columnVoPicUrl, 8);
            this.ivPic.setVisibility(columnVoPicVisibility);
            TextViewBindingAdapter.setText(this.tvContent, columnVoContent);
            TextViewBindingAdapter.setText(this.tvSubtitle, columnVoSubtitle);
        }
    }

}
