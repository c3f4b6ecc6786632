/*
 * Screen for a stock-check document that either builds a new one or shows a saved one, chosen by
 * the integer activityType extra read in initData. In new mode the user picks a warehouse, which
 * loads its current stock into nowStock. Products then arrive by typed barcode, camera scan or a
 * product-list pick. Each becomes a CheckDetailBean whose current quantity and price are looked up
 * in nowStock, and a dialog asks for the counted quantity before the row joins checkDetails.
 * Submit posts the header fields plus checkDetails as JSON, while detail mode fetches the rows by
 * check id for export to .xls or printing.
 */
package com.solnevo.free.activity.stock;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.solnevo.free.activity.print.MyStyleActivity;
import com.solnevo.free.activity.product.ProductListActivity;
import com.solnevo.free.activity.user.WarehouseListActivity;
import com.solnevo.free.adapter.CheckDetailAdapter;
import com.solnevo.free.adapter.DividerRecycler;
import com.solnevo.free.base.AppConstants;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.CheckBean;
import com.solnevo.free.bean.CheckDetailBean;
import com.solnevo.free.bean.ProductBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.StockBean;
import com.solnevo.free.manaer.Q00PrintManager;
import com.solnevo.free.manaer.Q80PrintManager;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ExcelUtil;
import com.solnevo.free.utils.KBSpreferences;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;
import com.solnevo.free.view.CheckAddDialog;
import com.solnevo.free.view.TextDialog;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 盘点单详情(新建)
 */
public class CheckDetailActivity extends BaseActivity {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_date)
    TextView tvData;
    @BindView(R.id.tv_warehouse_name)
    TextView tvWarehouseName;
    @BindView(R.id.iv_warehouse)
    ImageView ivWarehouse;
    @BindView(R.id.et_qr)
    EditText etQr;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.rv_check)
    RecyclerView rvCheck;
    /**
     * Shows checkDetails; every change to that list is followed by adapter.setDatas so the view
     * stays in step with it.
     */
    private CheckDetailAdapter adapter;

    /**
     * Stock of the chosen warehouse, replaced on each successful warehouse fetch; lookups against
     * it give quantity 0 and price 0 for products it lacks.
     */
    private List<StockBean> nowStock;//最新库存
    /**
     * Rows of the check: built locally in new mode and sent on submit, replaced by the server list
     * in detail mode.
     */
    private List<CheckDetailBean> checkDetails;

    /**
     * Holds the launching intent after initData, but is later reassigned to the warehouse, scan
     * and product intents; startPrint reuses whatever it holds then instead of building a new one.
     */
    private Intent intent;
    private int activityType;//0：盘点单详情  -1：快速盘点 1：新建盘点单
    /**
     * Stays 0 until a warehouse is picked, and submit refuses to send while it is 0.
     */
    private int warehouseId;
    /**
     * Set only in detail mode from the "check" extra; export and printing read its number, date,
     * user and warehouse name.
     */
    private CheckBean check;

    private Q80PrintManager q80PrintManager;
    private Q00PrintManager q00PrintManager;


    @Override
    protected int getLayoutId() {
        // Both modes share this layout; initView switches which parts are visible.
        return R.layout.activity_check_add;
    }

    @Override
    protected void initView() {
        // New mode fills in the current time and a generated number, shows the warehouse picker,
        // submit and bottom bar, and hides export.
        if (activityType == 1) {
            //生成默认新建日期
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            tvData.setText(formatter.format(curDate));
            etNum.setEnabled(true);
            ivWarehouse.setVisibility(View.VISIBLE);
            llSubmit.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            llExport.setVisibility(View.GONE);
            tvUser.setText(user.getUserName());
            tbHead.setTitle("新增盘点单");
            //新建，生成默认盘点单编号
            SimpleDateFormat formatterb = new SimpleDateFormat("yyyyMMddHHmmssSS");
            Date curDateb = new Date(System.currentTimeMillis());
            String str = formatterb.format(curDateb);
            etNum.setText("PD" + str);
        } else if (activityType == 0) {
            tbHead.setTitle("盘点单详情");
            // Must be read before setView and getCheckDetailById, since both use it.
            check = (CheckBean) intent.getSerializableExtra("check");
            setView();
            getCheckDetailById();
            etNum.setEnabled(false);
            ivWarehouse.setVisibility(View.GONE);
            llSubmit.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            llExport.setVisibility(View.VISIBLE);
        }
        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Gets the mode and the user's cost authority; how they change the rows is decided inside
        // the adapter.
        adapter = new CheckDetailAdapter(this, activityType, user.getCostAuthority());
        adapter.setOnLongclickItemListener(new CheckDetailAdapter.onLongclickItemListener() {
            @Override
            public void onClick(int position) {
                // Deleting is offered only in new and quick modes, so a long press in detail mode
                // does nothing.
                if (activityType == 1 || activityType == -1) {
                    TextDialog dialog = new TextDialog(CheckDetailActivity.this, "提示", "是否删除该商品!", "确定", "取消");
                    dialog.setOnConfirmOnclickListener(new TextDialog.onConfirmOnclickListener() {
                        @Override
                        public void onClick() {
                            // position is the adapter position from the long press; the list is
                            // changed first and then handed back to the adapter.
                            checkDetails.remove(position);
                            adapter.setDatas(checkDetails);
                        }
                    });
                    dialog.show();
                }
            }
        });
        rvCheck.setLayoutManager(new LinearLayoutManager(this));
        rvCheck.addItemDecoration(new DividerRecycler(this, LinearLayoutManager.VERTICAL));
        rvCheck.setAdapter(adapter);

        etQr.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Matching only ACTION_DOWN means one lookup per Enter press; returning true
                // consumes that key-down, while the key-up falls through to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    getProductByBarcode(etQr.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // initView reads activityType, intent and the lists, so this setup must run before it.
        KBSpreferences.initPreferences(this);
        // Both lists start empty so loops and adds never meet null before the first server reply.
        checkDetails = new ArrayList<>();
        nowStock = new ArrayList<>();

        intent = getIntent();
        // A missing extra gives 0, which is detail mode, and that mode then needs a "check" extra.
        activityType = intent.getIntExtra("activityType", 0);

        q80PrintManager = Q80PrintManager.getInstance(this);
        q00PrintManager = new Q00PrintManager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // In new mode the rows exist only in memory until submit, so leaving asks first; other
        // modes close at once, and super still handles the item.
        if (item.getItemId() == android.R.id.home) {
            if (activityType == 1) {
                TextDialog dialog = new TextDialog(CheckDetailActivity.this, "提示", "您的的订单还未提交，是否确认退出？", "确认", "取消");
                dialog.setOnConfirmOnclickListener(new TextDialog.onConfirmOnclickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                dialog.show();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 通过商品条码获取商品信息
     *
     * @param barCode
     */
    private void getProductByBarcode(String barCode) {
        // Looks up a product by barcode within the user's enterprise, then builds a row and opens
        // the quantity dialog.
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("barcode", barCode);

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
                ReturnDataBean dataBean = gson.fromJson(s, ReturnDataBean.class);
                // 10001 is the code treated as success; any other code means data holds a message
                // that is shown as a toast.
                if (dataBean.getReturnCode() == 10001) {
                    //请求成功
                    ProductBean product = gson.fromJson(dataBean.getData(), ProductBean.class);
                    int nowQuantity = 0;
                    double nowPrice = 0;
                    // There is no break, so if a product id appeared twice the last entry would
                    // win. With no match, or before any warehouse is chosen, the row starts at 0
                    // and 0; e.g. product 5 with stock 12 at cost 3.5 gives 12 and 3.5.
                    for (int i = 0; i < nowStock.size(); i++) {
                        if (nowStock.get(i).getProductId() == product.getProductId()) {
                            nowQuantity = nowStock.get(i).getStockQuantity();
                            nowPrice = nowStock.get(i).getCostPrice();
                        }
                    }
                    // checkQuantity stays unset here and is filled only when the dialog saves.
                    CheckDetailBean detail = new CheckDetailBean();
                    detail.setProductId(product.getProductId());
                    detail.setProductName(product.getProductName());
                    detail.setProductNum(product.getProductNum());
                    detail.setSmallPhoto(product.getSmallPhoto());
                    detail.setNowQuantity(nowQuantity);
                    detail.setNowPrice(nowPrice);
                    showAddDialog(detail);
                } else {
                    ToastUtils.shortToast(dataBean.getData());
                }
            }
        });
    }

    /**
     * A row joins the list only when the dialog saves. Integer.valueOf throws
     * NumberFormatException for text that is not a whole number, and each save appends, so
     * scanning one product twice gives two rows.
     */
    public void showAddDialog(final CheckDetailBean detail) {
        final CheckAddDialog dialog = new CheckAddDialog(this, detail);
        dialog.setSaveOnclickListener(new CheckAddDialog.onSaveOnclickListener() {
            @Override
            public void onClick(String num) {
                detail.setCheckQuantity(Integer.valueOf(num));
                checkDetails.add(detail);
                LogUtils.i("checkDetails=" + checkDetails.size() + ",name=" + detail.getProductName());
                adapter.setDatas(checkDetails);
            }
        });
        dialog.show();
    }

    public void submit() {
        // Checks run in order (number, date, warehouse, at least one row), and the first failure
        // shows a toast and returns before any network call.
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

        if (warehouseId == 0) {
            ToastUtils.shortToast("请选择仓库!");
            return;
        }
        if (checkDetails.size() < 1) {
            ToastUtils.shortToast("请添加商品!");
            return;
        }

        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("checkNum", num);
        map.put("checkDate", date);
        map.put("warehouseId", warehouseId + "");//仓库ID
        map.put("userId", user.getUserId() + "");
        map.put("enterpriseId", user.getEnterpriseId() + "");
        // All rows travel as one Gson-serialized JSON string in a single form field.
        map.put("checkDetails", gson.toJson(checkDetails));
        NetWorks.postAddCheck(map, new Observer<String>() {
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
                ReturnDataBean dataBean = gson.fromJson(s, ReturnDataBean.class);
                // On success the server message is shown and the screen closes; other codes keep
                // the screen open with its rows so the user can retry.
                if (dataBean.getReturnCode() == 10001) {
                    ToastUtils.shortToast(dataBean.getData());
                    finish();
                } else {
                    ToastUtils.shortToast(dataBean.getData());
                }
            }
        });
    }

    /**
     * Replaces checkDetails with the server's rows for this check; a null or empty result leaves
     * the adapter showing what it had.
     */
    private void getCheckDetailById() {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("checkId", check.getCheckId() + "");
        NetWorks.postGetCheckDetailById(map, new Observer<String>() {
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
                    checkDetails = gson.fromJson(dataBean.getData(), new TypeToken<List<CheckDetailBean>>() {
                    }.getType());
                    if (checkDetails != null && checkDetails.size() > 0) {
                        adapter.setDatas(checkDetails);
                    }
                } else {
                    ToastUtils.shortToast(dataBean.getData());
                }
            }
        });
    }

    /**
     * Fetches the stock of warehouseId, then recomputes every row's current quantity and price, so
     * rows added under a previous warehouse follow the new one.
     */
    private void postGetAllStock() {
        Map<String, String> map = new HashMap<>();
        map.put("warehouseId", "" + warehouseId);
        NetWorks.postGetAllStock(map, new Observer<String>() {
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
                // On a non-success code nowStock is left as it was, and the rows below are matched
                // again against that older stock.
                if (dataBean.getReturnCode() == 10001) {
                    //请求成功
                    nowStock.clear();
                    nowStock = gson.fromJson(dataBean.getData(), new TypeToken<List<StockBean>>() {
                    }.getType());
                }
                //遍历，匹配当前库存量
                for (int i = 0; i < checkDetails.size(); i++) {
                    // Resetting to 0 first means a product missing from the new warehouse shows 0
                    // instead of its old quantity and price.
                    checkDetails.get(i).setNowQuantity(0);//匹配成功，才会修改为当前库存量
                    checkDetails.get(i).setNowPrice(0);
                    //循环库存商品数量
                    for (int j = 0; j < nowStock.size(); j++) {
                        // E.g. a row for product 7 with new stock of 7 at quantity 4 and cost 2.0
                        // becomes 4 and 2.0, while a row for product 8, which is absent, stays at
                        // 0 and 0.
                        if (checkDetails.get(i).getProductId() == nowStock.get(j).getProductId()) {
                            //ID匹配成功,赋值当前库存量
                            checkDetails.get(i).setNowQuantity(nowStock.get(j).getStockQuantity());
                            checkDetails.get(i).setNowPrice(nowStock.get(j).getCostPrice());
                            // Here the first match wins, unlike the add paths, which keep scanning
                            // and take the last match.
                            break;
                        }
                    }
                }
                adapter.setDatas(checkDetails);
            }
        });
    }

    /**
     * Copies only non-empty fields, so empty ones keep the layout's or initView's text; a null
     * check leaves everything unchanged.
     */
    public void setView() {
        if (check != null) {
            if (!TextUtils.isEmpty(check.getCheckNum())) {
                etNum.setText(check.getCheckNum());
            }
            if (!TextUtils.isEmpty(check.getCheckDate())) {
                tvData.setText(check.getCheckDate());
            }
            if (!TextUtils.isEmpty(check.getWarehouseName())) {
                tvWarehouseName.setText(check.getWarehouseName());
            }
            if (!TextUtils.isEmpty(check.getUserName())) {
                tvUser.setText(check.getUserName());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three checks are independent ifs, and each needs RESULT_OK, so a cancelled screen
        // changes nothing.
        if (requestCode == AppConstants.REQUEST_SCAN && resultCode == RESULT_OK) {//快速盘点，扫描返回
            String result = data.getStringExtra("barCode");
            // The raw scanned text is shown before the product lookup starts.
            ToastUtils.shortToast(result);
            // A scan result is looked up in new and quick mode.
            if (activityType == 1 || activityType == -1) {
                //按条码查询商品
                getProductByBarcode(result);
            }
        }
        if (requestCode == AppConstants.REQUEST_WAREHOUSE && resultCode == RESULT_OK) {//选择仓库,返回
            String name = data.getStringExtra("warehouseName");
            // Defaults to 0 when missing, which submit treats as no warehouse chosen.
            warehouseId = data.getIntExtra("warehouseId", 0);

            // The stock fetch is asynchronous: the name shows at once, but a product added before
            // the reply gets values from the previous nowStock.
            postGetAllStock();
            if (!TextUtils.isEmpty(name)) {
                tvWarehouseName.setText(name);
            }
        }
        if (requestCode == AppConstants.REQUEST_PRODUCT && resultCode == RESULT_OK) {//点击商品列表，返回
            //新建盘点单，商品列表进入
            ProductBean product = (ProductBean) data.getSerializableExtra("product");
            int nowQuantity = 0;
            double nowPrice = 0;
            for (int i = 0; i < nowStock.size(); i++) {
                if (nowStock.get(i).getProductId() == product.getProductId()) {
                    nowQuantity = nowStock.get(i).getStockQuantity();
                    nowPrice = nowStock.get(i).getCostPrice();
                }
            }
            CheckDetailBean detail = new CheckDetailBean();
            detail.setProductId(product.getProductId());
            detail.setProductName(product.getProductName());
            detail.setProductNum(product.getProductNum());
            detail.setSmallPhoto(product.getSmallPhoto());
            detail.setNowQuantity(nowQuantity);
            detail.setNowPrice(nowPrice);
            showAddDialog(detail);
        }
    }

    /**
     * One handler serves all seven ids; the warehouse and product pickers open only in new mode,
     * while scanning opens in any mode and its result is used only in new or quick mode.
     */
    @OnClick({R.id.iv_clean, R.id.ll_submit, R.id.ll_excel,
            R.id.ll_warehouse_name, R.id.ll_startprint,
            R.id.ll_qr2_order, R.id.ll_new_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_submit:
                submit();
                break;
            case R.id.ll_excel:
                // Directory picker rooted at /sdcard; the chosen folder is created if it does not
                // exist before the file is written.
                FilePicker picker = new FilePicker(CheckDetailActivity.this, FilePicker.DIRECTORY);
                picker.setRootPath("/sdcard");
                picker.setShowUpDir(true);
                picker.setTitleText("选择Execl保存路径");//设置标题
                picker.setTitleTextColor(Color.WHITE);//设置标题文字颜色
                picker.setCancelTextColor(Color.WHITE);//设置取消文字颜色
                picker.setSubmitTextColor(Color.WHITE);//设置提交文字颜色
                picker.setPressedTextColor(Color.WHITE);//设置按钮点击时的颜色
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker.setOnFilePickListener(new FilePicker.OnFilePickListener() {
                    @Override
                    public void onFilePicked(String currentPath) {
                        File file = new File(currentPath);
                        //判断文件夹是否存在,如果不存在就创建
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        //设置表格的标题
                        String[] colName = {"仓库", "盘点人", "日期", "商品名称", "当前库存", "盘点库存"};
                        // The file is named after the check number, so exporting twice into one
                        // folder targets the same file; check is only set in detail mode, where
                        // the export button is shown.
                        String filePath = file.toString() + "/" + check.getCheckNum() + ".xls";
                        ExcelUtil.initExcel(filePath, colName);
                        List<List<String>> lists = new ArrayList<>();
                        // One sheet row per detail, with warehouse, user and date repeated in
                        // every row next to the product's quantities.
                        for (int i = 0; i < checkDetails.size(); i++) {
                            CheckDetailBean bean = checkDetails.get(i);
                            List<String> beanList = new ArrayList<>();
                            beanList.add(check.getWarehouseName());
                            beanList.add(check.getUserName());
                            beanList.add(check.getCheckDate());
                            beanList.add(bean.getProductName());
                            beanList.add(bean.getNowQuantity() + "");
                            beanList.add(bean.getCheckQuantity() + "");
                            lists.add(beanList);
                        }

                        ExcelUtil.writeObjListToExcel(lists, filePath);
                    }
                });
                picker.show();
                break;
            case R.id.ll_warehouse_name:
                if (activityType == 1) {
                    intent = new Intent();
                    intent.setClass(this, WarehouseListActivity.class);
                    intent.putExtra("activityType", 1);
                    startActivityForResult(intent, AppConstants.REQUEST_WAREHOUSE);
                }
                break;
            case R.id.ll_qr2_order:
                // Without camera permission this tap only requests it with code 1; scanning starts
                // on a later tap once it is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    intent = new Intent();
                    intent.setClass(this, CaptureActivity.class);
                    startActivityForResult(intent, AppConstants.REQUEST_SCAN);
                }
                break;
            case R.id.iv_clean:
                // Clears the barcode field so a new code can be typed before pressing Enter.
                etQr.setText("");
                break;
            case R.id.ll_new_order:
                if (activityType == 1) {
                    intent = new Intent();
                    intent.setClass(this, ProductListActivity.class);
                    intent.putExtra("activityType", 1);//商品列表--点击跳转
                    startActivityForResult(intent, AppConstants.REQUEST_PRODUCT);
                }
                break;
            case R.id.ll_startprint:
                // Uses check and checkDetails as loaded in detail mode.
                startPrint();
                break;
        }
    }

    //开始打印
    private void startPrint() {
        // Builds four header lines, a divider, three lines per row (name, quantities, blank) and a
        // closing divider, so two rows give 4+1+6+1 = 12 lines.
        ArrayList<String> continuitylist = new ArrayList<>();
        continuitylist.add("编号:" + check.getCheckNum());
        continuitylist.add("日期:" + check.getCheckDate());
        continuitylist.add("盘点人:" + check.getUserName());
        continuitylist.add("仓库:" + check.getWarehouseName());
        continuitylist.add("- - - - - - - - - - - - - - - - - - - - - - - -");
        for (int i = 0; i < checkDetails.size(); i++) {
            CheckDetailBean bean = checkDetails.get(i);
            continuitylist.add("商品名称:" + bean.getProductName());
            continuitylist.add("当前库存:" + bean.getNowQuantity()
                    + " 盘点库存:" + bean.getCheckQuantity());
            continuitylist.add("");
        }
        continuitylist.add("- - - - - - - - - - - - - - - - - - - - - - - -");

        // Reuses the intent field, changing only its target class and adding the line list as the
        // "continuitylist" extra for MyStyleActivity.
        intent.setClass(this, MyStyleActivity.class);
        intent.putExtra("continuitylist", continuitylist);
        startActivity(intent);
    }
}
