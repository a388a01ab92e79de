/*
 * Shows the reward dialog for new users of the earn-and-withdraw feature as an Activity. onCreate
 * reads a ZjtxNewUserDialogBean from the launching Intent, either as a JSON string parsed with
 * fastjson or as a Serializable object. It then fills the title and exchange text and wires both
 * image buttons. Tapping either button reports an analytics event built from the bean and closes
 * the screen. The back key is swallowed, and the screen closes with no transition animation.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 描述:赚金提现-新用户提现
 */
public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener {
    static {
        StringDecoder.decode("");
    }

    public static final String CONFIG               = StringDecoder.decode("");
    /**
     * Extra key for passing the bean as a Serializable object; onCreate checks it only when the
     * CONFIG_STRING extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT   = StringDecoder.decode("");
    /**
     * Extra key for passing the bean as JSON text; onCreate checks it first.
     */
    public static final String CONFIG_STRING        = StringDecoder.decode("");
    /**
     * Set once in onCreate and read by reportClick; it stays null when neither extra is present or
     * the payload does not parse into a bean.
     */
    private             ZjtxNewUserDialogBean dialogBean;
    private             ImageView             openButton;
    private             ImageView             closeButton;

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations makes the screen vanish without an exit transition.
        overridePendingTransition(0, 0);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each button reports its own label. A click from any other view reports nothing, but it
        // still reaches finish below.
        if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            reportClick(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            reportClick(StringDecoder.decode(""));
        }
        // The event is reported before the Activity finishes, so the bean fields are still
        // available when the map is built.
        finish();
        // Hands the click to the Sensors Data SDK for its automatic view-click tracking, which the
        // @SensorsDataInstrumented annotation marks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Builds a map with the button label, reward, coin source and source title, then sends it to
     * StatisticsManager. dialogBean must be non-null here.
     */
    private void reportClick(String buttonClick) {
        HashMap map = new HashMap<>();
        map.put(StringDecoder.decode(""), buttonClick);
        // The int reward is turned into text, so a reward of 5 is sent as "5", and an unset reward
        // as "0".
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        // One event name is used for both buttons; the button label in the map tells them apart.
        StatisticsManager.getInstance(this).reportMap(StringDecoder.decode(""), map);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        closeButton = (ImageView) findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        TextView textView = (TextView) findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openButton = (ImageView) findViewById(R.id.sceneAdSdk_zjtx_new_user_open);
        Intent in = getIntent();
        // The JSON string takes precedence: if both extras are present, the Serializable one is
        // ignored.
        if (in.getStringExtra(CONFIG_STRING) != null) {
            String config_json = in.getStringExtra(CONFIG_STRING);
            dialogBean = JSON.parseObject(config_json, ZjtxNewUserDialogBean.class);
        } else if (in.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            Serializable serializableExtra = in.getSerializableExtra(CONFIG_JSON_OBJECT);
            // The cast throws ClassCastException if the extra under this key is not a
            // ZjtxNewUserDialogBean.
            dialogBean = (ZjtxNewUserDialogBean) serializableExtra;
        } else {
            // Neither extra was supplied, so the user sees a long toast and dialogBean stays null,
            // which the next check handles.
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        for (int i = 0; i < 10; i++) {

        }
        // finish() only schedules closing; execution continues, so the click listeners below are
        // still attached.
        if (dialogBean == null) {
            finish();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            TextView tv = findViewById(R.id.sceneadAdSdk_redpack_title);
            tv.setText(dialogBean.getRedpackTitle());
            // Looks up the same view as textView above and shows the bean's exchange text in it.
            TextView exchangeTip = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
            exchangeTip.setText(dialogBean.getExchange());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so only the two buttons can close the dialog and every
        // close goes through reportClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        // Every other key falls through to the default Activity handling.
        boolean onKeyDown = super.onKeyDown(keyCode, event);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return onKeyDown;
    }
}
