/*
 * Resolves this module's ten data-binding layouts to their binding classes and back. getDataBinder
 * turns an R.layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag and builds the matching binding. getLayoutId maps a tag string back to the R.layout
 * id, and convertBrIdToString maps a variable id to its name. Layouts and ids outside these tables
 * yield null or 0, and collectDependencies lists the mappers of other modules.
 */
package com.mivarex.discovery.gameapm;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivarex.discovery.gameapm.databinding.ActApmHistoryDetailsBindingImpl;
import com.mivarex.discovery.gameapm.databinding.ActApmShareBindingImpl;
import com.mivarex.discovery.gameapm.databinding.ApmHistoryBindingImpl;
import com.mivarex.discovery.gameapm.databinding.ApmShareDialogViewBindingImpl;
import com.mivarex.discovery.gameapm.databinding.FrgApmHistoryBindingImpl;
import com.mivarex.discovery.gameapm.databinding.ItemApmHistoryBindingImpl;
import com.mivarex.discovery.gameapm.databinding.LayoutApmItemEmptyBindingImpl;
import com.mivarex.discovery.gameapm.databinding.LayoutApmShareBindingImpl;
import com.mivarex.discovery.gameapm.databinding.LayoutFloatApmBindingImpl;
import com.mivarex.discovery.gameapm.databinding.LayoutSharktimeApmBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTAPMHISTORYDETAILS = 1;

  private static final int LAYOUT_ACTAPMSHARE = 2;

  private static final int LAYOUT_APMHISTORY = 3;

  private static final int LAYOUT_APMSHAREDIALOGVIEW = 4;

  private static final int LAYOUT_FRGAPMHISTORY = 5;

  private static final int LAYOUT_ITEMAPMHISTORY = 6;

  private static final int LAYOUT_LAYOUTAPMITEMEMPTY = 7;

  private static final int LAYOUT_LAYOUTAPMSHARE = 8;

  private static final int LAYOUT_LAYOUTFLOATAPM = 9;

  private static final int LAYOUT_LAYOUTSHARKTIMEAPM = 10;

  /**
   * Sized for the ten entries the static block adds, keyed by R.layout id with the local constant
   * as value.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_apm_history_details, LAYOUT_ACTAPMHISTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_apm_share, LAYOUT_ACTAPMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apm_history, LAYOUT_APMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.apm_share_dialog_view, LAYOUT_APMSHAREDIALOGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_apm_history, LAYOUT_FRGAPMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apm_history, LAYOUT_ITEMAPMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_apm_item_empty, LAYOUT_LAYOUTAPMITEMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_apm_share, LAYOUT_LAYOUTAPMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_float_apm, LAYOUT_LAYOUTFLOATAPM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sharktime_apm, LAYOUT_LAYOUTSHARKTIMEAPM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout from a dependency module is absent here, so it gives 0, skips the
    // switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Data binding tags each inflated root with its layout path; without a tag the layout cannot
      // be confirmed, so this throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTAPMHISTORYDETAILS: {
          // The tag must equal the full string exactly; a view tagged with anything else throws
          // IllegalArgumentException naming the layout and the received tag.
          if ("layout/act_apm_history_details_0".equals(tag)) {
            return new ActApmHistoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_apm_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTAPMSHARE: {
          if ("layout/act_apm_share_0".equals(tag)) {
            return new ActApmShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_apm_share is invalid. Received: " + tag);
        }
        case  LAYOUT_APMHISTORY: {
          if ("layout/apm_history_0".equals(tag)) {
            return new ApmHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for apm_history is invalid. Received: " + tag);
        }
        case  LAYOUT_APMSHAREDIALOGVIEW: {
          if ("layout/apm_share_dialog_view_0".equals(tag)) {
            return new ApmShareDialogViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for apm_share_dialog_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGAPMHISTORY: {
          if ("layout/frg_apm_history_0".equals(tag)) {
            return new FrgApmHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_apm_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAPMHISTORY: {
          if ("layout/item_apm_history_0".equals(tag)) {
            return new ItemApmHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_apm_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPMITEMEMPTY: {
          if ("layout/layout_apm_item_empty_0".equals(tag)) {
            return new LayoutApmItemEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_apm_item_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPMSHARE: {
          if ("layout/layout_apm_share_0".equals(tag)) {
            return new LayoutApmShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_apm_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFLOATAPM: {
          if ("layout/layout_float_apm_0".equals(tag)) {
            return new LayoutFloatApmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_float_apm is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSHARKTIMEAPM: {
          if ("layout/layout_sharktime_apm_0".equals(tag)) {
            return new LayoutSharktimeApmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sharktime_apm is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the lookup table, because every matched case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a known layout whose first view is untagged
      // still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every call ends in null; none of the ten
      // layouts is built from several root views here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/apm_history_0" yields R.layout.apm_history; any tag not in the table
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0, 1 and 2 give a name; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added: the base-adapters mapper from the data binding
    // library and two mappers from other modules of this app.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.mivarex.discovery.common.DataBinderMapperImpl());
    result.add(new com.mivarex.discovery.thirds.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is filled only when sKeys is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Each entry pairs a variable id with the name that convertBrIdToString returns for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "ItemStr");
      sKeys.put(2, "apmVo");
    }
  }

  /**
   * Maps each full tag string to its R.layout id and is filled on the first read of sKeys.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      // Keys here must equal the tags checked in getDataBinder, or getLayoutId and getDataBinder
      // disagree about a layout.
      sKeys.put("layout/act_apm_history_details_0", R.layout.act_apm_history_details);
      sKeys.put("layout/act_apm_share_0", R.layout.act_apm_share);
      sKeys.put("layout/apm_history_0", R.layout.apm_history);
      sKeys.put("layout/apm_share_dialog_view_0", R.layout.apm_share_dialog_view);
      sKeys.put("layout/frg_apm_history_0", R.layout.frg_apm_history);
      sKeys.put("layout/item_apm_history_0", R.layout.item_apm_history);
      sKeys.put("layout/layout_apm_item_empty_0", R.layout.layout_apm_item_empty);
      sKeys.put("layout/layout_apm_share_0", R.layout.layout_apm_share);
      sKeys.put("layout/layout_float_apm_0", R.layout.layout_float_apm);
      sKeys.put("layout/layout_sharktime_apm_0", R.layout.layout_sharktime_apm);
    }
  }
}
