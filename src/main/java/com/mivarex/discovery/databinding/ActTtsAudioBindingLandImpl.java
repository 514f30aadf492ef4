/*
 * Binds the act_tts_audio variant that has ivClose but no topBg, bottomBg or tv1. A static id
 * table assigns each view id a slot in a 10-element array filled by mapBindings, and the private
 * constructor casts those slots into the base class fields. With no variables or observed fields,
 * the dirty flag is the only state. invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class ActTtsAudioBindingLandImpl extends ActTtsAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so ids run from 1 to 9; e.g. iv_close takes slot 2 and becomes
        // ivClose, and btn_generate_audio takes slot 7.
        sViewsWithIds.put(R.id.toolbar, 1);
        // This id is taken from the R class of the com.mivarex.discovery.record package rather
        // than the app's own R.
        sViewsWithIds.put(com.mivarex.discovery.record.R.id.iv_close, 2);
        sViewsWithIds.put(R.id.et_tts_content, 3);
        sViewsWithIds.put(R.id.tv_txt_count, 4);
        sViewsWithIds.put(R.id.preview_audio_view, 5);
        sViewsWithIds.put(R.id.btn_clear, 6);
        sViewsWithIds.put(R.id.btn_generate_audio, 7);
        sViewsWithIds.put(R.id.gl_bottom, 8);
        sViewsWithIds.put(R.id.fragment_container_audio_store, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActTtsAudioBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActTtsAudioBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bottomBg, topBg and tv1 have no view in this variant and are set to null.
        super(bindingComponent, root, 0
            , (com.mivarex.discovery.common.widget.BsRoundLinearLayout) null
            , (com.mivarex.discovery.common.widget.BsRoundButton) bindings[6]
            , (com.mivarex.discovery.common.widget.BsRoundButton) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.mivarex.discovery.view.widget.AudioPreviewView) bindings[5]
            , (com.mivarex.discovery.common.widget.CommonToolbar) bindings[1]
            , (com.mivarex.discovery.common.widget.BsRoundLinearLayout) null
            , (android.widget.TextView) null
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to it, and
        // invalidateAll then marks the binding dirty and asks for a rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any variable id and value are ignored, and true is returned.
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
}
