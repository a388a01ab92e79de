/*
 * Network controller whose uploadEvent hands an event name and its JSON payload to the
 * JsonEventReporter bound to the context kept by BaseNetController.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.JsonEventReporter;

public class EventUploader extends BaseNetController {


    /**
     * Construct a new instance of: BaseNetController
     *
     * @param context {@link Context}
     */
    protected EventUploader(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Runs on the caller's thread; StatisticsManager.dispatchEvent calls it from a
     * CommonCachedExecutors worker.
     */
    public void uploadEvent(String eventName, JSONObject object){
        JsonEventReporter.getInstance(mContext).report(eventName, object);
    }
}
