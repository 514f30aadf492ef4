/*
 * Concrete binding for the date-line item layout. Its constructor resolves six views into slots,
 * the root at 0 and the guideline, the three date text views and the RecyclerView at 1 to 5, then
 * tags the root and marks the binding dirty. setTimeLineItemVo only stores the item and
 * executeBindings only clears the dirty flags, so this class writes nothing into the views itself.
 * The flags are read and written under a lock on this.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class EditorChoiceItemsImpl extends EditorChoiceItems {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 5 are found by these ids; the root at slot 0 is the only view whose tag is cleared
   * below.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guide_start, 1);
    sViewsWithIds.put(R.id.tv_date_line_year, 2);
    sViewsWithIds.put(R.id.tv_date_line_day, 3);
    sViewsWithIds.put(R.id.tv_date_line_month, 4);
    sViewsWithIds.put(R.id.recycler_album_items, 5);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public EditorChoiceItemsImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the bindings array size: the root plus the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private EditorChoiceItemsImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the one observable slot that onFieldChange treats as the
    // time-line item.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the root to this binding so a later bind() on that view returns this instance.
    setRootTag(root);
    // Sets a pending pass, which executeBindings consumes by clearing the flags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 requests a full pass; executeBindings resets the flags whichever bit is set.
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
    // 2 is the id of the timeLineItemVo variable; other ids return false.
    if (2 == variableId) {
      setTimeLineItemVo((com.mivarex.discovery.pojo.EditorVideoItemVo.TimeLineItemVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTimeLineItemVo(@Nullable com.mivarex.discovery.pojo.EditorVideoItemVo.TimeLineItemVo TimeLineItemVo) {
    // Stores the item for getTimeLineItemVo; this call sets no dirty bit and schedules no rebind.
    this.mTimeLineItemVo = TimeLineItemVo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Routes callbacks for local field 0 to the time-line handler; any other id returns false.
        return onChangeTimeLineItemVo((com.mivarex.discovery.pojo.EditorVideoItemVo.TimeLineItemVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTimeLineItemVo(com.mivarex.discovery.pojo.EditorVideoItemVo.TimeLineItemVo TimeLineItemVo, int fieldId) {
    // fieldId 0 signals that the whole object changed; other field ids return false and leave the
    // flags alone.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the pending flags so hasPendingBindings reports false after a pass; no view is
    // written here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): timeLineItemVo
      flag 1 (0x2L): null
    flag mapping end*/
}
