/*
 * Builds the main screen as a ViewPager whose FragmentPagerAdapter maps each page position to one
 * category fragment and gives it the title at that same position. The pager asks the adapter for a
 * count, a title and a fragment. TITLES fixes both the count and the tab labels, so the switch in
 * getItem and the array must stay in the same order.
 */
package com.bellatro.xgxk.rv.android.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.bellatro.xgxk.rv.android.R;
import com.bellatro.xgxk.rv.android.fragment.newsfragment.CaijingFragment;
import com.bellatro.xgxk.rv.android.fragment.newsfragment.GuojiFragment;
import com.bellatro.xgxk.rv.android.fragment.newsfragment.GuoneiFragment;
import com.bellatro.xgxk.rv.android.fragment.newsfragment.JunshiFragment;
import com.bellatro.xgxk.rv.android.fragment.newsfragment.KejiFragment;
import com.bellatro.xgxk.rv.android.fragment.newsfragment.ShehuiFragment;
import com.bellatro.xgxk.rv.android.fragment.newsfragment.ShishangFragment;
import com.bellatro.xgxk.rv.android.fragment.newsfragment.TiyuFragment;
import com.bellatro.xgxk.rv.android.fragment.newsfragment.ToutiaoFragment;
import com.bellatro.xgxk.rv.android.fragment.newsfragment.YuleFragment;

/**
 * The launcher: the ten news categories in a ViewPager, one tab each.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Tab labels in page order, and its length is the page count, so position 3 is both TITLES[3]
     * and GuojiFragment. Adding a title without a matching case makes that new page a
     * ShishangFragment through the default branch.
     */
    private static final String[] TITLES = {"头条", "社会", "国内", "国际", "娱乐", "体育", "军事", "科技", "财经", "时尚"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it finds no fragment already tagged
                // for the position, so returning a new instance each time is expected.
                switch (position) {
                    case 0: return new ToutiaoFragment();
                    case 1: return new ShehuiFragment();
                    case 2: return new GuoneiFragment();
                    case 3: return new GuojiFragment();
                    case 4: return new YuleFragment();
                    case 5: return new TiyuFragment();
                    case 6: return new JunshiFragment();
                    case 7: return new KejiFragment();
                    case 8: return new CaijingFragment();
                    // Handles position 9 and any position past the listed cases.
                    default: return new ShishangFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // There is no bounds check, because the pager only passes positions below
                // getCount(), which is TITLES.length.
                return TITLES[position];
            }
        });
    }
}
