package com.bravavik.android.model;

/**
 * One row of the plugin record tables.
 */
public class Record {
    public String id;
    public String value;
    public long time;
}
