/*
 * Withdrawal screen that sends a request through WithdrawController when the button is tapped,
 * then reacts to WithdrawEvent posts on the main thread. The activity is subscribed to EventBus
 * from onCreate until onDestroy. Code 1 shows the progress dialog. Code 2 hides the dialog and
 * fills the result text from a WithdrawBean. Code 3 hides the dialog and shows the failure text.
 */
package com.xm.ark.support.functions.withdraw;

import android.os.Bundle;
import android.widget.TextView;

import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.withdraw.controller.WithdrawController;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现页：点提现向服务端申请，显示结果（可提现金额、剩余金币）
 */
public class WithdrawActivity extends BaseActivity {

    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_activity_withdraw);
        resultView = findViewById(R.id.tv_desc);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        // A new getIns call is made on every tap; this screen shows the outcome only through the
        // WithdrawEvent subscriber below.
        findViewById(R.id.tv_btn).setOnClickListener(v -> WithdrawController.getIns(this).withdraw());
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawEvent(WithdrawEvent event) {
        // Once isDestory reports true, events are skipped, so a late post does not touch the
        // dialog or the views.
        if (event == null || isDestory()) {
            return;
        }
        switch (event.getWhat()) {
            case 1:
                showDialog();
                break;
            case 2:
                hideDialog();
                // If code 2 carries a null payload, the dialog is still hidden and the previous
                // text stays in place.
                WithdrawBean bean = (WithdrawBean) event.getData();
                if (bean != null) {
                    // Fills the format string with the message, the extractable amount as text and
                    // the remaining coins, in that order.
                    resultView.setText(getString(R.string.sceneadsdk_withdraw_result, bean.getMsg(),
                            String.valueOf(bean.getExtractableMoney()), bean.getRemainderCoin()));
                }
                break;
            case 3:
                hideDialog();
                resultView.setText(R.string.sceneadsdk_withdraw_fail);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register call in onCreate; without it EventBus would keep a
        // reference to the finished activity and go on calling it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
