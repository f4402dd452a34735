/*
 * Checks that the four tab buttons and MainActivity's ViewPager2 follow each other in both
 * directions, and that all four BaseFragment pages have been built.
 */
package com.brineto.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brineto.material.ui.mime.main.MainActivity;
import com.razpaper.yidwdx.R;
import com.viterbi.common.base.BaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsShowTheirPagesAndPagesCheckTheirTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        int[] tabs = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_my};
        // The clicks go from the last tab to the first, so each click moves the pager away from
        // the page it is on. A first click on rb_one at page 0 would prove nothing.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_three)).isChecked());
        // Every page has been made and has run initView on its views.
        int pages = 0;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseFragment) {
                RecyclerView recycler = page.getView().findViewById(R.id.recycler01);
                // A page without recycler01 is taken to be the mine page, whose hidden
                // privacy-setting row shows that its initView ran.
                assertTrue(recycler != null ? recycler.getAdapter() != null
                        : page.getView().findViewById(R.id.ll_yinsi_setting).getVisibility() == View.GONE);
                pages++;
            }
        }
        assertEquals(4, pages);
    }
}
