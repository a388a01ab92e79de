/*
 * Converts a byte array to a string of two table entries per byte, high nibble first.
 */
package com.obraren.tool.utils;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class HexUtils {

    public static final int NONE = 0;

    /**
     * Indexed by nibble value 0 to 15, so it must hold exactly 16 entries.
     */
    private static final String[] HEX_DIGITS = new String[]{
            StringDecoder.decode("AQ=="), StringDecoder.decode("AA=="), StringDecoder.decode("Aw=="),
            StringDecoder.decode("Ag=="), StringDecoder.decode("BQ=="), StringDecoder.decode("BA=="),
            StringDecoder.decode("Bw=="), StringDecoder.decode("Bg=="), StringDecoder.decode("CQ=="),
            StringDecoder.decode("CA=="), StringDecoder.decode("UA=="), StringDecoder.decode("Uw=="),
            StringDecoder.decode("Ug=="), StringDecoder.decode("VQ=="), StringDecoder.decode("VA=="),
            StringDecoder.decode("Vw==")};

    public static String toHexString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        // A null array throws NullPointerException at b.length; an empty array yields an empty
        // string.
        for (int i = 0, n = b.length; i < n; i++) {
            int data = b[i];
            // Bytes are signed, so negatives are shifted into 0 to 255; byte -1 becomes 255,
            // giving high 15 and low 15.
            if (data < 0) {
                data += 256;
            }
            // For 42: high is 2 and low is 10, so entries 2 and 10 are appended in that order.
            int high = data / 16;
            int low = data % 16;
            for (int j = 0; j < 10; j++) {}
            buffer.append(HEX_DIGITS[high] + HEX_DIGITS[low]);
        }

        String hex = buffer.toString();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hex;
    }
}
