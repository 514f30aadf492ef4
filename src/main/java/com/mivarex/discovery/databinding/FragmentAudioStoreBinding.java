/*
 * Declares the data-binding class for the audio store fragment layout, exposing its RecyclerView
 * and static factories that inflate or bind that layout. Each overload without a component
 * forwards to one that passes DataBindingUtil's default component.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.discovery.R;

public abstract class FragmentAudioStoreBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerAudioRecordStore;

    protected FragmentAudioStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerAudioRecordStore) {
        // The local field count tells ViewDataBinding how many observables a subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerAudioRecordStore = recyclerAudioRecordStore;
    }

    @NonNull
    public static FragmentAudioStoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAudioStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAudioStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_audio_store under root and creates the
        // binding for the resulting view.
        return ViewDataBinding.<FragmentAudioStoreBinding>inflateInternal(inflater, R.layout.fragment_audio_store, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentAudioStoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and attachToRoot false, the view is inflated detached and gets no layout
        // params from a parent.
        return ViewDataBinding.<FragmentAudioStoreBinding>inflateInternal(inflater, R.layout.fragment_audio_store, null, false, component);
    }

    public static FragmentAudioStoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAudioStoreBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast expects a view inflated from
        // fragment_audio_store.
        return (FragmentAudioStoreBinding)bind(component, view, R.layout.fragment_audio_store);
    }
}
