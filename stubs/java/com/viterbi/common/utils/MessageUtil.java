package com.viterbi.common.utils;

import com.viterbi.common.util.ToastUtil;

/** Stand-in for the maker's base library (not available): a message to the user. */
public class MessageUtil {
    public static void showMessage(String message) {
        ToastUtil.show(message);
    }
}
