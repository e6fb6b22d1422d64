/*
 * Maps this module's four binding layouts, by resource id or by tag, to their binding classes.
 * getDataBinder turns a resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the expected "layout/<name>_0" string, and builds the
 * matching BindingImpl. getLayoutId does the reverse lookup from tag to resource id, and
 * convertBrIdToString turns a variable id into its name. collectDependencies lists the library
 * mappers that the data binding runtime can also ask when this one returns null.
 */
package com.belvelix.third;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelix.third.databinding.FragmentMengZhuaHomeBindingImpl;
import com.belvelix.third.databinding.ItemHotZhixunBindingImpl;
import com.belvelix.third.databinding.ItemNumberEmptyBindingImpl;
import com.belvelix.third.databinding.ItemNumberTextBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean a layout that is not from this module.
   */
  private static final int LAYOUT_FRAGMENTMENGZHUAHOME = 1;

  private static final int LAYOUT_ITEMHOTZHIXUN = 2;

  private static final int LAYOUT_ITEMNUMBEREMPTY = 3;

  private static final int LAYOUT_ITEMNUMBERTEXT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meng_zhua_home, LAYOUT_FRAGMENTMENGZHUAHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hot_zhixun, LAYOUT_ITEMHOTZHIXUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_number_empty, LAYOUT_ITEMNUMBEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_number_text, LAYOUT_ITEMNUMBERTEXT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.item_number_text gives 4, while a layout from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero result skips every case and falls through to return null, leaving the layout to
    // another mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout handled here is tagged by the layout compiler, so a null tag means the view
      // was not inflated from one of these layouts.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the default variant's tag, ending in _0; for example a root from
      // item_number_text must carry "layout/item_number_text_0", and any other tag throws
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTMENGZHUAHOME: {
          if ("layout/fragment_meng_zhua_home_0".equals(tag)) {
            return new FragmentMengZhuaHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meng_zhua_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTZHIXUN: {
          if ("layout/item_hot_zhixun_0".equals(tag)) {
            return new ItemHotZhixunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_zhixun is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNUMBEREMPTY: {
          if ("layout/item_number_empty_0".equals(tag)) {
            return new ItemNumberEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_number_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNUMBERTEXT: {
          if ("layout/item_number_text_0".equals(tag)) {
            return new ItemNumberTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_number_text is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload never builds a binding: for a known layout it only checks that the first view
    // has a tag, throwing if not, and otherwise returns null, as for an unknown layout.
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
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, since InnerBrLookup holds only _all.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of the base adapters, the MVVM helper library and the two collection adapter
    // libraries, whose layouts the runtime can then bind as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the table is built on first use under Java's class-initialization rules.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same tag strings that getDataBinder checks, so getLayoutId(tag) and
     * getDataBinder agree on every layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/fragment_meng_zhua_home_0", com.belvelix.third.R.layout.fragment_meng_zhua_home);
      sKeys.put("layout/item_hot_zhixun_0", com.belvelix.third.R.layout.item_hot_zhixun);
      sKeys.put("layout/item_number_empty_0", com.belvelix.third.R.layout.item_number_empty);
      sKeys.put("layout/item_number_text_0", com.belvelix.third.R.layout.item_number_text);
    }
  }
}
