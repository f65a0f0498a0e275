/*
 * Maps this library's two row layouts to their binding classes, so data binding can build the
 * right binding for an inflated view and translate between tag strings, layout resources and
 * variable ids. getDataBinder narrows a layout resource to a local constant and checks the root
 * view's tag before constructing the binding. getLayoutId and convertBrIdToString answer from two
 * lazily loaded lookup tables. collectDependencies adds the base adapters mapper so that its
 * layouts are resolved as well.
 */
package com.esri.arcgisruntime.toolkit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.esri.arcgisruntime.toolkit.databinding.ItemBookmarkRowBindingImpl;
import com.esri.arcgisruntime.toolkit.databinding.ItemPopupRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMBOOKMARKROW = 1;

  private static final int LAYOUT_ITEMPOPUPROW = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not one of these two.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark_row, LAYOUT_ITEMBOOKMARKROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_row, LAYOUT_ITEMPOPUPROW);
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
        case  LAYOUT_ITEMBOOKMARKROW: {
          // Only the exact tag string is accepted; any other tag raises IllegalArgumentException
          // instead of building a binding over views that were not mapped for it.
          if ("layout/item_bookmark_row_0".equals(tag)) {
            return new ItemBookmarkRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bookmark_row is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPROW: {
          if ("layout/item_popup_row_0".equals(tag)) {
            return new ItemPopupRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_row is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup; for a known layout the first view must
    // carry a tag.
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
    // HashMap.get returns null for an unknown tag, which is reported as 0, the same value returned
    // for a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 to 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized only on first access, so each table is built the first
   * time its lookup method runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bookmarkItem");
      sKeys.put(2, "popupField");
      sKeys.put(3, "popupManager");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_bookmark_row_0", com.esri.arcgisruntime.toolkit.R.layout.item_bookmark_row);
      sKeys.put("layout/item_popup_row_0", com.esri.arcgisruntime.toolkit.R.layout.item_popup_row);
    }
  }
}
