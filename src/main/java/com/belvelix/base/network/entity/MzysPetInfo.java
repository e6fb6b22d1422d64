/*
 * Holds one entry of a pet's health record: diet, weight, appetite, responsiveness, urine and
 * stool notes, deworming and vaccine records with their brands, a date and a completed flag.
 * Accessors are plain field reads and writes with no null handling, so String getters return null
 * for anything not set, while the numeric and boolean fields fall back to 0, 0.0 and false.
 */
package com.belvelix.base.network.entity;

/**
 * 个人中心宠物健康档案Bean
 */
public class MzysPetInfo {

    /**
     * Defaults to false, so an object on which setCompleted was never called reads as not
     * completed.
     */
    private boolean completed;     //是否完成
    /**
     * A raw long; no unit or time zone is applied anywhere in this class.
     */
    private long date;
    private String dietType;       //日常饮食
    private String dietDescription; //饮食别
    /**
     * An unset object reports 0.0, so a missing weight cannot be told apart from a recorded zero.
     */
    private double petWeight;       //体重
    private String appetite;        //食欲
    private String responsive;      //反应灵敏度
    private String pee;             //小便
    private String stool;           //大便
    /**
     * dewormRecord, heartRecord and intestinalRecord each pair with a brand field (dewormType,
     * heartType, intestType) that is set separately; nothing here checks that a brand exists when
     * a record does.
     */
    private String dewormRecord;    //体内驱虫
    private String heartRecord;     //体外驱虫
    private String intestinalRecord;//肠胃驱虫
    /**
     * Unlike the three String deworming records, the vaccine record is a long, so it defaults to 0
     * and has no null state.
     */
    private long vaciRecord;        //疫苗
    private String dewormType;      //体内驱虫品牌
    private String heartType;       //体外驱虫品牌
    private String intestType;      //肠胃驱虫品牌
    private String vaciType;        //疫苗品牌
    private String drugBrand;       //药品用量品牌

    public void setDate(long date) {
        this.date = date;
    }
    public long getDate() {
        return date;
    }

    public void setDietType(String dietType) {
        this.dietType = dietType;
    }
    public String getDietType() {
        return dietType;
    }

    public void setDietDescription(String dietDescription) {
        this.dietDescription = dietDescription;
    }
    public String getDietDescription() {
        return dietDescription;
    }

    public void setPetWeight(double petWeight) {
        this.petWeight = petWeight;
    }
    public double getPetWeight() {
        return petWeight;
    }

    public void setAppetite(String appetite) {
        this.appetite = appetite;
    }
    public String getAppetite() {
        return appetite;
    }

    public void setResponsive(String responsive) {
        this.responsive = responsive;
    }
    public String getResponsive() {
        return responsive;
    }

    public void setPee(String pee) {
        this.pee = pee;
    }
    public String getPee() {
        return pee;
    }

    public void setStool(String stool) {
        this.stool = stool;
    }
    public String getStool() {
        return stool;
    }

    public void setDewormRecord(String dewormRecord) {
        this.dewormRecord = dewormRecord;
    }
    public String getDewormRecord() {
        return dewormRecord;
    }

    public void setHeartRecord(String heartRecord) {
        this.heartRecord = heartRecord;
    }
    public String getHeartRecord() {
        return heartRecord;
    }

    public void setIntestinalRecord(String intestinalRecord) {
        this.intestinalRecord = intestinalRecord;
    }
    public String getIntestinalRecord() {
        return intestinalRecord;
    }

    public void setVaciRecord(long vaciRecord) {
        this.vaciRecord = vaciRecord;
    }
    public long getVaciRecord() {
        return vaciRecord;
    }

    public void setDewormType(String dewormType) {
        this.dewormType = dewormType;
    }
    public String getDewormType() {
        return dewormType;
    }

    public void setHeartType(String heartType) {
        this.heartType = heartType;
    }
    public String getHeartType() {
        return heartType;
    }

    public void setIntestType(String intestType) {
        this.intestType = intestType;
    }
    public String getIntestType() {
        return intestType;
    }

    public void setVaciType(String vaciType) {
        this.vaciType = vaciType;
    }
    public String getVaciType() {
        return vaciType;
    }

    public void setDrugBrand(String drugBrand) {
        this.drugBrand = drugBrand;
    }
    public String getDrugBrand() {
        return drugBrand;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
    public boolean getCompleted() {
        return completed;
    }
}
