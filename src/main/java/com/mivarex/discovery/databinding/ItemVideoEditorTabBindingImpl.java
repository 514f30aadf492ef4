/*
 * Drives the editor tab checkbox from one EditorTab value: the tab's isChecked, tabIconRes and
 * tabNameRes give the checkbox's checked state, top drawable and text. setEditorTab and
 * invalidateAll set bits in a shared dirty-flag long under the object's lock and request a rebind.
 * If bit 0x1 or 0x2 is set, executeBindings clears the bits and rewrites all three properties at
 * once. The constructor casts the two mapped views, clears their tags and invalidates, so the
 * first pass always runs.
 */
package com.mivarex.discovery.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemVideoEditorTabBindingImpl extends ItemVideoEditorTabBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout boundLinearLayout;

  /**
   * Bit 0x1 means the tab changed and bit 0x2 means a full refresh. With -1 every bit is set, so
   * the binding counts as pending before construction finishes.
   */
  private long mDirtyFlags = -1L;

  public ItemVideoEditorTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: index 0 is the root LinearLayout and index 1 is the checkbox.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemVideoEditorTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.CheckBox) bindings[1]);
    this.cbVideoEditor.setTag(null);
    this.boundLinearLayout = (android.widget.LinearLayout) bindings[0];
    this.boundLinearLayout.setTag(null);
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
    // 11 is the only variable id handled. The cast throws ClassCastException if the value is not
    // an EditorTab.
    if (11 == variableId) {
      setEditorTab((com.mivarex.discovery.view.activity.EditorVideoActivity.EditorTab) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEditorTab(@Nullable
      com.mivarex.discovery.view.activity.EditorVideoActivity.EditorTab EditorTab) {
    this.mEditorTab = EditorTab;
    synchronized(this) {
      // OR keeps a pending 0x2, so after invalidateAll followed by this call the flags read 0x3
      // and one pass handles both.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen in one locked step, so bits set by a concurrent setter survive
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    com.mivarex.discovery.view.activity.EditorVideoActivity.EditorTab editorTab = mEditorTab;
    int androidxDatabindingViewDataBindingSafeUnboxEditorTabTabIconRes = 0;
    int androidxDatabindingViewDataBindingSafeUnboxEditorTabTabNameRes = 0;
    boolean editorTabIsChecked = false;

    if ((dirtyFlags & 0x3L) != 0) {



      // A null tab leaves all three at their defaults: unchecked, icon 0 and text resource 0.
      if (editorTab != null) {
        // read editorTab.tabIconRes
        androidxDatabindingViewDataBindingSafeUnboxEditorTabTabIconRes = editorTab.getTabIconRes();
        // read editorTab.tabNameRes
        androidxDatabindingViewDataBindingSafeUnboxEditorTabTabNameRes = editorTab.getTabNameRes();
        // read editorTab.isChecked()
        editorTabIsChecked = editorTab.isChecked();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbVideoEditor, editorTabIsChecked);
      // convertColorToDrawable wraps the int in a ColorDrawable, which becomes the checkbox's top
      // compound drawable.
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.cbVideoEditor, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxEditorTabTabIconRes));
      // The int overload of setText looks the value up as a string resource id.
      this.cbVideoEditor.setText(androidxDatabindingViewDataBindingSafeUnboxEditorTabTabNameRes);
    }
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

}
