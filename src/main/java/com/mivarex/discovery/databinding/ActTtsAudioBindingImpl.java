/*
 * Binds the act_tts_audio variant that has topBg, bottomBg and tv1 but no ivClose. A static id
 * table tells mapBindings which slot of a 12-element array each view lands in, and the private
 * constructor casts those slots into the base class fields. No variables or observed fields exist.
 * As a result, invalidateAll just sets the dirty flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is set.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class ActTtsAudioBindingImpl extends ActTtsAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids run from 1 to 11; e.g. et_tts_content goes to slot 4 and
        // becomes etTtsContent, and fragment_container_audio_store takes slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bg, 1);
        sViewsWithIds.put(R.id.bottom_bg, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.et_tts_content, 4);
        sViewsWithIds.put(R.id.tv_txt_count, 5);
        sViewsWithIds.put(R.id.preview_audio_view, 6);
        sViewsWithIds.put(R.id.btn_clear, 7);
        sViewsWithIds.put(R.id.btn_generate_audio, 8);
        sViewsWithIds.put(R.id.gl_bottom, 9);
        sViewsWithIds.put(R.id.tv_1, 10);
        sViewsWithIds.put(R.id.fragment_container_audio_store, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActTtsAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActTtsAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ivClose has no view in this variant and is set to null; every other field is read from
        // its slot.
        super(bindingComponent, root, 0
            , (com.mivarex.discovery.common.widget.BsRoundLinearLayout) bindings[2]
            , (com.mivarex.discovery.common.widget.BsRoundButton) bindings[7]
            , (com.mivarex.discovery.common.widget.BsRoundButton) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) null
            , (com.mivarex.discovery.view.widget.AudioPreviewView) bindings[6]
            , (com.mivarex.discovery.common.widget.CommonToolbar) bindings[3]
            , (com.mivarex.discovery.common.widget.BsRoundLinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared so that setRootTag can store this binding on it, and
        // invalidateAll then queues the first rebind.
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
        // No variables are declared, so any id and value are ignored and true is returned.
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
}
