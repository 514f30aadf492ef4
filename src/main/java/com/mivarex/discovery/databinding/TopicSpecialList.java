/*
 * Declares the view references and the TopicVo variable for the act_topic_special_list layout and
 * leaves applying the variable to a subclass through the abstract setTopicVo. The constructor
 * fills the nine public view fields once, and the fields are final. The static inflate and bind
 * methods are the entry points. The short forms pass DataBindingUtil's default component to the
 * deprecated forms, which hand the layout id to ViewDataBinding.inflateInternal or to bind and
 * cast the result to this type.
 */
package com.mivarex.discovery.databinding;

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
import androidx.fragment.app.FragmentContainerView;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.discovery.pojo.TopicVo;
import com.mivarex.discovery.view.widget.FakeFocusedTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class TopicSpecialList extends ViewDataBinding {
    @NonNull
    public final AppBarLayout ablContainer;
    @NonNull
    public final CommonToolbar ctbContainer;
    @NonNull
    public final FragmentContainerView fcvContainer;
    @NonNull
    public final ImageView ivTopicCover;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FakeFocusedTextView tvTopicDesc;
    @NonNull
    public final TextView tvTopicSubtitle;
    @NonNull
    public final TextView tvTopicVideoCount;
    /**
     * getTopicVo reads this field. In the shown code, only TopicSpecialListImpl.setTopicVo writes
     * it, so it stays null until that setter is first called.
     */
    @Bindable
    protected TopicVo mTopicVo;
    protected TopicSpecialList(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout ablContainer, CommonToolbar ctbContainer, FragmentContainerView fcvContainer,
        ImageView ivTopicCover, TextView toolbarTitle, TextView tvTitle,
        FakeFocusedTextView tvTopicDesc, TextView tvTopicSubtitle, TextView tvTopicVideoCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ablContainer = ablContainer;
        this.ctbContainer = ctbContainer;
        this.fcvContainer = fcvContainer;
        this.ivTopicCover = ivTopicCover;
        this.toolbarTitle = toolbarTitle;
        this.tvTitle = tvTitle;
        this.tvTopicDesc = tvTopicDesc;
        this.tvTopicSubtitle = tvTopicSubtitle;
        this.tvTopicVideoCount = tvTopicVideoCount;
    }
    public abstract void setTopicVo(@Nullable TopicVo TopicVo);

    @Nullable
    public TopicVo getTopicVo() {
        return mTopicVo;
    }

    @NonNull
    public static TopicSpecialList inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false and a non-null root, LayoutInflater's rule applies: the root
        // supplies layout parameters, but the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicSpecialList inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TopicSpecialList>inflateInternal(inflater, R.layout.act_topic_special_list, root, attachToRoot, component);
    }
    @NonNull
    public static TopicSpecialList inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicSpecialList inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root has no layout
        // parameters from a container.
        return ViewDataBinding.<TopicSpecialList>inflateInternal(inflater, R.layout.act_topic_special_list, null, false, component);
    }
    @NonNull
    public static TopicSpecialList bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicSpecialList bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells data binding which binding class to build for view; the result is
        // then cast to this type.
        return (TopicSpecialList)bind(component, view, R.layout.act_topic_special_list);
    }
}
