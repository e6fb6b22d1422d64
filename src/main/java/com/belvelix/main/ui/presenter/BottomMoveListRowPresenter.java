package com.belvelix.main.ui.presenter;

import com.belvelix.base.base.BaseListRowPresenter;

/**
 * The row presenter of the bottom movie row (BottomMoviePresenterSelector), which sets its
 * shadow, select effect and child foreground.
 */
public class BottomMoveListRowPresenter extends BaseListRowPresenter {

}
