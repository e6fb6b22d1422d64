/*
 * Carries one hot-discussion consultation record: the question text and status, the vet, pet and
 * owner involved, the paid and unpaid orders, a rating, a category list, a display index and an
 * attached details object. Every accessor is a plain field read or write with no null handling, so
 * any reference getter returns null for a part that was never set.
 */
package com.belvelix.base.network.entity;

import java.util.List;

/**
 * 热点讨论关注Bean
 */
public class MzysHotDicussBean {

    private MzysVet vet;                        //医生
    /**
     * The setter keeps the caller's list reference itself rather than a copy, so later changes to
     * that list show through getQueryCategoryList.
     */
    private List<MzysQueryCategoryList> queryCategoryList;
    private MzysPaidOrder paidOrder;            //已付款的订单
    private String id;                          //问诊ID
    private String title;                       //问题标题
    private String content;                     //问题描述
    /**
     * Only an id string is kept for the unpaid order, while paidOrder holds a whole object; either
     * one, or both, may be null.
     */
    private String unpaidOrder;                 //未付款的订单(orderId)
    /**
     * Kept as raw text, and nothing here checks it against the listed states, so code comparing it
     * should allow for null or an unexpected value.
     */
    private String queryStatus;                 //问题处理状态,分别是 created(已发布未被处理)、accepted（已被医生接单但是未完成）、finished（已完成）、deleted（已删除）
    private MzysPet pet;                        //宠物
    private MzysOwner owner;                    //用户信息
    private String targetQueryId;               //同一类问题的原问题id，若为第一次，则自己就是原问题id
    private MzysQueryRate queryRate;
    /**
     * A primitive int, so it reads 0 until set, and an unset index cannot be told apart from an
     * explicit 0.
     */
    private int indexes;
    /**
     * This slot is independent of the details object held by MzysHotDiscussNewBean, so setting one
     * never updates the other.
     */
    private MzysHotDetailsBean hotDetailsBean;

    public void setVet(MzysVet vet) {
        this.vet = vet;
    }
    public MzysVet getVet() {
        return vet;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }

    public void setPaidOrder(MzysPaidOrder paidOrder) {
        this.paidOrder = paidOrder;
    }
    public MzysPaidOrder getPaidOrder() {
        return paidOrder;
    }

    public void setUnpaidOrder(String unpaidOrder) {
        this.unpaidOrder = unpaidOrder;
    }
    public String getUnpaidOrder() {
        return unpaidOrder;
    }

    public void setQueryStatus(String queryStatus) {
        this.queryStatus = queryStatus;
    }
    public String getQueryStatus() {
        return queryStatus;
    }

    public void setPet(MzysPet pet) {
        this.pet = pet;
    }
    public MzysPet getPet() {
        return pet;
    }

    public void setOwner(MzysOwner owner) {
        this.owner = owner;
    }
    public MzysOwner getOwner() {
        return owner;
    }

    public void setTargetQueryId(String targetQueryId) {
        this.targetQueryId = targetQueryId;
    }
    public String getTargetQueryId() {
        return targetQueryId;
    }

    public void setQueryRate(MzysQueryRate queryRate) {
        this.queryRate = queryRate;
    }
    public MzysQueryRate getQueryRate() {
        return queryRate;
    }

    public void setQueryCategoryList(List<MzysQueryCategoryList> queryCategoryList) {
        this.queryCategoryList = queryCategoryList;
    }
    public List<MzysQueryCategoryList> getQueryCategoryList() {
        return queryCategoryList;
    }

    public int getIndexes() {
        return indexes;
    }

    public void setIndexes(int indexes) {
        this.indexes = indexes;
    }

    public MzysHotDetailsBean getHotDetailsBean() {
        return hotDetailsBean;
    }

    public void setHotDetailsBean(MzysHotDetailsBean hotDetailsBean) {
        this.hotDetailsBean = hotDetailsBean;
    }
}
