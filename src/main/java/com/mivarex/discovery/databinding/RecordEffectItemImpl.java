/*
 * Concrete RecordEffectItem that finds its nine views in one pass over the inflated tree and
 * tracks pending work in a single dirty-flag word. The constructor maps views into a bindings
 * array by slot, hands slots 1 to 8 to the parent and keeps slot 0 as the root LinearLayout. It
 * then calls invalidateAll to schedule the first rebind. setVariable routes its one known variable
 * id to setRecordEffectBean, which only stores the bean, and executeBindings clears the flags
 * without writing to any view.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.game_helper.effect.RecordEffectBean;

public class RecordEffectItemImpl extends RecordEffectItem {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each child view's resource id to its slot in the bindings array; slot 0 is left for the
   * root, which is why mapBindings is asked for 9 slots.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_record_effect_game, 1);
    sViewsWithIds.put(R.id.tv_record_effect_game, 2);
    sViewsWithIds.put(R.id.rl_record_effect_audio, 3);
    sViewsWithIds.put(R.id.tv_one, 4);
    sViewsWithIds.put(R.id.tv_record_source, 5);
    sViewsWithIds.put(R.id.rl_record_effect_video, 6);
    sViewsWithIds.put(R.id.tv_two, 7);
    sViewsWithIds.put(R.id.tv_record_video_dpi, 8);
  }

  private final LinearLayout mboundView0;

  /**
   * Bit mask of pending work. It starts with all bits set, invalidateAll sets it to 0x2 and
   * executeBindings resets it to 0; any nonzero value counts as pending.
   */
  private long mDirtyFlags = -1L;

  public RecordEffectItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private RecordEffectItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes views in its own parameter order, so slots go in out of sequence (3 and 6
    // before 4, then 2, 5, 8, 7); swapping two slots of the same view type would still compile but
    // bind the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag records this binding on the root so it can be looked up from the view later;
    // invalidateAll then marks everything dirty and requests the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Writes and reads of mDirtyFlags lock this instance, so hasPendingBindings sees a consistent
    // value.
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
    // 13 is the binding variable id of recordEffectBean
    if (13 == variableId) {
      setRecordEffectBean((RecordEffectBean) variable);
    }
    else {
      // Any other id returns false so the caller can tell that the variable does not belong to
      // this layout.
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setRecordEffectBean(@Nullable RecordEffectBean RecordEffectBean) {
    // Only the field is assigned; no dirty bit is set and no rebind is requested here.
    this.mRecordEffectBean = RecordEffectBean;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0, no observable fields are registered, so nothing ever changes
    // here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags is the whole binding step, and hasPendingBindings then returns false
        // until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
}
