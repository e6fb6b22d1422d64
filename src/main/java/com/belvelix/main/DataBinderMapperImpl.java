/*
 * Maps this module's seven data-binding layouts to their binding classes. A layout id is first
 * turned into a local code from 1 to 7. The view's tag must then match "layout/<name>_0" before
 * the matching binding is built. Unregistered layouts give null. getLayoutId and
 * convertBrIdToString do the reverse lookups through two lazily loaded holder classes.
 * collectDependencies lists the mappers of four libraries.
 */
package com.belvelix.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelix.main.databinding.ActivityErrorBindingImpl;
import com.belvelix.main.databinding.ActivityMainBindingImpl;
import com.belvelix.main.databinding.CategoryItemCopyBindingImpl;
import com.belvelix.main.databinding.FragmentContentBindingImpl;
import com.belvelix.main.databinding.FragmentImageContentBindingImpl;
import com.belvelix.main.databinding.FragmentImageVideoContentBindingImpl;
import com.belvelix.main.databinding.ItemWatchTestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYERROR = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_CATEGORYITEMCOPY = 3;

  private static final int LAYOUT_FRAGMENTCONTENT = 4;

  private static final int LAYOUT_FRAGMENTIMAGECONTENT = 5;

  private static final int LAYOUT_FRAGMENTIMAGEVIDEOCONTENT = 6;

  private static final int LAYOUT_ITEMWATCHTEST = 7;

  /**
   * Keyed by the layoutId passed to getDataBinder, with the local code as the value. The capacity
   * of 7 matches the seven entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error, LAYOUT_ACTIVITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item_copy, LAYOUT_CATEGORYITEMCOPY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content, LAYOUT_FRAGMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_content, LAYOUT_FRAGMENTIMAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_video_content, LAYOUT_FRAGMENTIMAGEVIDEOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_watch_test, LAYOUT_ITEMWATCHTEST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not in the table yields 0, which skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout must have a root tag. Example: the activity_main layout id maps to
      // code 2, so the tag must equal "layout/activity_main_0". Any other tag throws
      // IllegalArgumentException with the received tag, and a missing tag throws RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYERROR: {
          if ("layout/activity_error_0".equals(tag)) {
            return new ActivityErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_CATEGORYITEMCOPY: {
          if ("layout/category_item_copy_0".equals(tag)) {
            return new CategoryItemCopyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_item_copy is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTCONTENT: {
          if ("layout/fragment_content_0".equals(tag)) {
            return new FragmentContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTIMAGECONTENT: {
          if ("layout/fragment_image_content_0".equals(tag)) {
            return new FragmentImageContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_content is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTIMAGEVIDEOCONTENT: {
          if ("layout/fragment_image_video_content_0".equals(tag)) {
            return new FragmentImageVideoContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_video_content is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMWATCHTEST: {
          if ("layout/item_watch_test_0".equals(tag)) {
            return new ItemWatchTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_watch_test is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout this only checks that the first view has a tag, then returns null in
    // every case, since no multi-view binding is built here.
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
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added. A new list and new mapper instances are created
    // on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the map is built on first use of convertBrIdToString and not when
   * this class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string and holding layout ids. Adding a
   * layout needs a matching entry here, in that table and in the switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_error_0", com.belvelix.main.R.layout.activity_error);
      sKeys.put("layout/activity_main_0", com.belvelix.main.R.layout.activity_main);
      sKeys.put("layout/category_item_copy_0", com.belvelix.main.R.layout.category_item_copy);
      sKeys.put("layout/fragment_content_0", com.belvelix.main.R.layout.fragment_content);
      sKeys.put("layout/fragment_image_content_0", com.belvelix.main.R.layout.fragment_image_content);
      sKeys.put("layout/fragment_image_video_content_0", com.belvelix.main.R.layout.fragment_image_video_content);
      sKeys.put("layout/item_watch_test_0", com.belvelix.main.R.layout.item_watch_test);
    }
  }
}
