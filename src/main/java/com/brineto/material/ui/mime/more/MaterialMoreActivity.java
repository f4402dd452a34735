/*
 * Shows one two-column list chosen by the type string passed to start, and for most types lets a
 * tapped image be downloaded and opened in BoardActivity for editing. initView reads the type once
 * and picks one of three branches: "更多壁纸" lists wallpapers that open WallpaperDetailsActivity,
 * "今日上线" and "线稿模板" list painting templates, and any other type lists wallpapers from two
 * categories. The painting path runs from confirmation and storage permission to
 * presenter.loadBitmap, then getBitmapSuccess, which saves the image and launches the board. The
 * same type string later sets the board's Copying flag and the type of the record stored when the
 * board returns a save path.
 */
package com.brineto.material.ui.mime.more;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.brineto.material.dao.DatabaseManager;
import com.brineto.material.databinding.ActivityMaterialMoreBinding;
import com.brineto.material.entitys.PaintingRecordEntity;
import com.brineto.material.entitys.PaintingWallpaperEntity;
import com.brineto.material.entitys.WallpaperEntity;
import com.brineto.material.ui.adapter.PaintingWallpaperAdapter;
import com.brineto.material.ui.adapter.Wallpaper01Adapter;
import com.brineto.material.ui.mime.main.WallpaperPresenter;
import com.brineto.material.ui.mime.main.WallpaperPresenterImpl;
import com.brineto.material.ui.mime.main.WallpaperView;
import com.brineto.material.ui.mime.wallpaperDetails.WallpaperDetailsActivity;
import com.brineto.material.utils.VTBStringUtils;
import com.brineto.material.utils.VTBTimeUtils;
import com.razpaper.yidwdx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.board.ui.draw01.BoardActivity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.util.ImageUtil;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.util.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.io.InputStream;
import java.util.List;

// 素材更多页面
public class MaterialMoreActivity extends WrapperBaseActivity<ActivityMaterialMoreBinding, WallpaperPresenter> implements WallpaperView {
    // 获取界面跳转到当前activity中的type来判断要显示的界面
    private String type;

    /**
     * Static entry point; the type extra it writes is the only input initView uses to choose the
     * list, and a null or unknown value falls to the default branch.
     */
    public static void start(Context mContext, String type) {
        Intent intent = new Intent(mContext, MaterialMoreActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_material_more);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView() {
        // Read first because the toolbar, the list and, later, the Copying flag and record type
        // all depend on this value.
        type = getIntent().getStringExtra("type");
        initToolBar(type);
        setToolBarBg(null);

        // Created before the adapters, so presenter is set by the time any item tap reaches
        // startPainting.
        createPresenter(new WallpaperPresenterImpl(this));

        if ("更多壁纸".equals(type)) {

            // Passes 150 to the query, against 50 in the other branches; each branch builds its
            // own local list and adapter, so no list state is shared between them.
            List<WallpaperEntity> list = DatabaseManager.getInstance(mContext).getWallpaperDao().queryByType("最新静态壁纸", 150);
            binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
            binding.recycler.addItemDecoration(new ItemDecorationPading(10));
            BaseRecylerAdapter<WallpaperEntity> adapter = new Wallpaper01Adapter(mContext, list, R.layout.item_wallpaper_04);
            binding.recycler.setAdapter(adapter);

            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
                @Override
                public void onItemClick(View view, int position, WallpaperEntity data) {
                    // Wallpapers here go to the detail page with the whole entity rather than
                    // through the painting flow, so this type never reaches getBitmapSuccess.
                    WallpaperDetailsActivity.start(mContext,data);
                }
            });
        } else if ("今日上线".equals(type) || "线稿模板".equals(type)) {
            // "今日上线" and "线稿模板" share this branch, yet only "线稿模板" is in the test that sets
            // Copying to false, so a template opened from "今日上线" reaches the board with Copying
            // true and is recorded as type "1".
            List<PaintingWallpaperEntity> list = DatabaseManager.getInstance(mContext).getPaintingWallpaperDao().queryList(50);
            binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
            binding.recycler.addItemDecoration(new ItemDecorationPading(10));
            BaseRecylerAdapter<PaintingWallpaperEntity> adapter = new PaintingWallpaperAdapter(mContext, list, R.layout.item_wallpaper_04);
            binding.recycler.setAdapter(adapter);

            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<PaintingWallpaperEntity>() {
                @Override
                public void onItemClick(View view, int position, PaintingWallpaperEntity data) {
                    startPainting(data.getImgUrl());
                }
            });
        } else {
            // The default branch serves "热门推荐" from the illustration tab and any other type, using
            // the same two categories as that tab's top row.
            List<WallpaperEntity> list = DatabaseManager.getInstance(mContext).getWallpaperDao().queryByTypes("最新静态壁纸", "插画系列", 50);
            binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
            binding.recycler.addItemDecoration(new ItemDecorationPading(10));
            BaseRecylerAdapter<WallpaperEntity> adapter = new Wallpaper01Adapter(mContext, list, R.layout.item_wallpaper_04);
            binding.recycler.setAdapter(adapter);

            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
                @Override
                public void onItemClick(View view, int position, WallpaperEntity data) {
                    startPainting(data.getUrl());
                }
            });
        }

        CoreManager.getInstance().attachContainer(this, binding.container);
        CoreManager.getInstance().onPageInit(this);
    }

    private void startPainting(String url) {
        // 开始处理编辑图片
        DialogUtil.showConfirmDialog(mContext, "", "点击确定开始下载图片进行编辑", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                // The presenter starts loading only when every requested permission is granted; a
                // cancel in the dialog or a refusal ends the flow with no message.
                PermissionUtil.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true,
                        VTBStringUtils.getPermissionsPrompt(mContext), new PermissionUtil.OnPermissionResultListener() {

                    @Override
                    public void onResult(boolean allGranted) {
                        if (allGranted) {
                            presenter.loadBitmap(url);
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void queryJsonSuccess(String key, String data) {

    }

    @Override
    public void getWallpaperSuccess(List<WallpaperEntity> data) {

    }

    @Override
    public void getBitmapSuccess(InputStream is) {
        if (is != null) {
            // A null stream gives a toast; a stream that decodes to a null bitmap is dropped
            // silently.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                String path = ImageUtil.saveBitmap(mContext, bitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);//保存到相册并且获取保存路径
                Intent intent = new Intent(mContext, BoardActivity.class);
                intent.putExtra("extra_image_path", path);
                // For example, "热门推荐" and "线稿模板" send false, while "今日上线" and any other type that
                // reaches here send true.
                if ("热门推荐".equals(type) || "线稿模板".equals(type)) {
                    intent.putExtra("Copying", false);
                }  else {
                    intent.putExtra("Copying", true);
                }

                launcher.launch(intent);
            }
        } else {
            ToastUtil.show("图片下载失败,请重新打开");
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onClickCallback(View view) {

    }

    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before it is started, which registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled board, or a result without data, or an empty save path, stores nothing.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String savePath = result.getData().getStringExtra("savePath");
                if (!StringUtils.isEmpty(savePath)) {
                    PaintingRecordEntity paintingRecordEntity = new PaintingRecordEntity();
                    paintingRecordEntity.setCreateTime(VTBTimeUtils.currentDateParserLong());
                    paintingRecordEntity.setPath(savePath);

                    // "热门推荐" and "线稿模板" save type "2", the same as the illustration tab, and all
                    // other types save "1". This uses the same test as the Copying flag.
                    if ("热门推荐".equals(type) || "线稿模板".equals(type)) {
                        paintingRecordEntity.setType("2");
                    }  else {
                        paintingRecordEntity.setType("1");
                    }

                    DatabaseManager.getInstance(mContext).getPaintingRecordDao().insert(paintingRecordEntity);
                }
            }
        }
    });
}
