/*
 * Implements the AI lab upgrade binding: it maps the layout's views into the base class's fields
 * and copies the bound ApkVersionInfo's title and description into their TextViews. Work is
 * deferred through a long of dirty flags. setVersionInfo sets 0x1 and invalidateAll sets 0x2, and
 * both request a rebind. executeBindings then takes and clears the flags under the object's lock
 * before writing the views. A null version info sets both texts to null.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class ActivityAilabUpgradeBindingImpl extends ActivityAilabUpgradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Five views are found by id into slots 3 to 7. Slot 0 is the root, and slots 1 and 2, the
        // title and description texts, are filled by mapBindings from those views' binding tags,
        // so the array has 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_icon_ai_lab, 3);
        sViewsWithIds.put(R.id.img_lol, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.btn_upgrade, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAilabUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAilabUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (com.mivarex.discovery.common.widget.CommonToolbar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags mapBindings used to locate these two views are cleared once the views are
        // captured.
        this.tvAiLabDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit and drops any pending versionInfo bit. 0x2
                // still falls inside the 0x3 mask that executeBindings checks, so both texts are
                // rewritten.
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
        // 26 is the variable id of versionInfo
        if (26 == variableId) {
            setVersionInfo((com.mivarex.discovery.dataengine.model.mivarex.upgrade.ApkVersionInfo) variable);
        }
        else {
            // Any other id returns false, so the caller learns that this binding did not take the
            // value.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVersionInfo(@Nullable com.mivarex.discovery.dataengine.model.mivarex.upgrade.ApkVersionInfo VersionInfo) {
        this.mVersionInfo = VersionInfo;
        synchronized(this) {
            // ORs in bit 0 so that a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 26 are told the value changed before the rebind is requested.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing happen in one locked step. A setVersionInfo that runs while the
            // views are written sets its bit again and gets a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String versionInfoDesc = null;
        // Read after the lock, so the latest assigned value is used even if it changed after the
        // flags were copied.
        com.mivarex.discovery.dataengine.model.mivarex.upgrade.ApkVersionInfo versionInfo = mVersionInfo;
        java.lang.String versionInfoTitle = null;

        // For example, after setVersionInfo alone the snapshot is 0x1, and 0x1 & 0x3 = 0x1, so
        // both texts are recomputed. A snapshot of 0 skips both blocks and touches no view.
        if ((dirtyFlags & 0x3L) != 0) {

                if (versionInfo != null) {
                    // read versionInfo.desc
                    versionInfoDesc = versionInfo.getDesc();
                    // read versionInfo.title
                    versionInfoTitle = versionInfo.getTitle();
                }
        }
        // Uses the same mask as the read above, so the texts are written only when they were
        // recomputed, and with null when versionInfo is null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAiLabDesc, versionInfoDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, versionInfoTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): versionInfo
    flag mapping end*/
}
