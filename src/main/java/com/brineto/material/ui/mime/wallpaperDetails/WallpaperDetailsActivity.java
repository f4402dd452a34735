/*
 * Shows one wallpaper full size. start puts the row into the intent as a Serializable extra, and
 * initView reads it back, titles the toolbar with its category and loads its URL with Glide.
 */
package com.brineto.material.ui.mime.wallpaperDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.brineto.material.databinding.ActivityWallpaperDetailsBinding;
import com.brineto.material.entitys.WallpaperEntity;
import com.razpaper.yidwdx.R;
import com.viterbi.common.base.IBasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;

// 壁纸详情: one wallpaper, large
public class WallpaperDetailsActivity extends WrapperBaseActivity<ActivityWallpaperDetailsBinding, IBasePresenter> {

    /**
     * The key wallpaper must match the one initView reads. BrowsingTest compares the id of the row
     * in this extra with the row it expected.
     */
    public static void start(Context context, WallpaperEntity entity) {
        Intent intent = new Intent(context, WallpaperDetailsActivity.class);
        intent.putExtra("wallpaper", entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_wallpaper_details);
    }

    @Override
    public void initView() {
        // A cast is needed because getSerializableExtra returns a plain Serializable.
        WallpaperEntity entity = (WallpaperEntity) getIntent().getSerializableExtra("wallpaper");
        initToolBar(entity.getClasses());
        Glide.with(this).load(entity.getUrl()).into(binding.iv);
    }
}
