package com.bravavik.android.x4;

import com.google.zxing.common.BitMatrix;

/**
 * Module matrix of a QR code: p() width, l() height, h(x, y) whether the module is set.
 */
public class b {
    private final BitMatrix matrix;

    public b(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public int p() {
        return matrix.getWidth();
    }

    public int l() {
        return matrix.getHeight();
    }

    public boolean h(int x, int y) {
        return matrix.get(x, y);
    }
}
