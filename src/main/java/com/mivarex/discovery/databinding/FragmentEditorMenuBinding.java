/*
 * View binding for a layout whose root is itself an EditorMenuView, so bind does no child lookups.
 * It casts the root and uses it for both rootView and editorMenu.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.view.widget.EditorMenuView;

import java.util.Objects;

public final class FragmentEditorMenuBinding implements ViewBinding {
  @NonNull
  private final EditorMenuView rootView;

  @NonNull
  public final EditorMenuView editorMenu;

  private FragmentEditorMenuBinding(@NonNull EditorMenuView rootView,
      @NonNull EditorMenuView editorMenu) {
    this.rootView = rootView;
    this.editorMenu = editorMenu;
  }

  @Override
  @NonNull
  public EditorMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_editor_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorMenuBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type throws ClassCastException here.
    EditorMenuView editorMenu = (EditorMenuView) rootView;

    // Both fields refer to the same object, so getRoot and editorMenu return the same view.
    return new FragmentEditorMenuBinding((EditorMenuView) rootView, editorMenu);
  }
}
