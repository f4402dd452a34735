/*
 * Hosts four fragment pages in a ViewPager2 with swiping turned off, and keeps four radio buttons
 * in step with the pager. Tapping a button moves the pager to the matching index. When the pager
 * selects a page, the matching button is checked while its listener is detached, so the change
 * does not loop back into the pager. The two lists and the id switch in onCheckedChangeListener
 * share one index order: 0 is rb_one, 1 is rb_two, 2 is rb_three and 3 is rb_my.
 */
package com.brineto.material.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.brineto.material.databinding.ActivityMainBinding;
import com.brineto.material.entitys.WallpaperEntity;
import com.brineto.material.ui.mime.main.fra.MyMainFragment;
import com.brineto.material.ui.mime.main.fra.OneMainFragment;
import com.brineto.material.ui.mime.main.fra.ThreeMainFragment;
import com.brineto.material.ui.mime.main.fra.TwoMainFragment;
import com.razpaper.yidwdx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, WallpaperPresenter> implements WallpaperView {
    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;
    /**
     * Indexed by pager position, so it must keep the same order as mFragmentList.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void initView() {

        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();

        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);


        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter mainPagerAdapter = new MainPager2Adapter(this, mFragmentList);
        // With four pages and a limit of 3 on each side, the pager can keep every other page alive
        // whichever one is selected.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(mainPagerAdapter);
        // Pages therefore change only through setCurrentItem, which the radio buttons drive.
        binding.mainPage.setUserInputEnabled(false); //滑动关闭

        //设置默认选中后设置监听 防止状态切换时回调
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                //设置默认选中后设置监听 防止状态切换时回调
                RadioButton radioButton = radiobuttons.get(position);
                // Without detaching the listener, checking the button would call setCurrentItem
                // again for the page just selected. For example, selecting page 2 checks rb_three
                // quietly and then reattaches the shared listener.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        // All four buttons share one listener, and it reacts only to the newly checked button.
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void bindEvent() {

    }


    @Override
    public void getWallpaperSuccess(List<WallpaperEntity> res) {

    }

    @Override
    public void getBitmapSuccess(InputStream inputStream) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void queryJsonSuccess(String key, String data) {

    }


    @Override
    public void networkstateChange(boolean isAvailable) {

    }

    @Override
    public void onClickCallback(View view) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    /**
     * A button losing its check also fires this callback with isChecked false, and that event is
     * ignored. An id outside the four cases leaves the page unchanged. For example, checking rb_my
     * calls setCurrentItem(3).
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;
                }
            }
        }
    };


}
