/*
 * Exercises the stock features end to end: each test first builds a new enterprise with warehouse
 * W1 and products P1 and P2 through baseData. Stock is then seeded in one of three ways: through
 * the API (openingStock), through the add screen, or from an .xls sheet written with jxl and
 * chosen in the file picker dialog (importFile). Results are read back from list rows, toasts, the
 * statistics warning list, an exported sheet and the print intent. The ent field is set by
 * baseData, so baseData must run before openingStock or firstId.
 */
package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.solnevo.free.activity.main.MainActivity;
import com.solnevo.free.activity.print.MyStyleActivity;
import com.solnevo.free.activity.product.ProductListActivity;
import com.solnevo.free.activity.stock.CheckDetailActivity;
import com.solnevo.free.activity.stock.CheckListActivity;
import com.solnevo.free.activity.stock.StockAddActivity;
import com.solnevo.free.activity.stock.StockDetailActivity;
import com.solnevo.free.activity.stock.StockExeclActivity;
import com.solnevo.free.activity.stock.WarehouseStockActivity;
import com.solnevo.free.activity.user.WarehouseListActivity;

import java.io.File;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs K1–K6: stock list, opening stock, .xls import, safe-stock bounds and warnings, stock checks. */
public class StockTest extends AppTest {

    /**
     * Enterprise id of the user logged in by baseData; openingStock, firstId and every api call
     * here send it, so it only holds a value after baseData has run.
     */
    private String ent;

    /** A warehouse W1 and two products, P1 (barcode B1-) and P2, for a new enterprise. */
    private void baseData() throws Exception {
        loginNewEnterprise();
        ent = enterpriseId(user);
        api("addWarehouse.do", "warehouseId", "0", "warehouseNum", "W1", "warehouseName", "一号仓", "enterpriseId", ent);
        api("addProductType.do", "productTypeId", "0", "productTypeName", "饮料", "comment", "", "enterpriseId", ent);
        // The type list is read back to learn the id the server gave the new type; taking index 0
        // relies on the just-added type coming first.
        String typeId = JsonParser.parseString(api("getAllProductType.do", "enterpriseId", ent, "data", "", "page", "0"))
                .getAsJsonArray().get(0).getAsJsonObject().get("productTypeId").getAsString();
        // P1's barcode is made unique per enterprise by appending ent, and the check test scans
        // exactly this value; P2 has an empty barcode.
        api("addProduct.do", "productId", "0", "productNum", "P1", "productName", "矿泉水", "supplierId", "0",
                "productTypeId", typeId, "barcode", "B1-" + ent, "buyPrice", "5", "salePrice", "8", "enterpriseId", ent);
        api("addProduct.do", "productId", "0", "productNum", "P2", "productName", "绿茶", "supplierId", "0",
                "productTypeId", typeId, "barcode", "", "buyPrice", "2.5", "salePrice", "4", "enterpriseId", ent);
    }

    /** Opening stock rows by product number in W1: {productNum, quantity, cost, max, min, warning}. */
    private void openingStock(String[]... rows) throws Exception {
        // Every row becomes one JSON object, always in warehouse W1, and all go in a single
        // addStockList call. Integer.valueOf and Double.valueOf throw NumberFormatException on a
        // blank or non-numeric cell, so each row needs all six fields filled.
        JsonArray list = new JsonArray();
        for (String[] r : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("productNum", r[0]);
            o.addProperty("warehouseNum", "W1");
            o.addProperty("stockQuantity", Integer.valueOf(r[1]));
            o.addProperty("costPrice", Double.valueOf(r[2]));
            o.addProperty("maxSafeStock", Integer.valueOf(r[3]));
            o.addProperty("minSafeStock", Integer.valueOf(r[4]));
            o.addProperty("stockWarning", Integer.valueOf(r[5]));
            list.add(o);
        }
        api("addStockList.do", "enterpriseId", ent, "data", list.toString());
    }

    private static WarehouseStockActivity stockList() {
        return start(WarehouseStockActivity.class);
    }

    /** Writes a sheet (first row the header) to a new .xls under /sdcard and returns its name. */
    private static String xls(String[]... rows) throws Exception {
        // The unique name lets importFile match exactly this file among the picker's items.
        String name = unique("stock") + ".xls";
        WritableWorkbook book = Workbook.createWorkbook(new File("/sdcard/" + name));
        WritableSheet sheet = book.createSheet("库存", 0);
        // Empty strings are skipped rather than written as labels, so those cells stay blank in
        // the sheet; P2's row in the import test leaves its three bound columns blank this way.
        for (int r = 0; r < rows.length; r++)
            for (int c = 0; c < rows[r].length; c++)
                if (!rows[r][c].isEmpty())
                    sheet.addCell(new Label(c, r, rows[r][c]));
        // The workbook is only complete on disk after write and then close.
        book.write();
        book.close();
        return name;
    }

    /**
     * Column order matches openingStock's row layout: product number, warehouse number, quantity,
     * unit cost, max safe stock, min safe stock, warning flag.
     */
    private static final String[] HEADER = {"商品编号", "仓库编号", "商品库存", "成本单价", "最大安全库存", "最小安全库存", "库存预警"};

    /** Opens the import screen from the stock list, picks the file in the FilePicker and submits. */
    private static StockExeclActivity importFile(String name) throws Exception {
        WarehouseStockActivity stock = stockList();
        click(stock, R.id.ll_excel);
        StockExeclActivity execl = next(stock, StockExeclActivity.class);
        click(execl, R.id.tv_execl);
        // The file picker shows as the most recent dialog; the item whose label equals the file
        // name is clicked. If none matches, nothing is picked and submit still runs.
        AlertDialog files = (AlertDialog) lastDialog();
        ListView items = files.getListView();
        for (int i = 0; i < items.getCount(); i++)
            if (name.equals(items.getItemAtPosition(i)))
                shadowOf(files).clickOnItem(i);
        idle();
        click(execl, R.id.tv_sub);
        return execl;
    }

    @Test
    public void enterOpeningStockAndFindItInTheStockList() throws Exception {
        baseData();
        WarehouseStockActivity stock = stockList();
        assertEquals(View.VISIBLE, stock.findViewById(R.id.ll_bottom).getVisibility());
        click(stock, R.id.ll_add);
        StockAddActivity add = next(stock, StockAddActivity.class);
        pick(add, R.id.ll_product, ProductListActivity.class, R.id.rv_product);
        pick(add, R.id.ll_warehouse, WarehouseListActivity.class, R.id.rv_warehouse);
        assertEquals("一号仓", text(add, R.id.tv_warehouse));
        type(add, R.id.et_stock_quantity, "12");
        type(add, R.id.et_cost_price, "4.5");
        type(add, R.id.et_min_safe_stock, "2");
        type(add, R.id.et_max_safe_stock, "50");
        click(add, R.id.tv_complete);
        // The add screen finishing marks the end of the save, so the toast is read only after it.
        waitFor(add::isFinishing);
        assertEquals("期初库存添加成功", lastToast());

        View row = row(stockList(), R.id.rv_warehouse, 0);
        assertEquals("矿泉水", rowText(row, R.id.tv_name));
        assertEquals("一号仓", rowText(row, R.id.tv_warehouse));
        assertEquals("12", rowText(row, R.id.tv_quantity));
        // Cost 4.5 is shown with the yuan sign and two decimals.
        assertEquals("￥4.50", rowText(row, R.id.tv_cost_price));
    }

    @Test
    public void importOpeningStockFromXlsAndFindItsRows() throws Exception {
        baseData();
        String name = xls(HEADER, new String[]{"P1", "W1", "30", "5", "100", "10", "1"},
                new String[]{"P2", "W1", "8", "2.5", "", "", ""});
        StockExeclActivity execl = importFile(name);
        waitFor(execl::isFinishing);
        assertEquals("期初库存导入成功，共2条", lastToast());

        WarehouseStockActivity stock = stockList();
        assertEquals("30", rowText(row(stock, R.id.rv_warehouse, 0), R.id.tv_quantity));
        View second = row(stock, R.id.rv_warehouse, 1);
        assertEquals("绿茶", rowText(second, R.id.tv_name));
        assertEquals("8", rowText(second, R.id.tv_quantity));
        assertEquals("￥2.50", rowText(second, R.id.tv_cost_price));
    }

    @Test
    public void boundsThatTheQuantityBreaksShowInTheWarningList() throws Exception {
        baseData();
        // P1 has 10 at cost 5 with no bounds; P2 has 3 at 2.5 with bounds 5 to 50 and its warning
        // off.
        openingStock(new String[]{"P1", "10", "5", "0", "0", "0"}, new String[]{"P2", "3", "2.5", "50", "5", "0"});
        WarehouseStockActivity stock = stockList();
        click(row(stock, R.id.rv_warehouse, 0).findViewById(R.id.iv_change));
        StockDetailActivity detail = next(stock, StockDetailActivity.class);
        // The total is quantity times cost: 10 × 5 = 50.00, which confirms row 0 is P1.
        assertEquals("￥50.00", text(detail, R.id.tv_all_price));
        // An 11-digit max is refused with a toast and the screen stays open, so the same screen is
        // corrected next.
        type(detail, R.id.et_max_safe_stock, "99999999999");
        click(detail, R.id.tv_complete);
        assertEquals("安全库存输入错误", lastToast());
        // A min of 20 above the quantity 10 puts P1 below its lower bound; the switch turns its
        // warning on.
        type(detail, R.id.et_min_safe_stock, "20");
        type(detail, R.id.et_max_safe_stock, "100");
        click(detail, R.id.sh_stock_warning);
        click(detail, R.id.tv_complete);
        waitFor(detail::isFinishing);

        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_statistics);
        View warning = row(main, R.id.rv_stock_warning, 0);
        // Only P1 is listed. P2 is also below its min (3 < 5) but has warning 0, so a broken bound
        // alone does not list a product.
        assertEquals(1, main.<RecyclerView>findViewById(R.id.rv_stock_warning).getAdapter().getItemCount());
        assertEquals("矿泉水", rowText(warning, R.id.tv_name));
        assertEquals("20", rowText(warning, R.id.tv_min_safe_stock));
    }

    @Test
    public void countAProductLowerInACheckThenViewExportAndPrintIt() throws Exception {
        baseData();
        // the stock's cost (6) differs from the product's buying price (5): the check values the difference at cost
        openingStock(new String[]{"P1", "10", "6", "0", "0", "0"});
        // The camera permission is granted up front so the scan button can open the capture
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CheckListActivity checks = start(CheckListActivity.class);
        click(checks, R.id.ll_add);
        CheckDetailActivity check = next(checks, CheckDetailActivity.class);
        // The number the new check screen fills in is kept to match the saved list row and the
        // export file name.
        String num = text(check, R.id.et_num);

        click(check, R.id.ll_qr2_order);
        CaptureActivity camera = next(check, CaptureActivity.class);
        // Scanning P1's barcode leads to the quantity dialog awaited below.
        typeScan(camera, "B1-" + ent);
        returnResult(camera, check);
        waitFor(() -> lastDialog() != null && lastDialog().isShowing());
        Dialog dialog = lastDialog();
        click(dialog.findViewById(R.id.tv_save));
        // Saving with an empty quantity is refused and the dialog stays open, so the field is
        // filled and saved again.
        assertEquals("请输入数量", lastToast());
        ((TextView) dialog.findViewById(R.id.et_check_quantity)).setText("7");
        click(dialog.findViewById(R.id.tv_save));
        // The warehouse is chosen after the line is added, and the line's current stock of 10 only
        // shows once W1 is known, hence the wait.
        pick(check, R.id.ll_warehouse_name, WarehouseListActivity.class, R.id.rv_warehouse);
        waitFor(() -> "当前库存:10".equals(rowText(row(check.findViewById(R.id.rv_check), 0), R.id.tv_now_quantity)));
        click(check, R.id.ll_submit);
        waitFor(check::isFinishing);
        assertEquals("盘点单提交成功", lastToast());

        // After the submit the stock row shows the counted 7 instead of 10.
        assertEquals("7", rowText(row(stockList(), R.id.rv_warehouse, 0), R.id.tv_quantity));
        CheckListActivity list = start(CheckListActivity.class);
        View first = row(list, R.id.rv_check, 0);
        assertEquals(num, rowText(first, R.id.tv_num));
        assertEquals("仓库:一号仓", rowText(first, R.id.tv_warehouse_name));
        click(first);
        CheckDetailActivity saved = next(list, CheckDetailActivity.class);
        View line = row(saved, R.id.rv_check, 0);
        assertEquals("盘点库存:7", rowText(line, R.id.tv_check_quantity));
        // The difference is 7 − 10 = −3; its value is −3 × stock cost 6 = −18.00, not −3 × buying
        // price 5 = −15.
        assertEquals("盈亏库存:-3", rowText(line, R.id.tv_differ_quantity));
        assertEquals("盈亏金额:-18.00", rowText(line, R.id.tv_differ_price));

        click(saved, R.id.ll_excel);
        ((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        File file = new File("/sdcard/" + num + ".xls");
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        // Column 3 of row 1, the first row under the header, holds the product name; column 5
        // holds the counted quantity.
        assertEquals("矿泉水", sheet.getCell(3, 1).getContents());
        assertEquals("7", sheet.getCell(5, 1).getContents());
        file.delete();

        click(saved, R.id.ll_startprint);
        // Printing starts MyStyleActivity and passes the lines to print in the continuitylist
        // extra.
        Intent print = shadowOf(saved).getNextStartedActivity();
        assertEquals(MyStyleActivity.class.getName(), print.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<String> lines = (List<String>) print.getSerializableExtra("continuitylist");
        assertTrue(lines.contains("当前库存:10 盘点库存:7"));
    }

    @Test
    public void stockInputChecksAndRefusals() throws Exception {
        baseData();
        StockAddActivity add = start(StockAddActivity.class);
        pick(add, R.id.ll_product, ProductListActivity.class, R.id.rv_product);
        pick(add, R.id.ll_warehouse, WarehouseListActivity.class, R.id.rv_warehouse);
        type(add, R.id.et_stock_quantity, "5");
        type(add, R.id.et_cost_price, "1");
        type(add, R.id.et_min_safe_stock, "10");
        // Two refusals in turn: the out-of-range max is reported first, then with max 10 the min
        // of 10 is refused because it must be strictly smaller.
        type(add, R.id.et_max_safe_stock, "99999999999");
        click(add, R.id.tv_complete);
        assertEquals("安全库存输入错误", lastToast());
        type(add, R.id.et_max_safe_stock, "10");
        click(add, R.id.tv_complete);
        assertEquals("最小安全库存应小于最大库存", lastToast());

        // Row 2 (P2) has no warehouse number; rows are counted from 1 below the header. The
        // refusal comes as soon as submit is pressed and the screen stays open.
        StockExeclActivity execl = importFile(xls(HEADER, new String[]{"P1", "W1", "3", "5"},
                new String[]{"P2", "", "4", "2"}));
        assertEquals("第2行仓库编号不能为空", lastToast());
        assertTrue(!execl.isFinishing());

        // An unknown warehouse is only reported after the submit finishes, so the test waits for
        // the toast rather than reading it at once.
        importFile(xls(HEADER, new String[]{"P1", "W9", "3", "5"}));
        waitForToast("第1行仓库编号不存在：W9");
        // No stock exists after either refused import, so one bad row stops the whole sheet,
        // including its valid P1 rows.
        assertEquals("[]", api("getAllStock.do", "enterpriseId", ent, "warehouseId", "0", "data", ""));
    }

    /** The stock list (21 products in stock) and the stock checks (21) page without losing or repeating a row. */
    @Test
    public void stockListsPageWithoutLosingOrRepeatingRows() throws Exception {
        baseData();
        // Products P3 to P21 join P1 and P2, giving 21 products, all under the first type.
        for (int i = 3; i <= 21; i++)
            api("addProduct.do", "productId", "0", "productNum", "P" + i, "productName", "商品" + i, "supplierId", "0",
                    "productTypeId", firstId("getAllProductType.do", "productTypeId"), "barcode", "", "buyPrice", "1",
                    "salePrice", "2", "enterpriseId", ent);
        // Stock rows for all 21 products: 5 each at cost 1, with no bounds and no warning.
        String[][] rows = new String[21][];
        for (int i = 1; i <= 21; i++)
            rows[i - 1] = new String[]{"P" + i, "5", "1", "0", "0", "0"};
        openingStock(rows);
        checkPagingOnResume(WarehouseStockActivity.class, R.id.rv_warehouse);
        // Each of the 21 checks below reuses this single detail line for the first product, with a
        // fresh check number.
        String check = "[{\"productId\":" + firstId("getAllProduct.do", "productId") + ",\"checkQuantity\":5,\"nowPrice\":1}]";
        for (int i = 0; i < 21; i++)
            api("addCheck.do", "checkNum", unique("PD"), "checkDate", "2024-05-06 10:00:00", "checkDetails", check,
                    "warehouseId", firstId("getAllWarehouse.do", "warehouseId"), "userId", "" + user.getUserId(), "enterpriseId", ent);
        checkPagingOnResume(CheckListActivity.class, R.id.rv_check);
    }

    /**
     * Reads page 0 of a list endpoint for ent and returns the named field of its first entry; an
     * empty list makes get(0) throw.
     */
    private String firstId(String path, String field) throws Exception {
        return JsonParser.parseString(api(path, "enterpriseId", ent, "data", "", "page", "0"))
                .getAsJsonArray().get(0).getAsJsonObject().get(field).getAsString();
    }
}
