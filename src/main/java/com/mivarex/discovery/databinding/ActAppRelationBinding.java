/*
 * Gives typed access to the views of the act_app_relation layout: a RelativeLayout root with a
 * toolbar, a SmartRefreshLayout, a RecyclerView and a DefaultView. Callers either inflate the
 * layout, which then hands the tree to bind, or call bind on a view they already have. bind looks
 * each view up once and stores it in a final field, so later access needs no lookups. If the
 * layout lacks any of the four ids, bind fails at once and names the missing resource instead of
 * leaving a field null.
 */
package com.mivarex.discovery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivarex.discovery.R;
import com.mivarex.discovery.common.widget.CommonToolbar;
import com.mivarex.discovery.common.widget.DefaultView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActAppRelationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultView dvEmptyDefault;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final CommonToolbar tbContainer;

  private ActAppRelationBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultView dvEmptyDefault, @NonNull RecyclerView rvContainer,
      @NonNull SmartRefreshLayout srlContainer, @NonNull CommonToolbar tbContainer) {
    this.rootView = rootView;
    this.dvEmptyDefault = dvEmptyDefault;
    this.rvContainer = rvContainer;
    this.srlContainer = srlContainer;
    this.tbContainer = tbContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAppRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are ignored until the root
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAppRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it, and attaching is done
    // separately below. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_app_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAppRelationBinding bind(@NonNull View rootView) {
    // Looks up each required view; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.dv_empty_default;
      DefaultView dvEmptyDefault = rootView.findViewById(id);
      if (dvEmptyDefault == null) {
        break missingId;
      }

      id = R.id.rv_container;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.srl_container;
      SmartRefreshLayout srlContainer = rootView.findViewById(id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.tb_container;
      CommonToolbar tbContainer = rootView.findViewById(id);
      if (tbContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActAppRelationBinding((RelativeLayout) rootView, dvEmptyDefault, rvContainer,
          srlContainer, tbContainer);
    }
    // This line is reached only through a break, so id still holds the first id that was not
    // found. For example, if the DefaultView was present but rv_container was not, the message
    // names rv_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
