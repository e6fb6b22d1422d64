package com.belvelix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The old home's page: the subclass builds its view in initLayout; lazyLoad runs each time the
 * page becomes the visible one of the pager; comFromRequestFocus moves focus into the page when
 * it is entered from the tabs or a neighbour page.
 */
public abstract class BaseFragment extends Fragment {
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initLayout(inflater, container, false);
    }

    public abstract View initLayout(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected void lazyLoad() {
    }

    public void comFromRequestFocus(int flag) {
    }
}
