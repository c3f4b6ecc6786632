/*
 * Drives the purchase and sale bill screens, their returns, the stock picker, the export to .xls
 * and the print hand-off in Robolectric. baseData seeds one supplier, customer, warehouse, pay
 * type and product type and two products, and records ent and warehouseId. Stock comes from
 * buyBothProducts through the screens, or from openingStock and direct bill api calls. Each test
 * then checks list rows, the quantities the stock picker shows, exported cells or printed lines.
 * Pickers use the inherited four-argument pick, and the line dialog, toasts and server replies are
 * waited for where they arrive later.
 */
package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnevo.free.activity.finance.PayTypeListActivity;
import com.solnevo.free.activity.print.MyStyleActivity;
import com.solnevo.free.activity.product.ProductListActivity;
import com.solnevo.free.activity.purchase.PurchaseDetailActivity;
import com.solnevo.free.activity.purchase.PurchaseListActivity;
import com.solnevo.free.activity.sale.SaleDetailActivity;
import com.solnevo.free.activity.sale.SaleListActivity;
import com.solnevo.free.activity.stock.WarehouseStockActivity;
import com.solnevo.free.activity.user.CustomerListActivity;
import com.solnevo.free.activity.user.SupplierListActivity;
import com.solnevo.free.activity.user.WarehouseListActivity;

import java.io.File;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs S1–S7 and K1: purchase and sale bills and returns, the stock picker, view, export, print. */
public class PurchaseSaleTest extends AppTest {

    private String ent;
    /**
     * Id of W1, read after it is created; stockShown and the direct bill api calls use it.
     */
    private int warehouseId;

    /** A supplier, customer, warehouse, pay account and two products (barcodes B1-, B2-) for this enterprise. */
    private void baseData() throws Exception {
        loginNewEnterprise();
        ent = enterpriseId(user);
        api("addSupplier.do", "supplierId", "0", "supplierNum", "S1", "supplierName", "东方供应", "enterpriseId", ent);
        api("addCustomer.do", "customerId", "0", "customerNum", "C1", "customerName", "张三商店", "enterpriseId", ent);
        api("addWarehouse.do", "warehouseId", "0", "warehouseNum", "W1", "warehouseName", "一号仓", "enterpriseId", ent);
        api("addPayType.do", "payTypeId", "0", "payTypeName", "现金", "comment", "", "enterpriseId", ent);
        api("addProductType.do", "productTypeId", "0", "productTypeName", "饮料", "comment", "", "enterpriseId", ent);
        // firstId reads the first type, which is the only one created.
        int typeId = firstId("getAllProductType.do", "productTypeId");
        api("addProduct.do", "productId", "0", "productNum", "P1", "productName", "矿泉水", "supplierId", "0",
                "productTypeId", "" + typeId, "barcode", "B1-" + ent, "buyPrice", "5", "salePrice", "8", "enterpriseId", ent);
        api("addProduct.do", "productId", "0", "productNum", "P2", "productName", "绿茶", "supplierId", "0",
                "productTypeId", "" + typeId, "barcode", "B2-" + ent, "buyPrice", "2.5", "salePrice", "4", "enterpriseId", ent);
        warehouseId = firstId("getAllWarehouse.do", "warehouseId");
    }

    private int firstId(String path, String field) throws Exception {
        // Returns the given field of element 0 as an int; with one row of each kind from baseData
        // this is that row, and an empty list makes get(0) throw.
        return JsonParser.parseString(api(path, "enterpriseId", ent, "data", "", "page", "0"))
                .getAsJsonArray().get(0).getAsJsonObject().get(field).getAsInt();
    }

    private void openingStock(String productNum, int quantity) throws Exception {
        // Builds one stock row for W1 with cost price 5 and the three safety fields at 0;
        // openingStock("P1", 10) sends [{"productNum":"P1",…,"stockQuantity":10,…}] as a
        // one-element array.
        JsonObject row = new JsonObject();
        row.addProperty("productNum", productNum);
        row.addProperty("warehouseNum", "W1");
        row.addProperty("stockQuantity", quantity);
        row.addProperty("costPrice", 5);
        row.addProperty("maxSafeStock", 0);
        row.addProperty("minSafeStock", 0);
        row.addProperty("stockWarning", 0);
        api("addStockList.do", "enterpriseId", ent, "data", "[" + row + "]");
    }

    /** Fills and saves the quantity and price dialog that adding a line shows. */
    private static void addLine(String quantity, String price) throws Exception {
        // The dialog appears after the pick or scan is handled, so the wait must see it showing
        // before filling it.
        waitFor(() -> lastDialog() != null && lastDialog().isShowing());
        Dialog dialog = lastDialog();
        ((TextView) dialog.findViewById(R.id.et_quantity)).setText(quantity);
        ((TextView) dialog.findViewById(R.id.et_price)).setText(price);
        click(dialog.findViewById(R.id.tv_save));
    }

    private static void scan(Activity activity, String barcode) {
        type(activity, R.id.et_qr, barcode);
        // Typing the code and sending an ENTER key-down on the same field is what makes the screen
        // look the barcode up.
        activity.findViewById(R.id.et_qr).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The stock picker's quantity of the product at the row (rows keep the order stock was made). */
    private String stockShown(int position) throws Exception {
        // activityType -1 with the warehouse id opens the stock picker for W1; a new activity is
        // started on each call, so it shows the stock at that moment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarehouseStockActivity.class)
                .putExtra("activityType", -1).putExtra("warehouseId", warehouseId);
        return rowText(row(start(WarehouseStockActivity.class, intent), R.id.rv_warehouse, position), R.id.tv_quantity);
    }

    private static <T extends Activity> T list(Class<T> cls, int type) {
        // The activityType extra picks the mode, as used here: 1 for purchase or sale bills, -1
        // for returns.
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("activityType", type));
    }

    private void buyBothProducts() throws Exception {
        PurchaseListActivity purchases = list(PurchaseListActivity.class, 1);
        click(purchases, R.id.ll_add);
        PurchaseDetailActivity bill = next(purchases, PurchaseDetailActivity.class);
        pick(bill, R.id.ll_pay_type, PayTypeListActivity.class, R.id.rv_paytype);
        pick(bill, R.id.ll_supplier_name, SupplierListActivity.class, R.id.rv_supplier);
        pick(bill, R.id.ll_warehouse_name, WarehouseListActivity.class, R.id.rv_warehouse);
        assertEquals("一号仓", text(bill, R.id.tv_warehouse_name));
        // The product picker's row 0 is P1, bought as 10 at 5 (50.00); scanning P2 adds 4 at 2.5
        // (10.00), so the sum is 60.00.
        pick(bill, R.id.ll_new_order, ProductListActivity.class, R.id.rv_product);
        addLine("10", "5");
        scan(bill, "B2-" + ent);
        addLine("4", "2.5");
        assertEquals("60.00", text(bill, R.id.tv_payable_sum));
        click(bill, R.id.ll_submit);
        waitFor(bill::isFinishing);
        assertEquals("采购入库成功", lastToast());
    }

    @Test
    public void purchaseTwoProductsThenReturnOneFromStock() throws Exception {
        baseData();
        buyBothProducts();
        PurchaseListActivity purchases = list(PurchaseListActivity.class, 1);
        assertEquals("采购入库管理", purchases.getSupportActionBar().getTitle());
        View first = row(purchases, R.id.rv_purchase, 0);
        assertEquals("￥60.00", rowText(first, R.id.tv_price));
        assertEquals("供应商:东方供应", rowText(first, R.id.tv_supplier_name));
        // Stock rows keep creation order: P1 then P2, at the 10 and 4 just bought.
        assertEquals("10", stockShown(0));
        assertEquals("4", stockShown(1));

        PurchaseListActivity returns = list(PurchaseListActivity.class, -1);
        // On the returns list the out button starts a return bill, whose number starts with CGTH.
        click(returns, R.id.ll_out);
        PurchaseDetailActivity bill = next(returns, PurchaseDetailActivity.class);
        assertTrue(text(bill, R.id.et_num).startsWith("CGTH"));
        pick(bill, R.id.ll_pay_type, PayTypeListActivity.class, R.id.rv_paytype);
        pick(bill, R.id.ll_supplier_name, SupplierListActivity.class, R.id.rv_supplier);
        pick(bill, R.id.ll_warehouse_name, WarehouseListActivity.class, R.id.rv_warehouse);
        // The return's line comes from the stock picker's row 0, P1: returning 3 at 5 leaves 10 -
        // 3 = 7 and a bill of 15.00.
        pick(bill, R.id.ll_new_order, WarehouseStockActivity.class, R.id.rv_warehouse);
        addLine("3", "5");
        click(bill, R.id.ll_submit);
        waitFor(bill::isFinishing);
        assertEquals("采购退货成功", lastToast());
        assertEquals("7", stockShown(0));
        assertEquals("￥15.00", rowText(row(list(PurchaseListActivity.class, -1), R.id.rv_purchase, 0), R.id.tv_price));
    }

    @Test
    public void sellFromStockThenReturnWithLastChoicesPrefilled() throws Exception {
        baseData();
        openingStock("P1", 10);
        openingStock("P2", 6);
        SaleListActivity sales = list(SaleListActivity.class, 1);
        assertEquals("销售出货管理", sales.getSupportActionBar().getTitle());
        click(sales, R.id.ll_add);
        SaleDetailActivity bill = next(sales, SaleDetailActivity.class);
        pick(bill, R.id.ll_pay_type, PayTypeListActivity.class, R.id.rv_paytype);
        pick(bill, R.id.ll_customer_name, CustomerListActivity.class, R.id.rv_customer);
        pick(bill, R.id.ll_warehouse_name, WarehouseListActivity.class, R.id.rv_warehouse);
        // Row 0 of the stock picker is P1; selling 2 of its 10 leaves 8.
        pick(bill, R.id.ll_new_order, WarehouseStockActivity.class, R.id.rv_warehouse);
        addLine("2", "8");
        click(bill, R.id.ll_submit);
        waitFor(bill::isFinishing);
        assertEquals("销售出货成功", lastToast());
        assertEquals("8", stockShown(0));
        assertEquals("客户:张三商店", rowText(row(list(SaleListActivity.class, 1), R.id.rv_sale, 0), R.id.tv_customer_name));

        SaleListActivity returns = list(SaleListActivity.class, -1);
        click(returns, R.id.ll_out);
        // The return opens with the last customer, warehouse and pay type already filled, so no
        // picks are needed before scanning.
        SaleDetailActivity back = next(returns, SaleDetailActivity.class);
        assertEquals("张三商店", text(back, R.id.tv_customer_name));
        assertEquals("一号仓", text(back, R.id.tv_warehouse_name));
        assertEquals("现金", text(back, R.id.tv_pay_type));
        scan(back, "B2-" + ent);
        // Returning 1 of P2 at 4 raises its stock from 6 to 7 and gives a 4.00 bill.
        addLine("1", "4");
        click(back, R.id.ll_submit);
        waitFor(back::isFinishing);
        assertEquals("销售退货成功", lastToast());
        assertEquals("7", stockShown(1));
        assertEquals("￥4.00", rowText(row(list(SaleListActivity.class, -1), R.id.rv_sale, 0), R.id.tv_price));
    }

    /** Taps the export button, confirms /sdcard in the folder picker and reads the file back. */
    private static Sheet export(Activity bill, String num) throws Exception {
        click(bill, R.id.ll_excel);
        AlertDialog folders = (AlertDialog) lastDialog();
        // The positive button accepts the folder the dialog offers, and the workbook is read from
        // /sdcard under the bill number.
        folders.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return Workbook.getWorkbook(new File("/sdcard/" + num + ".xls")).getSheet(0);
    }

    @SuppressWarnings("unchecked")
    private static List<String> printed(Activity bill) {
        // The print button starts MyStyleActivity, whose "continuitylist" extra holds the lines to
        // print.
        click(bill, R.id.ll_startprint);
        Intent intent = shadowOf(bill).getNextStartedActivity();
        assertEquals(MyStyleActivity.class.getName(), intent.getComponent().getClassName());
        return (List<String>) intent.getSerializableExtra("continuitylist");
    }

    @Test
    public void viewExportAndPrintSavedPurchase() throws Exception {
        baseData();
        buyBothProducts();
        PurchaseListActivity purchases = list(PurchaseListActivity.class, 1);
        click(row(purchases, R.id.rv_purchase, 0));
        PurchaseDetailActivity bill = next(purchases, PurchaseDetailActivity.class);
        assertEquals("采购入库详情", bill.getSupportActionBar().getTitle());
        RecyclerView lines = bill.findViewById(R.id.rv_purchase);
        // Lines and pay type load after the screen opens, so both must be present before the sums
        // are read.
        waitFor(() -> lines.getAdapter().getItemCount() == 2 && "现金".equals(text(bill, R.id.tv_pay_type)));
        assertEquals("60.00", text(bill, R.id.tv_payable_sum));
        assertEquals("0.00", text(bill, R.id.tv_balance_sum));
        assertEquals("数量:4", rowText(row(bill, R.id.rv_purchase, 1), R.id.tv_number));

        String num = text(bill, R.id.et_num);
        Sheet sheet = export(bill, num);
        // Three rows: the header and the two lines; column 5 of row 2 is 绿茶 and column 8 its
        // amount, 4 × 2.5 = 10.00.
        assertEquals(3, sheet.getRows());
        assertEquals("供应商", sheet.getCell(3, 0).getContents());
        assertEquals("采购入库", sheet.getCell(1, 1).getContents());
        assertEquals("绿茶", sheet.getCell(5, 2).getContents());
        assertEquals("10.00", sheet.getCell(8, 2).getContents());

        List<String> print = printed(bill);
        // The first printed line is the bill number and the last the total.
        assertEquals("编号:" + num, print.get(0));
        assertTrue(print.contains("商品名称:矿泉水"));
        assertEquals("合计：￥60.00", print.get(print.size() - 1));
    }

    @Test
    public void viewExportAndPrintSavedSale() throws Exception {
        baseData();
        openingStock("P1", 10);
        // A saved sale of 3 of P1 at 8: payable 24.00, actual 20 and balance 4, which the screen
        // shows below as 20.00 and 4.00.
        api("addSaleBill.do", "saleNum", unique("XSCD"), "saleDate", "2024-05-06 10:00:00",
                "customerId", "" + firstId("getAllCustomer.do", "customerId"), "saleType", "1",
                "warehouseId", "" + warehouseId, "userId", "" + user.getUserId(), "enterpriseId", ent,
                "saleDetails", "[{\"productId\":" + firstId("getAllProduct.do", "productId")
                        + ",\"saleQuantity\":3,\"salePrice\":8}]",
                "payTypeId", "" + firstId("getAllPayType.do", "payTypeId"),
                "payableSum", "24.00", "actualSum", "20", "balanceSum", "4.0");
        SaleListActivity sales = list(SaleListActivity.class, 1);
        click(row(sales, R.id.rv_sale, 0));
        SaleDetailActivity bill = next(sales, SaleDetailActivity.class);
        assertEquals("销售出货详情", bill.getSupportActionBar().getTitle());
        RecyclerView lines = bill.findViewById(R.id.rv_sale);
        waitFor(() -> lines.getAdapter().getItemCount() == 1 && "现金".equals(text(bill, R.id.tv_pay_type)));
        assertEquals("20.00", text(bill, R.id.et_actual_sum));
        assertEquals("4.00", text(bill, R.id.tv_balance_sum));

        String num = text(bill, R.id.et_num);
        Sheet sheet = export(bill, num);
        // One header row plus the single line.
        assertEquals(2, sheet.getRows());
        assertEquals("销售出单", sheet.getCell(1, 1).getContents());
        assertEquals("张三商店", sheet.getCell(4, 1).getContents());
        assertEquals("24.00", sheet.getCell(8, 1).getContents());

        List<String> print = printed(bill);
        assertTrue(print.contains("客户:张三商店"));
        // The unit price prints as 8.0 while the amount has two decimals.
        assertTrue(print.contains("数量:3 单价:8.0 总金额:24.00"));
        assertEquals("合计：￥24.00", print.get(print.size() - 1));
    }

    @Test
    public void submitChecksAndRefusals() throws Exception {
        baseData();
        // Only 2 of P1 are in stock, so the sale of 5 below exceeds it.
        openingStock("P1", 2);
        PurchaseDetailActivity purchase = start(PurchaseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseDetailActivity.class).putExtra("activityType", 1));
        click(purchase, R.id.ll_submit);
        // The pay account is checked before supplier and warehouse, so it is the first refusal on
        // an empty form.
        assertEquals("请选择收付款账户!", lastToast());
        pick(purchase, R.id.ll_pay_type, PayTypeListActivity.class, R.id.rv_paytype);
        pick(purchase, R.id.ll_supplier_name, SupplierListActivity.class, R.id.rv_supplier);
        pick(purchase, R.id.ll_warehouse_name, WarehouseListActivity.class, R.id.rv_warehouse);
        click(purchase, R.id.ll_submit);
        assertEquals("请添加商品!", lastToast());
        scan(purchase, "B1-" + ent);
        // A price that is not a number is refused in the dialog before any line is added.
        addLine("1", "abc");
        assertEquals("价格输入错误", lastToast());

        // A sale of more than the stock is refused by the server and the screen stays.
        SaleDetailActivity sale = start(SaleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaleDetailActivity.class).putExtra("activityType", 1));
        click(sale, R.id.ll_new_order);
        // Adding a line needs a warehouse first.
        assertEquals("请先选择仓库", lastToast());
        pick(sale, R.id.ll_pay_type, PayTypeListActivity.class, R.id.rv_paytype);
        pick(sale, R.id.ll_customer_name, CustomerListActivity.class, R.id.rv_customer);
        pick(sale, R.id.ll_warehouse_name, WarehouseListActivity.class, R.id.rv_warehouse);
        click(sale, R.id.ll_submit);
        assertEquals("请添加商品!", lastToast());
        scan(sale, "B1-" + ent);
        addLine("5", "8");
        click(sale, R.id.ll_submit);
        waitForToast("库存不足：矿泉水");
        assertTrue(!sale.isFinishing());

        // Switching the warehouse drops the lines and their sum: the sums then hold only the new line.
        click(sale, R.id.ll_warehouse_name);
        // Confirming the dialog allows the switch and opens the warehouse list; row 0 is picked
        // again.
        click(lastDialog().findViewById(R.id.tv_confirm));
        Activity warehouses = next(sale, WarehouseListActivity.class);
        click(row(warehouses, R.id.rv_warehouse, 0));
        returnResult(warehouses, sale);
        scan(sale, "B1-" + ent);
        addLine("1", "8");
        // The dropped line was 5 × 8 = 40; after the switch the sums hold only the new 1 × 8 line,
        // and the actual sum follows the payable.
        assertEquals("8.00", text(sale, R.id.tv_payable_sum));
        assertEquals("8.00", text(sale, R.id.et_actual_sum));
    }

    /** The purchase and sale lists (21 bills each) page without losing or repeating a bill. */
    @Test
    public void purchaseAndSaleListsPageWithoutLosingOrRepeatingBills() throws Exception {
        baseData();
        // 21 in stock covers the 21 sales of one each, so no sale is refused for stock.
        openingStock("P1", 21);
        String line = "[{\"productId\":" + firstId("getAllProduct.do", "productId");
        String payType = "" + firstId("getAllPayType.do", "payTypeId");
        // Each pass adds one purchase bill (1 at 5) and one sale bill (1 at 8) with unique
        // numbers, giving 21 bills on each list.
        for (int i = 0; i < 21; i++) {
            api("addPurchaseBill.do", "purchaseNum", unique("CGRK"), "purchaseDate", "2024-05-06 10:00:00",
                    "supplierId", "" + firstId("getAllSupplier.do", "supplierId"), "purchaseType", "1",
                    "warehouseId", "" + warehouseId, "userId", "" + user.getUserId(), "enterpriseId", ent,
                    "purchaseDetails", line + ",\"purchaseQuantity\":1,\"purchasePrice\":5}]", "payTypeId", payType,
                    "payableSum", "5.00", "actualSum", "5", "balanceSum", "0.0");
            api("addSaleBill.do", "saleNum", unique("XSCD"), "saleDate", "2024-05-06 10:00:00",
                    "customerId", "" + firstId("getAllCustomer.do", "customerId"), "saleType", "1",
                    "warehouseId", "" + warehouseId, "userId", "" + user.getUserId(), "enterpriseId", ent,
                    "saleDetails", line + ",\"saleQuantity\":1,\"salePrice\":8}]", "payTypeId", payType,
                    "payableSum", "8.00", "actualSum", "8", "balanceSum", "0.0");
        }
        // Each list is opened in bill mode and checked to page through its 21 bills, reloading
        // when resumed.
        checkPagingOnResume(PurchaseListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PurchaseListActivity.class).putExtra("activityType", 1), R.id.rv_purchase);
        checkPagingOnResume(SaleListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SaleListActivity.class).putExtra("activityType", 1), R.id.rv_sale);
    }
}
