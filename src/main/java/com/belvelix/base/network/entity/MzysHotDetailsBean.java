/*
 * Holds the body that MzysApiService.getHotDetails returns inside BaseResponse: the query's own
 * text and status fields, nested order, pet, owner, rating and pet-info objects, lists of
 * categories and replies, and two lists of reply ids. Only id is normalised, reading back as an
 * empty string when null. Every other getter returns the stored value as it is, so a field absent
 * from the response comes back null.
 */
package com.belvelix.base.network.entity;

import java.util.List;

public class MzysHotDetailsBean {

    private String id;
    private String title;
    private String content;
    /**
     * paidOrder is a nested object while unpaidOrder is a plain string, so the two are read
     * differently.
     */
    private MzysPaidOrder  paidOrder;
    private String unpaidOrder;
    private String queryStatus;
    private MzysPet pet;
    private MzysOwner owner;
    private String targetQueryId;
    private MzysQueryRate queryRate;
    private List<MzysQueryCategoryList> queryCategoryList;
    private String assignee;
    private String adoptor;
    /**
     * Kept as a string rather than a boolean, so callers compare its text.
     */
    private String shouldCreateNewQuery;
    /**
     * The list getters in this class return null when the response has no list, so check for null
     * before iterating, unlike MyRecondBean.getContentList.
     */
    private List<MzysQueryReplies> queryReplies;
    private MzysPetInfo petInfo;
    /**
     * Holds ids as plain strings, like relativeQueryReplies, while queryReplies holds
     * MzysQueryReplies items.
     */
    private List<String> unpaidQueryReplies;//返回子问题id列表
    /**
     * Kept as raw text; this class does no date parsing.
     */
    private String adoptTime;
    private String hash;
    private List<String> relativeQueryReplies;//返回子问题id列表
    private String vet;

    public void setVet(String vet) {
        this.vet = vet;
    }

    public String getVet() {
        return vet;
    }

    /**
     * The only getter in this class with a null fallback, so an absent id reads as an empty
     * string.
     */
    public String getId() {
        return id == null ? "" :id;
    }

    public void setId(String id) {
        this.id = null == id ? "" : id;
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

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAdoptor(String adoptor) {
        this.adoptor = adoptor;
    }

    public String getAdoptor() {
        return adoptor;
    }

    public void setShouldCreateNewQuery(String shouldCreateNewQuery) {
        this.shouldCreateNewQuery = shouldCreateNewQuery;
    }

    public String getShouldCreateNewQuery() {
        return shouldCreateNewQuery;
    }

    /**
     * Stores the list reference as given, with no copy.
     */
    public void setQueryReplies(List<MzysQueryReplies> queryReplies) {
        this.queryReplies = queryReplies;
    }

    public List<MzysQueryReplies> getQueryReplies() {
        return queryReplies;
    }

    public void setUnpaidQueryReplies(List<String> unpaidQueryReplies) {
        this.unpaidQueryReplies = unpaidQueryReplies;
    }

    public List<String> getUnpaidQueryReplies() {
        return unpaidQueryReplies;
    }

    public void setPetInfo(MzysPetInfo petInfo) {
        this.petInfo = petInfo;
    }

    public MzysPetInfo getPetInfo() {
        return petInfo;
    }

    public void setAdoptTime(String adoptTime) {
        this.adoptTime = adoptTime;
    }

    public String getAdoptTime() {
        return adoptTime;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getHash() {
        return hash;
    }

    public void setRelativeQueryReplies(List<String> relativeQueryReplies) {
        this.relativeQueryReplies = relativeQueryReplies;
    }

    public List<String> getRelativeQueryReplies() {
        return relativeQueryReplies;
    }

}
