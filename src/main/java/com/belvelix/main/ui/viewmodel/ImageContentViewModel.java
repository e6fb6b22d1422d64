/*
 * Only wires a DemoRepository into the base view model; it declares no requests or observable
 * state of its own.
 */
package com.belvelix.main.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.belvelix.base.app.Injection;
import com.belvelix.base.network.data.DemoRepository;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ImageContentViewModel extends BaseViewModel<DemoRepository> {

    public ImageContentViewModel(@NonNull Application application) {
        super(application);
        model = Injection.provideDemoRepository();
    }

}
