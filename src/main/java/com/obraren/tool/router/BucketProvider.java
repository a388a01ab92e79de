/*
 * Holds the experiment bucket and group ids and sends them as one analytics event when start is
 * called. setBucketInfo has to come first, or else both ids go out as -1.
 */
package com.obraren.tool.router;

import com.obraren.tool.statistics.SensorsAnalyticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes this install's experiment bucket and group to analytics.
 */
public class BucketProvider {

    public static final String EVENT_BUCKET = "bucket_info";

    /**
     * -1 marks an id that has not been set.
     */
    private int bucketId = -1;
    private int groupId = -1;

    public void setBucketInfo(int bucketId, int groupId) {
        this.bucketId = bucketId;
        this.groupId = groupId;
    }

    public void start() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("bucket_id", bucketId);
            properties.put("group_id", groupId);
        } catch (JSONException e) {
            // A field that fails to go in is only logged, and the event is still sent with the
            // fields already added.
            e.printStackTrace();
        }
        SensorsAnalyticsHelper.trackEvent(EVENT_BUCKET, properties);
    }
}
