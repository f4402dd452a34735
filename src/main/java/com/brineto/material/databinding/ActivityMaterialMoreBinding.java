/*
 * Holds the list and the container of the more-materials layout, found by id in the given root.
 * WallpaperClassesActivity reuses this layout for one category's grid.
 */
package com.brineto.material.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.razpaper.yidwdx.R;

public class ActivityMaterialMoreBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recycler;
    public final FrameLayout container;

    public ActivityMaterialMoreBinding(View root) {
        this.root = root;
        recycler = root.findViewById(R.id.recycler);
        container = root.findViewById(R.id.container);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
