/*
 * Maps this module's layout resource IDs and view tags to the generated data-binding classes. A
 * static SparseIntArray turns each of the eight layout resource IDs into a local constant from 1
 * to 8. getDataBinder switches on that constant and creates the binding only when the root view's
 * tag equals the expected "layout/<name>_0" string. getLayoutId does the reverse lookup from tag
 * to resource ID, and collectDependencies returns the mappers of the libraries and modules that
 * this one builds on.
 */
package com.belvelix.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelix.user.databinding.ActivityQrcodeBindingImpl;
import com.belvelix.user.databinding.ActivityUserCenterBindingImpl;
import com.belvelix.user.databinding.ActivityWatchHistoryBindingImpl;
import com.belvelix.user.databinding.FragmentUserCenterBindingImpl;
import com.belvelix.user.databinding.FragmentUserCenterNewBindingImpl;
import com.belvelix.user.databinding.FragmentWatchHistoryBindingImpl;
import com.belvelix.user.databinding.ItemWatchBindingImpl;
import com.belvelix.user.databinding.ItemWatchNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local IDs start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not one of this module's layouts".
   */
  private static final int LAYOUT_ACTIVITYQRCODE = 1;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 2;

  private static final int LAYOUT_ACTIVITYWATCHHISTORY = 3;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 4;

  private static final int LAYOUT_FRAGMENTUSERCENTERNEW = 5;

  private static final int LAYOUT_FRAGMENTWATCHHISTORY = 6;

  private static final int LAYOUT_ITEMWATCH = 7;

  private static final int LAYOUT_ITEMWATCHNEW = 8;

  /**
   * Sized for exactly the eight layouts registered in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_center, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_history, LAYOUT_ACTIVITYWATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_center, LAYOUT_FRAGMENTUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_center_new, LAYOUT_FRAGMENTUSERCENTERNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch_history, LAYOUT_FRAGMENTWATCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch, LAYOUT_ITEMWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch_new, LAYOUT_ITEMWATCHNEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource ID that is not in the table yields 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tag is required for a known layout; a missing tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYQRCODE: {
          // The tag must equal this exact string. Any other tag, including the tag of a different
          // layout or a non-String object, throws IllegalArgumentException.
          if("layout/activity_qrcode_0".equals(tag)) {
            return new ActivityQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERCENTER: {
          if("layout/activity_user_center_0".equals(tag)) {
            return new ActivityUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWATCHHISTORY: {
          if("layout/activity_watch_history_0".equals(tag)) {
            return new ActivityWatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_watch_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCENTER: {
          if("layout/fragment_user_center_0".equals(tag)) {
            return new FragmentUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCENTERNEW: {
          if("layout/fragment_user_center_new_0".equals(tag)) {
            return new FragmentUserCenterNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_center_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATCHHISTORY: {
          if("layout/fragment_watch_history_0".equals(tag)) {
            return new FragmentWatchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_watch_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWATCH: {
          if("layout/item_watch_0".equals(tag)) {
            return new ItemWatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_watch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWATCHNEW: {
          if("layout/item_watch_new_0".equals(tag)) {
            return new ItemWatchNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_watch_new is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unknown layout IDs, because every local ID from 1 to 8 has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This is the multi-root variant; a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked. Because no layout has a case here,
    // the method then returns null.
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
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_watch_0" returns R.layout.item_watch; an unregistered tag returns
    // 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 ("_all") is registered; SparseArray.get returns null for any other ID.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.belvelix.pay.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * As a nested holder class, it is initialised on first access, so the table is built only when
     * convertBrIdToString first runs.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of INTERNAL_LAYOUT_ID_LOOKUP: it keys the same eight layouts by their tag string
     * and maps each to its resource ID.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_qrcode_0", com.belvelix.user.R.layout.activity_qrcode);
      sKeys.put("layout/activity_user_center_0", com.belvelix.user.R.layout.activity_user_center);
      sKeys.put("layout/activity_watch_history_0", com.belvelix.user.R.layout.activity_watch_history);
      sKeys.put("layout/fragment_user_center_0", com.belvelix.user.R.layout.fragment_user_center);
      sKeys.put("layout/fragment_user_center_new_0", com.belvelix.user.R.layout.fragment_user_center_new);
      sKeys.put("layout/fragment_watch_history_0", com.belvelix.user.R.layout.fragment_watch_history);
      sKeys.put("layout/item_watch_0", com.belvelix.user.R.layout.item_watch);
      sKeys.put("layout/item_watch_new_0", com.belvelix.user.R.layout.item_watch_new);
    }
  }
}
