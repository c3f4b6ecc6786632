/*
 * Shows sales figures on three swipeable pages (day, month and year) in a ViewPager, under a row
 * of three tab labels with a sliding cursor image beneath them. initData creates the fragment
 * list, measures a third of the screen width and places the cursor. initView then fills that list,
 * attaches the adapter and a page listener, and opens the month page. While the user drags,
 * onPageScrolled moves the cursor. When a page settles, changeTextView recolors the labels and
 * records the page in index. Tapping a tab layout selects its page, and the toolbar's home arrow
 * closes the screen.
 */
package com.solnevo.free.activity.statistics;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevo.free.R;
import com.solnevo.free.activity.statistics.fragment.SaleDayReportFragment;
import com.solnevo.free.activity.statistics.fragment.SaleMonthReportFragment;
import com.solnevo.free.activity.statistics.fragment.SaleYearReportFragment;
import com.solnevo.free.adapter.MyFragmentAdapter;
import com.solnevo.free.base.BaseActivity;

import java.util.ArrayList;

public class SaleReportActivity extends BaseActivity {


    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.layout_day)
    LinearLayout layoutDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.layout_month)
    LinearLayout layoutMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.layout_year)
    LinearLayout layoutYear;
    @BindView(R.id.cursor)
    ImageView cursor;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * One third of the display width in pixels, the distance the cursor moves per page; for
     * example, a 1080 px wide display gives 360.
     */
    private int mScreen;
    /**
     * The cursor's own layout params, fetched once in initData, then changed in place and
     * reapplied on every scroll callback.
     */
    private LinearLayout.LayoutParams params;
    /**
     * Fragments in page order: day 0, month 1, year 2; onViewClicked and changeTextView rely on
     * these positions.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Last settled page, written only by changeTextView; it starts at 0 and chooses which branch
     * of onPageScrolled runs.
     */
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_report;
    }

    @Override
    protected void initView() {

        tbHead = findViewById(R.id.tb_head);
        tbHead.setTitle("销售报表");
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        SaleDayReportFragment dayFragment = new SaleDayReportFragment();
        SaleMonthReportFragment monthFragment = new SaleMonthReportFragment();
        SaleYearReportFragment yearFragment = new SaleYearReportFragment();
        fragments.add(dayFragment);
        fragments.add(monthFragment);
        fragments.add(yearFragment);

        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(myFragmentAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the pair on screen, and positionOffset runs from 0
                // to 1 toward the next page. Forward drags from the settled page add the offset
                // directly and copy the label width; with mScreen 360, index 1, position 1 and
                // offset 0.5, the margin is 360 + 180 = 540 plus tvMonth's left.
                if (index == 0 && position == 0) {
                    params.leftMargin = (int) (index * mScreen + mScreen * positionOffset) + tvDay.getLeft();
                    params.width = tvDay.getWidth();
                } else if (index == 1 && position == 0) {
                    params.leftMargin = (int) (index * mScreen + mScreen * (positionOffset - 1)) + tvDay.getLeft();
                } else if (index == 1 && position == 1) {
                    params.leftMargin = (int) (index * mScreen + mScreen * positionOffset) + tvMonth.getLeft();
                    params.width = tvMonth.getWidth();
                } else if (index == 2 && position == 1) {
                    params.leftMargin = (int) (index * mScreen + mScreen * (positionOffset - 1)) + tvMonth.getLeft();
                } else  if (index == 2 && position == 2) {
                    params.leftMargin = (int) (index * mScreen + mScreen * positionOffset) + tvYear.getLeft();
                    params.width = tvYear.getWidth();
                }
                // Any pair not listed, such as index 0 with position 1, leaves params unchanged,
                // but they are still reapplied here.
                cursor.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                changeTextView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(1);
    }

    @Override
    protected void initData() {
        // The list is created here and not at its declaration, so initData has to run before
        // initView adds fragments to it.
        fragments = new ArrayList<>();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Integer division drops the remainder; for example, 1081 / 3 gives 360.
        mScreen = outMetrics.widthPixels / 3;
        // The cast requires the cursor's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        params.leftMargin = tvDay.getLeft();
        params.width = tvDay.getWidth();
        cursor.setLayoutParams(params);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initView finishes the activity; the call still passes to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.layout_day, R.id.layout_month, R.id.layout_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_day:
                viewpager.setCurrentItem(0);
                break;
            case R.id.layout_month:
                viewpager.setCurrentItem(1);
                break;
            case R.id.layout_year:
                viewpager.setCurrentItem(2);
                break;
        }
    }

    /**
     * 改变选中文字的颜色
     *
     * @param position 当前选中位置
     */
    private void changeTextView(int position) {
        // All labels are reset first, so only the matching one keeps the highlight; a position
        // outside 0 to 2 leaves none highlighted.
        tvDay.setTextColor(Color.parseColor("#665d5f"));
        tvMonth.setTextColor(Color.parseColor("#665d5f"));
        tvYear.setTextColor(Color.parseColor("#665d5f"));
        switch (position) {
            case 0:
                tvDay.setTextColor(Color.parseColor("#f43e70"));
                break;
            case 1:
                tvMonth.setTextColor(Color.parseColor("#f43e70"));
                break;
            case 2:
                tvYear.setTextColor(Color.parseColor("#f43e70"));
                break;
        }
        // Stored after recoloring; onPageScrolled reads it to tell forward drags from backward
        // ones.
        index = position;
    }
}
