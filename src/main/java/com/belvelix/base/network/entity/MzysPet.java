/*
 * Describes one pet: its id, name, avatar, two type fields, three breed texts, sex, ages, owner
 * id, birthday and whether it is desexed. Every String setter turns null into an empty string, and
 * every String getter does the same on read, so String getters never return null even for fields
 * that were never set. The long birthday and boolean desexed have no such guard and default to 0
 * and false.
 */
package com.belvelix.base.network.entity;

public class MzysPet {

    private String id;              //宠物id
    private String name;            //宠物名称
    private String avatar;          //宠物头像
    /**
     * type and petType are separate fields, and nothing here keeps them in step, so each must be
     * set on its own wherever a caller reads it.
     */
    private String type;            //类型：猫、狗、另类(父类)
    private String petType;         //类型：猫、狗、另类(子类)
    private String desexAge;        //绝育年龄
    private String approxAge;       //大概年龄
    /**
     * breed, petBreed and petBreedType are three independent fields with no code linking them, so
     * filling one leaves the other two as they were.
     */
    private String breed;           //品种
    private String petBreed;        //品种
    private String petBreedType;    //品种，text字段
    private String petInfo;
    private String sex;             //性别：female(母)、male(公)、unknow(未知)
    private String owner_id;
    /**
     * Stored as a bare long with no unit conversion here, and 0 is also what an object reports
     * when no birthday was ever set.
     */
    private long birthday;
    private boolean desexed;        //是否绝育

    public String getId() {
        // The guard on read as well as in setId covers an object whose field was filled without
        // the setter, so callers can use equals or length on the result without a null check.
        return id == null ? "" :id;
    }
    public void setId(String id) {
        this.id = id == null ? "" :id;
    }

    public String getName() {
        return name == null ? "" :name;
    }
    public void setName(String name) {
        this.name = name == null ? "" :name;
    }

    public String getType() {
        return type == null ? "" :type;
    }
    public void setType(String type) {
        this.type = type == null ? "" :type;
    }

    public String getApproxAge() {
        return approxAge == null ? "" :approxAge;
    }
    public void setApproxAge(String approxAge) {
        this.approxAge = approxAge == null ? "" :approxAge;
    }

    public String getBreed() {
        return breed == null ? "" :breed;
    }
    public void setBreed(String breed) {
        this.breed = breed == null ? "" :breed;
    }

    public String getAvatar() {
        return avatar == null ? "" :avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" :avatar;
    }

    public long getBirthday() {
        return birthday;
    }
    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public boolean isDesexed() {
        return desexed;
    }
    public void setDesexed(boolean desexed) {
        this.desexed = desexed;
    }

    public String getDesexAge() {
        return desexAge == null ? "" :desexAge;
    }
    public void setDesexAge(String desexAge) {
        this.desexAge = desexAge == null ? "" :desexAge;
    }

    public String getPetType() {
        return petType == null ? "" :petType;
    }
    public void setPetType(String petType) {
        this.petType = petType == null ? "" :petType;
    }

    public String getPetBreed() {
        return petBreed == null ? "" :petBreed;
    }

    public void setPetBreed(String petBreed) {
        this.petBreed = petBreed == null ? "" :petBreed;
    }

    public String getOwner_id() {
        return owner_id == null ? "" :owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id == null ? "" :owner_id;
    }

    public String getSex() {
        return sex == null ? "" :sex;
    }

    public void setSex(String sex) {
        this.sex = sex == null ? "" :sex;
    }

    public String getPetInfo() {
        return petInfo == null ? "" :petInfo;
    }

    public void setPetInfo(String petInfo) {
        this.petInfo = petInfo == null ? "" :petInfo;
    }

    public String getPetBreedType() {
        return petBreedType == null ? "" :petBreedType;
    }

    public void setPetBreedType(String petBreedType) {
        this.petBreedType = petBreedType == null ? "" :petBreedType;
    }
}
