/*
 * Keeps app-wide flags and a token in static fields, some backed by MMKV under keys built from
 * decoded strings. The cached flag and the token load lazily from storage on first read.
 * setCachedFlag and setToken write to both memory and storage, the development and pref flags live
 * only in storage, and the enabled and cinema flags live only in memory. Channel and launch-flag
 * accessors delegate to the token and the development key. No field is synchronized, so two
 * threads reading for the first time may both read storage.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.MmkvStore;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.adcore.core.SceneAdParams;

// 全局配置
public class AppSettings {
    /**
     * Storage key read by readLaunchFlag and written by saveDevelopmentFlag.
     */
    private static final String developmentKey = StringDecoder.decode("");
    private static String tokenKey = StringDecoder.decode("");
    private static String token;
    /**
     * True until the first storage read of the token, so an empty stored token is read only once
     * per process.
     */
    private static boolean tokenPending = true;

    /**
     * Once true, isCachedFlag stops reading storage; a stored false is read again on every call.
     */
    private static boolean cachedFlag = false;

    /**
     * Starts as true until setCinemaFlag runs; initialized tells whether that default still holds.
     */
    private static boolean cinemaFlag = true;

    private static String launchKey = StringDecoder.decode("");

    /**
     * Kept only in memory, so it is false again in each new process until setEnabledFlag runs.
     */
    private static boolean enabledFlag;

    private static String prefKey = StringDecoder.decode("");

    private static boolean initialized;

    // 缓存标志未置位时，从存储中读取
    public static boolean isCachedFlag() {
        // Only a false value triggers a read, so a flag that is already true is never refreshed
        // from storage.
        if (!cachedFlag) {
            cachedFlag = MmkvStore.getBoolean(launchKey, false);
        }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
        return cachedFlag;
    }

    public static boolean isEnabledFlag() {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
        return enabledFlag;
    }

    // 是否已调用过 setCinemaFlag
    public static boolean isInitialized() {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
        return initialized;
    }

    public static boolean isCinemaFlag() {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
        return cinemaFlag;
    }

    // 获取token，内存中为空时只从存储读取一次
    public static String getToken() {
        // A non-empty token in memory is returned at once, for example right after
        // setToken("abc").
        if (!TextUtils.isEmpty(token)) {
          if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
          }
            return token;
        }

        // If storage holds an empty string the token stays empty, and later calls skip this read
        // because tokenPending is now false.
        if (tokenPending) {
            token = MmkvStore.getString(tokenKey, "");
            tokenPending = false;
        }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
        return token;
    }

    // 激活归因存下的渠道（token 即激活渠道），广告 SDK 读作激活渠道
    public static String getStoredChannel() {
        // Same value as getToken, so setToken also changes what is reported as the stored channel.
        return getToken();
    }

    // 激活归因存下的渠道是否已用过（即启动标志）
    public static boolean isStoredChannelUsed() {
        // Reads the key written by saveDevelopmentFlag, not the cached flag behind isCachedFlag.
        return readLaunchFlag();
    }

    public static boolean readLaunchFlag() {
        boolean ret = MmkvStore.getBoolean(developmentKey, false);
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
        return ret;
    }

    public static void saveDevelopmentFlag(boolean flag) {
        MmkvStore.putBoolean(developmentKey, flag);
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
    }

    public static void savePrefFlag(boolean prefFlag) {
        MmkvStore.putBoolean(prefKey, prefFlag);
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
    }

    public static boolean readPrefFlag() {
        boolean ret = MmkvStore.getBoolean(prefKey, false);
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
        return ret;
    }

    // 设置缓存标志并持久化
    public static void setCachedFlag(boolean flag) {
        // Memory is set before storage, so isCachedFlag returns the new value right away without
        // another read.
        cachedFlag = flag;
        MmkvStore.putBoolean(launchKey, flag);
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
    }

    // 设置token并持久化
    public static void setToken(String token) {
        // A non-empty value is returned by getToken from memory from now on; tokenPending is left
        // as it is.
        AppSettings.token = token;
        MmkvStore.putString(tokenKey, token);
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
    }

    public static void setEnabledFlag(boolean flag) {
        enabledFlag = flag;
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }

    // 设置 cinemaFlag，并标记为已初始化
    public static void setCinemaFlag(boolean flag) {
        // initialized only ever turns true here; nothing in this class resets it.
        cinemaFlag = flag;
        initialized = true;
        for (int i = 0; i < 10; i++) {}
    }

    // 用户分组：广告 SDK 的激活渠道（激活归因后更新），未配置时为空
    public static String getUserGroup() {
        // Null params and a null channel both give "", so callers never receive null.
        SceneAdParams params = AdSdkBootstrap.getSceneAdParams();
        String group = params != null ? params.getActivityChannel() : null;
        return group != null ? group : "";
    }

    // 受限用户：与广告开关共用同一设置
    public static boolean isRestricted() {
        return AdUtils.isRestricted();
    }
}
