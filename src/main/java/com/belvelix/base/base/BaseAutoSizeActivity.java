package com.belvelix.base.base;

import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Base of the app's MVVM screens: a data-binding layout with its ViewModel.
 */
public abstract class BaseAutoSizeActivity<V extends ViewDataBinding, VM extends BaseViewModel>
    extends BaseActivity<V, VM> {
}
