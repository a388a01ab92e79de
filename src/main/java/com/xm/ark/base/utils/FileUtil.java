/*
 * Converts between raw bytes and gzip. One method compresses a byte array; the other inflates gzip
 * bytes into UTF-8 text and falls back to decoding the input itself when inflation fails.
 */
package com.xm.ark.base.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip 压缩与解压
 */
public class FileUtil {

    public static byte[] getGZIPBytes(byte[] data) {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (Exception e) {
            return null;
        }
        // Read only after try-with-resources has closed the gzip stream, which writes the gzip
        // trailer; reading inside the block would give incomplete data.
        return out.toByteArray();
    }

    /**
     * 解压 gzip 数据为 UTF-8 字符串；不是 gzip 数据时按原样解码
     */
    public static String getUnZipString(byte[] data) {
        if (data == null) {
            return null;
        }
        // The constructor checks the gzip header, so plain, uncompressed input throws here and
        // lands in the fallback.
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
