package com.viterbi.common.util;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the maker's base library (not available): a toast without a context at hand. */
public class ToastUtil {
    private static Context context;

    public static void init(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
