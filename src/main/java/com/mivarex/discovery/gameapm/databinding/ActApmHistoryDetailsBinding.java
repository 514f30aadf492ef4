/*
 * Holds typed references to the views of the act_apm_history_details layout plus one bindable
 * ApmRecordVo variable, and offers static factories that either inflate that layout or bind an
 * existing view tree of it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.act_apm_history_details.
 * When the caller gives no component, DataBindingUtil's default component is filled in. The
 * concrete subclass maps view ids to slots and passes the views to the protected constructor,
 * which stores each one in a final field. The record is written through setApmVo and read back
 * with getApmVo.
 */
package com.mivarex.discovery.gameapm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.discovery.gameapm.R;
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo;

public abstract class ActApmHistoryDetailsBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, so the references stay fixed
     * for the life of the binding.
     */
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivHeroHead;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final View line;
    @NonNull
    public final View line1;
    @NonNull
    public final CommonToolbar toolBar;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tvApmMax;
    @NonNull
    public final TextView tvApmRanking;
    @NonNull
    public final TextView tvApmTotal;
    @NonNull
    public final TextView tvGameResult;
    @NonNull
    public final TextView tvGameTotalTime;
    @NonNull
    public final TextView tvHistoryTop;
    @NonNull
    public final TextView tvKda;
    @NonNull
    public final TextView tvNick;
    /**
     * Backing field for the apmVo variable; it starts null, the subclass's setApmVo writes it, and
     * getApmVo returns it as is.
     */
    @Bindable
    protected ApmRecordVo mApmVo;

    /**
     * Takes the views in the order the subclass casts them from its bindings array; swapping two
     * same-typed arguments, such as tv2 and tv3, would still compile but would wire a field to the
     * wrong view.
     */
    protected ActApmHistoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ImageView ivHead, ImageView ivHeroHead, ImageView ivLogo, ImageView ivShare, View line,
                                          View line1, CommonToolbar toolBar,
                                          TextView tv2, TextView tv3, TextView tv4, TextView tv5,
                                          TextView tvApmMax, TextView tvApmRanking, TextView tvApmTotal,
                                          TextView tvGameResult, TextView tvGameTotalTime, TextView tvHistoryTop,
                                          TextView tvKda, TextView tvNick) {
        // The base class receives the root and the local field count before any view field is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.ivHeroHead = ivHeroHead;
        this.ivLogo = ivLogo;
        this.ivShare = ivShare;
        this.line = line;
        this.line1 = line1;
        this.toolBar = toolBar;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tvApmMax = tvApmMax;
        this.tvApmRanking = tvApmRanking;
        this.tvApmTotal = tvApmTotal;
        this.tvGameResult = tvGameResult;
        this.tvGameTotalTime = tvGameTotalTime;
        this.tvHistoryTop = tvHistoryTop;
        this.tvKda = tvKda;
        this.tvNick = tvNick;
    }

    /**
     * The subclass decides what storing the record does beyond keeping it in mApmVo.
     */
    public abstract void setApmVo(@Nullable ApmRecordVo apmVo);

    @Nullable
    public ApmRecordVo getApmVo() {
        return mApmVo;
    }

    /**
     * Inflates with no parent and attachToRoot false, through the component overload below, using
     * the default binding component.
     */
    @NonNull
    public static ActApmHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static ActApmHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both inflate paths end here or in the two-argument overload, and each passes the same layout
     * id, so a change of layout resource has to be made in both.
     */
    @NonNull
    @Deprecated
    public static ActApmHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                                      boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActApmHistoryDetailsBinding>inflateInternal(inflater, R.layout.act_apm_history_details, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActApmHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActApmHistoryDetailsBinding>inflateInternal(inflater, R.layout.act_apm_history_details, null, false, component);
    }

    /**
     * The view must be the root of a tree inflated from act_apm_history_details, because the
     * result is cast to this type.
     */
    public static ActApmHistoryDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActApmHistoryDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActApmHistoryDetailsBinding)bind(component, view, R.layout.act_apm_history_details);
    }

}
