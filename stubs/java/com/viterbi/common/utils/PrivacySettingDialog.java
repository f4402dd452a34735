package com.viterbi.common.utils;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the maker's base library (not available): a plain privacy-settings dialog. */
public class PrivacySettingDialog extends AlertDialog {
    public PrivacySettingDialog(Context context) {
        super(context);
        setTitle("隐私设置");
    }
}
