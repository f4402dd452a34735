/*
 * Wallpaper tab showing a banner of up to 6 wallpapers, a horizontal row of wallpaper classes and
 * a 2-column grid of up to 24 wallpapers, all read from the local database for one fixed type
 * string. initView builds the views and adapters, bindEvent wires the clicks, and the data loads
 * on resume only while the grid is still empty. Tapping a class opens the class screen; tapping a
 * banner page or a grid item opens the details screen.
 */
package com.brineto.material.ui.mime.main.fra;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brineto.material.dao.DatabaseManager;
import com.brineto.material.databinding.FraMainThreeBinding;
import com.brineto.material.entitys.WallpaperEntity;
import com.brineto.material.ui.adapter.ImageBannerAdapter;
import com.brineto.material.ui.adapter.Wallpaper01Adapter;
import com.brineto.material.ui.adapter.WallpaperClassesAdapter;
import com.brineto.material.ui.mime.more.MaterialMoreActivity;
import com.brineto.material.ui.mime.more.WallpaperClassesActivity;
import com.brineto.material.ui.mime.wallpaperDetails.WallpaperDetailsActivity;
import com.razpaper.yidwdx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PagePosition;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

//壁纸--fragment
public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    /**
     * adapter feeds the class row and adapter03 the grid; showImg is the only place that fills
     * their lists.
     */
    private WallpaperClassesAdapter adapter;
    private Wallpaper01Adapter adapter03;
    private List<WallpaperEntity> listAda01;
    private List<WallpaperEntity> listAda03;

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClickCallback(View v) {
        // Clicks bound through binding.setOnClickListener land here, and only the more-wallpapers
        // label has an action.
        switch (v.getId()) {
            case R.id.tv_04: //点击更多壁纸
                MaterialMoreActivity.start(mContext, "更多壁纸");
                break;
            default:
                break;
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        //点击分类后跳转到分类壁纸
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, WallpaperEntity data) {
                // Only the entity's class string is passed on.
                WallpaperClassesActivity.start(mContext, data.getClasses());
            }
        });

        //点击后跳转到壁纸详情
        adapter03.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, WallpaperEntity data) {
                // Passes the whole entity to the details screen.
                WallpaperDetailsActivity.start(mContext, data);
            }
        });
    }

    @Override
    public void initView() {
        // The grid uses 2 columns with item_wallpaper_04, where the home fragment's grid uses 4
        // columns.
        listAda01 = new ArrayList<>();
        binding.recycler01
                .setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.recycler01
                .addItemDecoration(new ItemDecorationPading(10));
        adapter = new WallpaperClassesAdapter(mContext, listAda01, R.layout.item_wallpaper_classes);
        binding.recycler01
                .setAdapter(adapter);

        listAda03 = new ArrayList<>();
        binding.recycler03
                .setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        binding.recycler03
                .addItemDecoration(new ItemDecorationPading(10));
        adapter03 = new Wallpaper01Adapter(mContext, listAda03, R.layout.item_wallpaper_04);
        binding.recycler03.setAdapter(adapter03);

        CoreManager.getInstance().attachContainer(this.getActivity(), binding.container);
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty grid triggers loading, so data is read on the first resume and again later only
        // if the last query returned nothing, for example before the home fragment has stored any
        // wallpapers.
        if (listAda03.size() == 0) {
            showImg();
        }
        CoreManager.getInstance().onPageResume(this.getActivity(), PagePosition.MAIN_THREE);
    }

    private void showImg() {
        // Queries run on the main thread; any exception is printed and leaves whatever was shown
        // before.
        try {
            List<WallpaperEntity> banners =
                    DatabaseManager.getInstance(mContext).getWallpaperDao().queryByType("最新静态壁纸", 6);
            binding.banner
                    .addBannerLifecycleObserver(mContext)
                    .setAdapter(new ImageBannerAdapter(banners))
                    .setIndicator(new CircleIndicator(mContext))
                    .setIndicatorHeight(20)
                    .setBannerRound(20)
                    .setLoopTime(7500)
                    .setBannerGalleryEffect(100, 10)
                    .setIndicatorSelectedColor(Color.WHITE);

            binding.banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // position indexes banners, the same list given to ImageBannerAdapter, so a
                    // click maps to the wallpaper shown on that page.
                    WallpaperDetailsActivity.start(mContext, banners.get(position));
                }
            });


            // Both lists are cleared before refilling, so repeated loads do not duplicate entries.
            listAda01.clear();
            listAda01.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().queryClasses("最新静态壁纸"));
            adapter.addAllAndClear(listAda01);

            listAda03.clear();
            listAda03.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().queryByType("最新静态壁纸", 24));
            adapter03.addAllAndClear(listAda03);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
