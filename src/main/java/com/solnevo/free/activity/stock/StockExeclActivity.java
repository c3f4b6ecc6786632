/*
 * Imports opening stock in bulk. The user picks an .xls file, the first sheet is read into a list
 * of string rows shown in a scrollable panel, and submit turns those rows into StockBean objects
 * and posts them as one JSON array. initData builds the column headers and a single placeholder
 * row and hands both to the adapter, and initView attaches that adapter. Each file pick refills
 * the shared row list through readExecl before the adapter is set on the panel again. submit
 * checks every row before anything is sent.
 */
package com.solnevo.free.activity.stock;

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
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.StockBean;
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

public class StockExeclActivity extends BaseActivity {

    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.sp_execl)
    ScrollablePanel spExecl;

    /**
     * Rows of cell text, one inner list per data row; this list is handed to the adapter and also
     * read by submit.
     */
    private List<List<String>> execllist;
    private ScrollablePanelAdapter scrollablePanelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_execl;
    }

    @OnClick({R.id.tv_execl, R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_execl:
                // 打开execl文件

                FilePicker picker = new FilePicker(this, FilePicker.FILE);
                // Only .xls files are offered, which matches jxl, a reader for the older binary
                // Excel format.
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
                        // The adapter is set on the panel again so that the panel gets the rows
                        // readExecl has just stored.
                        spExecl.setPanelAdapter(scrollablePanelAdapter);
                    }
                });
                picker.show();
                break;
            case R.id.tv_sub:
                // 提交
                submit();
                break;
        }
    }

    @Override
    protected void initView() {
        tbHead.setTitle("期初库存批量导入");
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        spExecl.setPanelAdapter(scrollablePanelAdapter);
    }


    @Override
    protected void initData() {
        execllist = new ArrayList<>();

        scrollablePanelAdapter = new ScrollablePanelAdapter();
        // Seven column headers, in the cell order submit expects: product number, warehouse
        // number, stock quantity, unit cost, maximum safe stock, minimum safe stock and warning
        // flag.
        List<String> dateList = new ArrayList<>();
        dateList.add("商品编号");
        dateList.add("仓库编号");
        dateList.add("商品库存");
        dateList.add("成本单价");
        dateList.add("最大安全库存");
        dateList.add("最小安全库存");
        dateList.add("库存预警");
        List<String> list = new ArrayList<>();
        // One placeholder row of seven cells gives the panel something to show before any file is
        // picked; readExecl clears it.
        for (int i = 0; i < 7; i++) {
            list.add("空");
        }
        execllist.add(list);
        scrollablePanelAdapter.setDateList(dateList);
        scrollablePanelAdapter.setExeclList(execllist);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // The up arrow closes the screen and consumes the event; any other item goes to
                // the superclass.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void readExecl(String filePath) {
        try {
            // The old rows, including the placeholder, are cleared before the file is opened, so a
            // read that throws leaves the list empty.
            execllist.clear();
            Workbook wb = Workbook.getWorkbook(new File(filePath));
            Sheet sheet = wb.getSheet(0);
            int rows = sheet.getRows();
            int columns = sheet.getColumns();
            // Row 0 is skipped as a header, and any later row whose first cell is blank is skipped
            // too; each kept row copies every column the sheet has, so a row can be longer or
            // shorter than seven cells.
            for (int i = 1; i < rows; i++) {
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(sheet.getCell(0, i).getContents())) {
                    for (int j = 0; j < columns; j++) {
                        list.add(sheet.getCell(j, i).getContents());
                    }
                    execllist.add(list);
                }
            }
            wb.close();
            scrollablePanelAdapter.setExeclList(execllist);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BiffException e) {
            e.printStackTrace();
        }
    }

    public void submit() {
        List<StockBean> listAddProduct = new ArrayList<>();
        StockBean product;

        // Row numbers in the messages count kept data rows from 1, not sheet rows; if sheet rows 2
        // and 4 hold data and row 3 is blank, sheet row 4 is reported as row 2.
        for (int i = 0; i < execllist.size(); i++) {
            List<String> list = execllist.get(i);
            int size = list.size();
            product = new StockBean();
            // The size checks guard against short rows. The first four cells are required, and a
            // missing or invalid one stops the whole submit with a toast naming the row, so
            // nothing is sent.
            if (size > 0 && !TextUtils.isEmpty(list.get(0))) {
                product.setProductNum(list.get(0));
            } else {
                ToastUtils.shortToast("第" + (i + 1) + "行商品编号不能为空");
                return;
            }
            if (size > 1 && !TextUtils.isEmpty(list.get(1))) {
                product.setWarehouseNum(list.get(1));
            } else {
                ToastUtils.shortToast("第" + (i + 1) + "行仓库编号不能为空");
                return;
            }
            if (size > 2 && !TextUtils.isEmpty(list.get(2)) && ConvertUtil.isInteger(list.get(2))) {
                product.setStockQuantity(Integer.valueOf(list.get(2)));
            } else {
                ToastUtils.shortToast("第" + (i + 1) + "行,商品库存不可为空");
                return;
            }
            if (size > 3 && !TextUtils.isEmpty(list.get(3)) && ConvertUtil.isDouble(list.get(3))) {
                product.setCostPrice(Double.valueOf(list.get(3)));
            } else {
                ToastUtils.shortToast("第" + (i + 1) + "行,成本单价不可为空");
                return;
            }
            // The last three cells are optional: a missing or non-integer value becomes 0, so a
            // row of only four cells sends 0, 0 and 0.
            if (size > 4 && ConvertUtil.isInteger(list.get(4))) {
                product.setMaxSafeStock(Integer.valueOf(list.get(4)));
            } else {
                product.setMaxSafeStock(0);
            }
            if (size > 5 && ConvertUtil.isInteger(list.get(5))) {
                product.setMinSafeStock(Integer.valueOf(list.get(5)));
            } else {
                product.setMinSafeStock(0);
            }
            if (size > 6 && ConvertUtil.isInteger(list.get(6))) {
                product.setStockWarning(Integer.valueOf(list.get(6)));
            } else {
                product.setStockWarning(0);
            }
            listAddProduct.add(product);
        }

        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        LogUtils.i("json=" + gson.toJson(listAddProduct));

        // The enterprise id comes from the inherited user, and all rows go as one JSON array
        // string under the data key.
        map.put("enterpriseId", user.getEnterpriseId() + "");
        map.put("data", gson.toJson(listAddProduct));

        // The inherited progress dialog is dismissed in both onError and onNext.
        progressDialog.show();
        progressDialog.setMessage("提交期初库存中");
        NetWorks.postAddStockList(map, new Observer<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                progressDialog.dismiss();
                ToastUtils.shortToast("批量添加期初库存");
            }

            @Override
            public void onNext(String s) {
                progressDialog.dismiss();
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
