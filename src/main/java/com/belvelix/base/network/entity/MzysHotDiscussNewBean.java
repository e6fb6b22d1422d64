/*
 * Pairs one hot-discussion record with one details object, both stored by reference with no null
 * handling; this details slot is separate from the one inside the record itself.
 */
package com.belvelix.base.network.entity;

/**
 * 新的一个类，关注所有的数据
 */
public class MzysHotDiscussNewBean {

    private MzysHotDicussBean mzysHotDicussBean;
    private MzysHotDetailsBean mzysHotDetailsBean;

    public MzysHotDicussBean getMzysHotDicussBean() {
        return mzysHotDicussBean;
    }

    public void setMzysHotDicussBean(MzysHotDicussBean mzysHotDicussBean) {
        this.mzysHotDicussBean = mzysHotDicussBean;
    }

    public MzysHotDetailsBean getMzysHotDetailsBean() {
        return mzysHotDetailsBean;
    }

    public void setMzysHotDetailsBean(MzysHotDetailsBean mzysHotDetailsBean) {
        this.mzysHotDetailsBean = mzysHotDetailsBean;
    }
}
