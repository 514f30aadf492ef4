/*
 * Fills the ad row views from a ForeignVo.TextAdVo through a dirty-flag cycle. setAdVo and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. Later, executeBindings takes and
 * clears those bits under the object lock, reads the cover key, description, source and ad
 * visibility, and pushes them into four views. The object is registered in observation slot 0, so
 * a whole-object change notification also marks it dirty.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.ForeignVo;

public class AppHomeTextItemImpl extends AppHomeTextItem {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 5 and 6 of the bindings array are found by view id. Slots 0 to 4 come from the
    // layout's binding tags, and the count 7 passed to mapBindings covers all of them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gl_start, 5);
    sViewsWithIds.put(R.id.tv_actionbar_more, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public AppHomeTextItemImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private AppHomeTextItemImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the binding markers that mapBindings matched on the tagged views. Views found by id
    // alone do not need this.
    this.ivCover.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvActionbarAuthorName.setTag(null);
    this.tvAdTxt.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    // Runs after the field initializer, so the dirty state becomes 0x2 and the first
    // executeBindings fills every view before any adVo is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags instead of ORing them. Bit 0x2 alone passes the 0x3 mask and forces a
        // full bind: with mAdVo null, both text views get null text and tvAdTxt gets visibility 0.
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
      // 4 is the binding id of adVo
      if (4 == variableId) {
        setAdVo((ForeignVo.TextAdVo) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setAdVo(@Nullable ForeignVo.TextAdVo AdVo) {
    // Moves the observer in slot 0 from the previous object to this one, so later change
    // notifications come only from the new object.
    updateRegistration(0, AdVo);
    this.mAdVo = AdVo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners of this binding that property 4 changed, then schedules executeBindings
    // instead of binding at once.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAdVo((ForeignVo.TextAdVo) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAdVo(ForeignVo.TextAdVo AdVo, int fieldId) {
    // only a change of the whole object (field id 0) triggers a rebind
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        // Returning true makes the library schedule a rebind. Any other field id returns false, so
        // a change to a single property of the object does not refresh the views.
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // A setAdVo that arrives during binding sets fresh bits after this point and gets its own
    // pass, so its update is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String adVoCoverKey = null;
    java.lang.String adVoDescription = null;
    android.text.SpannableString adVoSource = null;
    int adVoVisibility = 0;
    com.mivarex.discovery.pojo.ForeignVo.TextAdVo adVo = mAdVo;

    if ((dirtyFlags & 0x3L) != 0) {
        if (adVo != null) {
          // read adVo.coverKey
          adVoCoverKey = adVo.getCoverKey();
          // read adVo.description
          adVoDescription = adVo.getDescription();
          // read adVo.source
          adVoSource = adVo.getSource();
          // read adVo.adVisibility
          adVoVisibility = adVo.getAdVisibility();
        }
      }
    if ((dirtyFlags & 0x3L) != 0) {
        com.mivarex.discovery.view.adapter.BindingAdapter.loadVideoCover(this.ivCover, adVoCoverKey);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvActionbarAuthorName, adVoSource);
        this.tvAdTxt.setVisibility(adVoVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, adVoDescription);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): adVo
      flag 1 (0x2L): null
    flag mapping end*/
}
