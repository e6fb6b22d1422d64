/*
 * Shows two text pages in a ViewPager, the user agreement then the privacy policy, with a tab for
 * each. The adapter builds each page as a plain TextView from PAGES, and showPage ties a tab to a
 * page index, so the tab order and the PAGES order must agree.
 */
package com.belvelix.ad.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belvelix.ad.R;
import com.belvelix.ad.databinding.ActivityPrivacyStatementDetailsBindingImpl;
import com.belvelix.base.base.BaseAutoSizeActivity;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Agreement details: the user agreement (xieyi) and the privacy policy (zhengce) as two pages;
 * focusing or clicking a tab shows its page.
 */
public class PrivacyStatementDetailsActivity
    extends BaseAutoSizeActivity<ActivityPrivacyStatementDetailsBindingImpl, BaseViewModel> {
  private static final int[] PAGES = {R.string.privacy_user_agreement, R.string.privacy_policy};

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_privacy_statement_details;
  }

  @Override
  public int initVariableId() {
    return 0;
  }

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    binding.pager.setAdapter(new PagerAdapter() {
      @Override public int getCount() {
        return PAGES.length;
      }

      @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so a view matches only itself.
        return view == object;
      }

      @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A fresh TextView is made each time the pager asks for a page, and destroyItem removes it
        // again, so nothing is reused.
        TextView page = new TextView(container.getContext());
        page.setText(PAGES[position]);
        container.addView(page);
        return page;
      }

      @Override public void destroyItem(@NonNull ViewGroup container, int position,
          @NonNull Object object) {
        container.removeView((View) object);
      }
    });
    showPage(binding.xieyi, 0);
    showPage(binding.zhengce, 1);
  }

  private void showPage(TextView tab, int page) {
    tab.setOnClickListener(v -> binding.pager.setCurrentItem(page));
    // Focus alone turns the page, so moving onto a tab with keys or a remote works without a
    // click; losing focus changes nothing.
    tab.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        binding.pager.setCurrentItem(page);
      }
    });
  }
}
