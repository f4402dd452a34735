/*
 * Shows the illustration tab: a horizontal row of wallpapers and a two-column grid of painting
 * templates, both read from the local database, and turns a tapped item into an editing session.
 * initView builds both lists and adapters before bindEvent attaches the click handlers, and
 * onResume fills each list only while it is empty, the grid through a background query. A tap asks
 * for confirmation and storage permission, then hands the URL to the presenter. The downloaded
 * stream arrives in getBitmapSuccess, which saves it as a JPEG and launches BoardActivity. When
 * the board returns a save path, the launcher callback stores a painting record of type "2".
 */
package com.brineto.material.ui.mime.main.fra;

import android.Manifest;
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
import com.brineto.material.dao.DatabaseManager;
import com.brineto.material.databinding.FraMainTwoBinding;
import com.brineto.material.entitys.PaintingRecordEntity;
import com.brineto.material.entitys.PaintingWallpaperEntity;
import com.brineto.material.entitys.WallpaperEntity;
import com.brineto.material.ui.adapter.PaintingWallpaperAdapter;
import com.brineto.material.ui.adapter.Wallpaper02Adapter;
import com.brineto.material.ui.mime.main.WallpaperPresenter;
import com.brineto.material.ui.mime.main.WallpaperPresenterImpl;
import com.brineto.material.ui.mime.main.WallpaperView;
import com.brineto.material.ui.mime.more.MaterialMoreActivity;
import com.brineto.material.ui.mime.record.PaintingRecordActivity;
import com.brineto.material.utils.VTBStringUtils;
import com.brineto.material.utils.VTBTimeUtils;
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
import java.util.Random;

/**
 * 插画
 */
public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, WallpaperPresenter> implements WallpaperView {
    /**
     * Backing list for the horizontal row; showImg clears and refills it before handing it to
     * adapter01.
     */
    private List<WallpaperEntity> listAda01;
    private Wallpaper02Adapter adapter01;

    /**
     * Backing list for the grid; showList fills it from the background query result on the main
     * thread.
     */
    private List<PaintingWallpaperEntity> listAda02;
    private PaintingWallpaperAdapter adapter02;
    /**
     * Subscription of the last grid query, kept so onDestroyView can cancel it.
     */
    private Disposable disposable;

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void bindEvent() {
        // Both adapters are created in initView, so this relies on initView having run before
        // bindEvent.
        binding.setOnClickListener(this::onClickCallback);
        // Row items carry their image in getUrl and grid items in getImgUrl, but both go through
        // the same confirmation flow in startPainting.
        adapter01.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<WallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, WallpaperEntity data) {
                startPainting(data.getUrl());
            }
        });

        adapter02.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<PaintingWallpaperEntity>() {
            @Override
            public void onItemClick(View view, int position, PaintingWallpaperEntity data) {
                startPainting(data.getImgUrl());
            }
        });
    }

    @Override
    public void initView() {
        // The presenter is built with this fragment as its WallpaperView, and presenter.loadBitmap
        // in startPainting depends on it being set here.
        createPresenter(new WallpaperPresenterImpl(this));

        listAda01 = new ArrayList<>();
        binding.recycler01.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        binding.recycler01.addItemDecoration(new ItemDecorationPading(10));
        adapter01 = new Wallpaper02Adapter(mContext, listAda01, R.layout.item_wallpaper_05);
        binding.recycler01.setAdapter(adapter01);

        listAda02 = new ArrayList<>();
        binding.recycler03.setLayoutManager(new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false));
        binding.recycler03.addItemDecoration(new ItemDecorationPading(10));
        adapter02 = new PaintingWallpaperAdapter(mContext, listAda02, R.layout.item_wallpaper_06);
        binding.recycler03.setAdapter(adapter02);

        CoreManager.getInstance().attachContainer(getActivity(), binding.container);
    }

    private void showImg() {
        listAda01.clear();
        // Runs the query on the calling thread, which is the main thread when reached from
        // onResume, unlike the grid query in showList.
        listAda01.addAll(DatabaseManager.getInstance(mContext).getWallpaperDao().queryByTypes("最新静态壁纸", "插画系列", 8));
        // Each entry gets a fresh random count: nextInt(10000) yields 0 to 9999, so the count lies
        // between 1300 and 11299; for example, a draw of 250 gives 1550.
        for (int i = 0; i < listAda01.size(); i++) {
            listAda01.get(i).setCount(1300 +
                    new Random().nextInt(10000));
        }
        adapter01.addAllAndClear(listAda01);
    }

    private void showList() {
        // The dialog opened here is closed in accept once data arrives, or in onDestroyView if the
        // fragment's view goes first.
        showLoadingDialog();
        disposable = Observable.create(new ObservableOnSubscribe<List<PaintingWallpaperEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PaintingWallpaperEntity>> emitter) throws Exception {
                // Only the database query runs on the io scheduler; the list and adapter are
                // touched in accept, on the main thread.
                emitter.onNext(DatabaseManager.getInstance(mContext).getPaintingWallpaperDao().queryList(8));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PaintingWallpaperEntity>>() {
                    @Override
                    public void accept(List<PaintingWallpaperEntity> data) throws Exception {
                        hideLoadingDialog();
                        listAda02.clear();
                        listAda02.addAll(data);
                        // The order is shuffled on each load, but because onResume reloads only an
                        // empty list, the order stays fixed while the list has items.
                        Collections.shuffle(listAda02);
                        adapter02.addAllAndClear(listAda02);
                    }
                });
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tv_01:
                // Opens the painting records with "2", the same type value the launcher callback
                // writes for this tab.
                PaintingRecordActivity.start(mContext, "2");
                break;
            // The two type strings decide what MaterialMoreActivity shows: "线稿模板" loads its
            // painting template list, while "热门推荐" falls to its default wallpaper list.
            case R.id.tv_02:
                // 热门推荐
                MaterialMoreActivity.start(mContext, "热门推荐");
                break;
            case R.id.tv_04:
                // 线稿模板
                MaterialMoreActivity.start(mContext, "线稿模板");
                break;
        }
    }

    private void startPainting(String url) {
        // 开始处理编辑图片
        DialogUtil.showConfirmDialog(mContext, "", "点击确定开始下载图片进行编辑", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void confirm() {
                // Nothing is loaded unless the user confirms and every requested storage
                // permission is granted; a cancel or a refusal ends the flow silently.
                PermissionUtil.requestPermissions(mContext, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPermissionsPrompt(mContext), new PermissionUtil.OnPermissionResultListener() {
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
    public void onResume() {
        super.onResume();
        // Each list is filled only while empty, so returning to the tab keeps the earlier counts
        // and order; an empty query result makes the load run again on the next resume.
        if (listAda01.size() == 0) {
            showImg();
        }
        if (listAda02.size() == 0) {
            showList();
        }
        CoreManager.getInstance().onPageResume(getActivity(), PagePosition.MAIN_TWO);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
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
            // A null stream shows a toast, but a stream that does not decode to a bitmap ends
            // without any message.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            if (bitmap != null) {
                // The saved file's path is what the board opens; from this tab "Copying" is always
                // false.
                String path = ImageUtil.saveBitmap(mContext, bitmap, "dearxy", System.currentTimeMillis() + ".jpg", true);//保存到相册并且获取保存路径
                Intent intent = new Intent(mContext, BoardActivity.class);
                intent.putExtra("extra_image_path", path);
                intent.putExtra("Copying", false);
                launcher.launch(intent);
            }
        } else {
            ToastUtil.show("图片下载失败,请重新打开");
        }
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, before it is started, which registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled board, or a result without data, saves no record.
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                String savePath = result.getData().getStringExtra("savePath");
                if (!StringUtils.isEmpty(savePath)) {
                    PaintingRecordEntity paintingRecordEntity = new PaintingRecordEntity();
                    paintingRecordEntity.setCreateTime(VTBTimeUtils.currentDateParserLong());
                    paintingRecordEntity.setPath(savePath);
                    // Type "2" marks records from this tab and matches the value tv_01 passes to
                    // PaintingRecordActivity.
                    paintingRecordEntity.setType("2");
                    DatabaseManager.getInstance(mContext).getPaintingRecordDao().insert(paintingRecordEntity);
                }
            }
        }
    });

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A query still running must not reach the views of a fragment that has gone.
        if (disposable != null) {
            disposable.dispose();
        }
        // Also closes a loading dialog left open when the query was cancelled before accept ran.
        hideLoadingDialog();
    }
}
