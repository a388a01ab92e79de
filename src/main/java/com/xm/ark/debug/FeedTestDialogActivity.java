/*
 * A debug screen that loads one ad for a caller-given position and shows it in a dialog-style
 * layout, next to the ad worker's debug text. launch stores the position string in the intent, and
 * onCreate reads it back under the same key. onCreate then builds an AdWorker bound to a frame
 * container and starts loading. The listener shows the ad once it has loaded and displays the
 * worker's debug message on load or failure. The test field is shared by onCreate, the listener
 * callbacks and onDestroy.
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

public class FeedTestDialogActivity extends AppCompatActivity {
    private TextView debugMessageView;
    /**
     * Set in onCreate, read by the listener callbacks, and released and nulled in onDestroy, so
     * callbacks must null-check it.
     */
    private AdWorker test;

    /**
     * The extra key here must decode to the same string that onCreate reads with; otherwise the
     * position arrives as null.
     */
    public static void launch(Context context, String str) {
        Intent intent = new Intent(context, FeedTestDialogActivity.class);
        intent.putExtra(StringDecoder.decode(""), str);
        context.startActivity(intent);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        this.debugMessageView = (TextView) findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        TextView textView = (TextView) findViewById(R.id.test_ad_num);
        String stringExtra = getIntent().getStringExtra(StringDecoder.decode(""));
        // If the intent has no extra, stringExtra is null and the label ends in the text "null" by
        // Java string concatenation.
        textView.setText(StringDecoder.decode("") + stringExtra);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The ad is rendered into this frame of the layout.
        adWorkerParams.setBannerContainer(frameLayout);
        // The same position string labels the screen and forms the ad request.
        this.test = new AdWorker(this, new SceneAdRequest(stringExtra), adWorkerParams, new AdEventListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String str) {
                super.onAdFailed(str);
                // This skips the update once onDestroy has cleared the field.
                if (FeedTestDialogActivity.this.test != null) {
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.test.getDebugMessage());
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdLoaded() {
                if (FeedTestDialogActivity.this.test != null) {
                    // The ad is shown as soon as it loads, with no user action.
                    FeedTestDialogActivity.this.test.show(FeedTestDialogActivity.this);
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.test.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        // load starts the request whose outcome arrives through the listener above; trackMPrepare
        // and trackMGet are called just before and after it.
        this.test.trackMPrepare();
        this.test.load();
        this.test.trackMGet();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.test != null) {
            // Nulling after destroy makes any late callback skip its work.
            this.test.destroy();
            this.test = null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
