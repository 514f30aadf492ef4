/*
 * Concrete binding for the local player layout. A static table maps each view id to a slot in a
 * 13-element array, mapBindings fills that array by walking the inflated tree, and the constructor
 * hands the slots to the base class. The layout declares no variables or observable fields. The
 * dirty-flag cycle therefore updates no views: invalidateAll sets a bit, requestRebind schedules
 * executeBindings, and executeBindings clears it.
 */
package com.mivarex.player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivarex.player.R;

public class LibLayoutSharkLocalPlayerBindingImpl extends LibLayoutSharkLocalPlayerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_view, 1);
        sViewsWithIds.put(R.id.thumb, 2);
        sViewsWithIds.put(R.id.cover, 3);
        sViewsWithIds.put(R.id.layout_bottom, 4);
        sViewsWithIds.put(R.id.lib_iv_player_status, 5);
        sViewsWithIds.put(R.id.current, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.total, 8);
        sViewsWithIds.put(R.id.fullscreen, 9);
        sViewsWithIds.put(R.id.bottom_progressbar, 10);
        sViewsWithIds.put(R.id.play_video_status, 11);
        sViewsWithIds.put(R.id.back, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LibLayoutSharkLocalPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the array indexed by the slots above. For example, the view with id
        // video_view lands in bindings[1] and becomes videoView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LibLayoutSharkLocalPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.mivarex.player.core.SharkVideoStatusView) bindings[11]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.tencent.rtmp.ui.TXCloudVideoView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view, so later
        // bind calls on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and maps to no variable; it just records that a pass is
                // due.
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
        // The layout has no variables, so nothing is stored and true is reported for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs on the scheduled pass. Clearing the flags under the lock makes hasPendingBindings
     * return false afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
