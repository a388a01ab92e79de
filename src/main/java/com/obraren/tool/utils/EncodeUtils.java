package com.obraren.tool.utils;

/**
 * The name some callers use for {@link EncryptUtils}: {@code EncodeUtils.getInstance().encode(value, key)}.
 */
public class EncodeUtils extends EncryptUtils {
}
