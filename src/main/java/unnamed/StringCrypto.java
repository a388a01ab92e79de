package unnamed;

import com.xm.ark.encode.AESUtils;

/**
 * 存储前加密
 */
public final class StringCrypto {

    private StringCrypto() {
    }

    public static String encrypt(String text) {
        try {
            return AESUtils.encrypt(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
