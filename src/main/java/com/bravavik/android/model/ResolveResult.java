package com.bravavik.android.model;

import org.json.JSONObject;

/**
 * What ActionResolver made of a broadcast: either extra fields to report, or an info item.
 */
public class ResolveResult {
    public JSONObject extras;
    public Info info;

    public static class Info {
        public Object kind;
        public String content;
    }
}
