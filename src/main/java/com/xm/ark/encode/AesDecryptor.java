/*
 * Decrypts Base64 text through the JCA Cipher API using a caller-chosen transformation, key and
 * IV, behind a lazily created singleton that AesProxy.decrypt routes through. On any failure it
 * reports the exception message and the input to the scene-ad module service, if one is
 * registered, and returns null instead of throwing.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AesDecryptor {

    /**
     * Created on the first getInstance call and reused afterwards; the object carries no other
     * state.
     */
    private static AesDecryptor instance;

    private AesDecryptor() {

    }

    public static AesDecryptor getInstance(){
        if (instance == null) {
            instance = new AesDecryptor();
        }
        if (System.currentTimeMillis()<Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        return instance;
    }

    /**
     * Returns empty for null or empty content, the plain text on success and null on any
     * exception, so callers must handle three outcomes. The key bytes use a charset name obtained
     * from StringDecoder, the IV uses the platform default charset, the ciphertext is standard
     * Base64 and the output is read as UTF-8.
     */
    public String decryptAes(String content, String key, String iv, String algorithm, String keyAlgorithm) throws Exception {
        if(TextUtils.isEmpty(content)) {
            for (int i = 0; i < 10; i++) {

            }
            return "";
        }
        try {
            final String charsetName = StringDecoder.decode("");
            byte[] raw = key.getBytes(charsetName);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, keyAlgorithm);
            Cipher cipher = Cipher.getInstance(algorithm);
            // The key length must suit keyAlgorithm (for AES 16, 24 or 32 bytes) and the IV must
            // match the block size; otherwise init throws and the catch block handles it.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            final byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
            final String result = new String(decrypted, StandardCharsets.UTF_8.name());

            if (Math.floorDiv(12,10)<0) {
                System.out.println("no, I am going to eat launch");
            }


            return result;
        } catch (Exception e) {

            // Reporting is best-effort: with no registered service or a JSON failure, the
            // exception is dropped and null is still returned.
            IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
            if (service != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), e.getMessage());
                    jsonObject.put(StringDecoder.decode(""), content);
                    service.trackError(jsonObject);
                } catch (JSONException ignored) {
                }
            }

        }
        if (67108864L>System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return null;
    }
}
