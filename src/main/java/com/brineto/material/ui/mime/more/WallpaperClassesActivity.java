/*
 * Shows up to 150 stored wallpapers of type 最新静态壁纸 in one category as a two-column grid. The
 * category arrives as the classes extra written by start; initView uses it as the toolbar title
 * and as the query filter. Tapping a cell opens WallpaperDetailsActivity with that cell's row.
 */
package com.brineto.material.ui.mime.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brineto.material.dao.DatabaseManager;
import com.brineto.material.databinding.ActivityMaterialMoreBinding;
import com.brineto.material.entitys.WallpaperEntity;
import com.brineto.material.ui.adapter.Wallpaper01Adapter;
import com.brineto.material.ui.mime.wallpaperDetails.WallpaperDetailsActivity;
import com.razpaper.yidwdx.R;
import com.viterbi.common.base.IBasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;

// 分类壁纸: the wallpapers of one category
public class WallpaperClassesActivity extends WrapperBaseActivity<ActivityMaterialMoreBinding, IBasePresenter> {

    /**
     * The key classes must match the one initView reads. BrowsingTest reads it back from the
     * started intent.
     */
    public static void start(Context context, String classes) {
        Intent intent = new Intent(context, WallpaperClassesActivity.class);
        intent.putExtra("classes", classes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_material_more);
    }

    @Override
    public void initView() {
        String classes = getIntent().getStringExtra("classes");
        initToolBar(classes);
        // Queries on the main thread, which DatabaseManager allows. The limit of 150 caps the
        // grid. A missing extra binds classes as NULL, which matches no row, so the grid stays
        // empty.
        Wallpaper01Adapter adapter = new Wallpaper01Adapter(mContext,
                DatabaseManager.getInstance(mContext).getWallpaperDao().queryByTypeAndClasses("最新静态壁纸", classes, 150), R.layout.item_wallpaper_04);
        // Two columns, e.g. 6 wallpapers fill 3 rows.
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setAdapter(adapter);
        // The click hands over the row itself, so the details screen needs no second query.
        adapter.setOnItemClickLitener((view, position, data) -> WallpaperDetailsActivity.start(mContext, data));
    }
}
