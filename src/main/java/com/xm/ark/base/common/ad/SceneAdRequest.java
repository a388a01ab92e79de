/*
 * A SceneAdPath tagged with an immutable ad product id; its parcel form is the parent's two
 * strings followed by the id, and its text form puts the id before the parent's text.
 */
package com.xm.ark.base.common.ad;

import android.os.Parcel;

/**
 * 一次广告请求：广告位（产品位）id 和来源路径
 */
public class SceneAdRequest extends SceneAdPath {

    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        // Copies entrance and source from adPath; a null path leaves both null.
        super(adPath);
        this.adProductId = adProductId;
    }

    protected SceneAdRequest(Parcel in) {
        super(in);
        adProductId = in.readString();
    }

    public String getAdProductId() {
        return adProductId;
    }

    /**
     * Replaces both path fields together; passing null clears them rather than keeping the old
     * values.
     */
    public void setAdPath(SceneAdPath adPath) {
        setActivityEntrance(adPath == null ? null : adPath.getActivityEntrance());
        setActivitySource(adPath == null ? null : adPath.getActivitySource());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(adProductId);
    }

    /**
     * Hides the parent's CREATOR, so unparceling through this class yields a SceneAdRequest.
     */
    public static final Creator<SceneAdRequest> CREATOR = new Creator<SceneAdRequest>() {
        @Override
        public SceneAdRequest createFromParcel(Parcel in) {
            return new SceneAdRequest(in);
        }

        @Override
        public SceneAdRequest[] newArray(int size) {
            return new SceneAdRequest[size];
        }
    };

    @Override
    public String toString() {
        // E.g. id "123", entrance "home", source "banner" gives "123:home/banner".
        return adProductId + ":" + super.toString();
    }
}
