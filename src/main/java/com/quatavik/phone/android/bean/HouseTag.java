/*
 * Describes one house tag as an ORMLite row keyed by its integer id, with public fields for title,
 * color, image, content and two target links that the getters and setters also expose. It is
 * Java-serializable but declares no serialVersionUID, so its serialization id follows the shape of
 * the class.
 */
package com.quatavik.phone.android.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 房源标签
 */
@DatabaseTable
public class HouseTag implements Serializable {

    /**
     * Not generated, so the caller supplies the id, and saving two tags with one id targets the
     * same row.
     */
    @DatabaseField(id = true)
    public Integer id;

    @DatabaseField
    public String title;

    @DatabaseField
    public String color;

    @DatabaseField
    public String imageUrl;

    @DatabaseField
    public String content;

    @DatabaseField
    public String appTargetUrl;

    @DatabaseField
    public String webTargetUrl;

    /**
     * 空的构造方法
     */
    public HouseTag() {
    }

    /**
     * 只传id, imageUrl和content的newInstance
     */
    public HouseTag(Integer id, String imageUrl, String content) {
        // title, color and the two target links stay null with this constructor.
        this.id = id;
        this.content = content;
        this.imageUrl = imageUrl;
    }

    public String getAppTargetUrl() {
        return appTargetUrl;
    }

    public String getColor() {
        return color;
    }

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getWebTargetUrl() {
        return webTargetUrl;
    }

    public void setAppTargetUrl(String appTargetUrl) {
        this.appTargetUrl = appTargetUrl;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebTargetUrl(String webTargetUrl) {
        this.webTargetUrl = webTargetUrl;
    }

    /**
     * Names two tag kinds. Nothing in this class links a constant to a particular id.
     */
    public enum HouseTagName {
        ONLINE_CONTRACT,
        ANXINYU,
    }

    /**
     * Prints all seven fields for logging.
     */
    @Override
    public String toString() {
        return "HouseTag{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", color='" + color + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", content='" + content + '\'' +
                ", appTargetUrl='" + appTargetUrl + '\'' +
                ", webTargetUrl='" + webTargetUrl + '\'' +
                '}';
    }
}
