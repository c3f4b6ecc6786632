/*
 * Lets the user record opening stock for one product in one warehouse. The product and the
 * warehouse are chosen in ProductListActivity and WarehouseListActivity, each opened for a result
 * with activityType 1. onActivityResult stores the chosen ids and shows their names. Tapping
 * complete runs submit, which checks that both ids are set and that the fields are filled and
 * consistent. It then posts them through NetWorks.postAddStock and closes the screen when the
 * server reports success.
 */
package com.solnevo.free.activity.stock;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnevo.free.R;
import com.solnevo.free.activity.product.ProductListActivity;
import com.solnevo.free.activity.user.WarehouseListActivity;
import com.solnevo.free.base.AppConstants;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ProductBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class StockAddActivity extends BaseActivity {

  @BindView(R.id.tb_head)
  Toolbar tbHead;
  @BindView(R.id.tv_product)
  TextView tvProduct;
  @BindView(R.id.et_min_safe_stock)
  EditText etMinSafeStock;
  @BindView(R.id.et_max_safe_stock)
  EditText etMaxSafeStock;
  @BindView(R.id.sh_stock_warning)
  Switch shStockWarning;
  @BindView(R.id.et_stock_quantity)
  EditText etStockQuantity;
  @BindView(R.id.et_cost_price)
  EditText etCostPrice;
  @BindView(R.id.tv_warehouse)
  TextView tvWarehouse;

  private Intent intent;
  /**
   * 0 means no product has been chosen yet, and submit refuses to send while this id or
   * warehouseId is 0.
   */
  private int productId;
  /**
   * Set from the warehouse picker's result. A result without a warehouseId extra puts it back to
   * 0.
   */
  private int warehouseId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_stock_add;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    tbHead.setTitle("期初库存");
    tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
    setSupportActionBar(tbHead);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);//这行代码决定着是否显示返回按钮

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) { // 菜单项选中处理函数
    switch (item.getItemId()) {
      case android.R.id.home:// actionBar的返回按钮
        this.finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  public void submit(){
    // Checks run in a fixed order and stop at the first failure, so the user sees one message at a
    // time: product, warehouse, stock quantity, cost price, then the safe-stock range.
    if (productId == 0) {
      ToastUtils.shortToast("请选择商品");
      return;
    }
    if (warehouseId == 0) {
      ToastUtils.shortToast("请选择仓库");
      return;
    }
    // Quantity and cost price are checked only for being non-empty, not for number format, and are
    // sent as typed after trimming.
    String stockQuantity = etStockQuantity.getText().toString().trim();
    if (TextUtils.isEmpty(stockQuantity)) {
      ToastUtils.shortToast("请输入库存");
      return;
    }
    String costPrice = etCostPrice.getText().toString().trim();
    if (TextUtils.isEmpty(costPrice)) {
      ToastUtils.shortToast("请输入成本单价");
      return;
    }
    String minSafeStock = etMinSafeStock.getText().toString().trim();
    if (TextUtils.isEmpty(minSafeStock)) {
      minSafeStock = "0";
    }
    String maxSafeStock = etMaxSafeStock.getText().toString().trim();
    if (TextUtils.isEmpty(maxSafeStock)) {
      maxSafeStock = "0";
    }
    // Both fields must hold whole numbers that fit an int, or Integer.valueOf would throw. Min 5
    // and max 10 passes; min 5 and max 5 is rejected. With both fields empty, 0 >= 0 is rejected,
    // so a maximum above the minimum is always required.
    if (!ConvertUtil.isInteger(minSafeStock) || !ConvertUtil.isInteger(maxSafeStock)) {
      ToastUtils.shortToast("安全库存输入错误");
      return;
    }
    if (Integer.valueOf(minSafeStock) >= Integer.valueOf(maxSafeStock)){
      ToastUtils.shortToast("最小安全库存应小于最大库存");
      return;
    }
    // The switch is sent as the string 1 when on and 0 when off.
    String stockWarning = "0";
    if (shStockWarning.isChecked()) {
      stockWarning = "1";
    }

    Map<String, String> map = new HashMap<>();
    map.put("productId", productId + "");
    map.put("warehouseId", warehouseId + "");
    map.put("stockQuantity", stockQuantity);
    map.put("costPrice", costPrice);
    map.put("maxSafeStock", maxSafeStock);
    map.put("minSafeStock", minSafeStock);
    map.put("stockWarning", stockWarning);
    NetWorks.postAddStock(map, new Observer<String>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        // A network failure leaves the form as entered, so tapping complete again resubmits the
        // same values.
        ToastUtils.shortToast("期初库存添加失败");
      }

      @Override
      public void onNext(String returnData) {
        LogUtils.i("return=" + returnData);
        Gson gson = new Gson();
        ReturnDataBean returnDataBean = gson.fromJson(returnData, ReturnDataBean.class);
        // On success the server's message is shown and the screen closes. On failure only the
        // message is shown, and the form stays filled for another try.
        if (returnDataBean.getReturnCode() == 10001) {
          ToastUtils.shortToast(returnDataBean.getData());
          finish();
        } else {
          ToastUtils.shortToast(returnDataBean.getData());
        }
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each picker uses its own request code, so only one of these two checks matches a given
    // result.
    if (requestCode == AppConstants.REQUEST_PRODUCT && resultCode == RESULT_OK) {
      ProductBean product = (ProductBean) data.getSerializableExtra("product");
      // A missing product extra leaves the earlier choice in place.
      if (product != null) {
        productId = product.getProductId();
        tvProduct.setText(product.getProductName());
      }
    }
    if (requestCode == AppConstants.REQUEST_WAREHOUSE && resultCode == RESULT_OK) {
      String name = data.getStringExtra("warehouseName");
      warehouseId = data.getIntExtra("warehouseId", 0);
      // The name is shown only when present, but the id is taken even when the name is missing.
      if (!TextUtils.isEmpty(name)) {
        tvWarehouse.setText(name);
      }
    }
  }

  @OnClick({R.id.ll_product, R.id.ll_warehouse, R.id.tv_complete})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_product://选择商品
        // intent is a field that is replaced for each launch, so no extras carry over from one
        // picker to the other.
        intent = new Intent();
        intent.setClass(this, ProductListActivity.class);
        intent.putExtra("activityType", 1);//选择商品
        startActivityForResult(intent, AppConstants.REQUEST_PRODUCT);
        break;
      case R.id.ll_warehouse://选择仓库
        intent = new Intent();
        intent.setClass(this, WarehouseListActivity.class);
        intent.putExtra("activityType", 1);//选择仓库
        startActivityForResult(intent, AppConstants.REQUEST_WAREHOUSE);
        break;
      case R.id.tv_complete://完成

        //期初库存信息，最小值，最大库存，库存预警，商品id，数量，单价
        submit();
        break;
    }
  }
}
