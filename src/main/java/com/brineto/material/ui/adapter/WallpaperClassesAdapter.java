/*
 * Shows categories. Each cell loads a row's image into iv and puts the row's category name in
 * tv_name, so a single row can stand for its whole category.
 */
package com.brineto.material.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brineto.material.entitys.WallpaperEntity;
import com.razpaper.yidwdx.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

public class WallpaperClassesAdapter extends BaseRecylerAdapter<WallpaperEntity> {

    public WallpaperClassesAdapter(Context context, List<WallpaperEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, WallpaperEntity item) {
        // The item layout must contain both iv and tv_name. A row with a null category leaves
        // tv_name blank.
        Glide.with(context).load(item.getUrl()).into((ImageView) holder.getView(R.id.iv));
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getClasses());
    }
}
