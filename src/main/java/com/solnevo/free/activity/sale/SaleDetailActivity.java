/*
 * Runs one screen that either builds a new sales or sales-return bill or shows an existing one,
 * picking the mode from the "activityType" intent extra read in initData before initView uses it.
 * In the two creation modes, customer, warehouse and pay type start from values stored in
 * KBSpreferences. Items come from a barcode lookup or a stock picker and pass through
 * showAddDialog, which appends them to saleDetails and updates the running total and amount
 * fields. submit checks the required choices, posts the bill with saleDetails as JSON, and on
 * return code 10001 writes the current choices back to KBSpreferences for the next bill. In the
 * detail modes the SaleBean passed in the intent fills the header, two requests load the item list
 * and the bill amounts, and the loaded items can be exported to an .xls file or sent to a print
 * screen.
 */
package com.solnevo.free.activity.sale;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.FilePicker;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnevo.free.R;
import com.solnevo.free.activity.finance.PayTypeListActivity;
import com.solnevo.free.activity.print.MyStyleActivity;
import com.solnevo.free.activity.stock.WarehouseStockActivity;
import com.solnevo.free.activity.user.CustomerListActivity;
import com.solnevo.free.activity.user.WarehouseListActivity;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.SaleDetailAdapter;
import com.solnevo.free.base.AppConstants;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.BillBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.SaleBean;
import com.solnevo.free.bean.SaleDetailBean;
import com.solnevo.free.bean.StockBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.ExcelUtil;
import com.solnevo.free.utils.KBSpreferences;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;
import com.solnevo.free.view.SaleAddDialog;
import com.solnevo.free.view.TextDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class SaleDetailActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    @BindView(R.id.et_qr)
    EditText etQr;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_warehouse_name)
    TextView tvWarehouseName;
    @BindView(R.id.iv_customer)
    ImageView ivCustomer;
    @BindView(R.id.iv_warehouse)
    ImageView ivWarehouse;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_payable_sum)
    TextView tvPayableSum;
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.tv_date)
    TextView tvData;
    @BindView(R.id.tv_sale_base)
    TextView tvSaleBase;
    @BindView(R.id.tv_sale_list)
    TextView tvSaleList;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_payable)
    TextView tvPayable;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_actual_sum)
    EditText etActualSum;
    @BindView(R.id.tv_balance_sum)
    TextView tvBalanceSum;

    /**
     * Items of the bill in display order, passed to the adapter after every change and used by
     * submit, export and print. In detail modes the whole list is replaced by the one parsed in
     * getSaleDetailById, so adapter positions index into whichever list is current.
     */
    private List<SaleDetailBean> saleDetails;

    /**
     * Running sum of quantity × price for items added on this screen. For example, 3 × 12.5
     * followed by 2 × 4.0 gives 45.5. It is only changed by adding or deleting items, and reset
     * when a warehouse switch clears them, so in the two detail modes it stays 0.
     */
    private double total;

    private SaleDetailAdapter adapter;

    /**
     * Ids of the chosen customer, warehouse and pay type, where 0 means nothing is chosen. submit
     * rejects 0 for each of them, and a warehouse id of 0 also blocks barcode lookups and the
     * stock picker.
     */
    private int customerId;
    private int warehouseId;
    private int payTypeId;

    /**
     * Holds the launching intent at first and is overwritten by every picker Intent built in
     * onViewClicked. startPrint reuses whatever object it holds at that moment, so extras already
     * on it go to the print screen along with the line list.
     */
    private Intent intent;
    // 1: 销售出货, -1: 销售退货, 0: 出货详情, 2: 退货详情
    private int activityType = 0;

    /**
     * In creation modes both stay empty beans. In detail modes sale is replaced by the serialized
     * "sale" extra, and bill is replaced by the response of getBillById.
     */
    private SaleBean sale;
    private BillBean bill;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_add;
    }

    @Override
    protected void initData() {
        // initView reads stored ids and names from KBSpreferences in creation modes, so this setup
        // has to happen before it.
        KBSpreferences.initPreferences(this);
        saleDetails = new ArrayList<>();
        sale = new SaleBean();
        bill = new BillBean();
        intent = getIntent();
        // A missing extra gives 0, so a screen opened without it behaves as a sale detail view and
        // expects a "sale" extra.
        activityType = intent.getIntExtra("activityType", 0);
    }

    @Override
    protected void initView() {
        // Creation modes: header fields are editable, pickers and the submit bar are shown, and
        // export is hidden.
        if (activityType == 1 || activityType == -1) {
            //设置当前时间
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // java.sql.Date extends java.util.Date, so SimpleDateFormat formats it like any other
            // date. This text is later sent unchanged as saleDate.
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            String strTime = sdf.format(curDate);
            tvData.setText(strTime);
            etNum.setEnabled(true);
            ivCustomer.setVisibility(View.VISIBLE);
            ivWarehouse.setVisibility(View.VISIBLE);
            llSubmit.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            llExport.setVisibility(View.GONE);
            tvUser.setText(user.getUserName());
            // Ids are restored even when their stored names are empty. In that case the layout's
            // default text stays on screen while a non-zero id is still used by submit.
            customerId = KBSpreferences.getCustomerId();
            warehouseId = KBSpreferences.getWarehouseId();
            payTypeId = KBSpreferences.getPayTypeId();
            String customerName = KBSpreferences.getCustomerName();
            String warehouseName = KBSpreferences.getWarehouseName();
            String payTypeName = KBSpreferences.getPayTypeName();
            if (!TextUtils.isEmpty(customerName)) {
                tvCustomerName.setText(customerName);
            }
            if (!TextUtils.isEmpty(warehouseName)) {
                tvWarehouseName.setText(warehouseName);
            }
            if (!TextUtils.isEmpty(payTypeName)) {
                tvPayType.setText(payTypeName);
            }
        } else if (activityType == 0 || activityType == 2) {
            // Detail modes: setView fills the header at once, and the two requests run
            // asynchronously and fill the list and amounts when they answer. The "无" and "0.0"
            // placeholders set next stay only if the bill request does not return 10001.
            sale = (SaleBean) intent.getSerializableExtra("sale");
            setView();
            getSaleDetailById();
            getBillById();
            tvPayType.setText("无");
            etActualSum.setText("0.0");
            etNum.setEnabled(false);
            etActualSum.setEnabled(false);
            ivPayType.setVisibility(View.GONE);
            ivCustomer.setVisibility(View.GONE);
            ivWarehouse.setVisibility(View.GONE);
            llSubmit.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            llExport.setVisibility(View.VISIBLE);
        }
        if (activityType == 0) {
            tbHead.setTitle("销售出货详情");
        } else if (activityType == 1) {
            tbHead.setTitle("销售出货");
            // The order number is a mode prefix followed by year, month, day, hour, minute and
            // second, then milliseconds. "SS" is a minimum of two digits, so three-digit
            // milliseconds make the number one character longer.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSS");
            String orderNum = format.format(new Date(System.currentTimeMillis()));
            etNum.setText("XSCD" + orderNum);
        } else if (activityType == -1) {
            tbHead.setTitle("销售退货");
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSS");
            String orderNum = format.format(new Date(System.currentTimeMillis()));
            etNum.setText("SXTH" + orderNum);
        }
        if (activityType == 2) {
            tbHead.setTitle("销售退货详情");
        }
        //设置销售和退货标签
        if (activityType == 1 || activityType == 0) {
            tvSaleBase.setText("销售单信息");
            tvSaleList.setText("销售列表");
            tvPay.setText("销售金额");
            tvPayable.setText("合计金额");
            tvActual.setText("实收金额");
            tvBalance.setText("应收余额");
        } else if (activityType == -1 || activityType == 2) {
            tvSaleBase.setText("退款单信息");
            tvSaleList.setText("退款列表");
            tvPay.setText("退款金额");
            tvPayable.setText("合计金额");
            tvActual.setText("实退金额");
            tvBalance.setText("应退余额");
        }

        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adapter = new SaleDetailAdapter(this);
        // Long-press deletion works only in the two creation modes, because detail lists come from
        // the server and are read-only here.
        adapter.setOnLongclickItemListener(new SaleDetailAdapter.onLongclickItemListener() {
            @Override
            public void onClick(final int position) {
                //新增出货或退货状态才能够删除
                if (activityType == 1 || activityType == -1) {
                    //弹出对话框
                    TextDialog textDialog = new TextDialog(SaleDetailActivity.this, "提示",
                            "是否删除该商品!", "确定", "取消");
                    textDialog.setOnConfirmOnclickListener(new TextDialog.onConfirmOnclickListener() {
                        @Override
                        public void onClick() {
                            // The item is read before remove(position) so that its quantity ×
                            // price can be taken off total. For example, with total 45.5, deleting
                            // a 2 × 4.0 line leaves 37.5. That value fills both payable and
                            // actual, so the balance is reset to zero.
                            SaleDetailBean saleDetail = saleDetails.get(position);
                            total = total - saleDetail.getSaleQuantity() * saleDetail.getSalePrice();
                            tvTotalPrice.setText(" ￥" + ConvertUtil.getTwoDecimalToString(total));
                            tvPayableSum.setText(ConvertUtil.getTwoDecimalToString(total));
                            // setText fires the TextWatcher below, which writes total minus the
                            // new actual amount into the balance before the next line sets "0.0"
                            // explicitly.
                            etActualSum.setText(ConvertUtil.getTwoDecimalToString(total));
                            tvBalanceSum.setText("0.0");
                            saleDetails.remove(position);
                            adapter.setDatas(saleDetails);
                        }
                    });
                    textDialog.show();
                }
            }
        });
        rvSale.setLayoutManager(new LinearLayoutManager(this));
        rvSale.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvSale.setAdapter(adapter);
        etQr.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a lookup, so one press triggers one
                // request. Returning true consumes the event, so the Enter key is not passed on to
                // the EditText.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    getStockByBarcode(etQr.getText().toString());
                    return true;
                }
                return false;
            }
        });
        //监听实收金额输入
        etActualSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including programmatic setText calls, and sets the
                // balance to total minus the typed amount. If ConvertUtil.isDouble rejects the
                // text, the previous balance stays. The result is plain double concatenation, not
                // two-decimal formatting: a total of 45.5 with 40 typed shows "5.5".
                String actualSumStr = etActualSum.getText().toString();
                if (ConvertUtil.isDouble(actualSumStr)) {
                    tvBalanceSum.setText(total - Double.valueOf(actualSumStr) + "");
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Leaving a creation screen asks for confirmation because the items exist only in
            // memory until submit succeeds. Detail screens close straight away.
            if (activityType == 1 || activityType == -1) {
                //弹出对话框
                TextDialog textDialog = new TextDialog(this, "提示",
                        "您的的订单还未提交，是否确认退出？", "确认", "取消");
                textDialog.setOnConfirmOnclickListener(new TextDialog.onConfirmOnclickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                textDialog.show();
            } else {
                finish();
            }
        }

        // The superclass call runs even while the confirmation dialog is still open, and its
        // return value is the one reported.
        return super.onOptionsItemSelected(item);
    }

    private void getStockByBarcode(String barCode) {
        // Stock is looked up per warehouse, so a warehouse must be chosen first. The same check
        // guards the stock picker in onViewClicked.
        if (warehouseId == 0) {
            ToastUtils.shortToast("请先选择仓库");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("warehouseId", "" + warehouseId);
        map.put("barcode", barCode);
        NetWorks.postGetStockByBarcode(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // With return code 10001 the data field holds a nested JSON string that is parsed
                // again into a StockBean. With any other code the data text is shown to the user
                // as a message.
                if (returnDataBean.getReturnCode() == 10001) {
                    StockBean stockBean = gson.fromJson(returnDataBean.getData(), StockBean.class);
                    // The stock entry is copied into a fresh SaleDetailBean, the same way as on
                    // the picker path in onActivityResult. Nothing is added to the bill until the
                    // add dialog is saved.
                    SaleDetailBean saleDetailBean = new SaleDetailBean();
                    saleDetailBean.setProductId(stockBean.getProductId());
                    saleDetailBean.setProductName(stockBean.getProductName());
                    saleDetailBean.setProductNum(stockBean.getProductNum());
                    saleDetailBean.setStockQuantity(stockBean.getStockQuantity());
                    saleDetailBean.setSmallPhoto(stockBean.getSmallPhoto());
                    saleDetailBean.setSalePrice(stockBean.getSalePrice());
                    showAddDialog(saleDetailBean);
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }


    /**
     * Receives the mode so the dialog can differ between sale and return. Each save appends a new
     * row, so adding the same product twice gives two rows, not a merged quantity.
     */
    public void showAddDialog(final SaleDetailBean saleDetail) {
        SaleAddDialog saleAddDialog = new SaleAddDialog(this, saleDetail, activityType);
        saleAddDialog.setSaveOnclickListener(new SaleAddDialog.onSaveOnclickListener() {
            @Override
            public void onClick(String saleQuantity, String salePrice) {
                // The quantity is stored before the price is checked, so a rejected price still
                // leaves the new quantity on the bean, which is then not added to the list.
                saleDetail.setSaleQuantity(Integer.valueOf(saleQuantity));
                if (ConvertUtil.isDouble(salePrice)) {
                    saleDetail.setSalePrice(Double.valueOf(salePrice));
                    // Adds this line's amount to the running total; for example, 2 × 9.9 adds
                    // 19.8. The actual amount is preset to the full total, so the balance starts
                    // at zero.
                    total = total + saleDetail.getSaleQuantity() * saleDetail.getSalePrice();
                    tvTotalPrice.setText(" ￥" + ConvertUtil.getTwoDecimalToString(total));
                    tvPayableSum.setText(ConvertUtil.getTwoDecimalToString(total));
                    etActualSum.setText(ConvertUtil.getTwoDecimalToString(total));
                    tvBalanceSum.setText("0.0");
                    saleDetails.add(saleDetail);
                    adapter.setDatas(saleDetails);
                } else {
                    ToastUtils.shortToast("价格输入错误");
                }
            }
        });
        saleAddDialog.show();
    }

    /*
     *提交订单
     */
    public void submit() {
        // Checks run in a fixed order (number, date, pay type, customer, warehouse, items), and
        // the first failure shows its message and stops. Only creation modes show the submit bar.
        String orderNum = etNum.getText().toString().trim();
        String orderDate = tvData.getText().toString();

        if (TextUtils.isEmpty(orderNum)) {
            ToastUtils.shortToast("请填写编号!");
            return;
        }
        if (TextUtils.isEmpty(orderDate)) {
            ToastUtils.shortToast("日期错误");
            return;
        }
        if (payTypeId == 0) {
            ToastUtils.shortToast("请选择收付款账户!");
            return;
        }
        if (customerId == 0) {
            ToastUtils.shortToast("请选择客户!");
            return;
        }
        if (warehouseId == 0) {
            ToastUtils.shortToast("请选择仓库!");
            return;
        }
        if (saleDetails.size() < 1) {
            ToastUtils.shortToast("请添加商品!");
            return;
        }

        // Declared final because the response observer reuses it to parse the reply.
        final Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("saleNum", orderNum);
        map.put("saleDate", orderDate);
        map.put("customerId", "" + customerId);
        // saleType carries the mode itself, so it is 1 for a sale and -1 for a return when
        // submitted from a creation screen.
        map.put("saleType", "" + activityType);
        map.put("warehouseId", "" + warehouseId);
        map.put("userId", "" + user.getUserId());
        map.put("enterpriseId", "" + user.getEnterpriseId());
        // The whole item list is sent as one JSON array string in a single form field.
        map.put("saleDetails", gson.toJson(saleDetails));
        map.put("payTypeId", "" + payTypeId);
        // The three amounts are sent exactly as displayed, not recomputed from saleDetails.
        map.put("payableSum", tvPayableSum.getText().toString());
        map.put("actualSum", etActualSum.getText().toString());
        map.put("balanceSum", tvBalanceSum.getText().toString());
        NetWorks.postAddSaleBill(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.shortToast("订单提交失败!");
            }

            @Override
            public void onNext(String s) {
                //记录仓库、客户和收付款账户
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // Only with return code 10001 are the current choices stored, with names taken
                // from the visible text, so the next creation screen opens with them preselected.
                // Any other code shows the message and keeps the screen and its items for another
                // try.
                if (returnDataBean.getReturnCode() == 10001) {
                    KBSpreferences.setWarehouseId(warehouseId);
                    KBSpreferences.setWarehouseName(tvWarehouseName.getText().toString().trim());
                    KBSpreferences.setCustomerId(customerId);
                    KBSpreferences.setCustomerName(tvCustomerName.getText().toString().trim());
                    KBSpreferences.setPayTypeId(payTypeId);
                    KBSpreferences.setPayTypeName(tvPayType.getText().toString().trim());

                    ToastUtils.shortToast(returnDataBean.getData());
                    finish();
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }

    /*
      根据id获取销售单详情
     */
    private void getSaleDetailById() {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", "" + user.getEnterpriseId());
        // sale comes from the intent in detail modes. This request is only made from the detail
        // branch of initView.
        map.put("saleId", "" + sale.getSaleId());
        NetWorks.postGetSaleDetailById(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                if (returnDataBean.getReturnCode() == 10001) {
                    // A TypeToken is needed because the element type of List is erased at runtime
                    // and Gson could not otherwise build SaleDetailBean items.
                    Type type = new TypeToken<List<SaleDetailBean>>() {
                    }.getType();
                    // The list is replaced with the parsed one. An empty list leaves the adapter
                    // showing what it already had, which on first load is nothing.
                    saleDetails = gson.fromJson(returnDataBean.getData(), type);
                    if (saleDetails != null && saleDetails.size() > 0) {
                        adapter.setDatas(saleDetails);
                    }
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }

    /*
     根据id获取账单
     */
    private void getBillById() {
        Map<String, String> map = new HashMap<>();
        // The bill is fetched by the bill id carried on the sale, and only that id is sent.
        map.put("billId", "" + sale.getBillId());
        NetWorks.postGetBillById(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                if (returnDataBean.getReturnCode() == 10001) {
                    bill = gson.fromJson(returnDataBean.getData(), BillBean.class);
                    if (bill != null) {
                        setViewBill();
                    }
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }

    /*
     设置界面简单信息
     */
    public void setView() {
        // Each text field is overwritten only when the sale supplies a non-empty value, otherwise
        // the layout's text stays.
        if (sale != null) {
            if (!TextUtils.isEmpty(sale.getSaleNum())) {
                etNum.setText(sale.getSaleNum());
            }
            if (!TextUtils.isEmpty(sale.getSaleDate())) {
                tvData.setText(sale.getSaleDate());
            }
            if (!TextUtils.isEmpty(sale.getCustomerName())) {
                tvCustomerName.setText(sale.getCustomerName());
            }
            if (!TextUtils.isEmpty(sale.getWarehouseName())) {
                tvWarehouseName.setText(sale.getWarehouseName());
            }
            if (!TextUtils.isEmpty(sale.getUserName())) {
                tvUser.setText(sale.getUserName());
            }
            // Math.abs makes the sign irrelevant to the display, so totals of -45.5 and 45.5 show
            // the same.
            tvTotalPrice.setText("￥" + ConvertUtil.getTwoDecimalToString
                    (Math.abs(sale.getTotalPrice())));
        }
    }

    /*
      设置界面账户信息
     */
    public void setViewBill() {
        // Order matters here: setting etActualSum fires the TextWatcher, which writes total minus
        // actual into the balance (total is 0 in detail modes). The final line then overwrites
        // that with the bill's own balance.
        tvPayType.setText(bill.getPayTypeName());
        tvPayableSum.setText(ConvertUtil.getTwoDecimalToString(bill.getPayableSum()));
        etActualSum.setText(ConvertUtil.getTwoDecimalToString(bill.getActualSum()));
        tvBalanceSum.setText(ConvertUtil.getTwoDecimalToString(bill.getBalanceSum()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is handled by its own block and only when the result is RESULT_OK. A
        // cancelled picker leaves the current choices unchanged.
        if (requestCode == AppConstants.REQUEST_SCAN && resultCode == RESULT_OK) {//二维码扫描
            String barcode = data.getStringExtra("barCode");
            ToastUtils.shortToast(barcode);
            // A scanned code goes through the same warehouse-scoped lookup as a code typed into
            // etQr.
            getStockByBarcode(barcode);
        }

        if (requestCode == AppConstants.REQUEST_CUSTOMER && resultCode == RESULT_OK) {//客户
            String customerName = data.getStringExtra("customerName");
            // A missing id extra gives 0, which submit then reports as no customer chosen.
            customerId = data.getIntExtra("customerId", 0);
            if (!TextUtils.isEmpty(customerName)) {
                tvCustomerName.setText(customerName);
            }
        }

        if (requestCode == AppConstants.REQUEST_WAREHOUSE && resultCode == RESULT_OK) {//仓库
            String warehouseName = data.getStringExtra("warehouseName");
            // If items existed, they were cleared before this picker opened, so the new warehouse
            // starts with an empty bill.
            warehouseId = data.getIntExtra("warehouseId", 0);
            if (!TextUtils.isEmpty(warehouseName)) {
                tvWarehouseName.setText(warehouseName);
            }
        }

        if (requestCode == AppConstants.REQUEST_PAYTYPE && resultCode == RESULT_OK) {//付款账户
            String payTypeName = data.getStringExtra("payTypeName");
            payTypeId = data.getIntExtra("payTypeId", 0);
            if (!TextUtils.isEmpty(payTypeName)) {
                tvPayType.setText(payTypeName);
            }
        }

        if (requestCode == AppConstants.REQUEST_STOCK && resultCode == RESULT_OK) {//库存商品
            // The stock the user picked is turned into a bill line and shown in the add dialog,
            // the same as a barcode hit.
            StockBean stock = (StockBean) data.getSerializableExtra("stock");
            SaleDetailBean saleDetailBean = new SaleDetailBean();
            saleDetailBean.setProductId(stock.getProductId());
            saleDetailBean.setProductName(stock.getProductName());
            saleDetailBean.setProductNum(stock.getProductNum());
            saleDetailBean.setStockQuantity(stock.getStockQuantity());
            saleDetailBean.setSalePrice(stock.getSalePrice());
            saleDetailBean.setSmallPhoto(stock.getSmallPhoto());
            showAddDialog(saleDetailBean);
        }
    }

    @OnClick({R.id.ll_startprint, R.id.ll_qr2_order, R.id.ll_new_order, R.id.ll_pay_type, R.id.ll_warehouse_name,
            R.id.ll_customer_name, R.id.ll_submit, R.id.iv_clean, R.id.ll_excel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_qr2_order:
                // When the camera permission is missing, this tap only requests it with request
                // code 1. Once it is granted, a later tap opens the scanner.
                if (ContextCompat.checkSelfPermission(SaleDetailActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//先判断是否有权限
                    ActivityCompat.requestPermissions(SaleDetailActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    intent = new Intent();
                    intent.setClass(SaleDetailActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, AppConstants.REQUEST_SCAN);
                }
                break;
            case R.id.ll_pay_type:
                // Pay type, warehouse and customer can be changed only in creation modes, and each
                // picker is opened with activityType 1.
                if (activityType == 1 || activityType == -1) {
                    intent = new Intent();
                    intent.setClass(SaleDetailActivity.this, PayTypeListActivity.class);
                    intent.putExtra("activityType", 1);
                    startActivityForResult(intent, AppConstants.REQUEST_PAYTYPE);
                }
                break;
            case R.id.ll_new_order:
                //新增商品
                if (warehouseId == 0) {
                    ToastUtils.shortToast("请先选择仓库");
                    return;
                }
                intent = new Intent();
                intent.setClass(SaleDetailActivity.this, WarehouseStockActivity.class);
                intent.putExtra("activityType", -1);
                intent.putExtra("warehouseId", warehouseId);
                startActivityForResult(intent, AppConstants.REQUEST_STOCK);
                break;
            case R.id.ll_warehouse_name:
                if (activityType == 1 || activityType == -1) {
                    // Existing items were looked up against the old warehouse's stock, so
                    // switching clears them after confirmation. The clearing happens before the
                    // picker opens, so cancelling the picker still leaves an empty list and the
                    // old warehouse.
                    if (saleDetails.size() > 0) {
                        TextDialog textDialog = new TextDialog(this, "提示", "切换仓库将清空已添的加商品！", "确定", "取消");
                        textDialog.setOnConfirmOnclickListener(new TextDialog.onConfirmOnclickListener() {
                            @Override
                            public void onClick() {
                                saleDetails.clear();
                                total = 0;
                                tvTotalPrice.setText(" ￥" + ConvertUtil.getTwoDecimalToString(total));
                                tvPayableSum.setText(ConvertUtil.getTwoDecimalToString(total));
                                // Setting the actual amount fires the TextWatcher, which
                                // recomputes the balance from the reset total of 0.
                                etActualSum.setText(ConvertUtil.getTwoDecimalToString(total));
                                adapter.setDatas(saleDetails);
                                intent = new Intent();
                                intent.setClass(SaleDetailActivity.this, WarehouseListActivity.class);
                                intent.putExtra("activityType", 1);
                                startActivityForResult(intent, AppConstants.REQUEST_WAREHOUSE);
                            }
                        });
                        textDialog.show();
                    } else {
                        intent = new Intent();
                        intent.setClass(SaleDetailActivity.this, WarehouseListActivity.class);
                        intent.putExtra("activityType", 1);
                        startActivityForResult(intent, AppConstants.REQUEST_WAREHOUSE);
                    }
                }
                break;
            case R.id.ll_customer_name:
                if (activityType == 1 || activityType == -1) {
                    intent = new Intent();
                    intent.setClass(SaleDetailActivity.this, CustomerListActivity.class);
                    intent.putExtra("activityType", 1);
                    startActivityForResult(intent, AppConstants.REQUEST_CUSTOMER);
                }
                break;
            case R.id.ll_submit:
                submit();
                break;
            case R.id.iv_clean:
                etQr.setText("");
                break;
            case R.id.ll_startprint:
                startPrint();
                break;
            case R.id.ll_excel:
                // 选择目录
                FilePicker filePicker = new FilePicker(this, FilePicker.DIRECTORY);
                //如需限制显示路径，指定此项即可
                filePicker.setRootPath("/sdcard");
                filePicker.setShowUpDir(true);
                filePicker.setTitleText("选择Execl保存路径");
                filePicker.setTitleTextColor(Color.WHITE);
                filePicker.setCancelTextColor(Color.WHITE);
                filePicker.setSubmitTextColor(Color.WHITE);
                filePicker.setPressedTextColor(Color.WHITE);
                filePicker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                filePicker.setOnFilePickListener(new FilePicker.OnFilePickListener() {
                    @Override
                    public void onFilePicked(String currentPath) {
                        File fileDir = new File(currentPath);
                        if (!fileDir.exists()) {
                            fileDir.mkdirs();
                        }
                        //创建一个新的execl文件
                        String[] title = {"日期", "类型", "制单人", "仓库", "客户", "商品名称", "数量", "单价", "总金额"};
                        String filePath = fileDir.toString() + "/" + sale.getSaleNum() + ".xls";
                        //初始化execl文件
                        ExcelUtil.initExcel(filePath, title);
                        //将数据封装成List<List> 参数传入execl写入
                        List<List<String>> dataList = new ArrayList<List<String>>();
                        // One row per item, repeating the header fields of the sale on every row.
                        // The type column shows the sale label only for mode 0, and any other mode
                        // gets the return label.
                        for (int i = 0; i < saleDetails.size(); i++) {
                            SaleDetailBean saleDetail = saleDetails.get(i);
                            List<String> rowList = new ArrayList<>();
                            rowList.add(sale.getSaleDate());//日期
                            if (activityType == 0) {
                                rowList.add("销售出单");
                            } else {
                                rowList.add("销售退货");
                            }
                            rowList.add(sale.getUserName());//制单人
                            rowList.add(sale.getWarehouseName());
                            rowList.add(sale.getCustomerName());
                            rowList.add(saleDetail.getProductName());//商品
                            rowList.add(saleDetail.getSaleQuantity() + "");
                            rowList.add(saleDetail.getSalePrice() + "");
                            // The row total is quantity × price, so 3 × 12.5 gives 37.5 before
                            // two-decimal formatting. It is recomputed here rather than read from
                            // the screen.
                            double detailPrice = saleDetail.getSaleQuantity() * saleDetail.getSalePrice();
                            rowList.add(ConvertUtil.getTwoDecimalToString(detailPrice));
                            dataList.add(rowList);
                        }
                        ExcelUtil.writeObjListToExcel(dataList, filePath);
                    }
                });
                filePicker.show();
                break;
        }
    }

    /**
     * Builds the receipt as plain text lines: the header fields, a dashed separator, then for each
     * item a name line, a quantity/price/amount line and a blank line, then a closing separator
     * and the total. The total is copied from tvTotalPrice, currency sign included.
     */
    private void startPrint() {
        ArrayList<String> continuitylist = new ArrayList<String>();

        continuitylist.add("编号:" + sale.getSaleNum());
        continuitylist.add("日期:" + sale.getSaleDate());

        if (activityType == 0) {
            continuitylist.add("类型:销售出单");
        } else {
            continuitylist.add("类型:销售退货");
        }
        continuitylist.add("制单人:" + sale.getUserName());
        continuitylist.add("仓库:" + sale.getWarehouseName());
        continuitylist.add("客户:" + sale.getCustomerName());
        continuitylist.add("- - - - - - - - - - - - - - - - - - - - - - - -");

        for (int i = 0; i < saleDetails.size(); i++) {
            SaleDetailBean saleDetailBean = saleDetails.get(i);
            continuitylist.add("商品名称:" + saleDetailBean.getProductName());
            double allSaleMoney = saleDetailBean.getSaleQuantity() * saleDetailBean.getSalePrice();
            String allSale = ConvertUtil.getTwoDecimalToString(allSaleMoney);
            continuitylist.add("数量:" + saleDetailBean.getSaleQuantity() + " 单价:"
                    + saleDetailBean.getSalePrice() + " 总金额:" + allSale);
            continuitylist.add("");
        }
        continuitylist.add("- - - - - - - - - - - - - - - - - - - - - - - -");
        continuitylist.add("合计：" + tvTotalPrice.getText().toString());

        // Reuses the intent field instead of a new Intent, changing only its target class and
        // adding the line list.
        intent.setClass(this, MyStyleActivity.class);
        intent.putExtra("continuitylist", continuitylist);
        startActivity(intent);
    }
}
