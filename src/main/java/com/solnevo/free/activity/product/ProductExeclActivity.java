/*
 * Lets the user pick an .xls sheet from storage, shows its rows in a scrollable grid under fixed
 * column titles, and posts them to the server as a list of products. initData builds the header
 * and a placeholder row in a list that it shares with the adapter. readExecl refills that same
 * list with the sheet's rows, and submit turns each row into a ProductBean, checks the four
 * required columns and sends the whole list as JSON. A row that fails a check stops the submission
 * before any request is made.
 */
package com.solnevo.free.activity.product;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.FilePicker;

import com.google.gson.Gson;
import com.kelin.scrollablepanel.library.ScrollablePanel;
import com.solnevo.free.R;
import com.solnevo.free.adapter.ScrollablePanelAdapter;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.ProductBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.ConvertUtil;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import rx.Observer;

public class ProductExeclActivity extends BaseActivity{
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.sp_execl)
    ScrollablePanel spExecl;
    /**
     * Rows shown in the grid and later submitted. The adapter is given this same list, so
     * readExecl fills it in place rather than replacing it.
     */
    private List<List<String>> execllist;
    /** The row the grid shows while no file has been read; it is no product. */
    private List<String> placeholder;
    private ScrollablePanelAdapter scrollablePanelAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_execl;
    }

    @Override
    protected void initView() {
        tbHead.setTitle("商品批量导入");
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        spExecl.setPanelAdapter(scrollablePanelAdapter);

    }

    @Override
    protected void initData() {
        execllist=new ArrayList<>();
        scrollablePanelAdapter = new ScrollablePanelAdapter();
        //初始 Execl数据
        List<String> dateList = new ArrayList<>();
        // The eleven titles follow the column order that submit reads, index 0 through 10.
        dateList.add("商品编号");
        dateList.add("商品名称");
        dateList.add("供应商编号");
        dateList.add("商品类别");
        dateList.add("销售推荐价");
        dateList.add("采购推荐价");
        dateList.add("条码");
        dateList.add("规格");
        dateList.add("型号");
        dateList.add("单位");
        dateList.add("厂家");
        // A placeholder row of eleven cells gives the grid a body before any file is read. submit
        // refuses to send it.
        List<String> strings=new ArrayList<>();
        for(int i=0;i<11;i++){
            strings.add("空");
        }
        execllist.add(strings);
        // Kept by reference because submit compares with ==, so a real row whose cells happen to
        // match these is not taken for the placeholder.
        placeholder = strings;
        scrollablePanelAdapter.setDateList(dateList);
        scrollablePanelAdapter.setExeclList(execllist);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i=item.getItemId();
        if (i == android.R.id.home) {
            finish();
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    @OnClick({R.id.tv_execl,R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_execl:
                FilePicker picker = new FilePicker(this, FilePicker.FILE);
                // jxl reads only the older binary .xls format, so the picker offers no other
                // extension. Browsing starts at /sdcard and may move up from there.
                picker.setAllowExtensions(new String[]{".xls"});
                picker.setRootPath("/sdcard");
                picker.setShowUpDir(true);
                picker.setTitleText("选择Execl");
                picker.setTitleTextColor(Color.WHITE);
                picker.setCancelTextColor(Color.WHITE);
                picker.setBackgroundColor(Color.WHITE);
                picker.setSubmitTextColor(Color.WHITE);
                picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
                picker.setOnFilePickListener(new FilePicker.OnFilePickListener() {
                    @Override
                    public void onFilePicked(String currentPath) {
                        readExecl(currentPath);
                    }
                });
                picker.show();
                break;
            case R.id.tv_sub:
                submit();
                break;
        }
    }

    /**
     * Reads the first sheet, skipping row 0 as the title row and any row whose first cell is
     * empty, and copies every column of the other rows as text. Example: a title row and two
     * products with a blank-keyed row between them give two lists, each as wide as the sheet's
     * column count.
     */
    private void readExecl(String currentPath) {
        try {
            Workbook rwb=Workbook.getWorkbook(new File(currentPath));
            List<List<String>> datalist = new ArrayList<>();
            Sheet rs=rwb.getSheet(0);
            int rows = rs.getRows();// 得到总行数
            int cols = rs.getColumns();// 得到列数
            for (int i = 1; i < rows; i++) {
                List<String> cellDataList = new ArrayList<>();
                //判断是否为空行
                if(!TextUtils.isEmpty(rs.getCell(0,i).getContents())){
                    for (int j = 0; j < cols; j++) {
                        cellDataList.add(rs.getCell(j,i).getContents());
                    }
                    datalist.add(cellDataList);
                }
            }
            // The grid rows are replaced only when at least one row with at least one cell was
            // read. Otherwise a toast reports empty data and the grid keeps what it had.
            if(datalist.size()>0){
                if(datalist.get(0)!=null){
                    if(datalist.get(0).size()>0){
                        execllist.clear();
                        execllist.addAll(datalist);
                        scrollablePanelAdapter.setExeclList(execllist);
                        // Setting the adapter again makes the panel redraw from the refilled list.
                        spExecl.setPanelAdapter(scrollablePanelAdapter);
                    }else {
                        ToastUtils.shortToast("execl数据不可为空！");
                    }
                }else {
                    ToastUtils.shortToast("execl数据不可为空！");
                }
            }else {
                ToastUtils.shortToast("execl数据不可为空！");
            }
        } catch (IOException | BiffException e) {
            // An unreadable file is reported, and the rows of an earlier file give way to the
            // placeholder, so they are not sent as if this file had been read.
            e.printStackTrace();
            execllist.clear();
            execllist.add(placeholder);
            spExecl.setPanelAdapter(scrollablePanelAdapter);
            ToastUtils.shortToast("execl文件无法读取！");
        }

    }

    public void submit(){
        // The placeholder is still first only when no file has been read yet or the last read
        // failed.
        if (execllist.get(0) == placeholder) {
            ToastUtils.shortToast("请先选择Execl文件！");
            return;
        }
        List<ProductBean> productBeanList = new ArrayList<>();
        // Row numbers in the toasts are i + 1 counted among kept rows, not sheet rows. With the
        // title row and one skipped blank row before it, the second kept row is reported as row 2
        // although it is the fourth sheet row.
        for(int i=0;i<execllist.size();i++){
            List<String> strings=execllist.get(i);
            int length=strings.size();
            ProductBean productBean=new ProductBean();
            // Columns 0 to 3 are required and must not be empty. The first one missing shows a
            // toast and returns, so nothing is sent and the progress dialog is never shown.
            if(length>0&&!TextUtils.isEmpty(strings.get(0))){
                productBean.setProductNum(strings.get(0));
            }else {
                ToastUtils.shortToast("第" + (i + 1) + "行商品编号不能为空");
                return;
            }
            if(length>1&&!TextUtils.isEmpty(strings.get(1))){
                productBean.setProductName(strings.get(1));
            }else {
                ToastUtils.shortToast("第" + (i + 1) + "行商品名称不能为空");
                return;
            }
            if(length>2&&!TextUtils.isEmpty(strings.get(2))){
                productBean.setSupplierNum(strings.get(2));
            }else {
                ToastUtils.shortToast("第" + (i + 1) + "行,供应商编号不可为空");
                return;
            }
            if(length>3&&!TextUtils.isEmpty(strings.get(3))){
                productBean.setProductTypeName(strings.get(3));
            }else {
                ToastUtils.shortToast("第" + (i + 1) + "行,商品类型不可为空");
                return;
            }
            // Prices are optional, and a missing cell or one that ConvertUtil.isDouble rejects
            // becomes 0.
            if(length>4&&ConvertUtil.isDouble(strings.get(4))){
                productBean.setSalePrice(Double.valueOf(strings.get(4)));
            }else {
                productBean.setSalePrice(0d);
            }
            if(length>5&&ConvertUtil.isDouble(strings.get(5))){
                productBean.setBuyPrice(Double.valueOf(strings.get(5)));
            }else {
                productBean.setBuyPrice(0d);
            }
            // Columns 6 to 10 are copied as given, empty strings included, and a short row gets ""
            // for each missing one. Cells past index 10 are ignored.
            if(length>6){
                productBean.setBarcode(strings.get(6));
            }else {
                productBean.setBarcode("");
            }
            if(length>7){
                productBean.setStandard(strings.get(7));
            }else {
                productBean.setStandard("");
            }
            if(length>8){
                productBean.setType(strings.get(8));
            }else {
                productBean.setType("");
            }
            if(length>9){
                productBean.setUnit(strings.get(9));
            }else {
                productBean.setUnit("");
            }
            if(length>10){
                productBean.setArea(strings.get(10));
            }else {
                productBean.setArea("");
            }
            // Every product is tagged with the enterprise id of user.
            productBean.setEnterpriseId(user.getEnterpriseId());
            productBeanList.add(productBean);
        }
        Gson gson = new Gson();
        Map<String, String> param = new HashMap<>();
        LogUtils.i("json=" + gson.toJson(productBeanList));
        // The whole list goes as one JSON string under the key data in a single request.
        param.put("data", gson.toJson(productBeanList));
        progressDialog.show();
        progressDialog.setMessage("提交商品中");
        NetWorks.postAddProductList(param, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The dialog is closed on both error and result, because onCompleted does nothing.
                progressDialog.dismiss();
                ToastUtils.shortToast("批量添加商品失败");
            }

            @Override
            public void onNext(String string) {
                progressDialog.dismiss();
                LogUtils.i("return="+string);
                Gson gson = new Gson();
                ReturnDataBean returnDataBean = gson.fromJson(string, ReturnDataBean.class);
                // Only return code 10001 closes the screen. Any other code shows the server's
                // message and leaves the rows in place for another try.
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
