/*
 * Concrete binding for the empty moment layout, a FrameLayout root with one DefaultView.
 * mapBindings fills slot 0 with the root and slot 1 with the view whose id is dv_moment. The
 * constructor tags the root with this binding and calls invalidateAll, which sets the dirty flag
 * and requests a rebind. executeBindings only clears the flag, since no variables or observable
 * fields are bound.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.record.R;

public class LayoutAppMomentItemEmptyBindingImpl extends LayoutAppMomentItemEmptyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is what the private constructor passes up as the DefaultView.
    sViewsWithIds.put(R.id.dv_moment, 1);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public LayoutAppMomentItemEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutAppMomentItemEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.mivarex.discovery.common.widget.DefaultView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's layout tag once it is mapped, and setRootTag then links the root to this
    // binding instead.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer for mDirtyFlags runs before this body, so this call lowers it from all
    // ones to bit 0.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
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
