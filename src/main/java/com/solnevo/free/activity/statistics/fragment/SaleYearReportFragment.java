package com.solnevo.free.activity.statistics.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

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

/**
 * Sales report for one year: the totals for ml, amount and quantity, plus the detail rows for the
 * year shown in tvDate.
 */
public class SaleYearReportFragment extends BaseFragment {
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

    private int nYear;
    private SaleReportAdapter adapter;
    private SaleReportBean saleReport;
    private List<SaleReportDetailBean> saleDetails;
    /**
     * Year strings for the picker, from 2018 to 2067.
     */
    private List<String> years;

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
        // Four-digit year. The request sends this text as saleDate.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        nYear = cal.get(Calendar.YEAR);

        tvDate.setText(sdf.format(date));
        years = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            years.add("" + (i + 2018));
        }
    }

    @OnClick(R.id.ll_date)
    public void onViewClicked() {
        OptionPicker picker = new OptionPicker(getActivity(), years);
        picker.setDividerRatio(0);
        picker.setTopLineVisible(false);
        picker.setTitleText("请选择时间");
        picker.setTitleTextColor(Color.WHITE);
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setShadowColor(Color.RED, 40);
        picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Opens on the year shown.
        picker.setSelectedIndex(nYear - 2018);
        picker.setTextSize(13);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                nYear = Integer.valueOf(item);
                tvDate.setText(item);
                getSaleReport();
            }
        });
        picker.show();
    }

    public void getSaleReport() {
        Map<String, String> map = new HashMap<>();
        // The date comes from the tvDate text, with dateType "0" for a year.
        map.put("saleDate", tvDate.getText().toString());
        map.put("dateType", "0");
        map.put("enterpriseId", user.getEnterpriseId() + "");
        NetWorks.postSaleReport(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A reply after this page's view is gone, or for a year no longer shown, is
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
                // A reply after this page's view is gone, or for a year no longer shown, is
                // dropped.
                if (getView() == null || !map.get("saleDate").equals(tvDate.getText().toString()))
                    return;
                LogUtils.i("return=" + s);
                Gson gson = new Gson();
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                saleDetails.clear();
                saleReport = null;
                if (bean.getReturnCode() == 10001) {
                    saleReport = gson.fromJson(bean.getData(), SaleReportBean.class);
                    if (saleReport != null && saleReport.getSaleDetails() != null)
                        saleDetails = saleReport.getSaleDetails();
                }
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
            tvSumml.setText("￥" + ConvertUtil.getTwoDecimalToString(saleReport.getSumMl().doubleValue()));
            tvSumtotal.setText("￥" + ConvertUtil.getTwoDecimalToString(saleReport.getSumTotal().doubleValue()));
            tvSumqty.setText("" + saleReport.getSumQty());
        } else {
            tvSumml.setText("￥0");
            tvSumtotal.setText("￥0");
            tvSumqty.setText("0");
        }
    }
}
