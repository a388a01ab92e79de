/*
 * A dialog showing a reward amount and unit from a JSON object. It can only be created through
 * open, which parses the JSON into a GeneralWinningDialogBean and shows the dialog. The layout and
 * init hooks come from AnimationDialog; init fills the title and makes the close icon dismiss the
 * dialog.
 */
package com.xm.ark.support.views.others;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.support.R;

import org.json.JSONObject;

/**
 * 加金币提示：显示本次得到的金币
 */
public class AddCoinDialog extends AnimationDialog {

    private final GeneralWinningDialogBean bean;

    private AddCoinDialog(@NonNull Context context, GeneralWinningDialogBean bean) {
        super(context);
        this.bean = bean;
    }

    public static void open(Context context, JSONObject jsonObject) {
        // A null context or null JSON returns without showing anything, and so does JSON that
        // fastjson parses to null below.
        if (context == null || jsonObject == null) {
            return;
        }
        GeneralWinningDialogBean bean = JSON.parseObject(jsonObject.toString(), GeneralWinningDialogBean.class);
        if (bean == null) {
            return;
        }
        new AddCoinDialog(context, bean).show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.sceneadsdk_add_coin_dialog;
    }

    @Override
    protected void init() {
        TextView coin = findViewById(R.id.tv_title);
        // A null unit becomes an empty string, so the text never reads "null" after the amount.
        coin.setText(getContext().getString(R.string.sceneadsdk_add_coin, bean.getReward(),
                bean.getRewardUnit() == null ? "" : bean.getRewardUnit()));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
