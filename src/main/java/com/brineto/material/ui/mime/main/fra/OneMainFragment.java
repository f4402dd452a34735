/*
 * Home screen that shows two wallpaper lists, a row of painting materials and a large cover image,
 * and turns a chosen picture into an editing session. On startup it checks the local database, and
 * it asks the presenter to fetch wallpapers or materials only when they are missing. The
 * presenter's success callbacks store the results and then redraw the lists from the database.
 * Tapping a wallpaper or the cover opens a confirm dialog, then a storage permission request, then
 * a presenter download. The downloaded stream is decoded, saved to a file and handed to the
 * drawing board, and the save path it returns is stored as a painting record.
 */
package com.brineto.material.ui.mime.main.fra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.brineto.material.dao.DatabaseManager;
import com.brineto.material.databinding.FraMainOneBinding;
import com.brineto.material.entitys.PaintingRecordEntity;
import com.brineto.material.entitys.PaintingWallpaperEntity;
import com.brineto.material.entitys.WallpaperEntity;
import com.brineto.material.ui.adapter.PaintingWallpaperAdapter;
import com.brineto.material.ui.adapter.Wallpaper01Adapter;
import com.brineto.material.ui.mime.main.WallpaperPresenter;
import com.brineto.material.ui.mime.main.WallpaperPresenterImpl;
import com.brineto.material.ui.mime.main.WallpaperView;
import com.brineto.material.ui.mime.more.MaterialMoreActivity;
import com.brineto.material.ui.mime.record.PaintingRecordActivity;
import com.brineto.material.utils.VTBStringUtils;
import com.brineto.material.utils.VTBTimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.razpaper.yidwdx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.basecore.PagePosition;
import com.viterbi.board.ui.draw01.BoardActivity;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.util.ImageUtil;
import com.viterbi.common.util.PermissionUtil;
import com.viterbi.common.util.ToastUtil;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//首页--fragment
public class OneMainFragment extends BaseFragment<FraMainOneBinding, WallpaperPresenter> implements WallpaperView {


    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    /**
     * adapter01 and adapter03 both list wallpapers and start painting on tap; adapter02 lists
     * painting materials and only previews them on the cover.
     */
    private Wallpaper01Adapter adapter01;
    private PaintingWallpaperAdapter adapter02;
    private Wallpaper01Adapter adapter03;

    /**
     * Backing lists handed to the adapters in initView; each refresh clears and refills them
     * before passing them to addAllAndClear.
     */
    private List<WallpaperEntity> listAda01;
    private List<PaintingWallpaperEntity> listAda02;
    private List<WallpaperEntity> listAda03;
    /**
     * Holds the subscription from the most recent showList call so onDestroyView can dispose it.
     */
    private Disposable disposable;

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

    /**
     * The material last picked in the middle row, or the default set by showList; while it is
     * null, tapping the cover does nothing.
     */
    private PaintingWallpaperEntity paintingWallpaperEn;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClickCallback(View v) {
        // Each clickable view is routed here through binding.setOnClickListener in bindEvent; the
        // three more-screen cases differ only in the title string they pass.
        switch (v.getId()) {
            case R.id.iv_cover: //点击画布
                //点击展示的图片，就用当前选中的图片去绘画
                if (paintingWallpaperEn == null) {
                    return;
                }
                startPainting(paintingWallpaperEn.getImgUrl());
                break;
            case R.id.tv_01: //点击我的绘画
                // Passes the same "1" type string that the launcher callback stores on new
                // painting records.
                PaintingRecordActivity.start(mContext, "1");
                break;
            case R.id.tv_02: //点击大家都在画
                MaterialMoreActivity.start(mContext, "大家都在画");
                break;
            case R.id.tv_03: //点击今日上线
                MaterialMoreActivity.start(mContext, "今日上线");
                break;
            case R.id.tv_04: //点击更多素材
                MaterialMoreActivity.start(mContext, "更多素材");
                break;
            default:
                break;
        }
    }

    @Override
    public void bindEvent() {
        // The adapters used below are created in initView, so this relies on initView having run
        // first.
        binding.setOnClickListener(this::onClickCallback);

        //点击壁纸开始绘画
        adapter01.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, WallpaperEntity data) {
                //根据url直接开始绘画
                startPainting(data.getUrl());
            }
        });

        //点击壁纸开始绘画
        adapter03.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, WallpaperEntity data) {
                //根据 url，开始绘画
                startPainting(data.getUrl());
            }
        });

        //点击后展示图片，存储实体，然后根据图片地址去绘画
        adapter02.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<PaintingWallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, PaintingWallpaperEntity data) {
                //展示图片，存储实体
                paintingWallpaperEn = data;
                show(data.getImgUrl());
            }
        });
    }

    private void show(String url) {
        // Glide loads the URL asynchronously into the cover view.
        Glide.with(this.mContext).load(url).into(binding.ivCover);
    }

    /**
     * Shared entry for all three painting paths: confirm dialog, then storage permission, then
     * presenter.loadBitmap, with the result arriving later in getBitmapSuccess. Cancelling the
     * dialog or denying permission ends the flow without a message.
     */
    private void startPainting(String url) {
        DialogUtil.showConfirmDialog(mContext, "", "点击确定开始下载图片进行编辑", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                //申请存储权限
                PermissionUtil.requestPermissions(mContext, true, true,
                        "", "当前功能需要使用存储权限,点击确定获取",
                        true, VTBStringUtils.getPermissionsPrompt(mContext),
                        new PermissionUtil.OnPermissionResultListener() {
                            @Override
                            public void onResult(boolean granted) {
                                // On denial nothing happens, so the user must tap again to retry.
                                if (granted) {
                                    //下载图片
                                    presenter.loadBitmap(url);
                                }
                            }
                        },
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void initView() {
        // Builds a horizontal row spaced 10, a horizontal row spaced 8 and a 4-column vertical
        // grid; the same Wallpaper01Adapter class serves the first and third lists with different
        // item layouts.
        listAda01 = new ArrayList<>();
        binding.recycler01
                .setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.recycler01
                .addItemDecoration(new ItemDecorationPading(10));
        adapter01 = new Wallpaper01Adapter(mContext, listAda01, R.layout.item_wallpaper_01);
        binding.recycler01
                .setAdapter(adapter01);

        listAda02 = new ArrayList<>();
        binding.recycler02
                .setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.recycler02
                .addItemDecoration(new ItemDecorationPading(8));
        adapter02 = new PaintingWallpaperAdapter(mContext, listAda02, R.layout.item_wallpaper_02);
        binding.recycler02
                .setAdapter(adapter02);

        listAda03 = new ArrayList<>();
        binding.recycler03
                .setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        binding.recycler03
                .addItemDecoration(new ItemDecorationPading(10));
        adapter03 = new Wallpaper01Adapter(mContext, listAda03, R.layout.item_wallpaper_03);
        binding.recycler03.setAdapter(adapter03);

        //创建presenter
        createPresenter(new WallpaperPresenterImpl(this));
        // showContent calls the presenter, so the presenter has to be created on the line before.
        showContent();

        CoreManager.getInstance().attachContainer(this.getActivity(), binding.container5);
    }

    private void showContent() {
        //本地是否已有壁纸数据
        long count = DatabaseManager.getInstance(mContext).getWallpaperDao().countByType("最新静态壁纸");
        // The two data sets are checked separately: wallpapers are counted only for one type
        // string, materials in total, so one can come from the database while the other is
        // fetched.
        if (count > 0L) {
            //本地有数据，直接解析本地数据
            showImg();
        } else {
            //本地没有数据，从网络加载
            presenter.loadWallpapers();//加载壁纸数据
        }

        long paintingCount = DatabaseManager.getInstance(mContext).getPaintingWallpaperDao().count();
        // Any count of one or more rows is enough to skip the fetch and read the database instead.
        if (paintingCount == 0L) {
            //本地没有绘画素材，从网络获取
            presenter.queryJson("http://resource.example/data/getOssUrlByDataId?dataId=MKMYDCEQ982651324405657600");
        } else {
            //加载绘画数据
            showList();
        }
    }

    //从数据库加载壁纸
    private void showImg() {
        // Both lists use the same type and class filter, capped at 8 and 20 rows; clearing first
        // keeps repeated calls from stacking duplicates.
        listAda01.clear();
        listAda01.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().queryByTypeAndClasses("最新静态壁纸", "插画系列", 8));
        adapter01.addAllAndClear(listAda01);

        listAda03.clear();
        listAda03.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().queryByTypeAndClasses("最新静态壁纸", "插画系列", 20));
        adapter03.addAllAndClear(listAda03);
    }


    //系列绘画
    private void showList() {
        // Reads up to 8 materials on an IO thread, then shuffles them on the main thread, so the
        // row order and the default cover change between loads.
        showLoadingDialog();
        disposable = Observable.create(new ObservableOnSubscribe<List<PaintingWallpaperEntity>>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<List<PaintingWallpaperEntity>> emitter) throws Exception {
                //发射器
                emitter.onNext(DatabaseManager.getInstance(mContext).getPaintingWallpaperDao().queryList(8));
            }
        }).subscribeOn(Schedulers.io()) //在IO线程中查询数据库
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理查询到的数据
                .subscribe(new Consumer<List<PaintingWallpaperEntity>>() {
                    @Override
                    public void accept(List<PaintingWallpaperEntity> paintingWallpaperEntities) throws Exception {
                        hideLoadingDialog();
                        listAda02.clear();
                        listAda02.addAll(paintingWallpaperEntities);
                        Collections.shuffle(listAda02);//打乱顺序
                        adapter02.addAllAndClear(listAda02);

                        //默认展示的是第一张壁纸数据
                        if (listAda02.size() > 0) {
                            paintingWallpaperEn = listAda02.get(0);
                            show(listAda02.get(0).getImgUrl());
                        }
                    }
                });
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. It handles the board activity's result: an OK result with a
     * non-empty savePath extra is stored as a painting record of type "1" with the current time.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // A missing intent or an empty path records nothing, and any result code other
                // than OK is ignored.
                if (result.getData() == null) {
                    return;
                }
                String url = result.getData().getStringExtra("savePath");

                if (!StringUtils.isEmpty(url)) {
                    PaintingRecordEntity pre = new PaintingRecordEntity();
                    pre.setCreateTime(VTBTimeUtils.currentDateParserLong());
                    pre.setPath(url);
                    pre.setType("1");
                    DatabaseManager.getInstance(mContext).getPaintingRecordDao().insert(pre);
                }
            }
        }
    });

    //获取壁纸列表
    @Override
    public void getWallpaperSuccess(List<WallpaperEntity> list) {
        // Presenter callback for loadWallpapers: a null list is ignored; otherwise the rows are
        // saved and the lists are redrawn from the database, so what appears is the stored content
        // rather than this list as passed.
        if (list == null) {
            return;
        }

        //将数据存储到数据库
        DatabaseManager.getInstance(mContext).getWallpaperDao().insertAll(list);

        //刷新列表
        showImg();
    }

    //获取图片的流
    @Override
    public void getBitmapSuccess(InputStream body) {
        // Presenter callback for loadBitmap; a null stream shows a retry toast, while a stream
        // that does not decode returns without any message.
        if (body == null) {
            ToastUtil.show("图片下载失败,请重新打开");
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeStream(body);
        if (bitmap == null) {
            return;
        }

        //把图片保存为文件
        String path = ImageUtil.saveBitmap(mContext, bitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);

        //跳转界面,先把图片下载过来，然后进行绘画编辑
        Intent intent = new Intent(mContext, BoardActivity.class);
        // The board gets the saved path and a Copying flag; launching through launcher routes its
        // result to the callback that records the save path.
        intent.putExtra("extra_image_path", path);
        intent.putExtra("Copying", true);
        launcher.launch(intent);
    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog when the presenter reports that it is done.
        hideLoadingDialog();
    }

    //获取系列壁纸列表
    @Override
    public void queryJsonSuccess(String url, String json) {
        // Only the material URL requested in showContent is handled, and JSON from any other URL
        // is dropped. The parsed list is inserted and then read back through showList, which shows
        // at most 8 of them.
        Gson gson = new Gson();
        if ("http://resource.example/data/getOssUrlByDataId?dataId=MKMYDCEQ982651324405657600".equals(url)) {
            List<PaintingWallpaperEntity> list = gson.fromJson(json, new TypeToken<List<PaintingWallpaperEntity>>() {
            }.getType());
            DatabaseManager.getInstance(mContext).getPaintingWallpaperDao().insertAll(list);
            //显示图片
            showList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells CoreManager that the MAIN_ONE page is visible each time the fragment resumes.
        CoreManager.getInstance().onPageResume(this.getActivity(), PagePosition.MAIN_ONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A query still running must not reach the views of a fragment that has gone.
        if (disposable != null) {
            disposable.dispose();
        }
        // Also closes the loading dialog, which would stay open if the query was disposed before
        // its subscriber ran.
        hideLoadingDialog();
    }
}
