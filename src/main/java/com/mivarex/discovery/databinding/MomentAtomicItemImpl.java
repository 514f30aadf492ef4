/*
 * Concrete binding for the atomic video item that maps eight view slots in its constructor.
 * setVideoVo registers the video as observable slot 1, sets dirty bit 0x2 and requests a rebind,
 * and whole-object changes on that video set the same bit through onFieldChange. executeBindings
 * snapshots and clears the flags under the lock. When bit 0x2 or 0x4 is set, it reads duration,
 * saved state, cover path, three visibilities and button text from the video and writes them to
 * the save button and four unnamed views.
 */
package com.mivarex.discovery.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;

public class MomentAtomicItemImpl extends MomentAtomicItem {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The cover container and share button have ids but no expressions, so they take slots 6
        // and 7. Slots 0 to 5 hold the root and the views with expressions, including btnSave at
        // 5.
        sViewsWithIds.put(R.id.rl_cover_container, 6);
        sViewsWithIds.put(R.id.btn_share, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public MomentAtomicItemImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MomentAtomicItemImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable fields are declared, matching slot 0 (item) and slot 1 (video) in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Tags are cleared on the save button and on each unnamed view, which are the views that
        // executeBindings later writes to.
        this.btnSave.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // This schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with 0x4, not ORed, and 0x4 lies inside the 0x6 mask, so
                // an invalidate rewrites every bound view. With no video set, the texts become
                // null, the visibilities 0 (View.VISIBLE) and the save button enabled.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock the setters use, so a bit set by a concurrent
            // setter is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 17 and 28 are BR.itemVo and BR.videoVo; 28 is also the id setVideoVo passes to
        // notifyPropertyChanged. Any other id returns false, so the caller can tell the variable
        // does not belong to this layout.
        if (17 == variableId) {
            setItemVo((com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo) variable);
        }
        else if (28 == variableId) {
            setVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo ItemVo) {
        this.mItemVo = ItemVo;
    }
    public void setVideoVo(@Nullable com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo) {
        // Registering as slot 1 moves the change listener from any previous video to this one, so
        // later change notifications from it reach onChangeVideoVo.
        updateRegistration(1, VideoVo);
        this.mVideoVo = VideoVo;
        synchronized(this) {
            // Bit 0x2 marks the video dirty, and ORing keeps any other bits that have not been
            // bound yet.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        // The rebind is deferred, so several setter calls made before it runs collapse into one
        // executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch dispatches on the slot given to updateRegistration, 0 for the item and 1 for
        // the video, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVo((com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo) object, fieldId);
            case 1 :
                return onChangeVideoVo((com.mivarex.discovery.pojo.MomentItemVo.VideoVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVo(com.mivarex.discovery.pojo.MomentItemVo.VideoItemVo ItemVo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoVo(com.mivarex.discovery.pojo.MomentItemVo.VideoVo VideoVo, int fieldId) {
        // fieldId 0 means the whole object changed, so any getter may now return new values. Any
        // other property id returns false and marks nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int videoVoVisibilityForAlbumIconVisible = 0;
        int videoVoVisibilityForCloudIconVisible = 0;
        boolean videoVoIsSaved = false;
        boolean videoVoIsSavedBtnSaveIsEnabled = false;
        java.lang.String videoVoDurationStr = null;
        java.lang.String videoVoSaveBtnText = null;
        com.mivarex.discovery.pojo.MomentItemVo.VideoVo videoVo = null;
        java.lang.String videoVoCoverPath = null;
        int videoVoCoverVisibility = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            // The video is copied under the lock together with the flags, so the rest of the pass
            // uses one snapshot even if a setter runs at the same time.
            videoVo = mVideoVo;
        }
        // Mask 0x6 joins the video bit 0x2 and the invalidate bit 0x4. For example, flags of 0x4
        // after invalidateAll give 0x4 & 0x6 = 4, so the values are read.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null video every local keeps its default: null strings, visibility 0 and
                // isSaved false.
                if (videoVo != null) {
                    // read videoVo.durationStr
                    videoVoDurationStr = videoVo.getDurationStr();
                    // read videoVo.isSaved
                    videoVoIsSaved = videoVo.isSaved();
                    // read videoVo.coverPath
                    videoVoCoverPath = videoVo.getCoverPath();
                    // read videoVo.cloudIconVisibility
                    videoVoVisibilityForCloudIconVisible = videoVo.getCloudIconVisibility();
                    // read videoVo.albumIconVisibility
                    videoVoVisibilityForAlbumIconVisible = videoVo.getAlbumIconVisibility();
                    // read videoVo.saveBtnText
                    videoVoSaveBtnText = videoVo.getSaveBtnText();
                    // read videoVo.coverVisibility
                    videoVoCoverVisibility = videoVo.getCoverVisibility();
                }


                // read !videoVo.isSaved
                videoVoIsSavedBtnSaveIsEnabled = !videoVoIsSaved;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A saved video disables the save button, because isSaved true gives enabled false. A
            // null video leaves the button enabled.
            this.btnSave.setEnabled(videoVoIsSavedBtnSaveIsEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSave, videoVoSaveBtnText);
            this.mboundView1.setVisibility(videoVoCoverVisibility);
            // The raw cover path, null when there is no video, is handed to the app's
            // loadVideoCover adapter together with the image view.
            com.mivarex.discovery.view.widget.BindingAdapter.loadVideoCover(this.mboundView1, videoVoCoverPath);
            this.mboundView2.setVisibility(videoVoVisibilityForAlbumIconVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, videoVoDurationStr);
            this.mboundView4.setVisibility(videoVoVisibilityForCloudIconVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVo
        flag 1 (0x2L): videoVo
        flag 2 (0x4L): null
    flag mapping end*/
}
