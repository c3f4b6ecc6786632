/*
 * Shows a line chart of one year's sales for the user's enterprise, drawing one series chosen
 * among quantity, sales amount and gross profit. getSaleYearTrend posts the enterprise id and the
 * year shown in tvDate, parses a reply with code 10001 into saleYearTrends, and calls setView.
 * setView turns that list into x labels, a nine-tick y axis and one coloured series for btvYear.
 * Tapping a series row goes through setTrendtype, which redraws from the cached list without a new
 * request, while picking a year writes it to tvDate and requests again. trendtype and
 * saleYearTrends are the state these paths share.
 */
package com.solnevo.free.activity.statistics;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.BrokenLineDimension;
import com.solnevo.free.bean.BrokenLineTrendData;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SaleYearTrendBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;
import com.solnevo.free.view.BrokenLineTrendView;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 销售年走势图
 */

public class SaleYearTrendActivity extends BaseActivity {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btv_year)
    BrokenLineTrendView btvYear;

    private int nYear;
    /**
     * Year labels offered by the picker, filled in initData with fifty entries, "2018" through
     * "2067".
     */
    private List<String> years;
    @BindView(R.id.iv_quantity)
    ImageView ivQuantity;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.iv_ml)
    ImageView ivMl;
    /**
     * Last list returned by the server, null until a first reply. setView and setTrendtype redraw
     * from it without a new request, and it is assigned only in onNext of getSaleYearTrend.
     */
    private List<SaleYearTrendBean> saleYearTrends;
    /**
     * Selects the series: 0 quantity, 1 sales amount, 2 gross profit; as an int field it starts at
     * 0, so the first reply draws quantity.
     */
    private int trendtype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_year_trend;
    }

    @Override
    protected void initView() {
        tbHead = (Toolbar) findViewById(R.id.tb_head);
        tbHead.setTitle("销售年走势图");
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSaleYearTrend();
        // Both tap callbacks index mDatasList with the x label's position, so each series must
        // hold one value per x label, which setView ensures by adding both in the same loop.
        btvYear.setOnItemClick(new BrokenLineTrendView.OnItemClick() {
            @Override
            public void onBrokenLinePointClick(int position, BrokenLineDimension line, List<String> xLineData) {
                Toast.makeText(SaleYearTrendActivity.this, xLineData.get(position) + line.remark + ":" + line.mDatasList.get(position), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onXLinePointClick(int position, List<BrokenLineDimension> lines, List<String> xLineData) {
                // Concatenates remark:value for each series at the tapped column; with the single
                // series setView builds, this is one pair.
                String msg = "";
                for (BrokenLineDimension lineDimension : lines) {
                    msg += lineDimension.remark + ":" + lineDimension.mDatasList.get(position);
                }
                Toast.makeText(SaleYearTrendActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    protected void initData() {
        // Takes the current calendar year from the system clock and shows it in tvDate, which
        // getSaleYearTrend later reads as the request's trenddate.
        Date date = new Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        nYear = calendar.get(Calendar.YEAR);
        tvDate.setText(nYear + "");
        years = new ArrayList<>();
        // The labels are fixed: i from 0 to 49 gives "2018" up to "2067", whatever the current
        // year is.
        for (int i = 0; i < 50; i++) {
            years.add((2018 + i) + "");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in initView, closes the screen; other items fall
            // through to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the year's data asynchronously, so nothing is drawn until onNext runs. The year is
     * read from tvDate's text, so callers must update tvDate before calling.
     */
    public void getSaleYearTrend() {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("trenddate", tvDate.getText().toString());

        NetWorks.getSaleYearTrend(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged; the chart and the cached list keep what they had.
                LogUtils.i("e=" + e.getMessage());
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // The envelope is parsed first; only return code 10001 makes its data string be
                // parsed again as a JSON list of SaleYearTrendBean, replacing the cache and
                // redrawing. Any other code shows the data string as a toast and keeps the old
                // cache.
                if (returnDataBean.getReturnCode() == 10001) {
                    saleYearTrends = gson.fromJson(returnDataBean.getData(), new TypeToken<List<SaleYearTrendBean>>() {
                    }.getType());
                    setView();
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }

    /**
     * Builds chart data from saleYearTrends and the current trendtype and hands it to btvYear.
     * saleYearTrends is read without a null check, so it must be set before this runs; an empty
     * list gives no x labels and the default axis from -4 to 4.
     */
    public void setView() {
        BrokenLineTrendData trendData = new BrokenLineTrendData();
        List<BrokenLineDimension> mDimensionList = new ArrayList<>();
        List<Double> mYLineDataList = new ArrayList<>();
        List<String> mXLineDataList = new ArrayList<>();//x坐标
        BrokenLineDimension brokenLineDimension = new BrokenLineDimension();
        double max = 0;
        // One x label per bean, in list order, taken from its months value; the matching y value
        // comes from the field trendtype picks.
        for (int i = 0; i < saleYearTrends.size(); i++) {
            SaleYearTrendBean saleYearTrendBean = saleYearTrends.get(i);
            mXLineDataList.add(saleYearTrendBean.getMonths());
            if (trendtype == 0) {
                //判断绝对值最大值；
                if (Math.abs(max) < Math.abs(saleYearTrendBean.getAllQuantity())) {
                    max = saleYearTrendBean.getAllQuantity() * 1.0;
                }
                mYLineDataList.add(saleYearTrendBean.getAllQuantity() * 1.0);
            } else if (trendtype == 1) {
                //判断绝对值最大值；
                if (Math.abs(max) < Math.abs(saleYearTrendBean.getAllPrice())) {
                    max = saleYearTrendBean.getAllPrice();
                }
                mYLineDataList.add(saleYearTrendBean.getAllPrice());
            } else if (trendtype == 2) {
                //判断绝对值最大值；
                if (Math.abs(max) < Math.abs(saleYearTrendBean.getAllMl())) {
                    max = saleYearTrendBean.getAllMl();
                }
                mYLineDataList.add(saleYearTrendBean.getAllMl());
            }

        }
        // The axis has four steps on each side of zero, each a third of max's magnitude, so the
        // largest value sits on the third tick. For max -90, ydatas is -30, Math.abs makes the
        // step 30, and the ticks are -120, -90, ..., 90, 120. A zero max, from all zeros or an
        // empty list, would give a zero step, so it is forced to 1.
        double ydatas = max / 3;
        if (ydatas == 0) {
            ydatas = 1.00;
        }
        List<Double> yLineDataList = new ArrayList<>();
        for (int i = -4; i < 5; i++) {
            double temp = Math.abs(ydatas);
            temp = temp * i;
            temp = ConvertUtil.getTwoDecimal(temp);
            yLineDataList.add(temp);
        }
        //内容区
        if (trendtype == 0) {
            // Each series has its own line, point and inner and outer point colours, plus a remark
            // that the tap toasts show as its label.
            brokenLineDimension.mBrokenLineColor = getResources().getColor(R.color.color_01_line);
            brokenLineDimension.mBrokenPointColor = getResources().getColor(R.color.color_01_line);
            brokenLineDimension.mBrokenPointIntColor = getResources().getColor(R.color.color_01_point_in);
            brokenLineDimension.mBrokenPointOutColor = getResources().getColor(R.color.color_01_point_out);
            brokenLineDimension.remark = "销售数量";
        } else if (trendtype == 1) {
            brokenLineDimension.mBrokenLineColor = getResources().getColor(R.color.color_02_line);
            brokenLineDimension.mBrokenPointColor = getResources().getColor(R.color.color_02_line);
            brokenLineDimension.mBrokenPointIntColor = getResources().getColor(R.color.color_02_point_in);
            brokenLineDimension.mBrokenPointOutColor = getResources().getColor(R.color.color_02_point_out);
            brokenLineDimension.remark = "销售额";
        } else if (trendtype == 2) {
            brokenLineDimension.mBrokenLineColor = getResources().getColor(R.color.color_03_line);
            brokenLineDimension.mBrokenPointColor = getResources().getColor(R.color.color_03_line);
            brokenLineDimension.mBrokenPointIntColor = getResources().getColor(R.color.color_03_point_in);
            brokenLineDimension.mBrokenPointOutColor = getResources().getColor(R.color.color_03_point_out);
            brokenLineDimension.remark = "销售毛利";
        }

        // Only this one dimension is added, so the chart always draws a single series.
        brokenLineDimension.mDatasList = mYLineDataList;
        mDimensionList.add(brokenLineDimension);

        trendData.mYLineDataList = yLineDataList;
        trendData.mXLineDataList = mXLineDataList;
        trendData.mDimensionList = mDimensionList;
        trendData.mSelectColor = getResources().getColor(R.color.colorAccent);
        btvYear.setBrokenLineTrendData(trendData);
    }

    @OnClick({R.id.ll_quantity, R.id.ll_price, R.id.ll_ml, R.id.ll_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_quantity:
                setTrendtype(0);
                break;
            case R.id.ll_price:
                setTrendtype(1);
                break;
            case R.id.ll_ml:
                // Gross profit is shown only when getCostAuthority() returns 1; otherwise a toast
                // says the user has no cost-query permission and the current series stays.
                if (user.getCostAuthority() == 1) {
                    setTrendtype(2);
                }else {
                    ToastUtils.shortToast("您没有成本查询权限，无法查询！");
                }
                break;
            case R.id.ll_date:
                // Opens a picker over the fixed years list; on a pick, tvDate is updated before
                // the request, since getSaleYearTrend reads the year from tvDate.
                OptionPicker picker = new OptionPicker(this, years);
                picker.setDividerRatio(0);
                picker.setTopLineVisible(false);
                picker.setTitleText("请选择时间");
                picker.setTitleTextColor(Color.WHITE);
                picker.setCancelTextColor(Color.WHITE);
                picker.setSubmitTextColor(Color.WHITE);
                picker.setShadowColor(Color.RED, 40);
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                // Index 1 of years is "2019", the entry the picker opens on.
                picker.setSelectedIndex(1);
                picker.setTextSize(13);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        nYear = Integer.valueOf(item);
                        tvDate.setText(item);
                        getSaleYearTrend();
                    }
                });
                picker.show();
                break;
        }
    }

    /**
     * Redraws from the cached list only, with no request; before a first reply there is nothing to
     * redraw, and that reply draws the chosen type. All three icons are then reset and the chosen
     * one marked; a value outside 0 to 2 leaves none marked.
     */
    public void setTrendtype(int trendtype) {
        this.trendtype = trendtype;
        if (saleYearTrends != null)
            setView();
        ivQuantity.setImageResource(R.mipmap.icon_trend_unchick);
        ivPrice.setImageResource(R.mipmap.icon_trend_unchick);
        ivMl.setImageResource(R.mipmap.icon_trend_unchick);
        switch (trendtype) {
            case 0:
                ivQuantity.setImageResource(R.mipmap.icon_trend_chick);
                break;
            case 1:
                ivPrice.setImageResource(R.mipmap.icon_trend_chick);
                break;
            case 2:
                ivMl.setImageResource(R.mipmap.icon_trend_chick);
                break;
        }
    }
}
