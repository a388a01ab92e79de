/*
 * Turns raw touch events on an ObservableWebView into click callbacks: a gesture that ends in
 * ACTION_UP calls the web view's onClickListener unless it was a drag of more than five move
 * events. The listener never consumes events, so the web view still handles every touch itself.
 */
package com.xm.ark.adcore.ad.view;

import android.view.MotionEvent;
import android.view.View;

class ClickTouchListener implements View.OnTouchListener {
    final ObservableWebView webView;
    /**
     * Number of ACTION_MOVE events since the last ACTION_DOWN; a touch counts as a drag only when
     * this is above 5.
     */
    private int clickCount;
    /**
     * Gesture state: 0 idle, 1 pressed, 2 moving after a press, 3 any other sequence (a repeated
     * down, cancel or pointer event); only ACTION_UP resets it to 0.
     */
    private int state;

    ClickTouchListener(ObservableWebView webView) {
        this.webView = webView;
        state = 0;
        clickCount = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clickCount = 0;
                if (state == 0) {
                    state = 1;
                } else {
                    state = 3;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                clickCount++;
                if (state != 1 && state != 2) {
                    state = 3;
                } else {
                    state = 2;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A down, three moves and an up leave clickCount at 3, so the click fires; with
                // eight moves it is 8 and the release is ignored.
                if ((state == 2 || state == 3) && clickCount > 5) { //当前为移动，忽略本次，不返回点击
                    state = 0;
                } else {
                    state = 0;
                    if (webView.onClickListener != null) {
                        webView.onClickListener.onClick(webView);
                    }
                }
                break;
            default:
                state = 3;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Returning false passes the same event on to the web view's own handling.
        return false;
    }
}
