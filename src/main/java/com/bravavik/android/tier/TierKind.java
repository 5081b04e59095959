/*
 * Lists five tier kinds, each flagged active and legacy, with each kind's code equal to its index
 * in VALUES. TYPE_2 is the only inactive kind and the deprecated TYPE_1 the only legacy one.
 */
package com.bravavik.android.tier;

public class TierKind {

    public static final TierKind TYPE_0 = new TierKind(0, true, false);

    @Deprecated
    public static final TierKind TYPE_1 = new TierKind(1, true, true);

    public static final TierKind TYPE_2 = new TierKind(2, false, false);

    public static final TierKind TYPE_3 = new TierKind(3, true, false);

    public static final TierKind TYPE_4 = new TierKind(4, true, false);

    public static final TierKind[] VALUES = {
            TYPE_0, TYPE_1, TYPE_2,
            TYPE_3, TYPE_4
    };

    public final int code;
    public final boolean active;
    public final boolean legacy;

    private TierKind(final int code, final boolean active, final boolean legacy) {
        this.code = code;
        this.active = active;
        this.legacy = legacy;
    }
}
