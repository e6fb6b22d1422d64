package com.belvelix.base.base;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Picks a row presenter by the item's class and, for a ListRow, by the presenter class that draws
 * the row's own items (its first item's presenter). An empty row, or one whose item presenter was
 * not registered, gets the first row presenter registered for its class.
 */
public class BasePresenterSelector extends PresenterSelector {
  private final Map<Class<?>, Map<Class<?>, Presenter>> rowPresenters = new HashMap<>();

  /** Uses rowPresenter for items of rowClass whose own items are drawn by itemPresenter. */
  public void addClassPresenter(Class<?> rowClass, Presenter rowPresenter,
      Class<? extends Presenter> itemPresenter) {
    Map<Class<?>, Presenter> byItemPresenter = rowPresenters.get(rowClass);
    if (byItemPresenter == null) {
      byItemPresenter = new LinkedHashMap<>();
      rowPresenters.put(rowClass, byItemPresenter);
    }
    byItemPresenter.put(itemPresenter, rowPresenter);
  }

  @Override
  public Presenter getPresenter(Object item) {
    Map<Class<?>, Presenter> byItemPresenter = rowPresenters.get(item.getClass());
    if (byItemPresenter == null) {
      return null;
    }
    if (item instanceof ListRow && ((ListRow) item).getAdapter().size() > 0) {
      ObjectAdapter adapter = ((ListRow) item).getAdapter();
      Presenter itemPresenter = adapter.getPresenter(adapter.get(0));
      Presenter rowPresenter =
          itemPresenter == null ? null : byItemPresenter.get(itemPresenter.getClass());
      if (rowPresenter != null) {
        return rowPresenter;
      }
    }
    return byItemPresenter.values().iterator().next();
  }
}
