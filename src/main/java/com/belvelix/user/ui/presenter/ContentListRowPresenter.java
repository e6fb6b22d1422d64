package com.belvelix.user.ui.presenter;

import com.belvelix.base.base.BaseListRowPresenter;

/**
 * Behaves as BaseListRowPresenter; ContentPresenterSelector uses it for ListRow items.
 */
public class ContentListRowPresenter extends BaseListRowPresenter {

}
