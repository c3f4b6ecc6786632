/*
 * Shows the customer ranking screen: a toolbar with an up button, a ViewPager of day, month and
 * year ranking fragments, and three tab layouts with a cursor image under the current tab.
 * initData builds the fragment list, measures a third of the screen width and places the cursor
 * under the day label. initView then fills the pager and listens for drags, which slide the
 * cursor, and for selections, which recolour the labels and update index.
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
import com.solnevo.free.activity.statistics.fragment.SaleCustomerDayRankingFragment;
import com.solnevo.free.activity.statistics.fragment.SaleCustomerMonthRankingFragment;
import com.solnevo.free.activity.statistics.fragment.SaleCustomerYearRankingFragment;
import com.solnevo.free.adapter.MyFragmentAdapter;
import com.solnevo.free.base.BaseActivity;

import java.util.ArrayList;

public class SaleCustomerRankingActivity extends BaseActivity {
   @BindView(R.id.tb_head)
   Toolbar tbHead;
   @BindView(R.id.layout_year)
   LinearLayout layoutYear;
   @BindView(R.id.layout_month)
   LinearLayout layoutMonth;
   @BindView(R.id.layout_day)
   LinearLayout layoutDay;
   @BindView(R.id.cursor)
   ImageView cursor;
   @BindView(R.id.viewpager)
   ViewPager viewpager;
   @BindView(R.id.tv_day)
   TextView tvDay;
   @BindView(R.id.tv_month)
   TextView tvMonth;
   @BindView(R.id.tv_year)
   TextView tvYear;

   /**
    * Pages in order day, month, year. The list is created in initData, which must therefore run
    * before initView adds to it.
    */
   private ArrayList<Fragment> fragments;

   private int mScreen;//屏幕宽度的三分之一
   /**
    * Page last selected. The scroll listener pairs it with the scrolled position to know which way
    * a drag goes.
    */
   private int index;
   private LinearLayout.LayoutParams params;


   @Override
   protected int getLayoutId() {
      return R.layout.activity_sale_customer_ranking;
   }

   @Override
   protected void initView() {
      tbHead = (Toolbar) findViewById(R.id.tb_head);
      tbHead.setTitle("客户排名");
      tbHead.setTitleTextColor(getResources().getColor(R.color.white));
      setSupportActionBar(tbHead);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      SaleCustomerDayRankingFragment dayFrg = new SaleCustomerDayRankingFragment();
      SaleCustomerMonthRankingFragment monthFrg = new SaleCustomerMonthRankingFragment();
      SaleCustomerYearRankingFragment yearFrg = new SaleCustomerYearRankingFragment();

      fragments.add(dayFrg);
      fragments.add(monthFrg);
      fragments.add(yearFrg);

      MyFragmentAdapter adapter=new MyFragmentAdapter(getSupportFragmentManager(),fragments);
      viewpager.setAdapter(adapter);

      viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position equal to index is a drag to the right from that tab. Position one below
            // index is a drag to the left, with the offset falling from 1 to 0. With 1080 pixels
            // mScreen is 360, so from month (index 1) at position 0 and offset 0.25 the margin is
            // 360 + (0.25 - 1) * 360 = 90, plus the day label's left. Pairs not listed here just
            // reapply params unchanged.
            if (index ==0&&position==0)
            {
               params.leftMargin= (int) (index*mScreen+positionOffset*mScreen)+tvDay.getLeft();
               params.width=tvDay.getWidth();
            }else if (index==1&&position==0)
            {
               params.leftMargin=(int)(index*mScreen+(positionOffset-1)*mScreen)+tvDay.getLeft();
            }else if (index==1&&position==1)
            {
               params.leftMargin= (int) (index*mScreen+positionOffset*mScreen)+tvMonth.getLeft();
               params.width=tvMonth.getWidth();
            }
            else if (index==2&&position==1)
            {
               params.leftMargin=(int)(index*mScreen+(positionOffset-1)*mScreen)+tvMonth.getLeft();
            } else if (index==2&&position==2)
            {
               params.leftMargin= (int) (index*mScreen+positionOffset*mScreen)+tvYear.getLeft();
               params.width=tvYear.getWidth();
            }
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

      // Opens on the year page. The listener is already attached, so this selection highlights the
      // year label and sets index to 2.
      viewpager.setCurrentItem(2);
   }

   @Override
   protected void initData() {
      fragments = new ArrayList<>();
      Display currDisplay = getWindowManager().getDefaultDisplay();//获取屏幕当前分辨率
      DisplayMetrics displayMetrics = new DisplayMetrics();
      currDisplay.getMetrics(displayMetrics);
      mScreen = displayMetrics.widthPixels/3;


      // Reuses the cursor's own params object and starts the cursor at the day label's left edge
      // and width.
      params= (LinearLayout.LayoutParams) cursor.getLayoutParams();
      params.leftMargin=tvDay.getLeft();
      params.width=tvDay.getWidth();
      cursor.setLayoutParams(params);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The up arrow closes the screen, and the item still goes to the superclass.
      if (item.getItemId() == android.R.id.home) {
         finish();
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Maps each tab layout to its page: day 0, month 1, year 2. The page listener then moves the
    * highlight.
    */
   @OnClick({R.id.layout_day,R.id.layout_month, R.id.layout_year})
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
    * Resets all three labels to #665d5f, then colours the one at position with #f43e70, so one
    * label is highlighted for positions 0 to 2. Records position in index for the scroll listener.
    */
   private void changeTextView(int position) {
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
      index = position;
   }

}
