/*
 * Drives the finance screens end to end: each test builds its own enterprise through api calls,
 * then opens the reconciliation lists, the ledger and the bill screen and reads the figures they
 * show. creditTrade is the shared setup, and it fills the fields ent, saleNum and saleDay that the
 * tests and firstId read afterwards, so it must run first. record enters a payment or receipt
 * through the bill screen. The expected balances all follow from the one purchase and one sale
 * that creditTrade writes.
 */
package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonParser;
import com.solnevo.free.activity.finance.BillDetailActivity;
import com.solnevo.free.activity.finance.BillListActivity;
import com.solnevo.free.activity.finance.CustomerBillListActivity;
import com.solnevo.free.activity.finance.PayTypeListActivity;
import com.solnevo.free.activity.finance.SupplierBillListActivity;
import com.solnevo.free.activity.user.CustomerListActivity;
import com.solnevo.free.activity.user.SupplierListActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/** Jobs F1–F5: supplier and customer reconciliation, the ledger of a party, payments and receipts, one bill. */
public class FinanceTest extends AppTest {

    /**
     * Id of the enterprise that creditTrade creates; firstId scopes every lookup to it, so it must
     * be set before firstId is called.
     */
    private String ent;
    /**
     * Number of the sale bill, kept so the bill screen can be checked against it.
     */
    private String saleNum;
    /**
     * Starts at the time the test instance is created, which is when the purchase is dated;
     * creditTrade then moves it back by saleDaysAgo, so afterwards it holds the sale's date.
     */
    private final Calendar saleDay = Calendar.getInstance();

    /**
     * A supplier and a customer (plus a second supplier with no bills), then a purchase of 10×5 with
     * 20 paid (30 owed to the supplier) and, saleDaysAgo days back, a sale of 4×8 with 12 received
     * (20 owed by the customer).
     */
    private void creditTrade(int saleDaysAgo) throws Exception {
        // Each call makes a fresh enterprise, so the lists start empty and the only parties are
        // the ones added below.
        loginNewEnterprise();
        ent = enterpriseId(user);
        api("addSupplier.do", "supplierId", "0", "supplierNum", "S1", "supplierName", "东方供应", "enterpriseId", ent);
        // The second supplier gets no bills, which gives the reconciliation list a row with a zero
        // balance.
        api("addSupplier.do", "supplierId", "0", "supplierNum", "S2", "supplierName", "西山批发", "enterpriseId", ent);
        api("addCustomer.do", "customerId", "0", "customerNum", "C1", "customerName", "张三商店", "enterpriseId", ent);
        api("addWarehouse.do", "warehouseId", "0", "warehouseNum", "W1", "warehouseName", "一号仓", "enterpriseId", ent);
        api("addPayType.do", "payTypeId", "0", "payTypeName", "现金", "comment", "", "enterpriseId", ent);
        api("addProductType.do", "productTypeId", "0", "productTypeName", "饮料", "comment", "", "enterpriseId", ent);
        // The product's own supplierId is "0"; the bills below name their party themselves.
        api("addProduct.do", "productId", "0", "productNum", "P1", "productName", "矿泉水", "supplierId", "0",
                "productTypeId", firstId("getAllProductType.do", "productTypeId"), "barcode", "", "buyPrice", "5",
                "salePrice", "8", "enterpriseId", ent);
        String product = firstId("getAllProduct.do", "productId");
        // Key/value pairs shared by both bills (account, warehouse, user, enterprise); concat
        // appends each bill's own pairs to them.
        String common[] = {"payTypeId", firstId("getAllPayType.do", "payTypeId"), "warehouseId",
                firstId("getAllWarehouse.do", "warehouseId"), "userId", "" + user.getUserId(), "enterpriseId", ent};
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The sums agree with the detail line: 10 × 5 = 50 payable, 20 paid, 50 − 20 = 30 left
        // owing to the supplier.
        api("addPurchaseBill.do", concat(common, "purchaseNum", unique("CGRK"), "purchaseType", "1",
                "purchaseDate", format.format(saleDay.getTime()), "supplierId", firstId("getAllSupplier.do", "supplierId"),
                "purchaseDetails", "[{\"productId\":" + product + ",\"purchaseQuantity\":10,\"purchasePrice\":5}]",
                "payableSum", "50.00", "actualSum", "20", "balanceSum", "30.0"));
        // Moving the date only after the purchase is written keeps the purchase dated now; only
        // the sale goes back saleDaysAgo days.
        saleDay.add(Calendar.DAY_OF_MONTH, -saleDaysAgo);
        saleNum = unique("XSCD");
        // Again 4 × 8 = 32 payable, 12 received, 32 − 12 = 20 still owed by the customer.
        api("addSaleBill.do", concat(common, "saleNum", saleNum, "saleType", "1",
                "saleDate", format.format(saleDay.getTime()), "customerId", firstId("getAllCustomer.do", "customerId"),
                "saleDetails", "[{\"productId\":" + product + ",\"saleQuantity\":4,\"salePrice\":8}]",
                "payableSum", "32.00", "actualSum", "12", "balanceSum", "20.0"));
    }

    /**
     * Joins two pair lists into a new array, a's items first and then b's; with the 8 items of
     * common and 20 more it returns 28.
     */
    private static String[] concat(String[] a, String... b) {
        String[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /**
     * Asks for page 0 of a list with an empty data filter and returns the given field of its first
     * element; an empty list makes JsonArray.get(0) throw, so it is only called once the thing it
     * looks up exists.
     */
    private String firstId(String path, String field) throws Exception {
        return JsonParser.parseString(api(path, "enterpriseId", ent, "data", "", "page", "0"))
                .getAsJsonArray().get(0).getAsJsonObject().get(field).getAsString();
    }

    /** From a reconciliation list's button, fills a payment or receipt of the amount and submits it. */
    private static void record(Activity list, int button, Class<? extends Activity> partyPicker, int partyList,
                               String amount) throws Exception {
        // The button decides the kind of bill that opens: ll_fk gives a payment, ll_sk a receipt.
        click(list, button);
        BillDetailActivity bill = next(list, BillDetailActivity.class);
        // The party has to be chosen before the account and the amount; each pick goes through the
        // picker screen and its list.
        pick(bill, R.id.ll_party_name, partyPicker, partyList);
        pick(bill, R.id.ll_pay_type, PayTypeListActivity.class, R.id.rv_paytype);
        type(bill, R.id.et_actual_sum, amount);
        click(bill, R.id.ll_submit);
        // Waiting for the bill screen to finish means the submit request has returned, and only
        // then is the success toast read.
        waitFor(bill::isFinishing);
        assertEquals("提交成功", lastToast());
    }

    /**
     * Payment of 25 against the supplier's 30: paid goes 20 + 25 = 45 against the 50 payable,
     * which leaves 50 − 45 = 5.
     */
    @Test
    public void supplierPaymentLowersTheSupplierBalance() throws Exception {
        creditTrade(0);
        SupplierBillListActivity suppliers = start(SupplierBillListActivity.class);
        // Row 0 is the supplier with the purchase and row 1 is the second supplier with no bills,
        // so its balance is 0.00.
        assertEquals("东方供应", rowText(row(suppliers, R.id.rv_bill, 0), R.id.tv_name));
        assertEquals("应付余额:￥30.00", rowText(row(suppliers, R.id.rv_bill, 0), R.id.tv_balance_sum));
        assertEquals("应付余额:￥0.00", rowText(row(suppliers, R.id.rv_bill, 1), R.id.tv_balance_sum));

        record(suppliers, R.id.ll_fk, SupplierListActivity.class, R.id.rv_supplier, "25");
        // A fresh start reloads the list so it includes the payment just recorded.
        SupplierBillListActivity after = start(SupplierBillListActivity.class);
        View row = row(after, R.id.rv_bill, 0);
        assertEquals("合计金额:￥50.00", rowText(row, R.id.tv_payable_sum));
        assertEquals("实付:￥45.00", rowText(row, R.id.tv_actual_sum));
        assertEquals("应付余额:￥5.00", rowText(row, R.id.tv_balance_sum));

        // Searching for part of the second supplier's name cuts the list to one row; the wait is
        // needed because the filtered list arrives after the search is clicked.
        type(after, R.id.et_content, "西山");
        click(after, R.id.iv_sel);
        waitFor(() -> ((RecyclerView) after.findViewById(R.id.rv_bill)).getAdapter().getItemCount() == 1);
        assertEquals("西山批发", rowText(row(after, R.id.rv_bill, 0), R.id.tv_name));
    }

    /**
     * Receipt of 15 against the customer's 20: received goes 12 + 15 = 27, which leaves 32 − 27 =
     * 5, both in the list and in that customer's ledger.
     */
    @Test
    public void customerReceiptLowersTheCustomerBalanceInTheListAndTheLedger() throws Exception {
        creditTrade(0);
        CustomerBillListActivity customers = start(CustomerBillListActivity.class);
        assertEquals("应收余额:￥20.00", rowText(row(customers, R.id.rv_bill, 0), R.id.tv_balance_sum));

        record(customers, R.id.ll_sk, CustomerListActivity.class, R.id.rv_customer, "15");
        customers = start(CustomerBillListActivity.class);
        assertEquals("应收余额:￥5.00", rowText(row(customers, R.id.rv_bill, 0), R.id.tv_balance_sum));

        // Opening a row shows the ledger of that one customer, and its totals use one decimal
        // place where the list rows use two.
        click(row(customers, R.id.rv_bill, 0));
        BillListActivity ledger = next(customers, BillListActivity.class);
        // The ledger loads after it opens, so its balance is waited for before the other figures
        // are read.
        waitFor(() -> "￥5.0".equals(text(ledger, R.id.tv_balance_sum)));
        assertEquals("应收总余额:", text(ledger, R.id.tv_balance));
        assertEquals("￥32.0", text(ledger, R.id.tv_payable_sum));
        assertEquals("￥27.0", text(ledger, R.id.tv_actual_sum));
        // The receipt, recorded last, is row 0, and the sale is row 1.
        assertEquals("客户收款", rowText(row(ledger, R.id.rv_bill, 0), R.id.tv_bill_type));
        assertEquals("￥15.00", rowText(row(ledger, R.id.rv_bill, 0), R.id.tv_actual_sum));
        assertEquals("客户:张三商店", rowText(row(ledger, R.id.rv_bill, 0), R.id.tv_party_name));
        assertEquals("销售出货", rowText(row(ledger, R.id.rv_bill, 1), R.id.tv_bill_type));
        assertEquals("￥12.00", rowText(row(ledger, R.id.rv_bill, 1), R.id.tv_actual_sum));
    }

    /** The ledger's range starts a month back; an older sale shows once the start date is moved, and opens. */
    @Test
    public void ledgerDateRangeThenOneBill() throws Exception {
        // A sale 45 days back falls outside the ledger's default range, so at first the ledger has
        // no rows and a 0.0 balance.
        creditTrade(45);
        CustomerBillListActivity customers = start(CustomerBillListActivity.class);
        click(row(customers, R.id.rv_bill, 0));
        BillListActivity ledger = next(customers, BillListActivity.class);
        waitFor(() -> "￥0.0".equals(text(ledger, R.id.tv_balance_sum)));
        assertEquals(0, ((RecyclerView) ledger.findViewById(R.id.rv_bill)).getAdapter().getItemCount());

        // The start-day button opens a date dialog whose year, month and day wheels are found by
        // their view tags.
        click(ledger, R.id.ll_startday);
        AlertDialog picker = (AlertDialog) lastDialog();
        View wheels = picker.getWindow().getDecorView();
        ((NumberPicker) wheels.findViewWithTag("year")).setValue(saleDay.get(Calendar.YEAR));
        ((NumberPicker) wheels.findViewWithTag("month")).setValue(saleDay.get(Calendar.MONTH) + 1);
        ((NumberPicker) wheels.findViewWithTag("day")).setValue(1);
        // Confirming the dialog changes the start date; idle runs the work this posts before the
        // label is read.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The label shows the first day of the sale's month, e.g. a sale on the 20th of a month
        // starts the range on the 1st, so the sale now falls inside it.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(saleDay.getTime()) + "-01", text(ledger, R.id.tv_startday));
        // Once the sale is in range, the balance and payable become the sale's 20 and 32.
        waitFor(() -> "￥20.0".equals(text(ledger, R.id.tv_balance_sum)));
        assertEquals("￥32.0", text(ledger, R.id.tv_payable_sum));

        // The only row is the sale; its bill screen opens read-only, with the number locked and no
        // submit button.
        click(row(ledger, R.id.rv_bill, 0));
        BillDetailActivity bill = next(ledger, BillDetailActivity.class);
        assertEquals("销售收款详情", bill.getSupportActionBar().getTitle());
        assertEquals(saleNum, text(bill, R.id.et_num));
        assertFalse(bill.findViewById(R.id.et_num).isEnabled());
        assertEquals("张三商店", text(bill, R.id.tv_party_name));
        assertEquals("现金", text(bill, R.id.tv_pay_type));
        assertEquals("32.00", text(bill, R.id.tv_payable_sum));
        assertEquals("12.00", text(bill, R.id.et_actual_sum));
        assertEquals("20.00", text(bill, R.id.tv_balance_sum));
        assertEquals(View.GONE, bill.findViewById(R.id.ll_submit).getVisibility());
    }

    /**
     * Refund to a supplier: the form refuses to submit while the account is missing and then while
     * the party is missing, in that order. After that, the refund of 10 raises what is owed from
     * 30 to 40.
     */
    @Test
    public void refundChecksRefusalsThenRefundRaisesTheBalance() throws Exception {
        creditTrade(0);
        SupplierBillListActivity suppliers = start(SupplierBillListActivity.class);
        click(suppliers, R.id.ll_tk);
        BillDetailActivity refund = next(suppliers, BillDetailActivity.class);
        // A new refund bill has a number generated with this prefix.
        assertTrue(text(refund, R.id.et_num).startsWith("GYSTK"));
        type(refund, R.id.et_actual_sum, "10");
        click(refund, R.id.ll_submit);
        // With only an amount filled in, the first check to fail is the one for the account.
        assertEquals("请选择收付款账户!", lastToast());
        pick(refund, R.id.ll_pay_type, PayTypeListActivity.class, R.id.rv_paytype);
        click(refund, R.id.ll_submit);
        assertEquals("请选择收款人!", lastToast());
        pick(refund, R.id.ll_party_name, SupplierListActivity.class, R.id.rv_supplier);
        click(refund, R.id.ll_submit);
        waitFor(refund::isFinishing);
        // Reopening the list shows the supplier's balance: 30 + 10 = 40.
        assertEquals("应付余额:￥40.00", rowText(row(start(SupplierBillListActivity.class), R.id.rv_bill, 0), R.id.tv_balance_sum));
    }

    /**
     * The ledger of all bills (a purchase, a sale and 19 receipts), the reconciliation lists (21
     * customers, 21 suppliers) and the payment accounts (21) page without losing or repeating a row.
     */
    @Test
    public void financeListsPageWithoutLosingOrRepeatingRows() throws Exception {
        // Bills total 1 purchase + 1 sale + 19 receipts = 21; customers C1 plus C2–C21 = 21;
        // suppliers S1, S2 plus S3–S21 = 21; accounts: cash plus 20 more = 21.
        creditTrade(0);
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(saleDay.getTime());
        // The receipts come before the extra customers and accounts are added, so each firstId
        // call still finds the one customer and the one account, whatever order the lists use.
        for (int i = 0; i < 19; i++)
            api("addBill.do", "billNum", unique("KHSK"), "date", date, "billType", "7", "actualSum", "1",
                    "payTypeId", firstId("getAllPayType.do", "payTypeId"), "partyId", firstId("getAllCustomer.do", "customerId"),
                    "userId", "" + user.getUserId(), "enterpriseId", ent);
        for (int i = 2; i <= 21; i++)
            api("addCustomer.do", "customerId", "0", "customerNum", "C" + i, "customerName", "客户" + i, "enterpriseId", ent);
        for (int i = 3; i <= 21; i++)
            api("addSupplier.do", "supplierId", "0", "supplierNum", "S" + i, "supplierName", "供应商" + i, "enterpriseId", ent);
        // Each list is checked for paging on its own once its rows exist; the accounts list is
        // checked last because its rows are only added after the receipts.
        checkPagingOnResume(BillListActivity.class, R.id.rv_bill);
        checkPagingOnResume(CustomerBillListActivity.class, R.id.rv_bill);
        checkPagingOnResume(SupplierBillListActivity.class, R.id.rv_bill);
        for (int i = 2; i <= 21; i++)
            api("addPayType.do", "payTypeId", "0", "payTypeName", "账户" + i, "comment", "", "enterpriseId", ent);
        checkPagingOnResume(PayTypeListActivity.class, R.id.rv_paytype);
    }
}
