/*
 * Signs an outgoing JSON body by adding two fields: the AES-encrypted ak and a MAC of selected
 * body fields keyed by sk. SecureVerifyAdHead drives the process. It calls getAesAk, which caches
 * the encrypted ak, and getEncryptData, which builds the text to sign through getSignData and
 * hashes it in HmacSHA1Encrypt. Both keys are read from IModuleSceneAdService through
 * ModuleService. If either value is empty or its step fails, the body is left unchanged.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.encode.AESUtils;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureVerifier {

    private static final String KEY_AK = StringDecoder.decode("");

    private static final String KEY_SK = StringDecoder.decode("");

    private static final String MAC_NAME = StringDecoder.decode("");
    private static final String ENCODING = StringDecoder.decode("");

    /**
     * Cached encrypted ak. It is volatile so a value written under the lock is seen by other
     * threads on the unlocked fast path.
     */
    private static volatile String aesAk;

    public static void SecureVerifyAdHead(JSONObject jsonObject){
        String aesAk = getAesAk();
        String encrypeData = getEncryptData(jsonObject);

        // Both fields are added together or not at all, so the body never carries only half of the
        // signature.
        if(!TextUtils.isEmpty(aesAk) && !TextUtils.isEmpty(encrypeData)){
            try {
                jsonObject.put(KEY_AK, aesAk);
                jsonObject.put(KEY_SK, encrypeData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    /**
     * sign with the encode array
     */
    private static String HmacSHA1Encrypt(String sk, String encryptData) throws Exception {
        // The sk text becomes the raw MAC key bytes, encoded with ENCODING; the algorithm is
        // whichever one MAC_NAME names.
        byte[] data=sk.getBytes(ENCODING);
        //According to the key data to generate the key
        SecretKey secretKey = new SecretKeySpec(data, MAC_NAME);
        //Generate a specified algorithm MAC object
        Mac mac = Mac.getInstance(MAC_NAME);
        mac.init(secretKey);
        byte[] text = encryptData.getBytes(ENCODING);
        //Complete the MAC calculation
        byte[] digest=mac.doFinal(text);
        StringBuilder sBuilder = new StringBuilder();
        for (byte b : digest) {
            // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded
            // pair. Byte 0x0A becomes 0x10A, "10a", then "0a"; byte -1 becomes 0x1FF, "1ff", then
            // "ff".
            String hexStr = Integer.toHexString(b & 0xFF | 0x100);
            sBuilder.append(hexStr.substring(1, 3));
        }

        // Upper-casing makes the signature twice the digest length, using only 0-9 and A-F.
        final String result = sBuilder.toString().toUpperCase();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }


    /**
     * Lazily encrypts the ak with AES.
     */
    private static String getAesAk() {
        // Concurrent first calls may each fetch and encrypt the ak inside the lock, one after
        // another. An empty ak or a failed encryption leaves null, so the next call tries again.
        if (aesAk == null) {
            synchronized (SecureVerifier.class) {
                final String ak = getAk();
                try {
                    aesAk = !TextUtils.isEmpty(ak) ? AESUtils.encrypt(ak) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        final String result = aesAk;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    private static String getAk() {
        // Read from the service on every call, though only used while aesAk is still null.
        final String result = ModuleService.getService(IModuleSceneAdService.class).getAk();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    private static String getEncryptData(JSONObject jsonObject) {
        final String sk = getSk();
        // Without an sk there is nothing to key the MAC, so null is returned and
        // SecureVerifyAdHead skips signing.
        if (TextUtils.isEmpty(sk)) {
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return null;
        }

        String signData = getSignData(jsonObject);
        String encrypeData = null;
        try {
            // A failure inside HmacSHA1Encrypt is printed and leaves null, which also makes the
            // caller skip signing.
            encrypeData = HmacSHA1Encrypt(sk, signData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return encrypeData;
    }

    private static String getSignData(JSONObject jsonObject) {
        // optString yields an empty string for an absent key, and that empty value triggers the
        // fallback below.
        String userIF = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(userIF) && jsonObject.has(StringDecoder.decode(""))) {
            userIF = jsonObject.optString(StringDecoder.decode(""));
            //decode AES
            try {
                // The fallback value is decrypted before signing. If decryption throws, the
                // still-encrypted text is signed instead.
                userIF = AESUtils.decrypt(userIF);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Joins fixed separators with a body field, the user value and a long field; optLong gives
        // 0 when that key is missing or not numeric. Changing the order or the fields changes
        // every signature.
        String stringBuilder =
                StringDecoder.decode("")
                        + jsonObject.optString(StringDecoder.decode(""))
                        + StringDecoder.decode("") + userIF
                        + StringDecoder.decode("")
                        + jsonObject.optLong(StringDecoder.decode(""));
        if
        (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return stringBuilder;
    }

    private static String getSk() {
        // Read from the service each time a body is signed; unlike the ak, the sk is not cached.
        final String result = ModuleService.getService(IModuleSceneAdService.class).getSk();
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return result;
    }


}
