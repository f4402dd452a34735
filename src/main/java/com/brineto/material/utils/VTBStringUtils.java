package com.brineto.material.utils;

import android.content.Context;

public class VTBStringUtils {
    // What a user reads when the storage permissions are refused.
    public static String getPermissionsPrompt(Context context) {
        return "请到 设置-应用-" + context.getApplicationInfo().loadLabel(context.getPackageManager()) + "-权限 中开启存储权限";
    }
}
