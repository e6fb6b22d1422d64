package com.belvelix.bean;

import java.util.List;

/** The data of api/menu/getMenu as the OkHttp call reads it. */
public class MainData {

    private List<HomeBean.DataBean.CategoryListBean> categoryList;

    public List<HomeBean.DataBean.CategoryListBean> getCategoryList() {
        return categoryList;
    }
}
