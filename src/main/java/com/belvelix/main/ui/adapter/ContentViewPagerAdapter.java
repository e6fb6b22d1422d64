/*
 * Pager adapter that builds one fragment per title through ARouter routes. Titles of type "8100"
 * get the personal page fragment; all others get a home fragment that is told its position and the
 * title id. setData swaps in a new list and refreshes the pager.
 */
package com.belvelix.main.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvelix.base.network.entity.Title;

import java.util.ArrayList;
import java.util.List;

public class ContentViewPagerAdapter extends SmartFragmentStatePagerAdapter {
    private static final String TAG = "ContentViewPagerAdapter";
    private List<Title> dataBeans = new ArrayList<>();

    public ContentViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment homeFragment = (Fragment) ARouter.getInstance().build("/home/Home").navigation();
        Bundle bundle = new Bundle();
        // Arguments go only to the home fragment. For position 2, MAIN_POSITION is "2" and
        // MAIN_TAB_CODE is the id of the third title.
        bundle.putString("MAIN_POSITION", String.valueOf(position));
        bundle.putString("MAIN_TAB_CODE", dataBeans.get(position).getId());
        homeFragment.setArguments(bundle);
        Fragment homeHelpFragment = (Fragment) ARouter.getInstance().build("/fragment_user/Me").navigation();
        //类型 8100 显示个人页
        if (dataBeans.get(position).getType().equals(String.valueOf(8100))) {
            return homeHelpFragment;
        }
        return homeFragment;

    }

    @Override
    public int getCount() {
        // A null list passed to setData gives zero pages.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    public void setData(List<Title> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }
}
