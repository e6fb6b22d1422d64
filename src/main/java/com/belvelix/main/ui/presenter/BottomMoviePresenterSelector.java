/*
 * Registers a BottomMoveListRowPresenter for ListRow items, with ContentPresenter as the presenter
 * paired with it.
 */
package com.belvelix.main.ui.presenter;

import androidx.leanback.widget.ListRow;

import com.belvelix.base.base.BasePresenterSelector;

public class BottomMoviePresenterSelector extends BasePresenterSelector {

    public BottomMoviePresenterSelector() {
        super();
        // Shadows, the select effect and child foreground are switched off before registration, so
        // every bottom row is drawn without them.
        BottomMoveListRowPresenter presenter = new BottomMoveListRowPresenter();
        presenter.setShadowEnabled(false);
        presenter.setSelectEffectEnabled(false);
        presenter.setKeepChildForeground(false);
        addClassPresenter(
                ListRow.class,
                presenter,
                ContentPresenter.class);

    }
}
