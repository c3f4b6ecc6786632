/*
 * Shows one day's sale report: ml, total and quantity totals above a list of detail rows. initData
 * writes today's date into tvDate as yyyy-MM-dd and records its year, month and day. initView sets
 * up the list and requests the report. Picking a day in the date picker updates tvDate and
 * requests again. Each request sends tvDate's text as saleDate, and its reply is used only while
 * the view exists and tvDate still shows that date. A success fills saleReport and saleDetails;
 * any other reply or a failure shows zeros and an empty list, and setView writes the totals.
 */
package com.solnevo.free.activity.statistics.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DateTimePicker;

import com.google.gson.Gson;
import com.solnevo.free.R;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.SaleReportAdapter;
import com.solnevo.free.base.BaseFragment;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SaleReportBean;
import com.solnevo.free.bean.SaleReportDetailBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class SaleDayReportFragment extends BaseFragment {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_chick)
    ImageView ivChick;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tv_summl)
    TextView tvSumml;
    @BindView(R.id.tv_sumtotal)
    TextView tvSumtotal;
    @BindView(R.id.tv_sumqty)
    TextView tvSumqty;
    @BindView(R.id.rv_sale_report)
    RecyclerView rvSaleReport;

    /**
     * Last picked or initial day, used to preselect the picker; the month is 1-based.
     */
    private int nYear;
    private int nMonth;
    private int nDay;
    private SaleReportAdapter adapter;
    /**
     * null means no totals are available, and setView then shows zeros.
     */
    private SaleReportBean saleReport;
    /**
     * The rows handed to the adapter; after a success this is the parsed report's own list.
     */
    private List<SaleReportDetailBean> saleDetails;

    @Override
    protected void initView() {
        adapter = new SaleReportAdapter(getActivity());
        rvSaleReport.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSaleReport.addItemDecoration(new DividerRecycler(getActivity(), LinearLayoutManager.VERTICAL));
        rvSaleReport.setAdapter(adapter);
        rvSaleReport.setNestedScrollingEnabled(false);
        getSaleReport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale_report;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        saleDetails = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        nYear = cal.get(Calendar.YEAR);
        // Calendar months start at 0, so January gives 0 and is stored here as 1, the form the
        // picker is given.
        nMonth = cal.get(Calendar.MONTH) + 1;
        nDay = cal.get(Calendar.DAY_OF_MONTH);

        // This text is both the saleDate sent and the key that replies are checked against.
        tvDate.setText(sdf.format(date));
    }

    @OnClick(R.id.ll_date)
    public void onViewClicked() {
        DatePicker datePicker = new DatePicker(getActivity(), DateTimePicker.YEAR_MONTH_DAY);
        int startYear = 2018;
        // Years offered start at startYear and run to startYear + 32.
        datePicker.setRange(startYear, startYear + 32);
        datePicker.setDividerRatio(0);
        datePicker.setTopLineVisible(false);
        datePicker.setTitleText("选择日期");
        datePicker.setTitleTextColor(Color.WHITE);
        datePicker.setCancelTextColor(Color.WHITE);
        datePicker.setSubmitTextColor(Color.WHITE);
        datePicker.setShadowColor(Color.RED, 40);
        datePicker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
        datePicker.setTextSize(13);
        LogUtils.i(nYear + "-" + nMonth + "-" + nDay);
        // Opens on the date last picked, or on today's date before any pick.
        datePicker.setSelectedItem(nYear, nMonth, nDay);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Integer.valueOf accepts leading zeros, so a month string of "05" parses to 5.
                nYear = Integer.valueOf(year);
                nMonth = Integer.valueOf(month);
                nDay = Integer.valueOf(day);
                // The picker's strings are joined with '-', and a request for exactly that text
                // follows.
                tvDate.setText(year + "-" + month + "-" + day);
                getSaleReport();
            }
        });
        datePicker.show();
    }

    public void getSaleReport() {
        Map<String, String> map = new HashMap<>();
        map.put("saleDate", tvDate.getText().toString());
        // Fixed dateType of 2 for this daily report.
        map.put("dateType", "2");
        map.put("enterpriseId", user.getEnterpriseId() + "");
        NetWorks.postSaleReport(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A reply after this page's view is gone, or for a day no longer shown, is
                // dropped.
                if (getView() == null || !map.get("saleDate").equals(tvDate.getText().toString()))
                    return;
                LogUtils.i("e=" + e.getMessage());
                // A failed request shows neither the list nor the totals of the date shown before.
                saleDetails.clear();
                saleReport = null;
                setView();
                adapter.setDatas(saleDetails);
                ToastUtils.shortToast("加载失败");
            }

            @Override
            public void onNext(String s) {
                // A reply after this page's view is gone, or for a day no longer shown, is
                // dropped.
                if (getView() == null || !map.get("saleDate").equals(tvDate.getText().toString()))
                    return;
                LogUtils.i("return=" + s);
                Gson gson = new Gson();
                // Only return code 10001 counts as success; its data is parsed as a
                // SaleReportBean.
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                // Cleared first so a non-10001 reply shows an empty list and no totals. After a
                // success, saleDetails is the report's own list, so the next clear() empties that
                // list.
                saleDetails.clear();
                saleReport = null;
                if (bean.getReturnCode() == 10001) {
                    saleReport = gson.fromJson(bean.getData(), SaleReportBean.class);
                    // A report with no detail list keeps the emptied saleDetails, so the adapter
                    // never receives null.
                    if (saleReport != null && saleReport.getSaleDetails() != null)
                        saleDetails = saleReport.getSaleDetails();
                }
                // Totals are refreshed first, then the rows, using the same saleReport state.
                setView();
                adapter.setDatas(saleDetails);
            }
        });
    }

    /**
     * Shows two-decimal ml and total with the ￥ prefix, or zeros when no report was parsed or the
     * request failed.
     */
    private void setView() {
        if (saleReport != null) {
            // Each amount is converted to double and then formatted to two decimals by
            // ConvertUtil.
            tvSumml.setText("￥" + ConvertUtil.getTwoDecimalToString(saleReport.getSumMl().doubleValue()));
            tvSumtotal.setText("￥" + ConvertUtil.getTwoDecimalToString(saleReport.getSumTotal().doubleValue()));
            // Quantity is shown unformatted; the empty-string prefix turns it into text.
            tvSumqty.setText("" + saleReport.getSumQty());
        } else {
            tvSumml.setText("￥0");
            tvSumtotal.setText("￥0");
            tvSumqty.setText("0");
        }
    }
}
