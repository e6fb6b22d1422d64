/*
 * Shows a list of HTML news items from the intent as swipeable pages, one WebView per item, with
 * arrow images and D-pad keys to page back and forth. onCreate binds the views and calls
 * initLayout, which parses the JSON, builds the pages, and wires the page listener and click
 * handler. mCurrentViewID and PAGER_NUM are shared by the click handler, dispatchKeyEvent and
 * onKeyDown: each moves the index within 0..PAGER_NUM-1, then sets the arrow images to show
 * whether a previous or next page exists. Missing or empty data switches to an empty layout
 * instead.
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
import com.belvelix.adapter.NewViewPager;
import com.belvelix.bean.NewsBean;
import com.belvelix.utils.DebugUtil;
import com.belvelix.view.CustomProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity {
    @BindView(R.id.product_new_show)
    protected ViewPager product_new_show;
    @BindView(R.id.up_id)
    protected LinearLayout up_id;
    @BindView(R.id.down_id)
    protected LinearLayout down_id;
    @BindView(R.id.down_page)
    protected ImageView down_page;
    @BindView(R.id.up_page)
    protected ImageView up_page;
    /**
     * Static, so one count is shared by every instance and outlives the activity; initLayout
     * sets it from the intent data, 0 when that holds no item.
     */
    private static int PAGER_NUM = 0;
    private NewViewPager mnewpager;

    /**
     * Page views in item order; the view at index i carries tag i and the list is handed to the
     * adapter.
     */
    private List<View> views;
    /**
     * Index of the shown page, kept in step by onPageSelected on swipes and by the arrows and
     * keys; starts at 0, the pager's first page.
     */
    private int mCurrentViewID = 0;
    /**
     * Prefix for every page: a head with a style block, then the opening body tag, which
     * initLayout closes.
     */
    private String header = "<head><STYLE type=text/css>\n" +
            "body { \n" +
            "SCROLLBAR-FACE-COLOR: #ff99cc ; \n" +
            "SCROLLBAR-HIGHLIGHT-COLOR: #FFFFFF; \n" +
            "SCROLLBAR-SHADOW-COLOR: #ff0000; \n" +
            "SCROLLBAR-3DLIGHT-COLOR: #ff0000; \n" +
            "SCROLLBAR-ARROW-COLOR: #ff0000; \n" +
            "SCROLLBAR-TRACK-COLOR: #ffcccc;\n" +
            "SCROLLBAR-DARKSHADOW-COLOR: #ffffff\n" +
            "}\n" +
            "</STYLE> </head><body>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_new);

            // Binding must come before initLayout, which reads up_page, down_page and
            // product_new_show.
            ButterKnife.bind(this);


            initLayout();


    }

    private String TAG = NewsActivity.class.getSimpleName();

    /**
     * init layout
     */
    private void initLayout() {

        views = new ArrayList<View>(); //viewpager内显示的界面
        String jsondata = getIntent().getStringExtra("data");
        Gson gson = new Gson();
        Type type = new TypeToken<NewsBean>(){}.getType();

        // Gson returns null for a null string, so a missing extra reaches the else branch below
        // instead of throwing here.
        NewsBean bean = gson.fromJson(jsondata, type);
        if(bean != null && bean.getData() != null && bean.getData().getContentList() != null
                && !bean.getData().getContentList().isEmpty()){   //判断数据是否为空
            // A list of 3 items gives pages 0..2, so the last-page tests below compare against 2.
            PAGER_NUM = bean.getData().getContentList().size();   //获取情况时 设置viewpager数量

            // With one page, that page is both first and last, so both arrows start in the normal
            // look; otherwise they are left unchanged here.
            if(PAGER_NUM == 1){   //单独处理viewpager 只有1页的情况
                up_page.setBackgroundResource(R.mipmap.news_left_normal);
                down_page.setBackgroundResource(R.mipmap.news_right_normal);
            }
            DebugUtil.show("myTag", bean.getData().getContentList().get(0).getInformationCon());
            // One dialog serves all pages: the first page whose load finishes cancels it, and
            // later finishes cancel it again.
            final CustomProgressDialog createDialog = CustomProgressDialog.createDialog(this);   //设置进度条
                    createDialog.show();

            for(int i = 0; i < PAGER_NUM; i++){
                View myview = View.inflate(this, R.layout.news_item, null);
                myview.setTag(i);   //设置tag 方便获取viewpager 当前页
                WebView webview = (WebView) myview.findViewById(R.id.webview);   //webview
                WebSettings webSettings = webview.getSettings();
                webSettings.setUseWideViewPort(true); // 任意比例缩放
                webSettings.setLoadWithOverviewMode(true);
                // JavaScript is on so that scripts inside the item HTML can run.
                webSettings.setJavaScriptEnabled(true);  // 启用js
                webSettings.setBuiltInZoomControls(true);  // 显示缩放按钮
                webSettings.setSupportZoom(true); //支持缩放
                webSettings.setLoadsImagesAutomatically(true);  //加载图片
                webSettings.setDefaultTextEncodingName("UTF-8");
                webview.setBackgroundColor(0); // 设置背景色透明

                // Alpha 0 on the background drawable makes it fully transparent, on top of the
                // transparent color set above.
                webview.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
                // Item i is wrapped as header + HTML + "</body>"; the encoding argument carries
                // the charset.
                webview.loadDataWithBaseURL(null, header + (bean.getData().getContentList().get(i).getInformationCon()) + "</body>", "text/html", "UTF-8", null);  //加载数据
                //监听页面

               webview.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {             //判断页面加载完毕
                        createDialog.cancel();
                        super.onPageFinished(view, url);
                    }
                });
                views.add(myview);  //添加到viewpager显示队列
            }
            // The adapter receives the finished list, so all pages are built before the pager is
            // shown.
            mnewpager = new NewViewPager(views);
            product_new_show.setAdapter(mnewpager);
            // Swipes change the page without the arrows, so this keeps mCurrentViewID equal to the
            // shown page; the arrow images are not refreshed here.
            product_new_show.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mCurrentViewID = position;
                }
            });
            up_page.setOnClickListener(mOnClickListener);
            down_page.setOnClickListener(mOnClickListener);
        }else {
            // The bound fields still point into the replaced layout, and no listeners are set;
            // PAGER_NUM goes back to 0 so a count from an earlier instance does not remain.
            setContentView(R.layout.default_empty_layout); //没有数据，显示默认的没有数据的界面
            PAGER_NUM = 0;

        }

    }



    /**
     * Moves one page for the arrow that was clicked, stopping at either end, then refreshes both
     * arrow images. Example with 3 pages at index 2: a down click does nothing and down_page shows
     * news_right_normal; an up click moves to 1 and both arrows show their selected images.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.up_page:
                    if(mCurrentViewID != 0){   //上翻页    mCurrentViewID  当前页
                        mCurrentViewID--;
                        product_new_show.setCurrentItem(mCurrentViewID,true);   //滚动页

                    }
                    break;
                case R.id.down_page:
                    if(mCurrentViewID != PAGER_NUM - 1){
                        mCurrentViewID++;
                        product_new_show.setCurrentItem(mCurrentViewID,true);

                    }
                    break;
            }
            //判断当当前翻页是否为第一页，最后页
            if(mCurrentViewID != 0){
                up_page.setBackgroundResource(R.mipmap.left_selected);
            }else {
                up_page.setBackgroundResource(R.mipmap.news_left_normal);
            }

            if(mCurrentViewID != PAGER_NUM -1 ){
                down_page.setBackgroundResource(R.mipmap.right_selected);

            }else {
                down_page.setBackgroundResource(R.mipmap.news_right_normal);

            }

        }
    };



    /**
     * Pages on left and right key down before the view tree sees the event, with the same bounds
     * as the click handler; the arrow refresh runs for every key event, including releases and
     * other keys.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){    //向右键
            //向右翻页
            if(mCurrentViewID <  PAGER_NUM - 1 ){
                mCurrentViewID ++;
                product_new_show.setCurrentItem(mCurrentViewID,true);

            }

        }else if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
             //向左键
            if(mCurrentViewID !=  0 ){
                mCurrentViewID --;
                product_new_show.setCurrentItem(mCurrentViewID,true);
            }

        }
        if(mCurrentViewID != 0){
            up_page.setBackgroundResource(R.mipmap.left_selected);
        }else {
            up_page.setBackgroundResource(R.mipmap.news_left_normal);
        }

        if(mCurrentViewID != PAGER_NUM -1 ){
            down_page.setBackgroundResource(R.mipmap.right_selected);

        }else {
            down_page.setBackgroundResource(R.mipmap.news_right_normal);

        }
        // Paged here already: consumed, so onKeyDown does not page a second time.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) return true;
        // Every other key goes on to normal dispatch, which can reach onKeyDown.
        return super.dispatchKeyEvent(event);
    }


    /**
     * callback method whenever a key is pressed
     * @param keyCode   key code number
     * @param event   key down event
     * @return the result of the superclass handling
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same paging as dispatchKeyEvent, but the arrows are then set from left_normal and
        // right_normal instead of the news_ images used elsewhere; the event always passes on to
        // the superclass.
        if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){    //向右键
            //向右翻页
            if(mCurrentViewID !=  PAGER_NUM - 1 ){
                mCurrentViewID ++;
                product_new_show.setCurrentItem(mCurrentViewID,true);

            }

        }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
             //向左键
            if(mCurrentViewID !=  0 ){
                mCurrentViewID --;
                product_new_show.setCurrentItem(mCurrentViewID,true);
            }

        }

        if(mCurrentViewID != 0){
            up_page.setBackgroundResource(R.mipmap.left_selected);
        }else {
            up_page.setBackgroundResource(R.mipmap.left_normal);
        }

        if(mCurrentViewID != PAGER_NUM -1 ){
            down_page.setBackgroundResource(R.mipmap.right_selected);

        }else {
            down_page.setBackgroundResource(R.mipmap.right_normal);

        }
        return super.onKeyDown(keyCode, event);
    }






    /**
     * 友盟统计  onResume
     *
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to Umeng analytics on resume; it is paired with the onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    /**
     * 友盟统计  onPause
     *
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

}
