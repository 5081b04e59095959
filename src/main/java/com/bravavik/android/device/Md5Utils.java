/*
 * Computes MD5 digests of strings, byte arrays, files and streams and renders them as lowercase
 * hex. md5 clones one shared digest prepared at class load, while md5Hex and md5OfStream create a
 * fresh digest each time. Failure is reported in two ways: md5, md5OfFile and md5OfStream return
 * null, while md5Hex returns an empty string.
 */
package com.bravavik.android.device;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    private static final String TAG = "MD5Utils";

    private static MessageDigest digest;

    /**
     * Read chunk size of 100 KiB used by md5OfStream.
     */
    public static final int BUFFER_SIZE = 100 * 1024;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static String toHex(byte[] bts) {
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            // Masks each byte to 0..255 and pads one-digit values, e.g. byte -1 gives "ff" and 10
            // gives "0a".
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static String md5(String s) {
        // Encodes the text with the platform default charset before hashing.
        return md5(s.getBytes());
    }

    public static String md5(byte[] bytes) {
        MessageDigest messageDigest;
        try {
            // Cloning leaves the shared digest untouched, so concurrent callers each update their
            // own copy.
            messageDigest = (MessageDigest) digest.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
        messageDigest.update(bytes);
        return toHex(messageDigest.digest());
    }

    public static String md5Hex(String str) {
        String tmp = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte[] b = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                // Turns the signed byte into 0..255, e.g. -16 becomes 240, written "f0"; values
                // below 16 get a leading zero.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            tmp = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmp;
    }

    public static String md5OfFile(final File file) {
        FileInputStream fis = null;
        // A missing file or any read failure returns null, and the stream is closed in every case.
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            fis = new FileInputStream(file);
            return md5OfStream(fis);
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(fis);
        }
    }

    public static String md5OfStream(final InputStream ins) {
        if (ins == null) {
            return null;
        }

        try {
            BufferedInputStream in = new BufferedInputStream(ins);
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            StringBuilder md5sb = new StringBuilder(32);
            byte[] buf = new byte[BUFFER_SIZE];
            int n;
            // Feeds the stream in chunks until end of stream; the stream is not closed here, so
            // the caller keeps ownership of it.
            while ((n = in.read(buf)) != -1) {
                messagedigest.update(buf, 0, n);
            }

            byte[] bs = messagedigest.digest();
            for (int i = 0; i < bs.length; i++) {
                // OR-ing with 0x100 forces three hex digits, so substring(1) keeps exactly two,
                // e.g. 0x0a becomes "10a" and then "0a".
                md5sb.append(Integer.toString((0x000000FF & bs[i]) | 0x00000100, 16).substring(1));
            }
            return md5sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
