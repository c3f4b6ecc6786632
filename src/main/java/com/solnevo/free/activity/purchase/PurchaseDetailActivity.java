/*
 * Creates a new purchase-inbound or purchase-return bill, or shows a saved one read-only,
 * depending on the integer activityType extra that initData reads before initView builds the UI.
 * In the editing modes (1 and -1) the user picks supplier, warehouse and payment account through
 * child screens whose answers arrive in onActivityResult. Lines are added by typed barcode, camera
 * scan or list pick, and every route passes through showAddDialog, which grows purchaseDetails and
 * the running total; submit then posts the whole bill in one request. In the viewing modes (0 and
 * 2) the launch intent's PurchaseBean fills the header, and two asynchronous requests load the
 * detail lines and the linked payment bill. Those loaded values then feed the print screen and the
 * spreadsheet export.
 */
package com.solnevo.free.activity.purchase;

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
import com.solnevo.free.activity.product.ProductListActivity;
import com.solnevo.free.activity.stock.WarehouseStockActivity;
import com.solnevo.free.activity.user.SupplierListActivity;
import com.solnevo.free.activity.user.WarehouseListActivity;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.adapter.PurchaseDetailAdapter;
import com.solnevo.free.adapter.SaleDetailAdapter;
import com.solnevo.free.base.AppConstants;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.BillBean;
import com.solnevo.free.bean.ProductBean;
import com.solnevo.free.bean.PurchaseBean;
import com.solnevo.free.bean.PurchaseDetailBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.StockBean;
import com.solnevo.free.manaer.Q00PrintManager;
import com.solnevo.free.manaer.Q80PrintManager;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.ExcelUtil;
import com.solnevo.free.utils.KBSpreferences;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;
import com.solnevo.free.view.PurchaseAddDialog;
import com.solnevo.free.view.TextDialog;

import java.io.File;
import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 采购单  退货单
 */
public class PurchaseDetailActivity extends BaseActivity {

    /**
     * Screen mode from the activityType extra, 0 when absent: 1 creates a purchase inbound, -1
     * creates a purchase return, and 0 and 2 show a saved inbound or return read-only. It is also
     * sent as purchaseType on submit and handed to PurchaseAddDialog.
     */
    private int activityType;
    /**
     * Header of the bill being viewed. In view modes it is replaced by the serialized purchase
     * extra, and its ids and fields key the detail and bill requests, the export file name and the
     * print lines.
     */
    private PurchaseBean purchase;
    /**
     * Payment record linked to a viewed bill; it is replaced by the getBillById response and shown
     * by setViewBill.
     */
    private BillBean bill;
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.tv_purchase_base)
    TextView tvPurchaseBase;
    @BindView(R.id.tv_supplier_name)
    TextView tvSupplierName;
    @BindView(R.id.tv_warehouse_name)
    TextView tvWarehouseName;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_date)
    TextView tvData;
    @BindView(R.id.rv_purchase)
    RecyclerView rvPurchase;
    @BindView(R.id.et_qr)
    EditText etQr;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_purchase_list)
    TextView tvPurchaseList;
    @BindView(R.id.iv_supplier)
    ImageView ivSupplier;
    @BindView(R.id.iv_warehouse)
    ImageView ivWarehouse;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_payable_sum)
    TextView tvPayableSum;
    @BindView(R.id.et_actual_sum)
    EditText etActualSum;
    @BindView(R.id.tv_balance_sum)
    TextView tvBalanceSum;
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    private PurchaseDetailAdapter adapter;
    /**
     * Lines of the bill. In editing modes showAddDialog adds to it and long-press deletion removes
     * from it; in view modes the getPurchaseDetailById response replaces it wholesale. The
     * adapter, submit, print and export all read this list.
     */
    private List<PurchaseDetailBean> purchaseDetails;

    /**
     * Ids returned by the picker screens. 0 means nothing has been chosen yet: submit rejects
     * that, the scan button checks supplier and warehouse, and the return stock picker checks the
     * warehouse.
     */
    private int supplierId;
    private int warehouseId;
    private int payTypeId;
    /**
     * Running sum of quantity times price in editing modes. It is never recomputed from the list,
     * only adjusted by each add and delete, and it drives the displayed amounts and the balance
     * watcher.
     */
    private double total;
    /**
     * Starts as the launch intent and is overwritten each time a child screen is launched;
     * startPrint reuses whatever it holds at that moment.
     */
    private Intent intent;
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

    private Q00PrintManager q00PrintManager;
    private Q80PrintManager q80PrintManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_add;
    }

    @Override
    protected void initView() {
        // Editing modes stamp the current time as the bill date, unlock the number field, and show
        // the pickers, submit bar and totals while hiding export.
        if (activityType == 1 || activityType == -1) { //采购/退货
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.sql.Date date = new java.sql.Date(System.currentTimeMillis());
            String dateStr = sdf.format(date);
            tvData.setText(dateStr);

            etNum.setEnabled(true);
            ivPayType.setVisibility(View.VISIBLE);
            ivSupplier.setVisibility(View.VISIBLE);
            ivWarehouse.setVisibility(View.VISIBLE);
            llSubmit.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            llExport.setVisibility(View.GONE);

            tvUser.setText(user.getUserName());
        }else if(activityType ==0 || activityType==2){
            // Reading the purchase extra here relies on initData having already set intent and
            // activityType. setView fills the header at once, while the two requests fill the
            // lines and the payment fields later, when their responses arrive.
            purchase=(PurchaseBean) intent.getSerializableExtra("purchase");
            setView();
            getPurchaseDetailById();
            getBillById();
            tvPayType.setText("无");

            // Setting this text fires the balance watcher while total is still 0, so the balance
            // first reads 0.0 until setViewBill overwrites all three amounts.
            etActualSum.setText("0.0");
            etNum.setEnabled(false);
            etActualSum.setEnabled(false);
            ivPayType.setVisibility(View.GONE);
            ivSupplier.setVisibility(View.GONE);
            ivWarehouse.setVisibility(View.GONE);
            llSubmit.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            llExport.setVisibility(View.VISIBLE);
        }


        if (activityType == 0) {
            tbHead.setTitle("采购入库详情");
        } else if (activityType == 1) { //入库
            tbHead.setTitle("采购入库");
            // New numbers are a prefix plus the current time down to milliseconds. The SS pattern
            // pads milliseconds to at least two digits, so 7 ms gives 07 and 123 ms gives 123, and
            // the length of the number varies by one.
            String num = new SimpleDateFormat("yyyyMMddHHmmssSS").format(new Date(System.currentTimeMillis()));
            etNum.setText("CGRK" + num);
        } else if (activityType == -1) {
            tbHead.setTitle("采购退货"); //退货
            String num = new SimpleDateFormat("yyyyMMddHHmmssSS").format(new Date(System.currentTimeMillis()));
            etNum.setText("CGTH" + num);
        } else if(activityType==2){
            tbHead.setTitle("采购退货详情"); //退货
        }

        // Labels depend only on direction: inbound (0 and 1) uses purchase and paid wording, and
        // return (-1 and 2) uses refund wording.
        if (activityType == 0 || activityType == 1) {
            tvPurchaseBase.setText("采购单信息");
            tvPurchaseList.setText("采购列表");

            tvPay.setText("采购金额");
            tvPayable.setText("合计金额");
            tvActual.setText("实付金额");
            tvBalance.setText("应付余额");
        } else if (activityType == -1 || activityType == 2) {
            tvPurchaseBase.setText("退款单信息");
            tvPurchaseList.setText("退款列表");

            tvPay.setText("退款金额");
            tvPayable.setText("合计金额");
            tvActual.setText("实退金额");
            tvBalance.setText("应退余额");
        }

        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new PurchaseDetailAdapter(this);
        // Long-press deletion acts only in editing modes; in view modes the listener does nothing.
        // On confirm, the line's quantity times price is subtracted from total before the line is
        // removed, and the actual sum is reset to the new total so the balance reads 0.0. For
        // example, a total of 137.5 with a removed line of 3 at 12.5 leaves 100.
        adapter.setOnLongclickItemListener(new SaleDetailAdapter.onLongclickItemListener() {
            @Override
            public void onClick(final int position) {
                if(activityType==1 || activityType==-1){
                    final TextDialog dialog = new TextDialog(PurchaseDetailActivity.this, "提示", "是否删除该商品!", "确定", "取消");
                    dialog.setOnConfirmOnclickListener(new TextDialog.onConfirmOnclickListener() {
                        @Override
                        public void onClick() {
                            // position is captured at long-press time and read only when the user
                            // confirms the dialog.
                            PurchaseDetailBean bean = purchaseDetails.get(position);
                            total -= bean.getPurchaseQuantity() * bean.getPurchasePrice();
                            tvTotalPrice.setText(" ￥"+ConvertUtil.getTwoDecimalToString(total));
                            tvPayableSum.setText(ConvertUtil.getTwoDecimalToString(total));
                            etActualSum.setText(ConvertUtil.getTwoDecimalToString(total));
                            tvBalanceSum.setText("0.0");
                            purchaseDetails.remove(position);
                            adapter.setDatas(purchaseDetails);
                        }
                    });
                    dialog.show();
                }
            }
        });
        rvPurchase.setLayoutManager(new LinearLayoutManager(this));
        rvPurchase.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvPurchase.setAdapter(adapter);



        // Pressing Enter in the barcode field looks up the typed text. Only ACTION_DOWN acts, so
        // one key press makes one request, and only that event is consumed. Purchase mode searches
        // the product catalogue, return mode searches the stock of the selected warehouse, and
        // view modes ignore the key.
        etQr.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (activityType == 1) {
                        LogUtils.i("aaaaaa");
                        getProductByBarcode(etQr.getText().toString());
                    } else if (activityType == -1) {
                        LogUtils.i("bbbbbbb");
                        getStockByBarcode(etQr.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        //监听
        etActualSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the balance as total minus the entered actual sum on every edit; for
                // example, a total of 100 with 60 entered gives 40.0. Non-numeric text leaves the
                // previous balance in place. The result is raw double text and does not go through
                // the two-decimal formatter.
                String sumStr = etActualSum.getText().toString();
                if (ConvertUtil.isDouble(sumStr)) {
                    tvBalanceSum.setText("" + (total - Double.valueOf(sumStr)));
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Runs before initView, which reads activityType and intent from here. purchase and bill
        // start as empty beans and are replaced only in view modes.
        KBSpreferences.initPreferences(this);
        purchaseDetails = new ArrayList<>();

        intent = getIntent();
        purchase = new PurchaseBean();
        bill = new BillBean();
        // A missing extra falls back to 0, the read-only inbound view.
        activityType=intent.getIntExtra("activityType",0);

        q80PrintManager = Q80PrintManager.getInstance(this);
        q00PrintManager = new Q00PrintManager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation in editing modes asks for confirmation before discarding the unsubmitted
        // bill, while view modes close at once. In both cases the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            if (activityType == 1 || activityType == -1){ //采购入库 退货
                final TextDialog dialog = new TextDialog(PurchaseDetailActivity.this, "提示", "您的的订单还未提交，是否确认退出？", "确认", "取消");
                dialog.setOnConfirmOnclickListener(new TextDialog.onConfirmOnclickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                dialog.show();
            }else{
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up a catalogue product by barcode within the user's enterprise. When the return code
     * is 10001, it builds a new line priced at the product's buy price and opens the quantity
     * dialog; any other code shows the data field as a toast. onError does nothing, so a failed
     * request leaves the screen unchanged.
     */
    private void getProductByBarcode(String barcode) {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", "" + user.getEnterpriseId());
        map.put("barcode", barcode);
        NetWorks.postGetProductByBarcode(map, new Observer<String>() {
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
                    ProductBean productBean = gson.fromJson(returnDataBean.getData(), ProductBean.class);

                    PurchaseDetailBean bean = new PurchaseDetailBean();
                    bean.setProductId(productBean.getProductId());
                    bean.setProductName(productBean.getProductName());
                    bean.setProductNum(productBean.getProductNum());
                    bean.setSmallPhoto(productBean.getSmallPhoto());
                    bean.setPurchasePrice(productBean.getBuyPrice());

                    showAddDialog(bean);

                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }

    /**
     * Return-mode counterpart. It sends warehouseId as currently selected (0 if none) with the
     * barcode, copies the stock quantity onto the new line as well as the buy price, and opens the
     * same dialog.
     */
    private void getStockByBarcode(String barcode) {
        Map<String, String> map = new HashMap<>();
        map.put("warehouseId", "" + warehouseId);
        map.put("barcode", barcode);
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
                if (returnDataBean.getReturnCode() == 10001) {
                    StockBean stockBean = gson.fromJson(returnDataBean.getData(), StockBean.class);

                    PurchaseDetailBean bean = new PurchaseDetailBean();
                    bean.setProductId(stockBean.getProductId());
                    bean.setProductName(stockBean.getProductName());
                    bean.setProductNum(stockBean.getProductNum());
                    bean.setSmallPhoto(stockBean.getSmallPhoto());
                    bean.setStockQuantity(stockBean.getStockQuantity());
                    bean.setPurchasePrice(stockBean.getBuyPrice());

                    showAddDialog(bean);

                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }

    /**
     * Shared entry point for every way of adding a line: typed barcode, scan, product pick or
     * stock pick. On save the quantity is parsed as an integer, and the price must pass isDouble.
     * Only then is the line appended and total increased by quantity times price; for example, 3
     * at 12.5 adds 37.5. An invalid price shows a toast and the line is not added, although its
     * quantity has already been set on the bean.
     */
    public void showAddDialog(final PurchaseDetailBean purchaseDetail) {
        final PurchaseAddDialog dialog = new PurchaseAddDialog(PurchaseDetailActivity.this, purchaseDetail, activityType);
        dialog.setSaveOnclickListener(new PurchaseAddDialog.onSaveOnclickListener() {
            @Override
            public void onClick(String numString, String priceString) {
                purchaseDetail.setPurchaseQuantity(Integer.valueOf(numString));
                if (ConvertUtil.isDouble(priceString)) {
                    purchaseDetail.setPurchasePrice(Double.valueOf(priceString));
                    total += purchaseDetail.getPurchaseQuantity() * purchaseDetail.getPurchasePrice();
                    tvTotalPrice.setText(" ￥"+ConvertUtil.getTwoDecimalToString(total));
                    tvPayableSum.setText(ConvertUtil.getTwoDecimalToString(total));
                    // Setting the actual sum to the full total makes the watcher compute a zero
                    // balance, and the next line then writes 0.0 explicitly.
                    etActualSum.setText(ConvertUtil.getTwoDecimalToString(total));
                    tvBalanceSum.setText("0.0");
                    purchaseDetails.add(purchaseDetail);
                    adapter.setDatas(purchaseDetails);
                } else {
                    ToastUtils.shortToast("价格输入错误");
                }
            }
        });
        dialog.show();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: number, date,
     * payment account, supplier, warehouse, then at least one line.
     */
    public void submit() {
        String num = etNum.getText().toString().trim();
        String date = tvData.getText().toString();

        if (TextUtils.isEmpty(num)) {
            ToastUtils.shortToast("请填写编号!");
            return;
        }
        if (TextUtils.isEmpty(date)) {
            ToastUtils.shortToast("日期错误");
            return;
        }
        if (payTypeId == 0) {
            ToastUtils.shortToast("请选择收付款账户!");
            return;
        }
        if (supplierId == 0) {
            ToastUtils.shortToast("请选择供应商!");
            return;
        }
        if (warehouseId == 0) {
            ToastUtils.shortToast("请选择仓库!");
            return;
        }
        if (purchaseDetails.size() < 1) {
            ToastUtils.shortToast("请添加商品!");
            return;
        }
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("purchaseNum", num);
        map.put("purchaseDate", date);
        map.put("supplierId", "" + supplierId);
        // activityType goes out as purchaseType, which is 1 or -1 here since submit is reachable
        // only from the editing layout. The lines are sent as one JSON array.
        map.put("purchaseType", "" + activityType);
        map.put("warehouseId", "" + warehouseId);
        map.put("userId", "" + user.getUserId());
        map.put("enterpriseId", "" + user.getEnterpriseId());
        map.put("purchaseDetails", gson.toJson(purchaseDetails));

        map.put("payTypeId", "" + payTypeId);
        // The three amounts are sent exactly as the fields display them, so the balance may be the
        // watcher's unformatted text.
        map.put("payableSum", tvPayableSum.getText().toString());
        map.put("actualSum", etActualSum.getText().toString());
        map.put("balanceSum", tvBalanceSum.getText().toString());

        NetWorks.postAddPurchaseBill(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.shortToast("订单提交失败!");
            }

            @Override
            public void onNext(String s) {
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // Only a 10001 reply closes the screen; other replies show their data field and
                // keep the bill editable, and onError shows a submit-failed toast.
                if (returnDataBean.getReturnCode() == 10001) {
                    ToastUtils.shortToast(returnDataBean.getData());
                    finish();
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }

    /**
     * Fetches the saved lines for purchase.getPurchaseId() and replaces purchaseDetails with the
     * parsed list. The adapter is refreshed only when that list is non-empty, but the field is
     * replaced either way. total is not updated, so the header total comes from setView instead.
     */
    private void getPurchaseDetailById() {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", "" + user.getEnterpriseId());
        map.put("purchaseId", "" + purchase.getPurchaseId());
        NetWorks.postGetPurchaseDetailById(map, new Observer<String>() {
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
                ReturnDataBean dataBean = gson.fromJson(s, ReturnDataBean.class);

                if (dataBean.getReturnCode() == 10001) {
                    purchaseDetails = gson.fromJson(dataBean.getData(), new TypeToken<List<PurchaseDetailBean>>() {
                    }.getType());
                    if (purchaseDetails != null && purchaseDetails.size() > 0) {
                        adapter.setDatas(purchaseDetails);
                    }
                } else {
                    ToastUtils.shortToast(dataBean.getData());
                }
            }
        });
    }

    /**
     * Fetches the payment record by purchase.getBillId() and shows it when it parses to non-null;
     * until then the pay type shows the placeholder set in initView.
     */
    private void getBillById() {
        Map<String, String> map = new HashMap<>();
        map.put("billId", "" + purchase.getBillId());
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
                ReturnDataBean dataBean = gson.fromJson(s, ReturnDataBean.class);

                if (dataBean.getReturnCode() == 10001) {
                    bill = gson.fromJson(dataBean.getData(), BillBean.class);
                    if (bill != null) {
                        setViewBill();
                    }
                } else {
                    ToastUtils.shortToast(dataBean.getData());
                }
            }
        });
    }

    /**
     * Copies each non-empty header field from purchase into its view and leaves the layout default
     * for empty ones. The total is shown as an absolute value, so a stored -45.5 shows the
     * magnitude 45.5.
     */
    public void setView() {
        if (purchase != null) {
            if (!TextUtils.isEmpty(purchase.getPurchaseNum())) {
                etNum.setText(purchase.getPurchaseNum());
            }
            if (!TextUtils.isEmpty(purchase.getPurchaseDate())) {
                tvData.setText(purchase.getPurchaseDate());
            }
            if (!TextUtils.isEmpty(purchase.getSupplierName())) {
                tvSupplierName.setText(purchase.getSupplierName());
            }
            if (!TextUtils.isEmpty(purchase.getWarehouseName())) {
                tvWarehouseName.setText(purchase.getWarehouseName());
            }
            if (!TextUtils.isEmpty(purchase.getUserName())) {
                tvUser.setText(purchase.getUserName());
            }
            tvTotalPrice.setText("￥"+ConvertUtil.getTwoDecimalToString(Math.abs(purchase.getTotalPrice())));
        }
    }

    /**
     * Setting etActualSum fires the balance watcher with total at 0, which briefly writes the
     * negated actual sum. The last line then replaces it with the bill's own balance, so this
     * order must be kept.
     */
    public void setViewBill() {
        tvPayType.setText(bill.getPayTypeName());
        tvPayableSum.setText(ConvertUtil.getTwoDecimalToString(bill.getPayableSum()));
        etActualSum.setText(ConvertUtil.getTwoDecimalToString(bill.getActualSum()));
        tvBalanceSum.setText(ConvertUtil.getTwoDecimalToString(bill.getBalanceSum()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker answers under its own request code, and a branch acts only on RESULT_OK, so
        // a cancelled pick keeps the previous choice. A scanned code is shown as a toast and then
        // handled like a typed barcode for the current mode.
        if (requestCode == AppConstants.REQUEST_SCAN && resultCode == RESULT_OK) {
            String codeStr = data.getStringExtra("barCode");
            ToastUtils.shortToast(codeStr);
            if (activityType == 1) {
                getProductByBarcode(codeStr);
            } else if (activityType == -1) {
                getStockByBarcode(codeStr);
            }
        }
        if (requestCode == AppConstants.REQUEST_SUPPLIER && resultCode == RESULT_OK) {
            String supplierName = data.getStringExtra("supplierName");
            // The id is taken even when the name is empty. A result without an id resets the
            // selection to 0, which submit then rejects.
            supplierId = data.getIntExtra("supplierId", 0);
            if (!TextUtils.isEmpty(supplierName)) {
                tvSupplierName.setText(supplierName);
            }
        }
        if (requestCode == AppConstants.REQUEST_WAREHOUSE && resultCode == RESULT_OK) {
            String warehouseName = data.getStringExtra("warehouseName");
            warehouseId = data.getIntExtra("warehouseId", 0);
            if (!TextUtils.isEmpty(warehouseName)) {
                tvWarehouseName.setText(warehouseName);
            }
        }
        if (requestCode == AppConstants.REQUEST_PAYTYPE && resultCode == RESULT_OK) {
            String payTypeName = data.getStringExtra("payTypeName");
            payTypeId = data.getIntExtra("payTypeId", 0);
            if (!TextUtils.isEmpty(payTypeName)) {
                tvPayType.setText(payTypeName);
            }
        }
        // A catalogue pick becomes a new line at the product's buy price. A stock pick, used in
        // return mode, also carries the stock quantity. Both open the same add dialog.
        if (requestCode == AppConstants.REQUEST_PRODUCT && resultCode == RESULT_OK) {
            ProductBean product = (ProductBean) data.getSerializableExtra("product");
            PurchaseDetailBean bean = new PurchaseDetailBean();
            bean.setProductId(product.getProductId());
            bean.setProductName(product.getProductName());
            bean.setProductNum(product.getProductNum());
            bean.setPurchasePrice(product.getBuyPrice());
            bean.setSmallPhoto(product.getSmallPhoto());
            showAddDialog(bean);
        }
        if (requestCode == AppConstants.REQUEST_STOCK && resultCode == RESULT_OK) {
            StockBean stockBean = (StockBean) data.getSerializableExtra("stock");
            PurchaseDetailBean bean = new PurchaseDetailBean();
            bean.setProductId(stockBean.getProductId());
            bean.setProductName(stockBean.getProductName());
            bean.setProductNum(stockBean.getProductNum());
            bean.setStockQuantity(stockBean.getStockQuantity());
            bean.setPurchasePrice(stockBean.getBuyPrice());
            bean.setSmallPhoto(stockBean.getSmallPhoto());
            showAddDialog(bean);
        }
    }


    @OnClick({
            R.id.ll_supplier_name,
            R.id.ll_startprint,
            R.id.ll_qr2_order,
            R.id.ll_new_order,
            R.id.ll_warehouse_name,
            R.id.ll_pay_type,
            R.id.iv_clean,

            R.id.ll_submit,
            R.id.ll_excel
    })
    public void onViewClicked(View view) {
        // One layout serves every mode, so the editing actions below check activityType
        // themselves.
        switch (view.getId()) {
            case R.id.ll_qr2_order: //二维码订单
                // Scanning needs a supplier and a warehouse first. Without camera permission this
                // branch only requests it, with request code 1, and does not open the scanner.
                if (supplierId == 0) { //supplierId
                    ToastUtils.shortToast("请选择供应商");
                    return;
                }
                if (warehouseId == 0) {
                    ToastUtils.shortToast("请选择仓库");
                    return;
                }
                if (ContextCompat.checkSelfPermission(PurchaseDetailActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PurchaseDetailActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    intent = new Intent();
                    intent.setClass(PurchaseDetailActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, AppConstants.REQUEST_SCAN);
                }
                break;
            case R.id.ll_supplier_name:
                // Supplier, warehouse and payment pickers are always launched with activityType 1,
                // whatever this screen's own mode is.
                if (activityType == 1 || activityType == -1) {
                    intent = new Intent();
                    intent.setClass(PurchaseDetailActivity.this, SupplierListActivity.class);
                    intent.putExtra("activityType", 1);
                    startActivityForResult(intent, AppConstants.REQUEST_SUPPLIER);
                }
                break;
            case R.id.ll_new_order:
                if (activityType == 1) {
                    intent = new Intent();
                    intent.setClass(PurchaseDetailActivity.this, ProductListActivity.class);
                    intent.putExtra("activityType", 1);
                    startActivityForResult(intent, AppConstants.REQUEST_PRODUCT);
                }else if(activityType==-1){
                    // Returns pick from the selected warehouse's stock, so a warehouse is required
                    // first and its id is passed to the stock screen.
                    if (warehouseId == 0) {
                        ToastUtils.shortToast("请选择仓库");
                        return;
                    }
                    intent = new Intent();
                    intent.setClass(PurchaseDetailActivity.this, WarehouseStockActivity.class);
                    intent.putExtra("activityType", -1);
                    intent.putExtra("warehouseId", warehouseId);
                    startActivityForResult(intent, AppConstants.REQUEST_STOCK);
                }
                break;
            case R.id.ll_startprint:
                startPrint();
                break;

            case R.id.ll_warehouse_name:
                if (activityType == 1 || activityType == -1) {
                    intent = new Intent();
                    intent.setClass(PurchaseDetailActivity.this, WarehouseListActivity.class);
                    intent.putExtra("activityType", 1);
                    startActivityForResult(intent, AppConstants.REQUEST_WAREHOUSE);
                }
                break;
            case R.id.ll_pay_type:
                if (activityType == 1 || activityType == -1) {
                    intent = new Intent();
                    intent.setClass(PurchaseDetailActivity.this, PayTypeListActivity.class);
                    intent.putExtra("activityType", 1);
                    startActivityForResult(intent, AppConstants.REQUEST_PAYTYPE);
                }
                break;
            case R.id.iv_clean:
                etQr.setText("");
                break;
            case R.id.ll_submit:
                submit();
                break;
            case R.id.ll_excel://导出
                //选择目录
                FilePicker picker = new FilePicker(PurchaseDetailActivity.this, FilePicker.DIRECTORY);
                picker.setRootPath("/sdcard");
                picker.setShowUpDir(true);
                picker.setTitleText("选择Execl保存路径");
                picker.setTitleTextColor(Color.WHITE);
                picker.setCancelTextColor(Color.WHITE);
                picker.setSubmitTextColor(Color.WHITE);
                picker.setPressedTextColor(Color.WHITE);
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker.setOnFilePickListener(new FilePicker.OnFilePickListener() {
                    @Override
                    public void onFilePicked(String currentPath) {
                        File excelFile = new File(currentPath);
                        if (!excelFile.exists()) {
                            excelFile.mkdirs();
                        }

                        String[] title = new String[]{"日期", "类型", "制单人", "供应商", "仓库",
                                "商品名称", "数量", "单价", "总金额"};
                        // Each row repeats the bill's date, type, maker, supplier and warehouse
                        // beside the product name, quantity, unit price and quantity times price.
                        String fileName = excelFile.toString() + "/" + purchase.getPurchaseNum() + ".xls";

                        ExcelUtil.initExcel(fileName, title);

                        List<List<String>> infoList = new ArrayList<>();
                        for (int i = 0; i < purchaseDetails.size(); i++) {
                            PurchaseDetailBean bean = purchaseDetails.get(i);
                            List<String> list = new ArrayList<>();
                            list.add(purchase.getPurchaseDate());
                            // The type label covers only modes 0 and 2, the modes in which the
                            // export button is visible.
                            if (activityType == 0) {
                                list.add("采购入库");
                            } else if (activityType == 2) {
                                list.add("采购退货");
                            }
                            list.add(purchase.getUserName());
                            list.add(purchase.getSupplierName());
                            list.add(purchase.getWarehouseName());

                            list.add(bean.getProductName());
                            list.add("" + bean.getPurchaseQuantity());
                            list.add("" + bean.getPurchasePrice());
                            list.add("" + ConvertUtil.getTwoDecimalToString(bean.getPurchaseQuantity() * bean.getPurchasePrice()));
                            infoList.add(list);
                        }
                        ExcelUtil.writeObjListToExcel(infoList, fileName);

                    }
                });
                picker.show();
                break;
        }
    }

    /**
     * Builds the receipt as text lines: the header, a dashed rule, three lines per item (name;
     * quantity with price and amount; a blank), another rule, and the displayed total. The list
     * goes to MyStyleActivity as continuitylist through the reused intent field, so any extras
     * that intent already holds, such as the launch extras in view mode, are sent too.
     */
    private void startPrint() {
        List<String> printList = new ArrayList<>();
        printList.add("编号:" + purchase.getPurchaseNum());
        printList.add("日期:" + purchase.getPurchaseDate());
        if (activityType == 0) {
            printList.add("类型:采购入库");
        } else if (activityType == 2) {
            printList.add("类型:采购退货");
        }
        printList.add("制单人:" + purchase.getUserName());
        printList.add("供应商:" + purchase.getSupplierName());
        printList.add("仓库:" + purchase.getWarehouseName());

        printList.add("- - - - - - - - - - - - - - - - - - - - - - - -");
        for (int i = 0; i < purchaseDetails.size(); i++) {
            PurchaseDetailBean bean = purchaseDetails.get(i);

            printList.add("商品名称:" + bean.getProductName());
            String price = ConvertUtil.getTwoDecimalToString(bean.getPurchaseQuantity() * bean.getPurchasePrice());
            printList.add("数量:" + bean.getPurchaseQuantity() + " 单价:" + bean.getPurchasePrice() + " 总金额:" + price);
            printList.add("");
        }
        printList.add("- - - - - - - - - - - - - - - - - - - - - - - -");
        // The total line copies the header text, which setView wrote with its currency sign, so no
        // sum is recomputed here.
        printList.add("合计：" + tvTotalPrice.getText().toString());

        intent.setClass(PurchaseDetailActivity.this, MyStyleActivity.class);
        intent.putExtra("continuitylist", (Serializable) printList);
        startActivity(intent);
    }

}
