/*
 * Wraps FragmentStatePagerAdapter so that each page's fragment is recorded by position when the
 * pager instantiates it and dropped when the pager destroys it. getRegisteredFragment reads from
 * that record.
 */
package com.belvelix.main.ui.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A FragmentStatePagerAdapter that remembers the fragments it has made while they live, so a page's
 * fragment can be had by its position.
 */
public abstract class SmartFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public SmartFragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Recorded after super returns, since super may hand back a fragment it already holds for
        // this position.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removed first, so no caller can get a fragment the pager is tearing down.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        // Null for a position that is not currently instantiated, for example one scrolled out of
        // the pager's retained range.
        return registeredFragments.get(position);
    }
}
