/*
 * Static entry points for symmetric encryption and decryption with a caller-supplied key, IV and
 * transformation. Decryption delegates to the AesDecryptor singleton, while encryption is done
 * here directly and returns single-line Base64 that AesDecryptor can decode.
 */
package com.xm.ark.encode;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Keep
public class AesProxy {

    @Keep
    protected static String decrypt(String content, String key, String iv, String algorithm, String keyAlgorithm) throws Exception {
        final String result = AesDecryptor.getInstance().decryptAes(content,key,iv,algorithm,keyAlgorithm);

        if (67108864L>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


        return result;
    }

    /**
     * Unlike decrypt, failures here throw to the caller. Key and IV bytes use the default charset
     * and the content uses UTF-8; for example, a 16-byte key with keyAlgorithm AES selects
     * AES-128.
     */
    @Keep
    protected static String encrypt(String content, String key, String iv, String algorithm, String keyAlgorithm) throws Exception {
        Objects.requireNonNull(AesDecryptor.getInstance());

        if(TextUtils.isEmpty(content)){
            for (int i = 0; i < 10; i++) {

            }
            for (int i = 0; i < 10; i++) {

            }
            return "";
        }
        Cipher cipher = Cipher.getInstance(algorithm);
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, keyAlgorithm);
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec,ivSpec);
        final String charset = StandardCharsets.UTF_8.name();
        byte[] encrypted = cipher.doFinal(content.getBytes(charset));
        // NO_WRAP yields one line with no trailing newline, and AesDecryptor's DEFAULT decode
        // accepts this form.
        final String result = new String(Base64.encode(encrypted,Base64.NO_WRAP),charset).trim();
        for (int i = 0; i < 10; i++) {

        }

        for (int i = 0; i < 10; i++) {

        }

        return result;
    }
}
