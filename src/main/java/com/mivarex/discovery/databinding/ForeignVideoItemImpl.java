/*
 * Binds one ForeignVo object onto a video item layout: text, a like animation and view
 * visibilities. The constructor puts the inflated views into fixed array slots, clears the tags
 * that marked bound views and asks for a full rebind. setVariable and setForeignVo store the
 * object and register a listener on it. onFieldChange turns its change notifications into dirty
 * bits, and executeBindings later reads those bits, copies values out of the object and pushes
 * them to the views. Every read and write of the dirty bits holds a lock on this instance.
 */
package com.mivarex.discovery.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class ForeignVideoItemImpl extends ForeignVideoItem {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids that have no binding expressions to slots 7 to 14 of the bindings array.
        // Slots 0 to 6 hold the root and the views the layout tagged for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_start, 7);
        sViewsWithIds.put(R.id.gl_end, 8);
        sViewsWithIds.put(R.id.player_container, 9);
        sViewsWithIds.put(R.id.player_game_page, 10);
        sViewsWithIds.put(R.id.ll_actionbar_author_name, 11);
        sViewsWithIds.put(R.id.ll_actionbar_share, 12);
        sViewsWithIds.put(R.id.ll_actionbar_more, 13);
        sViewsWithIds.put(R.id.tv_actionbar_more, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ForeignVideoItemImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 15 slots, covering indices 0 to 14 used by the bound views and by
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ForeignVideoItemImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single ForeignVo registered as
        // field 0 in setForeignVo.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.mivarex.player.core.SharkVideoPlayer) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views, so the views keep no
        // leftover tag.
        this.lavActionbarAuthorName.setTag(null);
        this.lavActionbarLikeAnim.setTag(null);
        this.llActionbarComment.setTag(null);
        this.llActionbarLikeAnim.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPlayDuration.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit. That costs nothing,
                // because executeBindings treats 0x1 and 0x2 alike through its 0x3 mask.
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
        // Only variable id 13 is accepted. Any other id stores nothing and returns false, and a
        // non-ForeignVo value for id 13 fails the cast with ClassCastException.
        if (13 == variableId) {
            setForeignVo((com.mivarex.discovery.pojo.ForeignVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForeignVo(@Nullable com.mivarex.discovery.pojo.ForeignVo ForeignVo) {
        // Registering under local field 0 moves the change listener from any previous object to
        // this one, so its later notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, ForeignVo);
        this.mForeignVo = ForeignVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that variable 13 changed before the rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForeignVo((com.mivarex.discovery.pojo.ForeignVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeForeignVo(com.mivarex.discovery.pojo.ForeignVo ForeignVo, int fieldId) {
        // Only field id 0 sets the dirty bit. Any other field id returns false, so a change
        // announced for a single property does not refresh the views.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Either bit triggers the update: after invalidateAll 0x2 & 0x3 = 2, and after
        // setForeignVo 0x1 & 0x3 = 1, both nonzero.
        long dirtyFlags_0 = dirtyFlags & 0x3L;
        SpannableString androidDatabindingAdaptersTextViewBindingAdapterGetTextViewSource = null;
        boolean vSourceIsLike = false;
        java.lang.String androidDatabindingAdaptersTextViewBindingAdapterGetTextViewDurationStr = null;
        int vSourceObjectGetVideoVisibility = 0;
        int vSourceObjectGetPictureVisibility = 0;
        java.lang.String vSourceObjectGetDescription = null;
        com.mivarex.discovery.pojo.ForeignVo vSourceObject = mForeignVo;

        if ((dirtyFlags_0 != 0)) {



                // With a null ForeignVo the defaults stand: null text, like false and visibility
                // 0, which is View.VISIBLE. So the views stay shown but empty instead of hiding.
                if (vSourceObject != null) {
                    // read vSource.videoVisibility
                    vSourceObjectGetVideoVisibility = vSourceObject.getVideoVisibility();
                    // read vSource.durationStr
                    androidDatabindingAdaptersTextViewBindingAdapterGetTextViewDurationStr = vSourceObject.getDurationStr();
                    // read vSource.pictureVisibility
                    vSourceObjectGetPictureVisibility = vSourceObject.getPictureVisibility();
                    // read vSource.description
                    vSourceObjectGetDescription = vSourceObject.getDescription();
                }


                if (vSourceObject != null) {
                    // read vSource.source
                    androidDatabindingAdaptersTextViewBindingAdapterGetTextViewSource = vSourceObject.getSource();
                    // read vSource.isLike
                    vSourceIsLike = vSourceObject.isLike();
                }
        }
        if ((dirtyFlags_0 != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lavActionbarAuthorName, androidDatabindingAdaptersTextViewBindingAdapterGetTextViewSource);
            com.mivarex.discovery.view.adapter.BindingAdapter.loadLikeAnim(this.lavActionbarLikeAnim, vSourceIsLike);
            // The comment and like containers share the video visibility, while the duration text
            // further down follows the picture visibility.
            this.llActionbarComment.setVisibility(vSourceObjectGetVideoVisibility);
            this.llActionbarLikeAnim.setVisibility(vSourceObjectGetVideoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlayDuration, androidDatabindingAdaptersTextViewBindingAdapterGetTextViewDurationStr);
            this.tvPlayDuration.setVisibility(vSourceObjectGetPictureVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vSourceObjectGetDescription);
        }
    }
}
