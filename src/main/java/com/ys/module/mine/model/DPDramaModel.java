package com.ys.module.mine.model;

import java.io.Serializable;

/**
 * DPDramaModel
 * 剧目试图的model
 */
public class DPDramaModel implements Serializable {
    /**
     * Default status. Fields not set through the constructor keep this value.
     */
    public static final int STATUS_DRAMA_FINISHED = 0;  //完结
    public static final int STATUS_DRAMA_UNFINISHED = 1;  //未完
    public long id;
    public String title;
    public String coverImage;
    /**
     * The constructor always overwrites this initializer, so it only matters if another way of
     * creating the object skips the constructor.
     */
    public int status = STATUS_DRAMA_FINISHED;
    public int total;
    /**
     * Nothing here ties current to total or to maxUnlock. Any range checks happen wherever these
     * values are used.
     */
    public int current;
    public String type; //剧集类别  演示样例：强情感
    public String desc ;  //剧目简介
    public String scriptName ;  //编剧
    public String scriptAuthor ;  //原著
    public int maxUnlock;  //最大可免费解锁集数

    /**
     * Stores the arguments as given, with no validation. Null strings are kept, and status may be
     * any int, not only the two constants.
     */
    public DPDramaModel(long id, String title, String coverImage, int status, int total,int current,
                        String type, String desc,String scriptName, String scriptAuthor, int maxUnlock) {
        this.id = id;
        this.title = title;
        this.coverImage = coverImage;
        this.status = status;
        this.total = total;
        this.current = current;
        this.type = type;
        this.desc = desc;
        this.scriptName = scriptName;
        this.scriptAuthor = scriptAuthor;
        this.maxUnlock = maxUnlock;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getCurrent() {
        return current;
    }

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public int getMaxUnlock() {
        return maxUnlock;
    }

    public String getScriptAuthor() {
        return scriptAuthor;
    }

    public String getScriptName() {
        return scriptName;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaxUnlock(int maxUnlock) {
        this.maxUnlock = maxUnlock;
    }

    public void setScriptAuthor(String scriptAuthor) {
        this.scriptAuthor = scriptAuthor;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The label reads DPDramaModelModel, not the class name. Change both together if anything
        // matches on it.
        return "DPDramaModelModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", status=" + status +
                ", total=" + total +
                ", current=" + current +
                ", type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                ", scriptName='" + scriptName + '\'' +
                ", scriptAuthor='" + scriptAuthor + '\'' +
                ", maxUnlock=" + maxUnlock +
                '}';
    }
}
