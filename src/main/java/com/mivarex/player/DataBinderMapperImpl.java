/*
 * Maps layout resource ids and view tags to generated binding classes for this module, and maps
 * binding-variable ids back to names. A layout id is first turned into a local constant, and then
 * the root view's tag picks the binding class. Only one layout is known here, and
 * collectDependencies lists the mappers of three other modules.
 */
package com.mivarex.player;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.player.databinding.LibLayoutSharkLocalPlayerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which the >
   * 0 checks read as an unknown layout.
   */
  private static final int LAYOUT_LIBLAYOUTSHARKLOCALPLAYER = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mivarex.player.R.layout.lib_layout_shark_local_player, LAYOUT_LIBLAYOUTSHARKLOCALPLAYER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.lib_layout_shark_local_player gives 1; any other layout id gives 0, and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIBLAYOUTSHARKLOCALPLAYER: {
          // The tag must match exactly, including the _0 suffix; a tagged view of this layout with
          // any other tag value throws instead of returning null.
          if ("layout/lib_layout_shark_local_player_0".equals(tag)) {
            return new LibLayoutSharkLocalPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lib_layout_shark_local_player is invalid. Received: " + tag);
        }
      }
    }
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
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/lib_layout_shark_local_player_0" gives that layout's resource id; a null
    // tag or any other tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are in the table, so 1 gives "ItemStr" and an id such as 2 gives null from
    // SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.discovery.common.DataBinderMapperImpl());
    result.add(new com.mivarex.discovery.thirds.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder classes: each table is filled by its static block the first time its class is used, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(1, "ItemStr");
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/lib_layout_shark_local_player_0", com.mivarex.player.R.layout.lib_layout_shark_local_player);
    }
  }
}
