// Stand-in for com.tbruyelle.rxpermissions2.Permission (RxPermissions 2): the outcome of one permission request.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;
    /** True when denied but the system would still show the dialog again (not "never ask again"). */
    public final boolean shouldShowRationale;

    public Permission(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
