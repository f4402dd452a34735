/*
 * Shows saved paintings in a list by loading each record's file path with Glide into the item's iv
 * view. The base adapter supplies the holder and the context.
 */
package com.brineto.material.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brineto.material.entitys.PaintingRecordEntity;
import com.razpaper.yidwdx.R;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.List;

public class PaintingRecordAdapter extends BaseRecylerAdapter<PaintingRecordEntity> {

    public PaintingRecordAdapter(Context context, List<PaintingRecordEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * The layoutId given to the constructor must contain an ImageView with id iv.
     * PaintingRecordActivity passes item_wallpaper_04.
     */
    @Override
    protected void convert(ViewHolder holder, PaintingRecordEntity item) {
        Glide.with(context).load(item.getPath()).into((ImageView) holder.getView(R.id.iv));
    }
}
