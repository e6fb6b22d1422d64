/*
 * Maps layout resource ids and root-view tags to concrete binding classes for six layouts of this
 * module. A static SparseIntArray first turns a layout resource id into a local number from 1 to
 * 6. getDataBinder then checks the root view's tag against the expected string before it
 * constructs the binding. getLayoutId runs the other way, from tag string to resource id, through
 * a nested map. Lookups this class cannot answer return 0 or null, and collectDependencies
 * supplies the mappers of other modules.
 */
package com.belvelix.payui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelix.payui.databinding.ActivityExchangeVipBindingImpl;
import com.belvelix.payui.databinding.ActivityOrderRecordBindingImpl;
import com.belvelix.payui.databinding.ActivityVipListBindingImpl;
import com.belvelix.payui.databinding.FragmentOrderRecordBindingImpl;
import com.belvelix.payui.databinding.FragmentVipListBindingImpl;
import com.belvelix.payui.databinding.ItemOrderRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because a missing key in the SparseIntArray reads as 0, which
   * getDataBinder treats as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYEXCHANGEVIP = 1;

  private static final int LAYOUT_ACTIVITYORDERRECORD = 2;

  private static final int LAYOUT_ACTIVITYVIPLIST = 3;

  private static final int LAYOUT_FRAGMENTORDERRECORD = 4;

  private static final int LAYOUT_FRAGMENTVIPLIST = 5;

  private static final int LAYOUT_ITEMORDERRECORD = 6;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange_vip, LAYOUT_ACTIVITYEXCHANGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_record, LAYOUT_ACTIVITYORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_list, LAYOUT_ACTIVITYVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_record, LAYOUT_FRAGMENTORDERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_list, LAYOUT_FRAGMENTVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_record, LAYOUT_ITEMORDERRECORD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_vip_list yields 3, while a layout of another module yields 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view with no tag is treated as an error rather than as an unknown layout, so this
      // throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's _0 tag; any other tag throws an
      // IllegalArgumentException that includes the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEXCHANGEVIP: {
          if ("layout/activity_exchange_vip_0".equals(tag)) {
            return new ActivityExchangeVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERRECORD: {
          if ("layout/activity_order_record_0".equals(tag)) {
            return new ActivityOrderRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPLIST: {
          if ("layout/activity_vip_list_0".equals(tag)) {
            return new ActivityVipListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERRECORD: {
          if ("layout/fragment_order_record_0".equals(tag)) {
            return new FragmentOrderRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIPLIST: {
          if ("layout/fragment_vip_list_0".equals(tag)) {
            return new FragmentVipListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERRECORD: {
          if ("layout/item_order_record_0".equals(tag)) {
            return new ItemOrderRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_record is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * A null or empty array returns null, and for a known layout only the first view's tag is
   * checked; no case builds a binding, so every path ends in null or the missing-tag exception.
   */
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

  /**
   * Turns a tag such as layout/item_order_record_0 into R.layout.item_order_record; a null or
   * unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is known and maps to _all; SparseArray.get gives null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns five mappers from the libraries and modules this one builds on, as new instances on
   * every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvelix.pay.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so its table is filled only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Each key matches the tag string that getDataBinder accepts for the same layout, so the two
   * lookups stay consistent.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_exchange_vip_0", com.belvelix.payui.R.layout.activity_exchange_vip);
      sKeys.put("layout/activity_order_record_0", com.belvelix.payui.R.layout.activity_order_record);
      sKeys.put("layout/activity_vip_list_0", com.belvelix.payui.R.layout.activity_vip_list);
      sKeys.put("layout/fragment_order_record_0", com.belvelix.payui.R.layout.fragment_order_record);
      sKeys.put("layout/fragment_vip_list_0", com.belvelix.payui.R.layout.fragment_vip_list);
      sKeys.put("layout/item_order_record_0", com.belvelix.payui.R.layout.item_order_record);
    }
  }
}
