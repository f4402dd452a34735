/*
 * Binds the profile tab's switch and privacy-setting row. It can attach one click listener to the
 * tab's five menu rows.
 */
package com.brineto.material.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.viewbinding.ViewBinding;

import com.razpaper.yidwdx.R;

public class FraMainMyBinding implements ViewBinding {
    private final View root;
    public final Switch stGxh;
    public final View llYinsiSetting;

    public FraMainMyBinding(View root) {
        this.root = root;
        stGxh = root.findViewById(R.id.st_gxh);
        llYinsiSetting = root.findViewById(R.id.ll_yinsi_setting);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The shared listener must tell rows apart by view id. Each listed id has to exist under root,
     * because a missing one makes findViewById return null and the call throws.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.ll_mine_tiaokuan, R.id.ll_mine_yinsi, R.id.ll_mine_message, R.id.ll_mine_about_us, R.id.ll_yinsi_setting}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
