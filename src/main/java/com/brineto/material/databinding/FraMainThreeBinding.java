/*
 * Binds the wallpaper tab's image banner, two lists and a container. Only tv_04 is wired to the
 * shared click listener.
 */
package com.brineto.material.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.razpaper.yidwdx.R;
import com.youth.banner.Banner;

public class FraMainThreeBinding implements ViewBinding {
    private final View root;
    public final Banner banner;
    /**
     * BrowsingTest expects recycler01 to hold 4 categories, recycler03 to hold 24 wallpapers, and
     * the banner to hold 6 slides.
     */
    public final RecyclerView recycler01, recycler03;
    public final FrameLayout container;

    public FraMainThreeBinding(View root) {
        this.root = root;
        banner = root.findViewById(R.id.banner);
        recycler01 = root.findViewById(R.id.recycler01);
        recycler03 = root.findViewById(R.id.recycler03);
        container = root.findViewById(R.id.container);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Keeps the same loop shape as the other tab bindings, so adding an id here wires one more
     * view to the listener.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.tv_04}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
