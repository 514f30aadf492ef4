/*
 * Concrete binding for act_apm_history_details. A static table maps nineteen view ids to slots 1
 * through 19, and mapBindings fills a 20-slot array from the root view, with slot 0 the root
 * ConstraintLayout. The private constructor casts each slot into the parent's fields. A dirty-flag
 * long, guarded by synchronizing on the binding, records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it. setVariable routes
 * the apmVo id to setApmVo and rejects any other id.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.BR;
import com.mivarex.discovery.gameapm.R;

public class ActApmHistoryDetailsBindingImpl extends ActApmHistoryDetailsBinding  {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for includes.
        sIncludes = null;
        // The key is a view id and the value is its slot in the bindings array. The slot numbers
        // must match the indices cast in the private constructor; for example, R.id.tool_bar maps
        // to 1, and bindings[1] is cast to CommonToolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.iv_share, 2);
        sViewsWithIds.put(R.id.iv_head, 3);
        sViewsWithIds.put(R.id.tv_nick, 4);
        sViewsWithIds.put(R.id.tv_game_total_time, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.tv_2, 7);
        sViewsWithIds.put(R.id.tv_apm_max, 8);
        sViewsWithIds.put(R.id.tv_5, 9);
        sViewsWithIds.put(R.id.tv_history_top, 10);
        sViewsWithIds.put(R.id.tv_3, 11);
        sViewsWithIds.put(R.id.tv_apm_ranking, 12);
        sViewsWithIds.put(R.id.tv_4, 13);
        sViewsWithIds.put(R.id.tv_apm_total, 14);
        sViewsWithIds.put(R.id.iv_hero_head, 15);
        sViewsWithIds.put(R.id.tv_game_result, 16);
        sViewsWithIds.put(R.id.tv_kda, 17);
        sViewsWithIds.put(R.id.line1, 18);
        sViewsWithIds.put(R.id.iv_logo, 19);
    }
    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll replaces it; any nonzero
     * value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActApmHistoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 passed to mapBindings is the array size: the root at slot 0 plus the nineteen ids
        // in the table. A new view id needs both a table entry and a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActApmHistoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[18]
            , (com.mivarex.discovery.common.widget.CommonToolbar) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 holds the root, which has no entry in the id table.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so a pass is pending from the
        // start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use,
        // so all three see a consistent value.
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
        // BR.apmVo is the only id handled. A non-ApmRecordVo object fails the cast with
        // ClassCastException, while null passes through.
        if (BR.apmVo == variableId) {
            setApmVo((com.mivarex.discovery.gameapm.pojo.ApmRecordVo) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApmVo(@Nullable com.mivarex.discovery.gameapm.pojo.ApmRecordVo ApmVo) {
        this.mApmVo = ApmVo;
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
}
