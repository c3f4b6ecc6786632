/*
 * Shows one product's details together with its sales and purchase totals over a date range
 * fetched from the server. initData takes the product from the "product" extra and sets the range
 * to the last month ending today; initView shows or hides the cost section and makes the first
 * request; each date pick updates a label and requests again. getProductRecord reads the range
 * straight from the two date labels and hands a successful reply to setView, which fills both the
 * product fields and the totals.
 */
package com.solnevo.free.activity.statistics;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DateTimePicker;

import com.google.gson.Gson;
import com.solnevo.free.R;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ProductBean;
import com.solnevo.free.bean.ProductRecordBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class ProductRecordDetailActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;

    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_productid)
    TextView tvProductid;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.tv_parname)
    TextView tvParname;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_buy_price)
    TextView tvBuyPrice;
    @BindView(R.id.tv_sale_price)
    TextView tvSalePrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_barcode)
    TextView tvBarcode;

    @BindView(R.id.tv_sale_cd_quantity)
    TextView tvSaleCdQuantity;
    @BindView(R.id.tv_sale_cd_price)
    TextView tvSaleCdPrice;
    @BindView(R.id.tv_sale_th_quantity)
    TextView tvSaleThQuantity;
    @BindView(R.id.tv_sale_th_price)
    TextView tvSaleThPrice;
    @BindView(R.id.tv_all_sale_quantity)
    TextView tvAllSaleQuantity;
    @BindView(R.id.tv_all_sale_price)
    TextView tvAllSalePrice;
    @BindView(R.id.tv_avg_cost_price)
    TextView tvAvgCostPrice;
    @BindView(R.id.tv_purchase_rk_quantity)
    TextView tvPurchaseRkQuantity;
    @BindView(R.id.tv_purchase_rk_price)
    TextView tvPurchaseRkPrice;
    @BindView(R.id.tv_purchase_th_quantity)
    TextView tvPurchaseThQuantity;
    @BindView(R.id.tv_purchase_th_price)
    TextView tvPurchaseThPrice;
    @BindView(R.id.tv_all_purchase_quantity)
    TextView tvAllPurchaseQuantity;
    @BindView(R.id.tv_all_purchase_price)
    TextView tvAllPurchasePrice;
    @BindView(R.id.tv_startday)
    TextView tvStartday;
    @BindView(R.id.tv_endday)
    TextView tvEndday;
    @BindView(R.id.ll_cost)
    LinearLayout llCost;
    /**
     * Product passed in by the caller; getProductRecord reads its id and setView its fixed fields,
     * so it must be set before either runs.
     */
    private ProductBean product;

    /**
     * Start date parts with months 1 to 12; they only preselect the picker, while the request
     * sends the label text.
     */
    private int startYear;
    private int startMonth;
    private int startDay;

    /**
     * End date parts, kept the same way as the start date parts.
     */
    private int endYear;
    private int endMonth;
    private int endDay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_record_detail;
    }

    @Override
    protected void initView() {
        // Only a cost authority of exactly 1 shows the cost section; any other value hides it.
        if(user.getCostAuthority() == 1){
            llCost.setVisibility(View.VISIBLE);
        }else {
            llCost.setVisibility(View.GONE);
        }
        tbHead = findViewById(R.id.tb_head);
        tbHead.setTitle("商品汇总详情");
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Needs initData to have run, since the request reads product and the date labels it
        // fills.
        getProductRecord();


    }

    @Override
    protected void initData() {
        product = (ProductBean) getIntent().getSerializableExtra("product");

        // The labels start zero-padded in yyyy-MM-dd form.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date endDate = calendar.getTime();
        endYear = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so adding 1 gives the 1 to 12 the picker is given.
        endMonth = calendar.get(Calendar.MONTH)+1;
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
        tvEndday.setText(sdf2.format(endDate));

        // The calendar is reset to now before stepping back, so the start is one month before
        // today; on a day the previous month lacks, such as the 31st after a 30-day month,
        // Calendar clamps to that month's last day.
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -1);
        Date startDate = calendar.getTime();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH)+1;
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        tvStartday.setText(sdf2.format(startDate));

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home://返回上一个界面
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ll_startday, R.id.ll_endday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_startday:
                // Both pickers allow years 2018 to 2050 and open on the date currently held in the
                // fields.
                DatePicker picker0 = new DatePicker(this, DateTimePicker.YEAR_MONTH_DAY);
                picker0.setRange(2018, 2050);
                picker0.setDividerRatio(0);
                picker0.setTopLineVisible(false);
                picker0.setTitleText("选择日期");
                picker0.setTitleTextColor(Color.WHITE);
                picker0.setCancelTextColor(Color.WHITE);
                picker0.setSubmitTextColor(Color.WHITE);
                picker0.setShadowColor(Color.RED, 40);
                picker0.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker0.setTextSize(13);
                picker0.setSelectedItem(startYear, startMonth, startDay);
                picker0.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picked strings are parsed into the fields and written to the label
                        // as they came, and that label text is what the next request sends as
                        // startDate.
                        startYear = Integer.valueOf(year);
                        startMonth = Integer.valueOf(month);
                        startDay = Integer.valueOf(day);
                        tvStartday.setText(year + "-" + month + "-" + day);
                        getProductRecord();
                    }
                });
                picker0.show();
                break;
            case R.id.ll_endday:
                DatePicker picker = new DatePicker(this, DateTimePicker.YEAR_MONTH_DAY);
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
                picker.setSelectedItem(endYear, endMonth, endDay);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Same as the start picker, for the end fields and endDate.
                        endYear = Integer.valueOf(year);
                        endMonth = Integer.valueOf(month);
                        endDay = Integer.valueOf(day);
                        tvEndday.setText(year + "-" + month + "-" + day);
                        getProductRecord();
                    }
                });
                picker.show();
                break;
        }
    }

    /**
     * Builds the query from the enterprise, the two label texts and the product id; only a 10001
     * reply changes the screen, and errors are only logged, so the previous values stay shown.
     */
    public void getProductRecord(){
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("startDate", tvStartday.getText().toString());
        map.put("endDate", tvEndday.getText().toString());
        map.put("productId", product.getProductId() + "");
        NetWorks.getProductRecord(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtils.i("error=" + e.getMessage());
            }

            @Override
            public void onNext(String response) {
                LogUtils.i("return=" + response);
                Gson gson = new Gson();
                ReturnDataBean returndata = gson.fromJson(response, ReturnDataBean.class);
                if (returndata.getReturnCode() == 10001) {
                    // The data field holds a JSON object that Gson maps onto ProductRecordBean; a
                    // null result is ignored by setView.
                    ProductRecordBean bean = gson.fromJson(returndata.getData(), ProductRecordBean.class);
                    setView(bean);

                }
            }
        });


    }
    public void setView(ProductRecordBean bean) {
        // A null bean leaves every view as it was, the product fields included.
        if(bean == null){
            return ;
        }
        // Empty or null product strings are written as "" (or a bare "编号:" label), so no view
        // keeps text from an earlier state.
        if (!TextUtils.isEmpty(product.getProductName()))
            tvProductName.setText(product.getProductName());
        else
            tvProductName.setText("");
        if (!TextUtils.isEmpty(product.getProductNum()))
            tvProductid.setText("编号:" + product.getProductNum());
        else
            tvProductid.setText("编号:");
        if (!TextUtils.isEmpty(product.getStandard()))
            tvStandard.setText(product.getStandard());
        else
            tvStandard.setText("");

        if (!TextUtils.isEmpty(product.getType()))
            tvType.setText(product.getType());
        else
            tvType.setText("");
        if (!TextUtils.isEmpty(product.getArea()))
            tvArea.setText(product.getArea());
        else
            tvArea.setText("");
        if (!TextUtils.isEmpty(product.getUnit()))
            tvUnit.setText(product.getUnit());
        else
            tvUnit.setText("");
        if (!TextUtils.isEmpty(product.getBarcode()))
            tvBarcode.setText(product.getBarcode());
        else
            tvBarcode.setText("");

        if (!TextUtils.isEmpty(product.getSupplierName()))
            tvSupplier.setText(product.getSupplierName());
        else
            tvSupplier.setText("");
        if (!TextUtils.isEmpty(product.getProductTypeName()))
            tvParname.setText(product.getProductTypeName());
        else
            tvParname.setText("");
        // Buy and sale prices come from the product as passed in and are turned into text as they
        // are; they do not change with the date range.
        tvBuyPrice.setText(product.getBuyPrice() + "");
        tvSalePrice.setText(product.getSalePrice() + "");
        // Quantities are printed as they arrive, while each money value is taken through
        // doubleValue() and formatted by ConvertUtil.getTwoDecimalToString.
        tvSaleCdQuantity.setText(bean.getSaleCdQuantity()+"");
        tvSaleCdPrice.setText(ConvertUtil.getTwoDecimalToString(bean.getSaleCdPrice().doubleValue()));
        tvSaleThQuantity.setText(bean.getSaleThQuantity()+"");
        tvSaleThPrice.setText(ConvertUtil.getTwoDecimalToString(bean.getSaleThPrice().doubleValue()));
        tvAllSalePrice.setText(ConvertUtil.getTwoDecimalToString(bean.getAllSalePrice().doubleValue()));
        tvAllSaleQuantity.setText(bean.getAllSaleQuantity()+"");
        tvAvgCostPrice.setText(ConvertUtil.getTwoDecimalToString(bean.getAvgCostPrice().doubleValue()));
        tvPurchaseRkQuantity.setText(bean.getPurchaseRkQuantity()+"");
        tvPurchaseRkPrice.setText(ConvertUtil.getTwoDecimalToString(bean.getPurchaseRkPrice().doubleValue()));
        tvPurchaseThQuantity.setText(bean.getPurchaseThQuantity()+"");
        tvPurchaseThPrice.setText(ConvertUtil.getTwoDecimalToString(bean.getPurchaseThPrice().doubleValue()));
        tvAllPurchaseQuantity.setText(bean.getAllPurchaseQuantity()+"");
        tvAllPurchasePrice.setText(ConvertUtil.getTwoDecimalToString(bean.getAllPurchasePrice().doubleValue()));

    }
}
