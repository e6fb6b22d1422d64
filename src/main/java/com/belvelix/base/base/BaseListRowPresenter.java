package com.belvelix.base.base;

import androidx.leanback.widget.ListRowPresenter;

/**
 * Base of the app's leanback row presenters.
 */
public class BaseListRowPresenter extends ListRowPresenter {
}
