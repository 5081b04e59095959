package com.bravavik.android.r5;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

/**
 * QR code writer under its short build name (ZXing's QRCodeWriter.encode).
 */
public class b {
    public com.bravavik.android.x4.b a(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        return new com.bravavik.android.x4.b(new QRCodeWriter().encode(contents, format, width, height, hints));
    }
}
