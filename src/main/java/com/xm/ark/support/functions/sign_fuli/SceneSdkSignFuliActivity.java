/*
 * Hosts the sign-in page. It styles the status bar, reads an optional SceneAdPath from the
 * launching intent and places a SceneSdkSignFragment into its container. The ad path is never null
 * when it reaches the fragment. Its activity source is overwritten here, so any source set by the
 * caller is replaced. The action bar's back button closes the activity through BackClickListener.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

public class SceneSdkSignFuliActivity extends BaseActivity {
    /**
     * Decoded once when the class loads and reused as the action bar title.
     */
    private static final String title = StringDecoder.decode("");
    private SceneAdPath adPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true, -1, ContextCompat.getColor(this, R.color.sceneadsdk_sign_fuli_status_bar));
        setContentView(R.layout.activity_scene_sdk_sign_fuli);
        Intent intent = getIntent();
        Bundle bd = intent.getExtras();
        // Extras may be missing, or the key may hold another Parcelable type. Both cases leave
        // adPath null, and the next check then creates a fresh SceneAdPath.
        if (bd != null) {
            Parcelable data = bd.getParcelable(StringDecoder.decode(""));
            if (data instanceof SceneAdPath) {
                adPath = (SceneAdPath) data;
            }
        }
        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        adPath.setActivitySource(StringDecoder.decode(""));
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));
        CommonActionBar commonActionBar = (CommonActionBar) findViewById(R.id.sign_fuli_actionbar);
        commonActionBar.setTitle(title);
        commonActionBar.setBackButtonOnClickListener(new BackClickListener(this));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SceneSdkSignFragment sceneSdkSignFragment = SceneSdkSignFragment.newInstance();
        sceneSdkSignFragment.setIsHideStatusBar(false);
        // getStringExtra returns null when the extra is absent. The empty string is used only when
        // getIntent itself returns null.
        sceneSdkSignFragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        sceneSdkSignFragment.setAdPath(adPath);
        fragmentTransaction.replace(R.id.sign_fuli_container, sceneSdkSignFragment);
        // commitAllowingStateLoss lets the commit proceed even after state has been saved. The
        // cost is that this transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
