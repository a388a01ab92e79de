/*
 * Shows a full-screen notice that the app's service is paused, with a title and an HTML detail
 * read from shared preferences. The page is left only through its exit button. onCreate loads the
 * layout, wires ExitButtonListener and fills the views, while onBackPressed does nothing, so Back
 * cannot dismiss the page. onDestroy clears the cancel-account-in-progress flag on
 * ActivateOperationManager.
 */
package com.xm.ark.deviceActivate.operation;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdSdkBootstrap;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.view.FakeBoldTextView;

/**
 * 应用暂停运营页面
 * 用户点击后，应用退出，跳至Launcher桌面。
 */
public class AppStopOperationActivity extends BaseActivity {

    /**
     * Read by ExitButtonListener as its exit code.
     */
    public static final int DEFAULT_CODE = 0;

    private String title;
    private String detailHtml;

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        //退出应用
        findViewById(R.id.operation_exit_app).setOnClickListener(ExitButtonListener.INSTANCE);
        //加载数据
        SharePrefenceUtils accountSharePrefenceUtils = new SharePrefenceUtils(
                AdSdkBootstrap.getApplication(), StringDecoder.decode(""));
        // The title and the HTML body come from the same preference file, so whatever writes them
        // must do so before this page opens.
        title = accountSharePrefenceUtils.getString(StringDecoder.decode(""));
        detailHtml = accountSharePrefenceUtils.getString(StringDecoder.decode(""));
        FakeBoldTextView tvTitle = findViewById(R.id.operation_title);
        tvTitle.setText(title);
        WebView tvDetail = findViewById(R.id.operation_detail);
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // Passing a null base URL and a null history URL loads the HTML as inline data with the
        // decoded MIME type and encoding. The helper call after it passes the same arguments to
        // the analytics SDK.
        tvDetail.loadDataWithBaseURL(null, detailHtml, mimeType, encoding, null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(tvDetail, null, detailHtml, mimeType, encoding, null);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the flag on every destroy, whether the page was left through the exit button or
        // some other way.
        ActivateOperationManager.getInstance().setCancelAccountInProgress(false);
        super.onDestroy();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
