/*
 * Shows a product from the JSON passed in the "data" extra, using the first item of the parsed
 * content list. Its picture URLs become one image per page in a ViewPager with a circle indicator,
 * and its HTML description is rendered in a WebView behind a loading dialog. When the content list
 * is missing or empty, the screen switches to an empty-state layout. D-pad left and right keys
 * step the pager through the pictures, with mCurrentViewID tracking the page and PAGER_NUM
 * bounding it.
 */
package com.belvelix.activity;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvelix.R;
import com.belvelix.adapter.ProductViewPager;
import com.belvelix.bean.ShopBean;
import com.belvelix.view.CirclePageIndicator;
import com.belvelix.view.CustomProgressDialog;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity {
    private static final String TAG = ProductDetailActivity.class.getSimpleName();
    @BindView(R.id.product_pic_show)
    protected ViewPager product_pic_show;
    @BindView(R.id.product_pager_indicator)
    protected CirclePageIndicator product_pager_indicator;
    /**
     * Static, so the page count from the last parsed product is shared by every instance; the key
     * handlers use it as the upper bound when paging right.
     */
    private static int PAGER_NUM = 0;
    private ProductViewPager mproduct;
    @BindView(R.id.act_pro_webview)
    WebView mActProWebview;
    private static final int[] pics = {R.mipmap.product_detail_defult, R.mipmap.product_detail_defult, R.mipmap.product_detail_defult, R.mipmap.product_detail_defult, R.mipmap.product_detail_defult};
    private List<View> views;
    private CustomProgressDialog mLoadingDialog;
    /**
     * Also static; it holds the last product that passed the non-empty check.
     */
    private static ShopBean prouductDetailsBeanData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String jsonData = getIntent().getStringExtra("data");
        parseResponse(jsonData);
    }

    /**
     * A null at any level on the path to the content list, or an empty list, falls to the else
     * branch; only item 0 of the list is ever displayed.
     */
    private void parseResponse(String jsonData) {
        Gson gson = new Gson();
        Type type = new TypeToken<ShopBean>() {
        }.getType();
        ShopBean data = gson.fromJson(jsonData, type);
        if (data != null && data.getData() != null && data.getData().getContentList() != null
                && !data.getData().getContentList().isEmpty()) {
            prouductDetailsBeanData = data;
            views = new ArrayList<View>();
            // One LayoutParams object is shared by every picture, sized from the sm_605 by sm_564
            // dimension resources.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.height = (int) getDimenPX(R.dimen.sm_564);
            mParams.width = (int) getDimenPX(R.dimen.sm_605);
            // Example: three picture URLs give PAGER_NUM 3 and three ImageViews, so the valid page
            // indexes are 0 to 2.
            PAGER_NUM = data.getData().getContentList().get(0).getGoodsPicUrl().size();
            for (int i = 0; i < data.getData().getContentList().get(0).getGoodsPicUrl().size(); i++) {
                ImageView iv = new ImageView(this);
                iv.setLayoutParams(mParams);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Picasso loads each URL asynchronously into its ImageView, so a page can appear
                // before its picture arrives.
                Picasso.with(ProductDetailActivity.this).load(data.getData().getContentList().get(0).getGoodsPicUrl().get(i)).into(iv);
                views.add(iv);
            }
            mproduct = new ProductViewPager(views);
            product_pic_show.setAdapter(mproduct);
            product_pager_indicator.setViewPager(product_pic_show);
            WebSettings webSettings = mActProWebview.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setJavaScriptEnabled(true);
            //设定WEBVIEW 缩放相关的属性
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(false);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            mActProWebview.setBackgroundColor(0); // 设置背景色
            mActProWebview.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

            // The dialog stays up until onPageFinished cancels it, and it is kept in
            // mLoadingDialog so onDestroy can dismiss it if the activity closes first.
            final CustomProgressDialog createDialog = CustomProgressDialog.createDialog(this);
            createDialog.show();
            mLoadingDialog = createDialog;
            mActProWebview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    createDialog.cancel();
                    mActProWebview.setVisibility(View.VISIBLE);
                    super.onPageFinished(view, url);

                }

            });
            // The description is loaded as plain HTML text.
            mActProWebview.loadDataWithBaseURL(null, data.getData().getContentList().get(0).getGoodsDescribe(), "text/html", "UTF-8", null);
            mActProWebview.setVisibility(View.VISIBLE);
        } else {
            // Replaces the whole content view, so the pager, indicator and WebView from
            // activity_product are no longer on screen.
            setContentView(R.layout.default_empty_layout);
        }
        mActProWebview.requestFocus();

    }

    /**
     * Resolves a dimension resource to pixels for the current display metrics; callers truncate
     * the result to int.
     */
    private float getDimenPX(int id) {
        float date = getResources().getDimension(id);
        return date;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Covers leaving the screen before the description page finished loading, while the dialog
        // is still showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Index of the page the D-pad keys last moved to, starting at the first picture.
     */
    private int mCurrentViewID = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Right steps forward until the last index, PAGER_NUM - 1, and left steps back until 0;
        // with PAGER_NUM 3 and the index at 2, a right press does nothing. Only key-down moves the
        // pager, so one press pages once even though its key-up also passes through here.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mCurrentViewID != PAGER_NUM - 1) {
                product_pic_show.setCurrentItem(++mCurrentViewID, true);
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (mCurrentViewID != 0) {
                product_pic_show.setCurrentItem(--mCurrentViewID, true);
            }
        }
        // Paged here already: consumed, so onKeyDown does not page a second time.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (mCurrentViewID != PAGER_NUM - 1) {
                product_pic_show.setCurrentItem(++mCurrentViewID, true);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (mCurrentViewID != 0) {
                product_pic_show.setCurrentItem(--mCurrentViewID, true);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
