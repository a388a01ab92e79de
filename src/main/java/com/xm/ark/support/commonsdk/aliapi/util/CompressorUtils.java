/*
 * Restores a packed string: it Base64-decodes the input, gunzips the bytes in 1024-byte chunks and
 * reads the result as UTF-8.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/**
 * 服务端下发的授权串是 GZIP 压缩后 Base64 编码的，这里还原
 */
public class CompressorUtils {

    public static String decompress(String compressed) {
        // Null and empty input are returned unchanged without decoding.
        if (compressed == null || compressed.isEmpty()) {
            return compressed;
        }
        byte[] bytes = Base64.decode(compressed, Base64.DEFAULT);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
