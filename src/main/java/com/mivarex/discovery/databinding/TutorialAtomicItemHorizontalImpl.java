/*
 * Drives the horizontal tutorial item, which has a ConstraintLayout root and one ImageView whose
 * cover comes from a Summary. setSummaryVo and invalidateAll record dirty bits and request a
 * rebind. executeBindings reads the cover URL once per pass and hands it to loadRoundCover
 * together with the ImageView and 8. A null Summary leads to loadRoundCover being called with a
 * null URL.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TutorialAtomicItemHorizontalImpl extends TutorialAtomicItemHorizontal {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. Bit 0x1 means a new Summary and 0x2 a full refresh; either one
     * makes the next pass reload the cover.
     */
    private long mDirtyFlags = -1L;

    public TutorialAtomicItemHorizontalImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Two slots: 0 for the root and 1 for the cover image. sViewsWithIds is null, so no views
        // are mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TutorialAtomicItemHorizontalImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.ivColumn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing. That does no harm, because
                // executeBindings tests the 0x3 mask as a whole.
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
            // Only this one variable id is accepted; any other id returns false without touching
            // the binding.
            if (23 == variableId) {
                setSummaryVo((com.mivarex.discovery.pojo.TutorialListVo.Summary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummaryVo(@Nullable com.mivarex.discovery.pojo.TutorialListVo.Summary SummaryVo) {
        this.mSummaryVo = SummaryVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under the same lock means a setter running at the same time
            // either lands in this pass or sets a new bit for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String summaryVoCoverUrl = null;
        com.mivarex.discovery.pojo.TutorialListVo.Summary summaryVo = mSummaryVo;

        if ((dirtyFlags & 0x3L) != 0) {
                if (summaryVo != null) {
                    // read summaryVo.coverUrl
                    summaryVoCoverUrl = summaryVo.getCoverUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.mivarex.discovery.view.adapter.BindingAdapter.loadRoundCover(
                    this.ivColumn,
                    summaryVoCoverUrl,
                    8);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

}
