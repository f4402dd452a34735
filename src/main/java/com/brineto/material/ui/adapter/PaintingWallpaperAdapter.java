/*
 * Shows painting wallpapers by loading each row's image URL with Glide into the item's iv view.
 * The item layout is chosen by the caller through layoutId.
 */
package com.brineto.material.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brineto.material.entitys.PaintingWallpaperEntity;
import com.razpaper.yidwdx.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

public class PaintingWallpaperAdapter extends BaseRecylerAdapter<PaintingWallpaperEntity> {

    public PaintingWallpaperAdapter(Context context, List<PaintingWallpaperEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * The chosen layout must contain an ImageView with id iv, or the cast in convert fails.
     */
    @Override
    protected void convert(ViewHolder holder, PaintingWallpaperEntity item) {
        Glide.with(context).load(item.getImgUrl()).into((ImageView) holder.getView(R.id.iv));
    }
}
