// Stand-in for Baidu's express (template-rendered) ad (com.baidu.mobads; not served): a plain blank
// ad whose view is an empty View; render reports success, a click on the view reports a click.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

import standin.AdFill;

public class ExpressResponse {
    private final Context context;
    private final String ecpm;
    private ExpressInteractionListener listener;
    private View view;

    public ExpressResponse(Context context, int ecpm) {
        this.context = context;
        this.ecpm = String.valueOf(ecpm);
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    /**
     * No creative is laid out here, so success reports a size of 0 by 0 and exposure follows at
     * once, while Baidu's SDK renders the template and reports its real size.
     */
    public void render() {
        view = getExpressAdView();
        if (listener != null) {
            ExpressInteractionListener l = listener;
            AdFill.post(() -> {
                l.onAdRenderSuccess(view, 0f, 0f);
                l.onAdExposed();
            });
        }
    }

    public View getExpressAdView() {
        if (view == null) {
            view = new View(context);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
        }
        return view;
    }

    public int getStyleType() {
        return 0;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public String getECPMLevel() {
        return ecpm;
    }

    public void biddingSuccess(String ecpm) {
    }

    public void biddingFail(String reason, HashMap<String, Object> extra) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
