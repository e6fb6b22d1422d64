package com.belvelix.view;

import com.belvelix.fragment.BaseFragment;

/** A page of the old home laid out as metro tiles. */
public abstract class MetroFragment extends BaseFragment {
}
