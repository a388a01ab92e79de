package com.obraren.tool.bucket;

import android.app.Application;

import com.obraren.tool.utils.MmkvStore;

import java.util.Random;

/**
 * The experiment-group (bucket) SDK: it keeps its set-up and puts this install in one of 100
 * buckets, kept for good; the bucket decides the A/B group.
 */
public class ToolBucket {

    public static final String KEY_BUCKET_ID = "tool_bucket_id";
    public static final int BUCKETS = 100;

    private static volatile ToolBucket instance;

    private final Application application;
    private final BucketConfig config;

    private ToolBucket(Application application, BucketConfig config) {
        this.application = application;
        this.config = config;
    }

    public static void init(Application application, BucketConfig config) {
        instance = new ToolBucket(application, config != null ? config : new BucketConfig());
        getBucketId();
    }

    /** The instance, or null before {@link #init}. */
    public static ToolBucket getInstance() {
        return instance;
    }

    public static int getBucketId() {
        int bucket = MmkvStore.getInt(KEY_BUCKET_ID, -1);
        if (bucket < 0) {
            bucket = new Random().nextInt(BUCKETS);
            MmkvStore.putInt(KEY_BUCKET_ID, bucket);
        }
        return bucket;
    }

    public int getGroupId() {
        return getBucketId() % 2;
    }

    /** The SDK was set up switched off. */
    public boolean isBlocked() {
        return !config.enabled;
    }

    public BucketConfig getConfig() {
        return config;
    }

    public Application getApplication() {
        return application;
    }

    public String getStatisticsValue() {
        return config.enabled + ":" + nonNull(config.channel);
    }

    public String getChannel() {
        return nonNull(config.channel);
    }

    public String getVersion() {
        return nonNull(config.appVersion);
    }

    public String getAppId() {
        return nonNull(config.productId);
    }

    public String getSecret() {
        return nonNull(config.appSecret);
    }

    public String getUserId() {
        return nonNull(config.userId);
    }

    public String getDeviceId() {
        return nonNull(config.deviceId);
    }

    private static String nonNull(String value) {
        return value != null ? value : "";
    }
}
