/*
 * Binds the month layout, which carries no bound values: it finds the root LinearLayout and the
 * month TextView through mapBindings, then marks itself dirty and asks for a rebind.
 * executeBindings only clears mDirtyFlags, and onFieldChange reports no change, so the binding's
 * whole job is holding view references and the pending-rebind flag.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class GameAlbumMonthImpl extends GameAlbumMonth {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_date_line_month, 1);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 1; it
   * reads 0 only after executeBindings.
   */
  private long mDirtyFlags = -1;

  public GameAlbumMonthImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private GameAlbumMonthImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports true for any variable id without storing the value, since no variables are kept
    // here.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
