/*
 * Ranks tiers 0 to 10, each either terminal or not, and next and previous move between
 * neighbouring entries of VALUES. Rank 10 has both a non-terminal and a terminal entry.
 */
package com.bravavik.android.tier;

public class Tier {

    public static final Tier LEVEL_0 = new Tier(0, false);

    public static final Tier LEVEL_1 = new Tier(1, true);

    public static final Tier LEVEL_2 = new Tier(2, false);

    public static final Tier LEVEL_3 = new Tier(3, true);

    public static final Tier LEVEL_4 = new Tier(4, false);

    public static final Tier LEVEL_5 = new Tier(5, true);

    public static final Tier LEVEL_6 = new Tier(6, false);

    public static final Tier LEVEL_7 = new Tier(7, true);

    public static final Tier LEVEL_8 = new Tier(8, false);

    public static final Tier LEVEL_9 = new Tier(9, true);

    // Two tiers share rank 10, one non-terminal and one terminal
    public static final Tier LEVEL_10_A = new Tier(10, false);
    public static final Tier LEVEL_10_B = new Tier(10, true);


    /**
     * All tiers, indexed by rank; LEVEL_10_B sits after LEVEL_10_A.
     */
    public static final Tier[] VALUES = {
            LEVEL_0, LEVEL_1, LEVEL_2,
            LEVEL_3, LEVEL_4, LEVEL_5,
            LEVEL_6, LEVEL_7, LEVEL_8,
            LEVEL_9, LEVEL_10_A, LEVEL_10_B
    };

    public final int rank;
    public final boolean terminal;

    private Tier(final int rank, final boolean terminal) {
        this.rank = rank;
        this.terminal = terminal;
    }

    // Lower rank always covers; equal rank covers only when this tier is non-terminal or LEVEL_9
    public boolean covers(Tier other) {
        return this.rank < other.rank
                || (!this.terminal || LEVEL_9 == this) && this.rank == other.rank;
    }

    /**
     * Non-terminal tiers step to VALUES[rank + 1] and terminal ones stay put: LEVEL_8 goes to
     * LEVEL_9, and LEVEL_10_A goes to LEVEL_10_B at index 11.
     */
    public Tier next() {
        return terminal ? this : VALUES[rank + 1];
    }

    /**
     * Only terminal tiers step back. If the entry before a tier is also terminal, the result is
     * LEVEL_0; this happens for LEVEL_10_B, since VALUES[9] is LEVEL_9.
     */
    public Tier previous() {
        if (terminal) {
            Tier previous = VALUES[rank -1];
            return previous.terminal ? LEVEL_0 : previous;
        } else {
            return this;
        }
    }
}
