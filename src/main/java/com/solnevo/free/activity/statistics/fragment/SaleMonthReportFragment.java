/*
 * Shows one month's sales totals and its per-item sales list. initData fills tvDate with the
 * current month as yyyy-MM and keeps the year and month for the picker. initView sets up the list
 * and asks for the report, and each month chosen in the picker rewrites tvDate and asks again.
 * getSaleReport always sends tvDate's text, and its reply handlers drop any reply whose date no
 * longer matches that text, so only the latest month fills saleReport, saleDetails and the totals
 * through setView and the adapter.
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

public class SaleMonthReportFragment extends BaseFragment {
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

    private SaleReportAdapter adapter;
    /**
     * The last parsed report, or null after a failed or empty reply; setView reads it for the
     * three totals.
     */
    private SaleReportBean saleReport;
    private List<SaleReportDetailBean> saleDetails;
    /**
     * The year and month last shown, with the month counted from 1; the picker opens on them.
     */
    private int nYear;
    private int nMonth;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sale_report;
    }

    @Override
    protected void initEvent() {

    }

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
    protected void initData() {
        // The reply handlers clear this list before any report arrives, so it must exist before
        // the first reply.
        saleDetails = new ArrayList<>();
        SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM");
        java.sql.Date nowDate = new java.sql.Date(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(nowDate);
        nYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so a date in the third month gives 2 and nMonth is stored
        // as 3, the same numbering the pick listener writes.
        nMonth = calendar.get(Calendar.MONTH) + 1;
        tvDate.setText(dateFm.format(nowDate));
    }

    @OnClick(R.id.ll_date)
    public void onViewClicked() {
        DatePicker picker = new DatePicker(getActivity(), DateTimePicker.YEAR_MONTH);
        // Years outside 2018 to 2050 can't be chosen, and the picker opens on the month held in
        // nYear and nMonth.
        picker.setRange(2018, 2050);
        picker.setDividerRatio(0);
        picker.setTopLineVisible(false);
        picker.setTitleText("选择日期");
        picker.setTitleTextColor(Color.WHITE);
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setShadowColor(Color.RED, 40);
        picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
        picker.setTextSize(13);
        LogUtils.i(nYear + "-" + nMonth);
        picker.setSelectedItem(nYear, nMonth);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                nYear = Integer.valueOf(year);
                nMonth = Integer.valueOf(month);
                // tvDate changes before the request is sent, so the request carries the new month
                // and any reply still on its way for the old month fails the date check in the
                // handlers.
                tvDate.setText(year + "-" + month);
                getSaleReport();
            }
        });
        picker.show();
    }

    public void getSaleReport() {
        Map<String, String> data = new HashMap<>();
        // The month is taken from the label, not from nYear and nMonth, so the label's text is the
        // only record of which month a request is for.
        data.put("saleDate", tvDate.getText().toString());
        data.put("dateType", "1");
        data.put("enterpriseId", "" + user.getEnterpriseId());

        NetWorks.postSaleReport(data, new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A reply for a month no longer shown is dropped.
                if (!data.get("saleDate").equals(tvDate.getText().toString()))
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
            public void onNext(String result) {
                // A reply for a month no longer shown is dropped.
                if (!data.get("saleDate").equals(tvDate.getText().toString()))
                    return;
                LogUtils.i("return=" + result);

                Gson gson = new Gson();
                ReturnDataBean returnData = gson.fromJson(result, ReturnDataBean.class);
                // saleDetails may by now be the list from the previous reply, so clear() empties
                // that list before the return code is checked; the previous totals go with it.
                saleDetails.clear();
                saleReport = null;

                // Only return code 10001 fills saleReport; any other code leaves it null after the
                // clear above.
                if (returnData.getReturnCode() == 10001) {
                    saleReport = gson.fromJson(returnData.getData(), SaleReportBean.class);
                    if (saleReport != null) {
                        // When the report has no detail list, saleDetails stays the emptied list,
                        // so the adapter shows no rows while the totals are still filled in.
                        if (saleReport.getSaleDetails() != null)
                            saleDetails = saleReport.getSaleDetails();
                    }
                }
                // Run for every return code, so a failed reply shows an empty list and zero totals.
                setView();
                adapter.setDatas(saleDetails);
            }
        });
    }

    private void setView() {
        if (saleReport != null) {
            // Both money totals go through the same formatter with a ￥ sign in front; the quantity
            // is shown unformatted.
            tvSumml.setText("￥" + ConvertUtil.getTwoDecimalToString(saleReport.getSumMl().doubleValue()));
            tvSumtotal.setText("￥" + ConvertUtil.getTwoDecimalToString(saleReport.getSumTotal().doubleValue()));
            tvSumqty.setText(saleReport.getSumQty() + "");
        } else {
            // Shown when a 10001 reply carries no report body, or the reply or request failed.
            tvSumml.setText("￥0");
            tvSumtotal.setText("￥0");
            tvSumqty.setText("0");
        }
    }
}
