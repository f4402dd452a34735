/*
 * Finds the main screen's page pager and its four tab buttons once, by id in the inflated root,
 * and exposes them as fields for the activity.
 */
package com.brineto.material.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.razpaper.yidwdx.R;

public class ActivityMainBinding implements ViewBinding {
    private final View root;
    public final ViewPager2 mainPage;
    /**
     * Tab buttons; BrowsingTest switches tabs by clicking rb_two and rb_three.
     */
    public final RadioButton rbOne, rbTwo, rbThree, rbMy;

    public ActivityMainBinding(View root) {
        this.root = root;
        mainPage = root.findViewById(R.id.main_page);
        rbOne = root.findViewById(R.id.rb_one);
        rbTwo = root.findViewById(R.id.rb_two);
        rbThree = root.findViewById(R.id.rb_three);
        rbMy = root.findViewById(R.id.rb_my);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
