/*
 * Shows the product ranking screen, built the same way as the customer one: a toolbar with an up
 * arrow, a ViewPager with day, month and year product fragments, three tappable tab layouts and a
 * cursor image beneath the current tab. initData sets up the fragment list, a third of the screen
 * width and the cursor's starting place under the day label. initView fills the pager and adds a
 * listener that moves the cursor during drags and, on selection, recolours the labels and stores
 * index.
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
import com.solnevo.free.activity.statistics.fragment.SaleProductDayRankingFragment;
import com.solnevo.free.activity.statistics.fragment.SaleProductMonthRankingFragment;
import com.solnevo.free.activity.statistics.fragment.SaleProductYearRankingFragment;
import com.solnevo.free.adapter.MyFragmentAdapter;
import com.solnevo.free.base.BaseActivity;

import java.util.ArrayList;

public class SaleProductRankingActivity extends BaseActivity {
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
    * Day, month and year pages, in that order. The list is created in initData, so initData must
    * have run before initView fills it.
    */
   private ArrayList<Fragment> fragments;

   private int mScreen;//屏幕宽度的三分之一
   /**
    * Current page as last set by changeTextView. onPageScrolled reads it to tell a drag to the
    * right from a drag to the left.
    */
   private int index;
   private LinearLayout.LayoutParams params;


   @Override
   protected int getLayoutId() {
      return R.layout.activity_sale_product_ranking;
   }

   @Override
   protected void initView() {
      tbHead = (Toolbar) findViewById(R.id.tb_head);
      tbHead.setTitle("商品排名");
      tbHead.setTitleTextColor(getResources().getColor(R.color.white));
      setSupportActionBar(tbHead);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      SaleProductDayRankingFragment dayFrg = new SaleProductDayRankingFragment();
      SaleProductMonthRankingFragment monthFrg = new SaleProductMonthRankingFragment();
      SaleProductYearRankingFragment yearFrg = new SaleProductYearRankingFragment();

      fragments.add(dayFrg);
      fragments.add(monthFrg);
      fragments.add(yearFrg);

      MyFragmentAdapter adapter=new MyFragmentAdapter(getSupportFragmentManager(),fragments);
      viewpager.setAdapter(adapter);

      viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Branches where position equals index handle a drag to the right of the current tab.
            // Those where position is index minus one handle a drag to the left, with the offset
            // moving from 1 toward 0. For a 720-pixel screen mScreen is 240, so from day (index 0)
            // at position 0 and offset 0.5 the margin is 0 + 0.5 * 240 = 120, plus the day label's
            // left. Any other pair leaves params as it was and reapplies it.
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

      // Opens on the month page. With the listener already attached, the month label is
      // highlighted and index becomes 1.
      viewpager.setCurrentItem(1);

   }

   @Override
   protected void initData() {
      fragments = new ArrayList<>();
      Display currDisplay = getWindowManager().getDefaultDisplay();//获取屏幕当前分辨率
      DisplayMetrics displayMetrics = new DisplayMetrics();
      currDisplay.getMetrics(displayMetrics);
      mScreen = displayMetrics.widthPixels/3;


      // Keeps the cursor's params object for later edits and places the cursor at the day label's
      // left edge and width.
      params= (LinearLayout.LayoutParams) cursor.getLayoutParams();
      params.leftMargin=tvDay.getLeft();
      params.width=tvDay.getWidth();
      cursor.setLayoutParams(params);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The up arrow finishes the activity, and the item is passed to the superclass either way.
      if (item.getItemId() == android.R.id.home) {
         finish();
      }
      return super.onOptionsItemSelected(item);
   }

   /**
    * Each tab layout selects its page: day 0, month 1, year 2. Highlighting follows through
    * onPageSelected.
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
    * All labels go back to #665d5f and the one matching position turns #f43e70. A position outside
    * 0 to 2 leaves none highlighted. The position is then kept in index.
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
