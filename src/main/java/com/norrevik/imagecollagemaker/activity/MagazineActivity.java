/*
 * Shows two magazine frame pages, FrameOneFragment then FrameTwoFragment, in a ViewPager, with
 * tabs made from the same adapter. FragmentPagerAdapter calls getItem only when the fragment
 * manager holds no fragment for that position yet, so returning a new instance each time is
 * expected.
 */
package com.norrevik.imagecollagemaker.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.fragment.FrameOneFragment;
import com.norrevik.imagecollagemaker.fragment.FrameTwoFragment;

/**
 * Magazine frames: two tabs, FrameOneFragment and FrameTwoFragment, over a ViewPager.
 */
public class MagazineActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magazine);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives FrameTwoFragment, and getCount limits positions
                // to 0 and 1.
                return position == 0 ? new FrameOneFragment() : new FrameTwoFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Tab 1" : "Tab 2";
            }
        });
        // Called after setAdapter, so the tabs take their titles from getPageTitle and stay in
        // step with the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
