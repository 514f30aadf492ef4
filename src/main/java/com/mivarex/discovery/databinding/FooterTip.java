/*
 * Declares the binding for the layout_app_game_album_footer_tip layout. It holds a
 * GameAlbumFooterBean in mFooter and offers static inflate and bind factories for that layout.
 * setFooter is left to the subclass, which controls observation and refresh. getFooter returns the
 * last stored value, or null before any set. The overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated ones.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.pojo.MomentItemVo.GameAlbumFooterBean;

public abstract class FooterTip extends ViewDataBinding {
    @Nullable
    @Bindable
    protected GameAlbumFooterBean mFooter;

    protected FooterTip(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setFooter(@Nullable GameAlbumFooterBean Footer);

    @Nullable
    public GameAlbumFooterBean getFooter() {
        return mFooter;
    }

    @NonNull
    public static FooterTip inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FooterTip inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters. With true, the inflated
        // view is added to it.
        return (FooterTip)inflateInternal(inflater, R.layout.layout_app_game_album_footer_tip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FooterTip inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FooterTip inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must place the returned view in a
        // hierarchy.
        return (FooterTip)inflateInternal(inflater, R.layout.layout_app_game_album_footer_tip, null, false, bindingComponent);
    }

    @NonNull
    public static FooterTip bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FooterTip bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast requires that view was inflated from the footer tip layout.
        return (FooterTip)bind(bindingComponent, view, R.layout.layout_app_game_album_footer_tip);
    }
}
