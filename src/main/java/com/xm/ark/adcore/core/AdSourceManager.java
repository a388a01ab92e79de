/*
 * Keeps the process-wide registry of ad sources, keyed by SDK type string, and tracks which
 * platforms got a real implementation. getOrCreate builds the single instance from SceneAdParams,
 * and getInstance only works after that. The constructor registers each platform whose credentials
 * are all non-empty, using the loader factory and falling back to a NamedAdSource placeholder when
 * it finds no implementation. initConfiguredSources later adds platforms from remote config that
 * are not yet loaded. initSources initialises the sources listed in sourceNames once; the
 * constructor calls it itself when shouldUseInnerAttribution holds.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.BuiltInAdSource;
import com.xm.ark.adcore.ad.source.NamedAdSource;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdConfigManager;
import unnamed.AdErrorFormatter;

public class AdSourceManager {
    private static AdSourceManager instance;

    /**
     * Upper-cased SDK types that received a real, non-placeholder source; initConfiguredSources
     * compares config keys against this set to skip platforms already loaded.
     */
    private Set<String> loadedPlatforms;

    /**
     * Types listed here are instantiated reflectively by initConfiguredSources instead of going
     * through registerSource and the loader factory.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    /**
     * Every registered source by SDK type, including NamedAdSource placeholders, so a non-null
     * getSource result does not by itself mean a working SDK.
     */
    private Map<String, AdSource> adSources;

    /**
     * Types that initSources walks; a type with no entry in adSources is skipped there.
     */
    private final String[] sourceNames = new String[] {
            StringDecoder.decrypt("")
    };

    private SceneAdParams adParams;

    private AdSourceManager(SceneAdParams adParams) {
        this.adParams = adParams;
        loadedPlatforms = new HashSet<>();
        if (adSources == null) {
            adSources = new HashMap<>();
        } else {
            adSources.clear();
        }
        // Each call registers only when every given credential is non-empty, so a platform missing
        // its id or key gets no adSources entry at all.
        registerSource(StringDecoder.decrypt(""), adParams.getGdtAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getCsjAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getCsjMediationAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getMobvistaAppId(), adParams.getMobvistaAppKey());
        registerSource(StringDecoder.decrypt(""), adParams.getTongWanAppKey());
        registerSource(StringDecoder.decrypt(""), adParams.getAdTalkAppKey());
        registerSource(StringDecoder.decrypt(""), adParams.getKuaiShouAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getSigmobAppId(), adParams.getSigmobAppKey());
        registerSource(StringDecoder.decrypt(""), adParams.getPlbAppKey());
        registerSource(StringDecoder.decrypt(""), adParams.getVloveplayerAppId(), adParams.getVloveplayerApiKey());
        registerSource(StringDecoder.decrypt(""), adParams.getHongYiAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getMercuryMediaId(), adParams.getMercuryMediaKey());
        registerSource(StringDecoder.decrypt(""), adParams.getOneWayAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getTuiaAppKey());
        registerSource(StringDecoder.decrypt(""), adParams.getBaiduAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getWangMaiAppKey(), adParams.getWangMaiApptoken());
        registerSource(StringDecoder.decrypt(""), adParams.getKleinAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getMustangAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getInmobiAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getBingomobiAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getIqiyiAppId());
        // The credential here comes from a fixed string rather than from adParams.
        registerSource(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        registerSource(StringDecoder.decrypt(""), adParams.getUmAppKey(), adParams.getUmAppSecret());
        // The built-in source is instantiated directly instead of through the loader factory
        String builtInType = StringDecoder.decrypt("");
        AdSource builtInSource;
        // If reflective construction fails, the exception is printed, the built-in source is left
        // unregistered and the constructor carries on.
        try {
            builtInSource = BuiltInAdSource.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            builtInSource = null;
        }
        if (builtInSource != null) {
            // Keyed by the source's own getSourceType, while loadedPlatforms receives the
            // upper-cased builtInType.
            adSources.put(builtInSource.getSourceType(), builtInSource);
            loadedPlatforms.add(builtInType.toUpperCase());
        }
        registerSource(StringDecoder.decrypt(""), adParams.getMobTechAppKey(), adParams.getMobTechAppSecret());
        registerSource(StringDecoder.decrypt(""), adParams.getOppoAppId());
        registerSource(StringDecoder.decrypt(""), adParams.getVivoAppId());
        registerSource(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        registerSource(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        registerSource(StringDecoder.decrypt(""), adParams.getTuiaAppId());

        // When inner attribution applies, the listed sources are initialised at once; otherwise
        // initSources has to be called later.
        if (shouldUseInnerAttribution()) {
            initSources();
        }
    }

    /**
     * Throws instead of creating the instance, so getOrCreate must have run first.
     */
    public static AdSourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decrypt(""));
        }
        return instance;
    }

    /**
     * Returns true only when the factory supplied a real implementation. A NamedAdSource
     * placeholder is still stored under sdkType but is not added to loadedPlatforms. Example:
     * params {"id", ""} → anyEmpty is true → nothing is stored and the result is false.
     */
    private boolean registerSource(String sdkType, String... params) {
        boolean success;
        if (anyEmpty(params)) {
            success = false;
        } else {
            AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(sdkType);
            if (adSource == null) {
                adSource = new NamedAdSource(sdkType);
            }
            adSources.put(sdkType, adSource);
            success = !(adSource instanceof NamedAdSource);
            if (success) {
                // In debug mode, a loaded SDK whose version code is below the one from
                // getVersionInfo aborts startup with a RuntimeException.
                if (AdSdkBootstrap.isDebugMode()) {
                    AdVersionRegistry.AdVersionInfo loadedInfo = AdVersionRegistry.loadVersionInfo(sdkType);
                    AdVersionRegistry.AdVersionInfo versionInfo = AdVersionRegistry.getVersionInfo(sdkType);
                    if (loadedInfo != null && loadedInfo.getCode() < versionInfo.getCode()) {
                        throw new RuntimeException(StringDecoder.decrypt("") + sdkType + StringDecoder.decrypt("") + versionInfo.name);
                    }
                }
                loadedPlatforms.add(sdkType.toUpperCase());
            }
        }
        return success;
    }


    /**
     * Null or zero-length input returns false; otherwise the result is true as soon as one element
     * is null or empty, e.g. {"a", ""} → true.
     */
    private boolean anyEmpty(String... strings) {
        boolean empty = false;
        if (strings != null && strings.length != 0) {
            for (String string : strings) {
                if (TextUtils.isEmpty(string)) {
                    empty = true;
                    break;
                }
            }
        }
        return empty;
    }

    /**
     * 是否使用内置归因
     */
    private boolean shouldUseInnerAttribution() {
        // Reads the bootstrap's params, not the constructor argument; without them inner
        // attribution is off.
        SceneAdParams sceneAdParams = AdSdkBootstrap.getSceneAdParams();
        if (sceneAdParams == null) {
            return false;
        }
        if (sceneAdParams.isEnableInnerAttribution()) {
            // With inner attribution enabled, only devices that DeviceActivateManager does not
            // mark as natural load these sources.
            boolean nature = DeviceActivateManager.getInstance().isNature();
            return !nature;
        } else {
            // 若强制自然用户，则不加载内置归因的广告
            return !sceneAdParams.isForceNatureUser();
        }
    }


    /**
     * Double-checked locking on the class means only the first call's adParams is used; later
     * calls return the existing instance and ignore their argument.
     */
    public static AdSourceManager getOrCreate(SceneAdParams adParams) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(adParams);
                }
            }
        }
        return instance;
    }


    /**
     * Null when sdkType was never registered.
     */
    public AdSource getSource(String sdkType) {
        return adSources.get(sdkType);
    }

    /**
     * Set only after initSources finishes its loop, so later calls return at once; if an init call
     * throws, it stays false.
     */
    private boolean initialized;

    /**
     * Walks AdConfigManager's configs and registers each platform not already loaded, building the
     * credentials from whichever of appId, appKey and appSecret are non-empty. Example: appId set,
     * appKey empty, appSecret set → args {appId, appSecret}.
     */
    public void initConfiguredSources() {
        AdConfigManager instance = AdConfigManager.getInstance();
        Map<String, AdSourceIDConfig> configs = instance.getConfigs();
        for (String key : configs.keySet()) {
            AdSourceIDConfig value = configs.get(key);
            boolean isLoaded = loadedPlatforms.contains(key);
            // Entries already loaded, or with a null config, are logged and skipped.
            if (isLoaded || value == null) {
                AdErrorFormatter.log("", "", "");
                continue;
            }
            List<String> collector = new ArrayList<>();
            if (!TextUtils.isEmpty(value.appId)) {
                collector.add(value.appId);
            }
            if (!TextUtils.isEmpty(value.appKey)) {
                collector.add(value.appKey);
            }
            if (!TextUtils.isEmpty(value.appSecret)) {
                collector.add(value.appSecret);
            }
            // Because only non-empty values are collected, anyEmpty never rejects this array; a
            // config with all three fields empty yields a zero-length array, which also passes.
            String[] appIdArgs = collector.toArray(new String[0]);

            // For types in sourceClasses, the class is looked up by value.platform, and a missing
            // class throws IllegalArgumentException.
            if (sourceClasses.containsKey(key)) {
                String sourceType = value.platform;
                Class<? extends AdSource> adSourceClz = sourceClasses.get(sourceType);
                if (adSourceClz == null) {
                    throw new IllegalArgumentException(StringDecoder.decrypt(""));
                }
                boolean isEmpty = anyEmpty(appIdArgs);
                if (!isEmpty) {
                    AdSource sourceInst = null;
                    try {
                        sourceInst = adSourceClz.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (sourceInst != null) {
                        adSources.put(sourceInst.getSourceType(), sourceInst);
                        loadedPlatforms.add(sourceType.toUpperCase());
                    }
                }
            } else {
                // registerSource keys the new entry by value.platform rather than by the map key.
                registerSource(value.platform, appIdArgs);
            }
        }
    }

    /**
     * Calls init with the bootstrap's application and params on each listed source that exists and
     * is not yet ready, rechecking isReady while holding a lock on that type's string.
     */
    public void initSources() {
        if (initialized) {
            return;
        }
        for (String sdkType : this.sourceNames) {
            AdSource adSource = getSource(sdkType);
            if (adSource != null && !adSource.isReady()) {
                synchronized (sdkType) {
                    if (!adSource.isReady()) {
                        adSource.init(AdSdkBootstrap.getApplication(), AdSdkBootstrap.getSceneAdParams());
                    }
                }
            }
        }
        this.initialized = true;
    }


}
