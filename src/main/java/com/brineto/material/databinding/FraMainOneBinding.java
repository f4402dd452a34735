/*
 * Binds the home tab's cover image, three lists and a container. It also wires one shared click
 * listener to the cover and four text entries, so the fragment handles every tap in one place.
 */
package com.brineto.material.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.razpaper.yidwdx.R;

public class FraMainOneBinding implements ViewBinding {
    private final View root;
    public final ImageView ivCover;
    /**
     * AppTest.startHome waits for recycler03 to hold 20 items and recycler02 to hold 8 before a
     * test goes on.
     */
    public final RecyclerView recycler01, recycler02, recycler03;
    public final FrameLayout container5;

    public FraMainOneBinding(View root) {
        this.root = root;
        ivCover = root.findViewById(R.id.iv_cover);
        recycler01 = root.findViewById(R.id.recycler01);
        recycler02 = root.findViewById(R.id.recycler02);
        recycler03 = root.findViewById(R.id.recycler03);
        container5 = root.findViewById(R.id.container5);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * All five views get the same listener, so it must switch on the clicked view's id. iv_cover
     * is both a field and one of these targets.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.iv_cover, R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
