/*
 * Shows a GameAlbumFooterBean's tip text in the single TextView of the footer row, and keeps it
 * current while the bean is observed. setFooter registers the bean at local field 0, stores it,
 * sets bit 0x1 and requests a rebind. A later whole-object notification reaches onChangeFooter
 * through onFieldChange and sets the same bit. executeBindings takes and clears the flags under
 * the lock, then writes getTip, or null when there is no footer, whenever bit 0x1 or 0x2 is set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivarex.discovery.pojo.MomentItemVo.GameAlbumFooterBean;

public class FooterTipImpl extends FooterTip {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so the bindings array holds only the root in slot 0 and the text view in
     * slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    // dirty flag
    private long mDirtyFlags = -1L;

    public FooterTipImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FooterTipImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved for the footer observer registered in setFooter.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 12 is accepted. Other ids return false so the caller can try elsewhere.
        if (12 == variableId) {
            setFooter((GameAlbumFooterBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFooter(@Nullable GameAlbumFooterBean Footer) {
        // Moves the observer from the old footer to the new one before storing it. A null footer
        // just removes the old registration.
        updateRegistration(0, Footer);
        this.mFooter = Footer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the footer. Nothing else is registered, so other ids return false.
            case 0:
                return onChangeFooter((GameAlbumFooterBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFooter(GameAlbumFooterBean Footer, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change signalled during this bind sets a new bit
            // and is applied on the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String footerTip = null;
        com.mivarex.discovery.pojo.MomentItemVo.GameAlbumFooterBean footer = mFooter;

        // Mask 0x3 catches either bit: setFooter gives 0x1 & 0x3 = 1, and invalidateAll gives 0x2
        // & 0x3 = 2. Both refresh the tip.
        if ((dirtyFlags & 0x3L) != 0) {


            if (footer != null) {
                // read footer.tip
                footerTip = footer.getTip();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, footerTip);
        }
    }

    /* flag mapping
        flag 0 (0x1L): footer
        flag 1 (0x2L): null
    flag mapping end*/
}
