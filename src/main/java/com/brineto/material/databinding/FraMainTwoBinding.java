/*
 * Binds the illustration tab's two lists and container, and attaches one click listener to three
 * text entries.
 */
package com.brineto.material.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.razpaper.yidwdx.R;

public class FraMainTwoBinding implements ViewBinding {
    private final View root;
    /**
     * BrowsingTest waits for each list to hold 8 items. The cells of recycler01 carry the tv_count
     * label that it parses.
     */
    public final RecyclerView recycler01, recycler03;
    public final FrameLayout container;

    public FraMainTwoBinding(View root) {
        this.root = root;
        recycler01 = root.findViewById(R.id.recycler01);
        recycler03 = root.findViewById(R.id.recycler03);
        container = root.findViewById(R.id.container);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * BrowsingTest expects tv_01 to open the painting records and tv_02 and tv_04 to open the more
     * page, each with its own type extra.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.tv_01, R.id.tv_02, R.id.tv_04}) {
            root.findViewById(id).setOnClickListener(listener);
        }
    }
}
