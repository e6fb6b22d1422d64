/*
 * A FragmentActivity whose onCreate only calls the superclass, so it shows nothing and starts no
 * payment.
 */
package com.torrinex.paymodel.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class KzPayActivity extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
