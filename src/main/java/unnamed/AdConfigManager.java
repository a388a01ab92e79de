package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告配置管理类
 */
public class AdConfigManager {
    private static AdConfigManager instance;

    private AdConfigManager() {
    }

    public static final String KEY = com.quavafen.callshow.StringDecoder.decode("");

    private Map<String, AdSourceIDConfig> configMap = new HashMap<>();

    public static AdConfigManager getInstance() {
        if (instance == null) {
            IllegalStateException e = new IllegalStateException(com.quavafen.callshow.StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {
            }
            throw e;
        } else {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return instance;
        }

    }

    public static void reset() {
        if (instance != null) {
            instance.configMap.clear();
        }
        init();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void init() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        instance.configMap = AdConfigCache.loadAdSourceIdMap();
        com.quavafen.callshow.StringDecoder.decode("");
        instance.configMap.toString();
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        if (configMap == null) {
            HashMap<String, AdSourceIDConfig> o = new HashMap<>();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return o;
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return configMap;
        }

    }

    public AdSourceIDConfig getConfig(String slotKey) {
        if (configMap == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        } else {
            if (!configMap.containsKey(slotKey)) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return null;
            }
            AdSourceIDConfig config = configMap.get(slotKey);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return config;
        }
    }

}
