/*
 * Registers TabListRowPresenter for ListRow items, paired with the TabContentPresenter class,
 * through the base selector's addClassPresenter.
 */
package com.belvelix.main.ui.presenter;

import androidx.leanback.widget.ListRow;

import com.belvelix.base.base.BasePresenterSelector;

public class TabPresenterSelector extends BasePresenterSelector {

    public TabPresenterSelector() {
        super();
        addClassPresenter(
                ListRow.class,
                new TabListRowPresenter(),
                TabContentPresenter.class);

    }
}
