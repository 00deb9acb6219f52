package com.quatavik.phone.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class UserInfo {
    /**
     * getConstellationIndex returns positions in this array, 0 to 11, so the order must not
     * change.
     */
    private static final String[] CONSTELLATIONS = new String[] {
            "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手", "摩羯", "水瓶", "双鱼"};

    /**
     * Index 0 is the empty string, so the two genders sit at 1 and 2, and an empty gender maps to
     * 0.
     */
    private static final String[] GENDERS = new String[] { "", "男", "女" };

    @DatabaseField
    private Integer age;

    @DatabaseField
    private String company;

    @DatabaseField
    private String constellation;

    @DatabaseField
    private String description;

    @DatabaseField
    private String faviconUrl;

    @DatabaseField
    private String gender;

    /**
     * Primary key; it must be set before saving.
     */
    @DatabaseField(id = true)
    private Long id;

    @DatabaseField
    private String major;

    @DatabaseField
    private String name;

    @DatabaseField
    private String profession;

    @DatabaseField
    private Integer rapidVerifyBase;

    @DatabaseField
    private String rapidVerifyFinish;

    /**
     * Not persisted.
     */
    private String rapidVerifyNote;

    @DatabaseField
    private Integer rapidVerifyNumber;

    @DatabaseField
    private String rapidVerifyStart;

    @DatabaseField
    private int status;

    @DatabaseField
    private String school;

    /**
     * Not persisted.
     */
    private String telephone;

    @DatabaseField
    private Integer tenantType;

    @DatabaseField
    private int type;

    @DatabaseField
    private String username;

    @DatabaseField
    private int verifyStatus;

    /**
     * These four public fields are not persisted.
     */
    public String nickName;

    public String wechatFavicon;

    public String wechatId;

    public String wechatName;

    /**
     * @return the constellations
     */
    public static String[] getConstellations() {
        return CONSTELLATIONS;
    }

    /**
     * @return the genders
     */
    public static String[] getGenders() {
        return GENDERS;
    }

    /**
     * @return the age
     */
    public Integer getAge() {
        return age;
    }

    /**
     * @return the company
     */
    public String getCompany() {
        return company;
    }

    /**
     * @return the constellation
     */
    public String getConstellation() {
        return constellation;
    }

    /**
     * Position of constellation in CONSTELLATIONS, e.g. "双子" gives 2. Returns null when
     * constellation is null or does not match; calling equals on the array entry makes null safe.
     */
    public Integer getConstellationIndex() {
        for (int i = 0; i < CONSTELLATIONS.length; i++) {
            if (CONSTELLATIONS[i].equals(constellation)) {
                return i;
            }
        }
        return null;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the faviconUrl
     */
    public String getFaviconUrl() {
        return faviconUrl;
    }

    /**
     * @return the gender
     */
    public String getGender() {
        return gender;
    }

    /**
     * "女" gives 2 and "" gives 0. Returns null when gender is null or any other text.
     */
    public Integer getGenderIndex() {
        for (int i = 0; i < GENDERS.length; i++) {
            if (GENDERS[i].equals(gender)) {
                return i;
            }
        }
        return null;
    }

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * @return the major
     */
    public String getMajor() {
        return major;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the profession
     */
    public String getProfession() {
        return profession;
    }

    /**
     * @return the rapidVerifyBase
     */
    public Integer getRapidVerifyBase() {
        return rapidVerifyBase;
    }

    /**
     * @return the rapidVerifyFinish
     */
    public String getRapidVerifyFinish() {
        return rapidVerifyFinish;
    }

    /**
     * @return the rapidVerifyNote
     */
    public String getRapidVerifyNote() {
        return rapidVerifyNote;
    }

    /**
     * @return the rapidVerifyNumber
     */
    public Integer getRapidVerifyNumber() {
        return rapidVerifyNumber;
    }

    /**
     * @return the rapidVerifyStart
     */
    public String getRapidVerifyStart() {
        return rapidVerifyStart;
    }

    /**
     * @return the school
     */
    public String getSchool() {
        return school;
    }

    public int getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * @return the tenantType
     */
    public Integer getTenantType() {
        return tenantType;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @return the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * @return the verifyStatus
     */
    public int getVerifyStatus() {
        return verifyStatus;
    }

    /**
     * @param age the age to set
     */
    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * @param company the company to set
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * @param constellation the constellation to set
     */
    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param faviconUrl the faviconUrl to set
     */
    public void setFaviconUrl(String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }

    /**
     * @param gender the gender to set
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * @param id the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @param major the major to set
     */
    public void setMajor(String major) {
        this.major = major;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param profession the profession to set
     */
    public void setProfession(String profession) {
        this.profession = profession;
    }

    /**
     * @param rapidVerifyBase the rapidVerifyBase to set
     */
    public void setRapidVerifyBase(Integer rapidVerifyBase) {
        this.rapidVerifyBase = rapidVerifyBase;
    }

    /**
     * @param rapidVerifyFinish the rapidVerifyFinish to set
     */
    public void setRapidVerifyFinish(String rapidVerifyFinish) {
        this.rapidVerifyFinish = rapidVerifyFinish;
    }

    /**
     * @param rapidVerifyNote the rapidVerifyNote to set
     */
    public void setRapidVerifyNote(String rapidVerifyNote) {
        this.rapidVerifyNote = rapidVerifyNote;
    }

    /**
     * @param rapidVerifyNumber the rapidVerifyNumber to set
     */
    public void setRapidVerifyNumber(Integer rapidVerifyNumber) {
        this.rapidVerifyNumber = rapidVerifyNumber;
    }

    /**
     * @param rapidVerifyStart the rapidVerifyStart to set
     */
    public void setRapidVerifyStart(String rapidVerifyStart) {
        this.rapidVerifyStart = rapidVerifyStart;
    }

    /**
     * @param school the school to set
     */
    public void setSchool(String school) {
        this.school = school;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * @param tenantType the tenantType to set
     */
    public void setTenantType(Integer tenantType) {
        this.tenantType = tenantType;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @param username the username to set
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * @param verifyStatus the verifyStatus to set
     */
    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    @Override
    public String toString() {
        // Runs both index lookups, hashCode and Object.toString on every call. The
        // getUsername4Net() label prints getUsername().
        return "UserInfo [id=" + id + ", username=" + username + ", faviconUrl=" + faviconUrl + ", name=" + name
                + ", gender=" + gender + ", age=" + age + ", constellation=" + constellation + ", school=" + school
                + ", major=" + major + ", company=" + company + ", profession=" + profession + ", description="
                + description + ", verifyStatus=" + verifyStatus + ", status=" + status + ", type=" + type
                + ", tenantType=" + tenantType + ", getConstellationIndex()=" + getConstellationIndex()
                + ", getGenderIndex()=" + getGenderIndex() + ", getId()=" + getId() + ", getUsername4Net()="
                + getUsername() + ", getFaviconUrl()=" + getFaviconUrl() + ", getName()=" + getName()
                + ", getGender()=" + getGender() + ", getAge()=" + getAge() + ", getConstellation()="
                + getConstellation() + ", getSchool()=" + getSchool() + ", getMajor()=" + getMajor() + ", getCompany()="
                + getCompany() + ", getProfession()=" + getProfession() + ", getDescription()=" + getDescription()
                + ", getVerifyStatus()=" + getVerifyStatus() + ", getStatus()=" + getStatus() + ", getType()="
                + getType() + ", getTenantType()=" + getTenantType() + ", getClass()=" + getClass() + ", hashCode()="
                + hashCode() + ", toString()=" + super.toString() + "]";
    }

}
