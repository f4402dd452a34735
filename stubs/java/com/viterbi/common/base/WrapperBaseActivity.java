package com.viterbi.common.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Stand-in for the maker's base library (not available): a base activity under a title bar with back. */
public abstract class WrapperBaseActivity<VB extends ViewBinding, P extends IBasePresenter> extends BaseActivity<VB, P> {
    private LinearLayout bar;
    private TextView title;

    @Override
    public void setContentView(View view) {
        TextView back = new TextView(this);
        back.setText("< 返回");
        back.setPadding(24, 24, 24, 24);
        back.setOnClickListener(v -> finish());
        title = new TextView(this);
        title.setTextSize(18);
        title.setTextColor(0xFF222222);
        bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFFFFE0B2);
        bar.addView(back);
        bar.addView(title);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(bar);
        page.addView(view, new LinearLayout.LayoutParams(-1, 0, 1));
        super.setContentView(page);
    }

    public void initToolBar(String text) {
        title.setText(text);
    }

    public void setToolBarBg(Drawable background) {
        bar.setBackground(background);
    }
}
