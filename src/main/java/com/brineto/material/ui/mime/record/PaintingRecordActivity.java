/*
 * Lists the saved paintings of one type in a two-column grid, newest first. The type arrives as
 * the type extra written by start. If nothing is stored for it, an empty-state view is shown. The
 * list is read once in initView, so paintings saved later appear only when the screen is opened
 * again.
 */
package com.brineto.material.ui.mime.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brineto.material.dao.DatabaseManager;
import com.brineto.material.databinding.ActivityPaintingRecordBinding;
import com.brineto.material.entitys.PaintingRecordEntity;
import com.brineto.material.ui.adapter.PaintingRecordAdapter;
import com.razpaper.yidwdx.R;
import com.viterbi.common.base.IBasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.List;

// 我的绘画: the stored paintings of one type, newest first
public class PaintingRecordActivity extends WrapperBaseActivity<ActivityPaintingRecordBinding, IBasePresenter> {

    /**
     * The type is passed as a string extra. BrowsingTest expects the illustration tab to pass "2".
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, PaintingRecordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_painting_record);
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.my_painting));
        // Reads on the main thread. A missing type extra binds as NULL, which matches no row, so
        // the list comes back empty.
        List<PaintingRecordEntity> list = DatabaseManager.getInstance(mContext).getPaintingRecordDao().queryByType(getIntent().getStringExtra("type"));
        binding.recycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setAdapter(new PaintingRecordAdapter(mContext, list, R.layout.item_wallpaper_04));
        // For example, 0 records shows tvEmpty over an empty grid, and 1 or more records hides it
        // with GONE so that it takes no space.
        binding.tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
