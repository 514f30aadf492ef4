/*
 * Concrete binding for the report item: it tracks pending changes in a dirty bit field and copies
 * txt into the button's text when executeBindings runs. invalidateAll sets bit 0x2 and setTxt sets
 * bit 0x1. executeBindings takes and clears the bits under the instance lock, so a change arriving
 * after that snapshot sets a bit again and is bound on the next pass.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReportItemImpl extends ReportItem {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // it is used to drive the dirty flags
  private long mDirtyFlags = -1L;

  public ReportItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one binding slot is mapped, and slot 0 is the root view itself, which is the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ReportItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[0]
        );
    // Clears the marker tag the layout left on the button; setRootTag then links this binding to
    // its root so it can be found again from the view.
    this.reportReasonItem.setTag(null);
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
    // 16 is the id of the txt variable; any other id returns false without changing any state.
    if (16 == variableId) {
      setTxt((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTxt(@Nullable String Txt) {
    this.mTxt = Txt;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(16);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String txt = mTxt;
    // Mask 0x3 covers both bits. For example, after setTxt alone the flags are 0x1, and 0x1 & 0x3
    // = 1, so the text is set; a null txt is passed through as is.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reportReasonItem, txt);
    }
  }
}
