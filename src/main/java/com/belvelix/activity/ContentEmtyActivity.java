package com.belvelix.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belvelix.R;

/** Shown for content the app has no screen for (or could not load): the empty-content page. */
public class ContentEmtyActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_empty_layout);
    }
}
