package com.belvelix.main.ui.presenter;

import com.belvelix.base.base.BaseListRowPresenter;

/**
 * Adds nothing to BaseListRowPresenter and serves as TabPresenterSelector's row presenter.
 */
public class TabListRowPresenter extends BaseListRowPresenter {

}
