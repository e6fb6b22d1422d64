/*
 * Maps ListRow items to a ContentListRowPresenter with shadows, the selection effect and child
 * foreground turned off, registered for ListRow together with the WatchContentPresenter class
 * through BasePresenterSelector.addClassPresenter.
 */
package com.belvelix.user.ui.presenter;

import androidx.leanback.widget.ListRow;

import com.belvelix.base.base.BasePresenterSelector;

/**
 *  设置list的基本属性以及初始化Item Presenter的class
 */
public class ContentPresenterSelector extends BasePresenterSelector {

    public ContentPresenterSelector() {

        ContentListRowPresenter presenter = new ContentListRowPresenter();
        presenter.setShadowEnabled(false);
        presenter.setSelectEffectEnabled(false);
        presenter.setKeepChildForeground(false);

        addClassPresenter(ListRow.class,
                presenter,
                WatchContentPresenter.class);
    }
}
