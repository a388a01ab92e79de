/*
 * Debug edit item that takes an ad position id typed by the user, builds an AdWorker for it,
 * stores it on the shared AdShowDebug owner and starts loading. The listener drives the rest. A
 * loaded ad is shown in the captured activity. A load failure toasts its message and clears the
 * stored worker. A show failure only toasts. AdDebugMessageCopy reads the same stored worker, so
 * its message reflects the latest attempt.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac.DebugModelItemEdit;

class AdLoadTestEdit extends DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug outer;
    final Activity activity;

    AdLoadTestEdit(AdShowDebug outer, Activity activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public String defaultValue() {
        String value = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            // The worker is stored on the owner before load() runs, so the callbacks and the debug
            // message item reach it through outer.
            outer.adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(value), null, new AdEventListener() {

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    Toast.makeText(activity, StringDecoder.decode("") + msg, Toast.LENGTH_SHORT).show();
                    AdShowDebug outer = AdLoadTestEdit.this.outer;
                    outer.adWorker = null;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdShowDebug outer = AdLoadTestEdit.this.outer;
                    // Guards against the stored worker having been cleared before this callback
                    // runs.
                    if (outer.adWorker != null) {
                        outer.adWorker.show(activity);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            // Returning true tells the panel the value was accepted once loading has started, not
            // once the ad shows. Any exception from building or loading is printed and makes the
            // method return false.
            outer.adWorker.load();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public String showTitle() {
        String title = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return title;
    }
}
