// Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e): an app download the SDK offers for install.
package com.qq.e.ads.dfa;

public class GDTApk {
    public final String packageName;
    public final String path;

    public GDTApk(String packageName, String path) {
        this.packageName = packageName;
        this.path = path;
    }
}
