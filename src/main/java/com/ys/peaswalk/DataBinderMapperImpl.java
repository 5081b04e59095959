/*
 * Maps layout resource ids and view tags to data-binding classes for this module. It passes any
 * lookup it cannot answer to the mappers returned by collectDependencies. A layout resource id is
 * first turned into a small local id through layoutIds, and that local id picks which binding to
 * build after the root view's tag is checked. Only red_packet_reckon_time_view is registered, so
 * every other layout id gives null from the builder methods and 0 from getLayoutId. The two nested
 * lookup classes hold the static tag-to-layout and id-to-name tables.
 */
package com.ys.peaswalk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ys.peaswalk.databinding.RedPacketReckonTimeViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Must be positive: SparseIntArray.get returns 0 for an absent key, and the builders read 0 as
   * "not a layout of this module".
   */
  private static final int RED_PACKET_LAYOUT_ID = 1;

  private static final SparseIntArray layoutIds;

  static {
    SparseIntArray tempLayoutIds = new SparseIntArray(1);
    // The key is the real layout resource id and the value is the local id used by the switch in
    // getDataBinder.
    tempLayoutIds.put(R.layout.red_packet_reckon_time_view, RED_PACKET_LAYOUT_ID);
    layoutIds = tempLayoutIds;
  }

  /**
   * Returns the mappers of the base adapters library and the com.chad library, so their layouts
   * resolve alongside this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unregistered layout id this is 0, so the check below fails and the method returns
    // null without reading the tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  RED_PACKET_LAYOUT_ID: {
          // The tag must equal variant 0 of the layout exactly. Any other non-null tag throws
          // instead of falling back to null.
          if ("layout/red_packet_reckon_time_view_0".equals(tag)) {
            return new RedPacketReckonTimeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for red_packet_reckon_time_view is invalid. Received: " + tag);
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
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. No case here builds a binding from several
      // roots, so a tagged view still reaches the null return.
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
    // A tag that is not in the table maps to 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, the only entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry in the table.
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against the view tag.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/red_packet_reckon_time_view_0", R.layout.red_packet_reckon_time_view);
    }

    private InnerLayoutIdLookup() {}
  }
}
