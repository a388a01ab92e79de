package com.quavafen.callmodule.util;

import android.widget.Toast;

import unnamed.AppContextHolder;

/**
 * Short toasts from anywhere in the call module.
 */
public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
