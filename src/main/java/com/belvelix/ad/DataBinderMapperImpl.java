/*
 * Data binding mapper for this module's two privacy layouts. getDataBinder turns a global R.layout
 * id into a local id, checks the root view's tag and builds the matching binding, while
 * getLayoutId maps a tag back to its R id. collectDependencies names the library mappers that the
 * merged mapper consults as well.
 */
package com.belvelix.ad;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelix.ad.databinding.ActivityPrivacyStatementBindingImpl;
import com.belvelix.ad.databinding.ActivityPrivacyStatementDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids to generated binding classes. Layouts it doesn't know yield null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. A 0 therefore
   * means a layout from another module, and getDataBinder returns null for it.
   */
  private static final int LAYOUT_ACTIVITYPRIVACYSTATEMENT = 1;

  private static final int LAYOUT_ACTIVITYPRIVACYSTATEMENTDETAILS = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvelix.ad.R.layout.activity_privacy_statement, LAYOUT_ACTIVITYPRIVACYSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvelix.ad.R.layout.activity_privacy_statement_details, LAYOUT_ACTIVITYPRIVACYSTATEMENTDETAILS);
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
        case  LAYOUT_ACTIVITYPRIVACYSTATEMENT: {
          // Only this exact tag is accepted; a known layout with any other tag throws instead of
          // falling through to null.
          if ("layout/activity_privacy_statement_0".equals(tag)) {
            return new ActivityPrivacyStatementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSTATEMENTDETAILS: {
          if ("layout/activity_privacy_statement_details_0".equals(tag)) {
            return new ActivityPrivacyStatementDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_statement_details is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null. For a known layout the first view still needs a tag, but
    // the switch has no cases, so the result is null.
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
    // Reverse of the tag check: "layout/activity_privacy_statement_0" gives
    // R.layout.activity_privacy_statement, and a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, to "_all"; any other id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder classes, so each table is filled on its first use rather than when the mapper class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_privacy_statement_0", com.belvelix.ad.R.layout.activity_privacy_statement);
      sKeys.put("layout/activity_privacy_statement_details_0", com.belvelix.ad.R.layout.activity_privacy_statement_details);
    }
  }
}
