/*
 * Debug screen that loads and shows one ad for an ad position id passed in its launch intent.
 * start puts the id in an extra, and onCreate reads it under the same key, shows it in a label and
 * builds an AdWorker that renders into the fl_ad_container frame. When loading succeeds, the ad is
 * shown and the worker's debug text is displayed. On failure, only that text is displayed. Closing
 * the ad finishes the screen, and onDestroy releases the worker.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class SplashTestActivity extends AppCompatActivity {
    /**
     * Cleared in onDestroy, so the listener callbacks check it for null before use.
     */
    private AdWorker adWorker;
    private TextView debugMessageView;

    public static void start(Context context, String adPosId) {
        Intent intent = new Intent(context, SplashTestActivity.class);
        // The extra key must match the one read in onCreate, or the id arrives as null.
        intent.putExtra(StringDecoder.decode(""), adPosId);
        context.startActivity(intent);
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);
        debugMessageView = findViewById(R.id.debug_message);

        TextView testAdNumView = findViewById(R.id.test_ad_num);
        String adPosId = getIntent().getStringExtra(StringDecoder.decode(""));
        testAdNumView.setText(StringDecoder.decode("") + adPosId);

        AdWorkerParams params = new AdWorkerParams();
        FrameLayout mSplashContainer = findViewById(R.id.fl_ad_container);
        params.setBannerContainer(mSplashContainer);
        SceneAdRequest adRequest = new SceneAdRequest(adPosId);
        // The callbacks read the adWorker field rather than a local, so they see null once
        // onDestroy has released the worker.
        adWorker = new AdWorker(this, adRequest, params, new AdEventListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                SplashTestActivity.this.finish();
                for (int i = 0; i < 10; i++) ;
            }

            @Override
            public void onAdFailed(String s) {
                super.onAdFailed(s);
                if (adWorker != null) {
                    // Shows the worker's debug text so the tester can see why loading failed.
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    adWorker.show(SplashTestActivity.this);
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        });
        // load is called only after adWorker is assigned, so callbacks can reach the worker.
        adWorker.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adWorker != null) {
            // destroy releases the worker, and nulling the field makes any later callback skip its
            // work.
            adWorker.destroy();
            adWorker = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
