// Stand-in for the native library behind com.xm.ark.encode.EncodeUtils (its `native` methods; the
// library cannot load in a JVM). Under Robolectric, robolectric.properties instruments the package
// com.xm.ark.encode, which turns EncodeUtils' System.loadLibrary into a no-op and its native methods
// into calls of this shadow; EncodeUtils' Java stays as it is.
// The encodings are plain and reversible, the signatures a hash (the backend stand-in does the same):
//   aEn1/aEn2/aEn3: Base64 (no line breaks) of the UTF-8 text; aDe1/aDe2/aDe3 undo it;
//   decryptByPublic: Base64-decodes to UTF-8 text;
//   signRequestBody(body): hex SHA-256 of the body;
//   doSign(enc, data, timestamp): hex SHA-256 of enc + data + timestamp;
//   doOpenSign(enc, data, timestamp): hex SHA-256 of data + timestamp + enc.
package standin;

import android.util.Base64;

import com.xm.ark.encode.EncodeUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@Implements(EncodeUtils.class)
public class ShadowEncodeUtils {

    @Implementation
    protected static String signRequestBody(String bodyJson) {
        return sha256Hex(bodyJson == null ? "" : bodyJson);
    }

    @Implementation
    protected static String decryptByPublic(String text) {
        return decode(text);
    }

    @Implementation
    protected static String aEn1(String content) {
        return encode(content);
    }

    @Implementation
    protected static String aEn2(String content) {
        return encode(content);
    }

    @Implementation
    protected static String aEn3(String content) {
        return encode(content);
    }

    @Implementation
    protected static String aDe1(String content) {
        return decode(content);
    }

    @Implementation
    protected static String aDe2(String content) {
        return decode(content);
    }

    @Implementation
    protected static String aDe3(String content) {
        return decode(content);
    }

    @Implementation
    protected static String doSign(String enc, String data, long timestamp) {
        return sha256Hex(enc + data + timestamp);
    }

    @Implementation
    protected static String doOpenSign(String enc, String data, long timestamp) {
        return sha256Hex(data + timestamp + enc);
    }

    private static String encode(String content) {
        if (content == null) {
            return null;
        }
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String decode(String content) {
        if (content == null) {
            return null;
        }
        try {
            return new String(Base64.decode(content, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
