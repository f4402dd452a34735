/*
 * Holds the one image view of the wallpaper details layout, found by id in the root, into which
 * the detail screen loads the chosen wallpaper.
 */
package com.brineto.material.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.razpaper.yidwdx.R;

public class ActivityWallpaperDetailsBinding implements ViewBinding {
    private final View root;
    public final ImageView iv;

    public ActivityWallpaperDetailsBinding(View root) {
        this.root = root;
        iv = root.findViewById(R.id.iv);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
