// Stand-in for com.bytedance.sdk.dp.DPDrama (ByteDance/Pangle content SDK, a service not rebuilt here): one short drama.
package com.bytedance.sdk.dp;

public class DPDrama {
    public long id;
    public String title;
    public String coverImage;
    /** 0 finished, 1 still running. */
    public int status;
    public int total;
    public int current;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
}
