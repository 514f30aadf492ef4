/*
 * Maps layout ids and view tags to binding objects for the one bound layout here,
 * game_space_item_video_view. getDataBinder turns the resource layout id into a local index, then
 * reads the root view's tag to choose between the default and the API-29 resource variant of the
 * binding. getLayoutId and convertBrIdToString go the other way, from a tag or an id back to a
 * layout id or a name. collectDependencies lists four further mappers to consult alongside this
 * one.
 */
package com.mivarex.discovery.gamespaceview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gamespaceview.databinding.LandscapeItemImpl;
import com.mivarex.discovery.gamespaceview.databinding.LandscapeItemV29Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_GAMESPACEITEMVIDEOVIEW = 1;

  /**
   * Keys are resource layout ids and values are local indexes starting at 1; SparseIntArray.get
   * yields 0 for a missing key, so 0 means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_space_item_video_view, LAYOUT_GAMESPACEITEMVIDEOVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_GAMESPACEITEMVIDEOVIEW: {
          // The tag records which resource folder the layout came from:
          // layout-v29/game_space_item_video_view_0 yields LandscapeItemV29Impl,
          // layout/game_space_item_video_view_0 yields LandscapeItemImpl, and any other non-null
          // tag throws.
          if ("layout-v29/game_space_item_video_view_0".equals(tag)) {
            return new LandscapeItemV29Impl(component, view);
          }
          if ("layout/game_space_item_video_view_0".equals(tag)) {
            return new LandscapeItemImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_space_item_video_view is invalid. Received: " + tag);
        }
      }
    }
    // Layouts missing from the lookup return null rather than throwing.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both variant tags map to the same layout id; an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id that InnerBrLookup does not hold.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.discovery.common.DataBinderMapperImpl());
    result.add(new com.mivarex.discovery.thirds.DataBinderMapperImpl());
    result.add(new com.mivarex.player.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ItemStr");
      sKeys.put(2, "landscapeVo");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout-v29/game_space_item_video_view_0", com.mivarex.discovery.gamespaceview.R.layout.game_space_item_video_view);
      sKeys.put("layout/game_space_item_video_view_0", com.mivarex.discovery.gamespaceview.R.layout.game_space_item_video_view);
    }
  }
}
