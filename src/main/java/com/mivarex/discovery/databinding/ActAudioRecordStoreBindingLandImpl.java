/*
 * Builds the audio record store binding for the landscape layout variant, which differs from the
 * default one by also binding iv_close. Five ids take slots 1 to 5 of a six-element array filled
 * by mapBindings. The constructor then passes each slot to the matching parent field. With no
 * variables or expressions, binding reduces to setting and clearing one dirty flag.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.record.R;

public class ActAudioRecordStoreBindingLandImpl extends ActAudioRecordStoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indexes read in the private constructor. Changing one
        // without the other hands the wrong view to a cast, which either throws ClassCastException
        // or stores it in the wrong field.
        sViewsWithIds.put(com.mivarex.discovery.R.id.toolbar, 1);
        // iv_close resolves from the imported com.mivarex.discovery.record.R; the other ids are
        // fully qualified from com.mivarex.discovery.R.
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(com.mivarex.discovery.R.id.fragment_container_audio_store, 3);
        sViewsWithIds.put(com.mivarex.discovery.R.id.layout_record, 4);
        sViewsWithIds.put(com.mivarex.discovery.R.id.iv_record_btn, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActAudioRecordStoreBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActAudioRecordStoreBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.mivarex.discovery.common.widget.CommonToolbar) bindings[1]
            );
        // bindings[0] is the root, so the landscape layout also needs a ConstraintLayout root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 0x1 and requests a rebind, so hasPendingBindings reports true
        // until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
