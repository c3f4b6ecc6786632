/*
 * Shows a finance bill screen in one of two modes chosen by the launching intent: activityType 1
 * builds a new bill, with an editable number, the current time, picker icons and a submit row,
 * while activityType 0 shows a serialized BillBean read-only. initView reads the intent,
 * activityType and billType that initData stores, so initData has to run first. billType 1–8 then
 * picks the titles and labels, and for new bills of types 5–8 also a number prefix. The party and
 * pay-type pickers are opened from onViewClicked and report back through onActivityResult, which
 * fills partyId and payTypeId. submit checks those ids, posts the form, and closes the screen when
 * the server answers with its success code.
 */
package com.solnevo.free.activity.finance;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnevo.free.R;
import com.solnevo.free.activity.user.CustomerListActivity;
import com.solnevo.free.activity.user.SupplierListActivity;
import com.solnevo.free.base.AppConstants;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.BillBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;
import com.solnevo.free.view.TextDialog;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;

public class BillDetailActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_date)
    TextView tvData;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_party_name)
    TextView tvPartyName;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.iv_party)
    ImageView ivParty;
    @BindView(R.id.tv_bill_base)
    TextView tvBillBase;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.tv_payable_sum)
    TextView tvPayableSum;
    @BindView(R.id.tv_payable)
    TextView tvPayable;
    @BindView(R.id.tv_actual)
    TextView tvActual;
    @BindView(R.id.et_actual_sum)
    EditText etActualSum;
    @BindView(R.id.tv_balance_sum)
    TextView tvBalanceSum;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_party)
    TextView tvParty;
    @BindView(R.id.ll_payable)
    LinearLayout llPayable;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;

    /**
     * Starts as an empty BillBean set in initData. In view mode initView replaces it with the
     * "bill" extra, which may be null, so setView checks it before use.
     */
    private BillBean bill;
    /**
     * Holds the launching intent after initData, but onViewClicked overwrites it with each picker
     * intent, so launch extras can only be read from it before the first picker click.
     */
    private Intent intent;
    /**
     * 1 means a new bill and 0, the default when the extra is absent, means viewing one. The back
     * handler and the pay-type row also treat -1 as editable.
     */
    private int activityType;
    /**
     * Selects the labels, the number prefix, the picker and the partyType. It is 0 when the extra
     * is missing, which matches no branch and leaves the layout's own labels.
     */
    private int billType;
    /**
     * partyId and payTypeId stay 0 until a picker returns a result, and submit refuses to post
     * while either of them is 0.
     */
    private int partyId;
    private int payTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_add;
    }

    @Override
    protected void initView() {

        // In new-bill mode the current time is stamped in the same text that submit later sends as
        // "date", and the fields and icons that view mode hides are unlocked.
        if (activityType == 1){
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            tvData.setText(formatter.format(curDate));
            etNum.setEnabled(true);
            ivPayType.setVisibility(View.VISIBLE);
            ivParty.setVisibility(View.VISIBLE);
            llSubmit.setVisibility(View.VISIBLE);
            tvUser.setText(user.getUserName());
        }else if (activityType == 0){
            // In view mode the pay type and actual sum get placeholders first, and setView
            // overwrites them from the bill when there is one.
            bill = (BillBean) intent.getSerializableExtra("bill");
            tvPayType.setText("无");
            etActualSum.setText("0.0");
            etNum.setEnabled(false);
            etActualSum.setEnabled(false);
            ivPayType.setVisibility(View.GONE);
            ivParty.setVisibility(View.GONE);
            llSubmit.setVisibility(View.GONE);
            setView();
        }

        //如果单据类型  是采购付款
        if (billType == 1){
            tbHead.setTitle("采购付款详情");
            tvBillBase.setText("采购单信息");
            tvPay.setText("采购金额");
            tvPayable.setText("应付金额");
            tvActual.setText("实付金额");
            tvBalance.setText("应付余额");
            tvParty.setText("供应商");
        }else if (billType == 2){
            tbHead.setTitle("采购退款详情");
            tvBillBase.setText("退款单信息");
            tvPay.setText("退款金额");
            tvPayable.setText("应退金额");
            tvActual.setText("实退金额");
            tvBalance.setText("应退余额");
            tvParty.setText("供应商");
        }else if (billType == 3){
            tbHead.setTitle("销售收款详情");
            tvBillBase.setText("销售单信息");
            tvPay.setText("销售金额");
            tvPayable.setText("应收金额");
            tvActual.setText("实收金额");
            tvBalance.setText("应收余额");
            tvParty.setText("客户");
        }else if (billType == 4){
            tbHead.setTitle("销售退款详情");
            tvBillBase.setText("退款单信息");
            tvPay.setText("退款金额");
            tvPayable.setText("应退金额");
            tvActual.setText("实退金额");
            tvBalance.setText("应退余额");
            tvParty.setText("客户");
        }else if (billType == 5){
            tbHead.setTitle("供应商付款详情");
            tvBillBase.setText("供应商付款单信息");
            tvPay.setText("供应商付款金额");
            // Types 5–8 hide the payable and balance rows, so only the actual amount is shown.
            llBalance.setVisibility(View.GONE);
            llPayable.setVisibility(View.GONE);
            tvActual.setText("实付金额");
            tvParty.setText("供应商");

        }else if (billType == 6){
            tbHead.setTitle("供应商退款详情");
            tvBillBase.setText("供应商退款单信息");
            tvPay.setText("供应商退款金额");
            llBalance.setVisibility(View.GONE);
            llPayable.setVisibility(View.GONE);
            tvActual.setText("实退金额");
            tvParty.setText("供应商");
        }else if (billType == 7){
            tbHead.setTitle("客户收款详情");
            tvBillBase.setText("收款单信息");
            llBalance.setVisibility(View.GONE);
            llPayable.setVisibility(View.GONE);
            tvPay.setText("收款金额");
            tvActual.setText("收款金额");
            tvParty.setText("客户");
        }else if (billType == 8){
            tbHead.setTitle("客户退款详情");
            tvBillBase.setText("客户退款单信息");
            llBalance.setVisibility(View.GONE);
            llPayable.setVisibility(View.GONE);
            tvPay.setText("客户退款金额");
            tvActual.setText("实退金额");
            tvParty.setText("客户");
        }


        if (activityType == 1){
            // SS prints milliseconds with at least two digits, so the stamp has 16 digits, or 17
            // when the millisecond value is 100 or more. Types 1–4 get no number here, so the user
            // must type one.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSS");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间

            if (billType == 5){
                etNum.setText("GYSFK"+formatter.format(curDate));
            }else if (billType == 6){
                etNum.setText("GYSTK"+formatter.format(curDate));
            }else if (billType == 7){
                etNum.setText("KHCZ"+formatter.format(curDate));
            }else if (billType == 8){
                etNum.setText("KHTK"+formatter.format(curDate));
            }

        }

        tbHead.setTitleTextColor(getResources().getColor(R.color.colorDarkGrey));
        // The toolbar has to be installed as the action bar before getSupportActionBar is called,
        // or that call returns null.
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        bill = new BillBean();
        activityType = intent.getIntExtra("activityType", 0);
        billType = intent.getIntExtra("billType",0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //返回键的点击事件
        if (item.getItemId() == android.R.id.home)
            if ((activityType == 1) || (activityType == -1)){
                final TextDialog textDialog = new TextDialog(BillDetailActivity.this,"提示","您的的订单还未提交，是否确认退出？","确认","取消");
                textDialog.setOnConfirmOnclickListener(new TextDialog.onConfirmOnclickListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
                textDialog.show();
            }else finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * 提交订单
     */
    public void submit(){
        // The checks run in the order number, date, pay account, party. The first failure shows a
        // toast and stops the submit.
        String num = etNum.getText().toString().trim();
        String date = tvData.getText().toString();
        if (TextUtils.isEmpty(num)){
            ToastUtils.shortToast("请填写编号!");
            return;
        }
        if (TextUtils.isEmpty(date)){
            ToastUtils.shortToast("日期错误");
            return;
        }

        if (payTypeId == 0){
            ToastUtils.shortToast("请选择收付款账户!");
            return;
        }

        if (partyId == 0){
            ToastUtils.shortToast("请选择收款人!");
            return;
        }

        Map<String,String> params = new HashMap<>();
        params.put("billNum",num);
        params.put("date",date);
        params.put("userId",""+user.getUserId());
        params.put("billType",""+billType);
        params.put("payTypeId",""+payTypeId);
        // Party type is "1" for types 1–6 and "2" for customer bills 7 and 8.
        String partyType = "1";
        if ((billType == 7) || (billType == 8))
            partyType = "2";
        params.put("partyType",partyType);
        params.put("partyId",""+partyId);
        // The actual sum is sent exactly as typed, without parsing or reformatting.
        params.put("actualSum",etActualSum.getText().toString());
        params.put("enterpriseId",""+user.getEnterpriseId());
        NetWorks.postAddBill(params, new Observer<String>() {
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
                ReturnDataBean returnDataBean = gson.fromJson(s,ReturnDataBean.class);
                // Only return code 10001 closes the screen. Any other code leaves the form open
                // for another try, and the server's data text is toasted either way.
                if (returnDataBean.getReturnCode() == 10001){
                    ToastUtils.shortToast(returnDataBean.getData());
                    finish();
                }
                else ToastUtils.shortToast(returnDataBean.getData());
            }
        });
    }

    /**
     * Copies the viewed bill into the form. Number, date, party and user are only overwritten when
     * the bill value is non-empty, so the earlier text stays otherwise. Pay type and the three
     * amounts are always set, and the amounts are formatted by ConvertUtil.getTwoDecimalToString.
     */
    public void setView(){
        if (bill != null){
            if (!TextUtils.isEmpty(bill.getBillNum()))
                etNum.setText(bill.getBillNum());
            if (!TextUtils.isEmpty(bill.getDate()))
                tvData.setText(bill.getDate());
            if (!TextUtils.isEmpty(bill.getPartyName()))
                tvPartyName.setText(bill.getPartyName());
            if (!TextUtils.isEmpty(bill.getUserName()))
                tvUser.setText(bill.getUserName());

            tvPayType.setText(bill.getPayTypeName());

            LogUtils.i("sum="+bill.getActualSum());
            LogUtils.i("bill="+bill.getPayTypeName());

            tvPayableSum.setText(ConvertUtil.getTwoDecimalToString(bill.getPayableSum().doubleValue()));
            etActualSum.setText(ConvertUtil.getTwoDecimalToString(bill.getActualSum().doubleValue()));
            tvBalanceSum.setText(ConvertUtil.getTwoDecimalToString(bill.getBalanceSum().doubleValue()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picker result updates its id even when the name is empty. A missing id extra falls
        // back to 0, which keeps submit blocked.
        if (requestCode == AppConstants.REQUEST_SUPPLIER && resultCode == RESULT_OK){
            String name = data.getStringExtra("supplierName");
            partyId = data.getIntExtra("supplierId",0);
            if (!TextUtils.isEmpty(name))
                tvPartyName.setText(name);
        }
        // Supplier and customer results share partyId, so the one returned last wins.
        if (requestCode == AppConstants.REQUEST_CUSTOMER && resultCode == RESULT_OK){
            String name = data.getStringExtra("customerName");
            partyId = data.getIntExtra("customerId",0);
            if (!TextUtils.isEmpty(name))
                tvPartyName.setText(name);
        }
        if (requestCode == AppConstants.REQUEST_PAYTYPE && resultCode == RESULT_OK){
            String name = data.getStringExtra("payTypeName");
            payTypeId = data.getIntExtra("payTypeId",0);
            if (!TextUtils.isEmpty(name))
                tvPayType.setText(name);
        }
    }

    @OnClick({R.id.ll_party_name, R.id.ll_submit,R.id.ll_pay_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_submit:
                submit();
                break;
            case R.id.ll_party_name:
                // A party can be chosen only for new bills of types 5–8. Types 5 and 6 open the
                // supplier list and 7 and 8 the customer list. Any other combination does nothing,
                // so partyId stays 0 and submit stops at the party check.
                if (activityType == 1){
                    if (billType == 6 || billType == 5){
                        intent = new Intent();
                        intent.setClass(BillDetailActivity.this, SupplierListActivity.class);
                        intent.putExtra("activityType",1);
                        startActivityForResult(intent, AppConstants.REQUEST_SUPPLIER);
                    }else if (billType == 7 || billType == 8){
                        intent = new Intent();
                        intent.setClass(BillDetailActivity.this, CustomerListActivity.class);
                        intent.putExtra("activityType",1);
                        startActivityForResult(intent, AppConstants.REQUEST_CUSTOMER);
                    }
                }
                break;
            case R.id.ll_pay_type:
                // The pay account can be picked in both editable modes, 1 and -1.
                if (activityType == 1 || activityType == -1){
                    intent = new Intent();
                    intent.setClass(BillDetailActivity.this, PayTypeListActivity.class);
                    intent.putExtra("activityType",1);
                    startActivityForResult(intent, AppConstants.REQUEST_PAYTYPE);
                }
                break;
            default:
                break;
        }
    }
}
