/*
 * Serializable value object describing a drama: id, title, cover, completion status, episode
 * counts, genre, description, script info and the highest unlocked episode. The single constructor
 * sets every field, and the public fields can be read and changed directly or through matching
 * getters and setters, none of which validate. toString joins all eleven fields into one line for
 * logging.
 */
package com.zm.module_king.model;

import java.io.Serializable;

public class DPDramaModel implements Serializable {

    /**
     * status is compared against these two constants; no other values are defined for it.
     */
    public static final int STATUS_DRAMA_FINISHED = 0;
    public static final int STATUS_DRAMA_UNFINISHED = 1;
    public long id;
    public String title;
    public String coverImage;
    public int status = STATUS_DRAMA_FINISHED; //  0: 完结 1：未完结；
    /**
     * total and current are stored as given; nothing checks current against total or maxUnlock.
     */
    public int total;
    public int current;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
    public int maxUnlock; // 最大解锁到第多少集

    /**
     * Arguments follow the field order, and status here replaces the FINISHED default set on the
     * field.
     */
    public DPDramaModel(long id, String title, String coverImage, int status, int total, int current, String type, String desc, String scriptName, String scriptAuthor, int maxUnlock) {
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

    /**
     * Accepts any int, so callers must pass STATUS_DRAMA_FINISHED or STATUS_DRAMA_UNFINISHED
     * themselves to keep status meaningful.
     */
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
        // String fields are wrapped in single quotes and null ones print as the word null, for
        // example title='null'.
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
