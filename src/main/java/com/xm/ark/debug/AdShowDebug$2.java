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

class AdShowDebug$2 extends DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug this$0;
    final /* synthetic */ Activity val$activity;

    AdShowDebug$2(AdShowDebug outer, Activity activity) {
        this.this$0 = outer;
        this.val$activity = activity;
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
    public boolean onChangeValue(Context context, String str) {
        try {
            this$0.adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(str), null, new AdEventListener() {

                @Override
                public void onAdFailed(String str) {
                    super.onAdFailed(str);
                    Toast.makeText(val$activity, StringDecoder.decode("") + str, 0).show();
                    AdShowDebug outer = AdShowDebug$2.this.this$0;
                    outer.adWorker = null;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdShowDebug outer = AdShowDebug$2.this.this$0;
                    if (outer.adWorker != null) {
                        outer.adWorker.show(val$activity);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    Toast.makeText(val$activity, StringDecoder.decode(""), 0).show();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            this$0.adWorker.load();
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
