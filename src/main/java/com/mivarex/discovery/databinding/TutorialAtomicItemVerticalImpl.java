/*
 * Binds a Summary to the vertical tutorial item, setting both the cover image and the visibility
 * of the whole root layout. The setter and invalidateAll mark dirty bits and request a rebind.
 * executeBindings clears the bits under the lock, reads the cover URL and root visibility in one
 * step, then applies them to the ImageView and to the ConstraintLayout root. A null Summary yields
 * a null URL and visibility 0.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TutorialAtomicItemVerticalImpl extends TutorialAtomicItemVertical {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 is set by setSummaryVo and bit 0x2 by invalidateAll. The initial -1L sets all bits,
     * so the first pass always runs.
     */
    private long mDirtyFlags = -1L;

    public TutorialAtomicItemVerticalImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Slot 0 is the ConstraintLayout root and slot 1 the image; no id-mapped views exist
        // because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TutorialAtomicItemVerticalImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // This is the only variable id this binding accepts; other ids return false.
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
            mDirtyFlags = 0;
        }
        java.lang.String summaryVoCoverUrl = null;
        // Defaults to 0, which is View.VISIBLE, so with a null Summary the root is made visible
        // rather than left as it was.
        int summaryVoRootVisibility = 0;
        com.mivarex.discovery.pojo.TutorialListVo.Summary summaryVo = mSummaryVo;

        if ((dirtyFlags & 0x3L) != 0) {
                if (summaryVo != null) {
                    // read summaryVo.coverUrl
                    summaryVoCoverUrl = summaryVo.getCoverUrl();
                    // read summaryVo.rootVisibility
                    summaryVoRootVisibility = summaryVo.getRootVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.mivarex.discovery.view.adapter.BindingAdapter.loadRoundCover(
                    this.ivColumn,
                    summaryVoCoverUrl,
                    8);
            // Applied to the root itself, so a Summary can hide the entire item, not only its
            // image.
            this.mboundView0.setVisibility(summaryVoRootVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int index, Object value, int fieldId) {
        return false;
    }

}
