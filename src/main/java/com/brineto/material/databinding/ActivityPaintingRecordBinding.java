/*
 * Holds the record screen's grid and its empty-state view, both found by id in the inflated root.
 */
package com.brineto.material.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.razpaper.yidwdx.R;

public class ActivityPaintingRecordBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recycler;
    /**
     * Typed as a plain View because the screen only switches its visibility.
     */
    public final View tvEmpty;

    public ActivityPaintingRecordBinding(View root) {
        this.root = root;
        recycler = root.findViewById(R.id.recycler);
        tvEmpty = root.findViewById(R.id.tv_empty);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
