/*
 * Feeds wallpaper rows to a Banner. For each slide it loads the row's URL with Glide into the
 * holder's image view. The Banner handles positions and looping, so onBindView reads only the row.
 */
package com.brineto.material.ui.adapter;

import com.bumptech.glide.Glide;
import com.brineto.material.entitys.WallpaperEntity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class ImageBannerAdapter extends BannerImageAdapter<WallpaperEntity> {

    public ImageBannerAdapter(List<WallpaperEntity> list) {
        super(list);
    }

    @Override
    public void onBindView(BannerImageHolder holder, WallpaperEntity data, int position, int size) {
        Glide.with(holder.itemView).load(data.getUrl()).into(holder.imageView);
    }
}
