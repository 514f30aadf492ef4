/*
 * Maps an ApmRecordVo onto the item_apm_history row. setApmVo stores the record, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings then snapshots and
 * clears the flags under the lock, reads each value from the record once, and writes texts plus
 * the label's background and text color. Seven views receive values: six public ones and the
 * private tvStartTime.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.BR;
import com.mivarex.discovery.gameapm.R;

public class ItemApmHistoryBindingImpl extends ItemApmHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 hold the views written by executeBindings, and the ids here take slots 8 to
        // 10, giving 11 slots with the root at 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list_1, 8);
        sViewsWithIds.put(R.id.list_2, 9);
        sViewsWithIds.put(R.id.iv_right_arrow, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView tvStartTime;

    public ItemApmHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the root, seven written views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemApmHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvStartTime has no public field, so this private reference is the only way
        // executeBindings reaches it.
        this.tvStartTime = (android.widget.TextView) bindings[6];
        this.tvStartTime.setTag(null);
        this.tvFast.setTag(null);
        this.tvGameName.setTag(null);
        this.tvKda.setTag(null);
        this.tvLabel.setTag(null);
        this.tvRankPercent.setTag(null);
        this.tvTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a rebind not tied to the variable; executeBindings tests the mask
                // 0x3, so either bit causes the same full refresh.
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
        // Any other id makes the method return false so the caller can tell the variable is not
        // used by this layout.
        if (BR.apmVo == variableId) {
            setApmVo((com.mivarex.discovery.gameapm.pojo.ApmRecordVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setApmVo(@Nullable com.mivarex.discovery.gameapm.pojo.ApmRecordVo ApmVo) {
        this.mApmVo = ApmVo;
        synchronized(this) {
            // OR keeps any bit already pending, e.g. 0x2 left by invalidateAll becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that apmVo changed, then schedules executeBindings.
        notifyPropertyChanged(BR.apmVo);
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
            // Copying and clearing under the lock means a setApmVo that arrives during the view
            // writes sets a new bit and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable apmVoLevelBg = null;
        int apmVoMaxApm = 0;
        java.lang.String apmVoStartTimeStr = null;
        java.lang.String apmVoGameName = null;
        int apmVoLevelLabelColor = 0;
        java.lang.String apmVoKdaStr = null;
        // Read once into a local, so all values come from the same record even if setApmVo runs
        // meanwhile.
        com.mivarex.discovery.gameapm.pojo.ApmRecordVo apmVo = mApmVo;
        java.lang.String stringValueOfApmVoMaxApm = null;
        int apmVoTotalApm = 0;
        java.lang.String apmVoLevelLabel = null;
        java.lang.String stringValueOfApmVoTotalApm = null;
        java.lang.String apmVoRankPercentStr = null;

        // Every expression depends only on apmVo, so both bits lead here; right after construction
        // the flags are 0x2 and a null record is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record the locals keep their defaults: null strings and drawable,
                // and 0 for the counts and the color.
                if (apmVo != null) {
                    // read apmVo.levelBg
                    apmVoLevelBg = apmVo.getLevelBg();
                    // read apmVo.maxApm
                    apmVoMaxApm = apmVo.getMaxApm();
                    // read apmVo.startTimeStr()
                    apmVoStartTimeStr = apmVo.startTimeStr();
                    // read apmVo.gameName()
                    apmVoGameName = apmVo.gameName();
                    // read apmVo.levelLabelColor
                    apmVoLevelLabelColor = apmVo.getLevelLabelColor();
                    // read apmVo.kdaStr()
                    apmVoKdaStr = apmVo.kdaStr();
                    // read apmVo.totalApm()
                    apmVoTotalApm = apmVo.totalApm();
                    // read apmVo.rankPercentStr
                    apmVoRankPercentStr = apmVo.getRankPercentStr();
                    // read apmVo.levelLabel
                    apmVoLevelLabel = apmVo.getLevelLabel();
            }
                // without a record both counts show as "0"
                // read String.valueOf(apmVo.maxApm)
                stringValueOfApmVoMaxApm = String.valueOf(apmVoMaxApm);
                // read String.valueOf(apmVo.totalApm)
                stringValueOfApmVoTotalApm = String.valueOf(apmVoTotalApm);
        }
        // Kept apart from the reads, so all values are computed before any view changes.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStartTime, apmVoStartTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFast, stringValueOfApmVoMaxApm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, apmVoGameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKda, apmVoKdaStr);
            // Set before the text and color; a null drawable removes the label's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvLabel, apmVoLevelBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, apmVoLevelLabel);
            // A color of 0 is fully transparent, so with no record the label text is not visible.
            this.tvLabel.setTextColor(apmVoLevelLabelColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRankPercent, apmVoRankPercentStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, stringValueOfApmVoTotalApm);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): apmVo
        flag 1 (0x2L): null
    flag mapping end*/
}
