/*
 * Shows one stock record passed in through the launching Intent and lets the user change its
 * minimum and maximum safe stock and its warning switch, then posts the change to the server.
 * initData reads the StockBean stored under the "stock" extra. initView sets up the toolbar and
 * calls setView, which fills the widgets from that bean. A tap on the complete button runs submit,
 * which checks the two numbers, sends a string map through NetWorks.postSetStockWarning and reads
 * the reply as a ReturnDataBean.
 */
package com.solnevo.free.activity.stock;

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
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.StockBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class StockDetailActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_stock_quantity)
    TextView tvStockQuantity;
    @BindView(R.id.et_min_safe_stock)
    EditText etMinSafeStock;        //最小安全库存
    @BindView(R.id.et_max_safe_stock)
    EditText etMaxSafeStock;
    @BindView(R.id.sh_stock_warning)
    Switch shStockWarning;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;

    /**
     * The record being edited, taken from the Intent extra in initData and read by setView and
     * submit.
     */
    private StockBean stock;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_detail;
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                // 提交
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        tbHead.setTitle("修改库存预警");
        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // setView dereferences stock, so this call depends on initData having already assigned it.
        setView();
    }

    @Override
    protected void initData() {
        stock = (StockBean) getIntent().getSerializableExtra("stock");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes the screen, and the event is still passed on to
                // the superclass afterwards.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setView() {
        // A null or empty value from the bean is shown as an empty field.
        if (!TextUtils.isEmpty(stock.getProductNum())) {
            tvNum.setText(stock.getProductNum());
        } else {
            tvNum.setText("");
        }
        if (!TextUtils.isEmpty(stock.getProductName())) {
            tvName.setText(stock.getProductName());
        } else {
            tvName.setText("");
        }
        if (!TextUtils.isEmpty(stock.getWarehouseName())) {
            tvWarehouse.setText(stock.getWarehouseName());
        } else {
            tvWarehouse.setText("");
        }

        tvCostPrice.setText("￥" + ConvertUtil.getTwoDecimalToString(stock.getCostPrice()));
        // The total value is cost price times stock quantity, passed to the same two-decimal
        // formatter as the unit price; for example, 12.5 × 4 gives 50.0.
        tvAllPrice.setText("￥" + ConvertUtil.getTwoDecimalToString(stock.getCostPrice() * stock.getStockQuantity()));
        tvStockQuantity.setText(stock.getStockQuantity() + "");

        etMinSafeStock.setText(stock.getMinSafeStock() + "");
        etMaxSafeStock.setText(stock.getMaxSafeStock() + "");
        // The switch is on only when the bean's stockWarning is exactly 1; submit writes it back
        // as "1" or "0".
        shStockWarning.setChecked((stock.getStockWarning() == 1) ? true : false);
    }

    public void submit() {

        String minSafe = etMinSafeStock.getText().toString().trim();
        String maxSafe = etMaxSafeStock.getText().toString().trim();

        // A blank field counts as 0, so leaving both fields empty gives 0 and 0, which the
        // ordering check below rejects.
        if (TextUtils.isEmpty(minSafe)) {
            minSafe = "0";
        }
        if (TextUtils.isEmpty(maxSafe)) {
            maxSafe = "0";
        }
        // Both must be whole numbers that fit an int, or Integer.valueOf would throw.
        if (!ConvertUtil.isInteger(minSafe) || !ConvertUtil.isInteger(maxSafe)) {
            ToastUtils.shortToast("安全库存输入错误");
            return;
        }
        // The minimum must be strictly below the maximum: 3 and 10 pass, while 5 and 5 or 8 and 3
        // show a toast and send nothing.
        if (Integer.valueOf(minSafe) >= Integer.valueOf(maxSafe)) {
            ToastUtils.shortToast("最小安全库存应小于最大库存");
            return;
        }
        String isWarning = shStockWarning.isChecked() ? "1" : "0";

        // All values are sent as strings; stockId comes from the bean and the rest from the edited
        // widgets.
        Map<String, String> map = new HashMap<>();
        map.put("stockId", stock.getStockId() + "");
        map.put("maxSafeStock", maxSafe);
        map.put("minSafeStock", minSafe);
        map.put("stockWarning", isWarning);
        NetWorks.postSetStockWarning(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // A transport failure leaves the screen open and shows a failure toast.
                ToastUtils.shortToast("库存预警修改失败");
            }

            @Override
            public void onNext(String s) {
                LogUtils.i("return=" + s);
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(s, ReturnDataBean.class);
                // The server's data text is shown in either case; only return code 10001 also
                // closes the screen.
                if (returnDataBean.getReturnCode() == 10001) {
                    ToastUtils.shortToast(returnDataBean.getData());
                    finish();
                } else {
                    ToastUtils.shortToast(returnDataBean.getData());
                }
            }
        });
    }


}
