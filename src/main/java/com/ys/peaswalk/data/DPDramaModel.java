/*
 * Holds the metadata of one drama series: id, title, cover image URL, completion status, total and
 * current episode counts, tag, synopsis, script name, script writer and largest unlockable
 * collection. Every field is public and also has a getter and setter, so callers can read or
 * change values either way, with no checks on either path. The class is Serializable, so all
 * eleven fields travel with the object wherever Java serialization is used. toString writes every
 * field on one line for logging.
 */
package com.ys.peaswalk.data;

import java.io.Serializable;

public class DPDramaModel implements Serializable {
    // 完结状态：0-已完结，1-未完结
    public static final int STATUS_DRAMA_FINISHED = 0; // 已完结
    public static final int STATUS_DRAMA_UNFINISHED = 1; // 未完结
    public long id;
    public String title; //标题
    public String coverImage; //封面图URL
    /**
     * The only constructor always assigns this field, so the STATUS_DRAMA_FINISHED initial value
     * never survives construction. Nothing here limits later values to 0 or 1.
     */
    public int status = STATUS_DRAMA_FINISHED;
    /**
     * No rule here ties current to total. For example, total 80 with current 81 is stored exactly
     * as given.
     */
    public int total; //总集数
    public int current; //当前集数
    public String type; //标签
    public String desc; //简介
    public String scriptName;
    public String scriptAuthor; //编剧
    public int maxUnlock; //支持最大合集

    /**
     * Copies each argument into its field in order with no validation, so null strings, negative
     * counts and unknown status codes are all kept as passed.
     */
    public DPDramaModel(long id
            , String title
            , String coverImage
            , int status
            , int total
            , int current
            , String type
            , String desc
            , String scriptName
            , String scriptAuthor
            , int maxUnlock
    ) {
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

    /**
     * The getters return fields directly and the setters overwrite them directly, the same as
     * assigning the public fields.
     */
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
     * Accepts any int, not only STATUS_DRAMA_FINISHED or STATUS_DRAMA_UNFINISHED.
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

    /**
     * Builds one line from all eleven fields and wraps the string fields in single quotes. A null
     * string field prints as null inside the quotes, for example title='null'.
     */
    @Override
    public String toString() {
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
