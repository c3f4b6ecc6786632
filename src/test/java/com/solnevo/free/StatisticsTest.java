/*
 * Builds sales data for a new enterprise through the backend API, then opens each statistics
 * screen and picks dates through the screen's own picker dialogs. It checks totals, rankings,
 * chart points and detail figures against sums worked from that data. The helpers share the ids
 * kept in the fields, so baseData with makeSales, or sellTwentyOneToday, runs before sale,
 * purchase or id read them. Other cases hold a backend reply back, to check that late or failing
 * replies leave lists empty or zeroed, and that paging adds rows without losing or repeating any.
 */
package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnevo.free.activity.statistics.ProductRecordDetailActivity;
import com.solnevo.free.activity.statistics.ProductRecordListActivity;
import com.solnevo.free.activity.statistics.SaleCustomerRankingActivity;
import com.solnevo.free.activity.statistics.SaleProductRankingActivity;
import com.solnevo.free.activity.statistics.SaleReportActivity;
import com.solnevo.free.activity.statistics.SaleUserRankingActivity;
import com.solnevo.free.activity.statistics.SaleYearTrendActivity;
import com.solnevo.free.adapter.MyFragmentAdapter;
import com.solnevo.free.base.MyApplication;
import com.solnevo.free.bean.UserBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import rx.subjects.PublishSubject;

/**
 * Jobs R1-R6: sale report, product, customer and salesperson rankings, year trend and product
 * summary, over sales made in the test on two days of March 2024 (and one in July) by two
 * salespeople; the paging cases sell 21 products to 21 customers through 21 salespeople today.
 */
public class StatisticsTest extends AppTest {

    /**
     * Ids of rows that baseData and makeSales create, kept as strings because every API parameter
     * is sent as text; baseData sets them again for each new enterprise.
     */
    private String ent, warehouse, supplier, payType, customerA, customerB, productA, productB;
    /**
     * The second salesperson, logged in through the API; marginNeedsCostAuthority makes it the
     * app's user.
     */
    private UserBean seller;

    /** A new enterprise with a warehouse, a supplier, a pay account and a product type, whose id it returns. */
    private String baseData() throws Exception {
        // Each call logs in as the admin of a new enterprise, so every test sums over an
        // enterprise of its own.
        loginNewEnterprise();
        ent = enterpriseId(user);
        api("addWarehouse.do", "enterpriseId", ent, "warehouseId", "0", "warehouseNum", "W1", "warehouseName", "总仓");
        api("addSupplier.do", "enterpriseId", ent, "supplierId", "0", "supplierNum", "S1", "supplierName", "华东供货");
        api("addPayType.do", "enterpriseId", ent, "payTypeId", "0", "payTypeName", "现金");
        api("addProductType.do", "enterpriseId", ent, "productTypeId", "0", "productTypeName", "饮料");
        // Each list holds just the row added above, so index 0 yields its id.
        warehouse = id("getAllWarehouse.do", "warehouseId", 0);
        supplier = id("getAllSupplier.do", "supplierId", 0);
        payType = id("getAllPayType.do", "payTypeId", 0);
        return id("getAllProductType.do", "productTypeId", 0);
    }

    /**
     * A new enterprise with a second salesperson (no cost authority), two customers and two
     * products (A bought at 5, B at 20), then: 03-05 admin sells A 5@10 + B 1@30 to customer A,
     * seller sells A 3@10 to customer A; 03-06 seller sells B 5@30 to customer B, admin takes back
     * A 1@10 from customer B, A 2@5 goes back to the supplier; 07-01 admin sells A 1@12 to A.
     */
    private void makeSales() throws Exception {
        // Customer and product lists are read by position, so customerA and productA rely on C1
        // and P1 coming back before C2 and P2.
        String type = baseData();
        api("addCustomer.do", "enterpriseId", ent, "customerId", "0", "customerNum", "C1", "customerName", "甲客户");
        api("addCustomer.do", "enterpriseId", ent, "customerId", "0", "customerNum", "C2", "customerName", "乙客户");
        customerA = id("getAllCustomer.do", "customerId", 0);
        customerB = id("getAllCustomer.do", "customerId", 1);
        // Each row is number, name, buy price, sale price and barcode; the scanner case types
        // barcode 6901 to find product A.
        for (String[] p : new String[][]{{"P1", "矿泉水", "5", "10", "6901"}, {"P2", "果汁", "20", "30", "6902"}}) {
            api("addProduct.do", "enterpriseId", ent, "productNum", p[0], "productName", p[1], "supplierId", supplier,
                    "productTypeId", type, "standard", "500ml", "type", "瓶装", "unit", "瓶", "area", "杭州",
                    "barcode", p[4], "buyPrice", p[2], "salePrice", p[3], "smallPhoto", "");
        }
        productA = id("getAllProduct.do", "productId", 0);
        productB = id("getAllProduct.do", "productId", 1);
        String num = unique("seller");
        api("addUser.do", "enterpriseId", ent, "userId", "0", "userNum", num, "userName", "小李", "password", "123456",
                "phone", "", "address", "", "authorityId", "0");
        // Logging in returns the new user, whose id the sale bills need; authorityId 0 leaves this
        // user without cost authority, which marginNeedsCostAuthority relies on.
        seller = new Gson().fromJson(api("loginByUserNum.do", "userNum", num, "passWord", "123456"), UserBean.class);
        String admin = String.valueOf(user.getUserId()), sellerId = String.valueOf(seller.getUserId());

        // Stock for every later sale: A 20 at 5 and B 10 at 20. This also gives the product
        // summary its purchase figures, 20 in for 100.
        purchase(1, "2024-03-01", productA, 20, 5, productB, 10, 20);
        sale(1, "2024-03-05", admin, customerA, productA, 5, 10, productB, 1, 30);
        sale(1, "2024-03-05", sellerId, customerA, productA, 3, 10);
        sale(1, "2024-03-06", sellerId, customerB, productB, 5, 30);
        // Type -1 is a return. It takes 1 off quantity, 10 off sales and 5 off margin in every
        // figure covering day 6.
        sale(-1, "2024-03-06", admin, customerB, productA, 1, 10);
        // A purchase return of 2 at 5, seen only in the product summary: 20 - 2 = 18 bought, for
        // 100 - 10 = 90.
        purchase(-1, "2024-03-06", productA, 2, 5);
        // The only sale outside March, so month figures leave it out and the year's include it: 13
        // + 1 = 14 items, 250 + 12 = 262, margin 95 + 7 = 102.
        sale(1, "2024-07-01", admin, customerA, productA, 1, 12);
    }

    /**
     * Lists the path for the enterprise and returns the named field of the row at that position as
     * text, so callers rely on rows coming back in the order they were added.
     */
    private String id(String path, String field, int index) throws Exception {
        JsonArray list = JsonParser.parseString(api(path, "enterpriseId", ent, "supplierId", "0")).getAsJsonArray();
        return list.get(index).getAsJsonObject().get(field).getAsString();
    }

    /** The lines are product, quantity, price triples. */
    private static JsonArray lines(String prefix, Object... lines) {
        JsonArray array = new JsonArray();
        // Steps three at a time, so the lines must be id, quantity, price repeated; a length that
        // is not a multiple of three runs past the end of the array.
        for (int i = 0; i < lines.length; i += 3) {
            JsonObject o = new JsonObject();
            // The id must be a String and the quantity and price Integers, or the casts throw
            // ClassCastException. The prefix names the keys, e.g. saleQuantity or purchasePrice.
            o.addProperty("productId", Integer.parseInt((String) lines[i]));
            o.addProperty(prefix + "Quantity", (Integer) lines[i + 1]);
            o.addProperty(prefix + "Price", (Integer) lines[i + 2]);
            array.add(o);
        }
        return array;
    }

    private void sale(int type, String date, String userId, String customerId, Object... lines) throws Exception {
        // Type 1 is a sale and -1 a return. The bill-level sums are sent as 0; every figure
        // checked below is worked from the detail lines.
        api("addSaleBill.do", "saleNum", unique("XS"), "saleDate", date, "customerId", customerId, "saleType", "" + type,
                "warehouseId", warehouse, "userId", userId, "enterpriseId", ent, "payTypeId", payType,
                "saleDetails", lines("sale", lines).toString(), "payableSum", "0", "actualSum", "0", "balanceSum", "0");
    }

    private void purchase(int type, String date, Object... lines) throws Exception {
        // Like sale, but always booked by the logged-in admin against the one supplier; type -1
        // sends goods back.
        api("addPurchaseBill.do", "purchaseNum", unique("CG"), "purchaseDate", date, "supplierId", supplier,
                "purchaseType", "" + type, "warehouseId", warehouse, "userId", String.valueOf(user.getUserId()),
                "enterpriseId", ent, "payTypeId", payType, "purchaseDetails", lines("purchase", lines).toString(),
                "payableSum", "0", "actualSum", "0", "balanceSum", "0");
    }

    /** The view of a tab (0 day, 1 month, 2 year) of a screen with a ViewPager. */
    private static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Fragment.getView is null until the fragment has made its view, so the tests click a tab
        // first wherever the pager may not yet have built that page.
        return ((MyFragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the date picker behind the view and confirms the given date (day 0 for a month picker). */
    private static void pickDate(View dateRow, int year, int month, int day) {
        // The click opens the picker, which is then read as the last dialog shown.
        click(dateRow);
        AlertDialog dialog = (AlertDialog) lastDialog();
        // The wheels are found by their tags, and month is 1-based: picking 3 and 5 gives the day
        // report its March date text.
        View wheels = dialog.getWindow().getDecorView();
        ((NumberPicker) wheels.findViewWithTag("year")).setValue(year);
        ((NumberPicker) wheels.findViewWithTag("month")).setValue(month);
        // Day 0 leaves the day wheel alone, for month pickers.
        if (day > 0)
            ((NumberPicker) wheels.findViewWithTag("day")).setValue(day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens the year picker behind the view and confirms the given year. */
    private static void pickYear(View dateRow, int year) {
        click(dateRow);
        AlertDialog dialog = (AlertDialog) lastDialog();
        // The year list's item index is the year minus 2018, so 2024 is item 6 and 2023 is item 5.
        shadowOf(dialog).clickOnItem(year - 2018);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static int count(View page, int listId) {
        // Counts adapter items, not laid-out rows, so it sees every row loaded so far.
        return ((RecyclerView) page.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void saleReportByDayMonthAndYear() throws Exception {
        makeSales();
        SaleReportActivity report = start(SaleReportActivity.class);
        // Clicks the day tab first, so that page is the one shown.
        click(report, R.id.layout_day);
        View day = page(report, 0);
        pickDate(day.findViewById(R.id.ll_date), 2024, 3, 5);
        // Day 5 has three detail lines: A 5 and B 1 on the admin's bill, and A 3 on the seller's.
        waitFor(() -> count(day, R.id.rv_sale_report) == 3);
        assertEquals("2024-03-05", text(day, R.id.tv_date));
        // 9 = 5 + 1 + 3 items; 110 = 50 + 30 + 30; margin 50 = 5×5 + 1×10 + 3×5 at buy prices 5
        // and 20.
        assertEquals("9", text(day, R.id.tv_sumqty));
        assertEquals("￥110.00", text(day, R.id.tv_sumtotal));
        assertEquals("￥50.00", text(day, R.id.tv_summl));

        pickDate(day.findViewById(R.id.ll_date), 2024, 3, 6);
        // Day 6 has the seller's B 5 and the admin's return of A 1.
        waitFor(() -> count(day, R.id.rv_sale_report) == 2);
        // The return counts against the totals: 4 = 5 - 1 and 140 = 150 - 10.
        assertEquals("4", text(day, R.id.tv_sumqty));
        assertEquals("￥140.00", text(day, R.id.tv_sumtotal));
        // The return line is listed first, labelled as returned quantity, with customer B's name.
        View returned = row(day.findViewById(R.id.rv_sale_report), 0);
        assertEquals("退货量:1", text(returned, R.id.tv_sales_quantity));
        assertEquals("客户:乙客户", text(returned, R.id.tv_customer_name));

        View month = page(report, 1);
        pickDate(month.findViewById(R.id.ll_date), 2024, 3, 0);
        // March holds the five lines of days 5 and 6.
        waitFor(() -> count(month, R.id.rv_sale_report) == 5);
        // 13 = 9 + 4 and 250 = 110 + 140; margin 95 = 50 + 50 - 5, where the return takes back its
        // 5 of margin.
        assertEquals("13", text(month, R.id.tv_sumqty));
        assertEquals("￥250.00", text(month, R.id.tv_sumtotal));
        assertEquals("￥95.00", text(month, R.id.tv_summl));

        click(report, R.id.layout_year);
        View year = page(report, 2);
        pickYear(year.findViewById(R.id.ll_date), 2024);
        // The July line makes a sixth row for the year.
        waitFor(() -> count(year, R.id.rv_sale_report) == 6);
        assertEquals("14", text(year, R.id.tv_sumqty));
        assertEquals("￥262.00", text(year, R.id.tv_sumtotal));
        assertEquals("￥102.00", text(year, R.id.tv_summl));
    }

    @Test
    public void productRankingByAmountAndByQuantity() throws Exception {
        makeSales();
        SaleProductRankingActivity ranking = start(SaleProductRankingActivity.class);
        View month = page(ranking, 1);
        RecyclerView list = month.findViewById(R.id.rv_sale_ranking);
        pickDate(month.findViewById(R.id.ll_date), 2024, 3, 0);
        // Two products sold in March, ranked first by amount.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("果汁", "矿泉水"), column(list, R.id.tv_name));
        // B: 30 + 150 = 180. A: 50 + 30 - 10 = 70, with the return counted against it.
        assertEquals(Arrays.asList("总售价:180.00", "总售价:70.00"), column(list, R.id.tv_allprice));
        assertEquals(Arrays.asList("第1名", "第2名"), column(list, R.id.tv_ranking));

        // Sorting by quantity reorders the same rows, so the wait is on the new order rather than
        // on a count.
        click(month.findViewById(R.id.tv_quantity));
        waitFor(() -> column(list, R.id.tv_name).equals(Arrays.asList("矿泉水", "果汁")));
        // A: 5 + 3 - 1 = 7 and B: 1 + 5 = 6; A's margin is 35 = 25 + 15 - 5.
        assertEquals(Arrays.asList("总销量:7", "总销量:6"), column(list, R.id.tv_allpuantity));
        assertEquals("总毛利:35.00", text(row(list, 0), R.id.tv_allml));
    }

    @Test
    public void customerRanking() throws Exception {
        makeSales();
        SaleCustomerRankingActivity ranking = start(SaleCustomerRankingActivity.class);
        View year = page(ranking, 2);
        RecyclerView list = year.findViewById(R.id.rv_sale_ranking);
        pickYear(year.findViewById(R.id.ll_date), 2024);
        // Over the year, customer B leads on amount with 150 - 10 = 140, against customer A's 50 +
        // 30 + 30 + 12 = 122.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("乙客户", "甲客户"), column(list, R.id.tv_name));
        assertEquals(Arrays.asList("总售价:140.00", "总售价:122.00"), column(list, R.id.tv_allprice));

        click(year.findViewById(R.id.tv_quantity));
        waitFor(() -> column(list, R.id.tv_name).equals(Arrays.asList("甲客户", "乙客户")));
        // By quantity the order flips: A has 5 + 1 + 3 + 1 = 10 and B has 5 - 1 = 4.
        assertEquals(Arrays.asList("总销量:10", "总销量:4"), column(list, R.id.tv_allpuantity));

        click(ranking, R.id.layout_day);
        View day = page(ranking, 0);
        RecyclerView dayList = day.findViewById(R.id.rv_sale_ranking);
        pickDate(day.findViewById(R.id.ll_date), 2024, 3, 6);
        // Only customer B bought on day 6, so there is a single row.
        waitFor(() -> column(dayList, R.id.tv_name).equals(Arrays.asList("乙客户")));
        assertEquals("总售价:140.00", text(row(dayList, 0), R.id.tv_allprice));
    }

    @Test
    public void salespersonRanking() throws Exception {
        makeSales();
        SaleUserRankingActivity ranking = start(SaleUserRankingActivity.class);
        View year = page(ranking, 2);
        RecyclerView list = year.findViewById(R.id.rv_sale_ranking);
        pickYear(year.findViewById(R.id.ll_date), 2024);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The seller sold 30 + 150 = 180 at margin 15 + 50 = 65. The admin sold 50 + 30 - 10 + 12
        // = 82 at margin 25 + 10 - 5 + 7 = 37.
        assertEquals(Arrays.asList("小李", "管理员"), column(list, R.id.tv_name));
        assertEquals(Arrays.asList("总售价:180.00", "总售价:82.00"), column(list, R.id.tv_allprice));
        assertEquals(Arrays.asList("总毛利:65.00", "总毛利:37.00"), column(list, R.id.tv_allml));

        click(ranking, R.id.layout_day);
        View day = page(ranking, 0);
        RecyclerView dayList = day.findViewById(R.id.rv_sale_ranking);
        pickDate(day.findViewById(R.id.ll_date), 2024, 3, 5);
        waitFor(() -> column(dayList, R.id.tv_name).equals(Arrays.asList("管理员", "小李")));
        // Day 5 alone: the admin sold 50 + 30 = 80 and the seller 3 × 10 = 30.
        assertEquals(Arrays.asList("总售价:80.00", "总售价:30.00"), column(dayList, R.id.tv_allprice));
    }

    /** Draws the chart, taps the point above the month's label and returns the toast. */
    private static String tapPoint(SaleYearTrendActivity trend, String month) {
        View chart = trend.findViewById(R.id.btv_year);
        // Drawing onto a bitmap-backed canvas lets the shadow canvas record where the chart put
        // its labels and points.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        float x = -1;
        // Keeps the x of the label text equal to the month; if that label is never drawn, x stays
        // -1.
        for (int i = 0; i < drawn.getTextHistoryCount(); i++)
            if (drawn.getDrawnTextEvent(i).text.equals(month))
                x = drawn.getDrawnTextEvent(i).x;
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent point = drawn.getDrawnCircle(i);
            // The point above the label shares its x exactly. A down and up at its centre make a
            // tap, which the chart answers with a toast.
            if (point.centerX == x) {
                long now = SystemClock.uptimeMillis();
                chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, point.centerY, 0));
                chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, point.centerY, 0));
                return lastToast();
            }
        }
        // This is never a toast the tests expect, so a waitFor comparing against one keeps polling
        // until the chart is drawn.
        return "no point under " + month;
    }

    @Test
    public void yearTrendMonthValues() throws Exception {
        makeSales();
        SaleYearTrendActivity trend = start(SaleYearTrendActivity.class);
        pickYear(trend.findViewById(R.id.ll_date), 2024);
        // The tap is retried until the March point reads 13, which also waits out the year's load.
        waitFor(() -> ("3月销售数量:13.0").equals(tapPoint(trend, "3月")));
        assertEquals("7月销售数量:1.0", tapPoint(trend, "7月"));
        // A month without sales still has a point, at 0.
        assertEquals("2月销售数量:0.0", tapPoint(trend, "2月"));
        click(trend, R.id.ll_price);
        // Price mode shows amounts: 250 for March.
        assertEquals("3月销售额:250.0", tapPoint(trend, "3月"));
        click(trend, R.id.ll_ml);
        // Margin mode: July's one sale of A at 12, bought at 5, gives 7.
        assertEquals("7月销售毛利:7.0", tapPoint(trend, "7月"));
    }

    @Test
    public void productSummaryOverDateRange() throws Exception {
        makeSales();
        // The scan button opens a camera screen that needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Built through a controller, so the test can drive the list's lifecycle around the
        // scanner.
        ActivityController<ProductRecordListActivity> controller = Robolectric.buildActivity(ProductRecordListActivity.class).setup();
        ProductRecordListActivity products = controller.get();
        RecyclerView list = products.findViewById(R.id.rv_product);
        // Both products are listed before any search.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        type(products, R.id.et_content, "果汁");
        click(products, R.id.iv_sel);
        waitFor(() -> column(list, R.id.tv_product_name).equals(Arrays.asList("果汁")));

        click(products, R.id.iv_qr);
        // Pausing and stopping the list as the scanner opens, then restarting it before the result
        // and resuming after, follows the order Android uses when a screen returns with a result.
        controller.pause().stop();
        CaptureActivity scanner = next(products, CaptureActivity.class);
        // 6901 is product A's barcode.
        typeScan(scanner, "6901");
        controller.restart();
        returnResult(scanner, products);
        controller.resume();
        waitFor(() -> column(list, R.id.tv_product_name).equals(Arrays.asList("矿泉水")));
        // Waiting and settling again, after the scan's row shows, checks that no late reply
        // replaces it.
        Thread.sleep(300);
        idle();
        assertEquals(Arrays.asList("矿泉水"), column(list, R.id.tv_product_name));

        // Opens the detail of the one row left, product A.
        click(row(list, 0).findViewById(R.id.ll_product));
        ProductRecordDetailActivity detail = next(products, ProductRecordDetailActivity.class);
        // The range is all of March, so the July sale is left out.
        pickDate(detail.findViewById(R.id.ll_startday), 2024, 3, 1);
        pickDate(detail.findViewById(R.id.ll_endday), 2024, 3, 31);
        // Sales out are 5 + 3 = 8 for 80, returns 1 for 10, net 7 for 70.
        waitFor(() -> "8".equals(text(detail, R.id.tv_sale_cd_quantity)));
        assertEquals("2024-03-01", text(detail, R.id.tv_startday));
        assertEquals("矿泉水", text(detail, R.id.tv_product_name));
        assertEquals("80.00", text(detail, R.id.tv_sale_cd_price));
        assertEquals("1", text(detail, R.id.tv_sale_th_quantity));
        assertEquals("10.00", text(detail, R.id.tv_sale_th_price));
        assertEquals("7", text(detail, R.id.tv_all_sale_quantity));
        assertEquals("70.00", text(detail, R.id.tv_all_sale_price));
        // Bought 20 for 100 and sent back 2, net 18 for 90, so the average cost is 90 / 18 = 5.00.
        assertEquals("20", text(detail, R.id.tv_purchase_rk_quantity));
        assertEquals("100.00", text(detail, R.id.tv_purchase_rk_price));
        assertEquals("2", text(detail, R.id.tv_purchase_th_quantity));
        assertEquals("18", text(detail, R.id.tv_all_purchase_quantity));
        assertEquals("90.00", text(detail, R.id.tv_all_purchase_price));
        assertEquals("5.00", text(detail, R.id.tv_avg_cost_price));
    }

    @Test
    public void marginNeedsCostAuthority() throws Exception {
        // Makes the seller, who has no cost authority, the app's user before any screen opens.
        makeSales();
        ((MyApplication) RuntimeEnvironment.getApplication()).setUser(seller);
        SaleProductRankingActivity ranking = start(SaleProductRankingActivity.class);
        View month = page(ranking, 1);
        RecyclerView list = month.findViewById(R.id.rv_sale_ranking);
        pickDate(month.findViewById(R.id.ll_date), 2024, 3, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Without cost authority, the margin figure is hidden and sorting by margin is refused
        // with a toast.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_allml).getVisibility());
        click(month.findViewById(R.id.tv_ml));
        assertEquals("您没有成本查询权限,无法查询!", lastToast());

        // The trend screen refuses margin mode with a toast too.
        SaleYearTrendActivity trend = start(SaleYearTrendActivity.class);
        click(trend, R.id.ll_ml);
        assertEquals("您没有成本查询权限，无法查询！", lastToast());
    }

    /**
     * Paging: a second page is added under the first and ranks go on (customers by month); a new
     * date starts again from the first page (salespeople by year).
     */
    @Test
    public void rankingPagesAddUpAndNewDateStartsOver() throws Exception {
        makeSales();
        // Adds 22 customers and 22 salespeople; with the two of each from makeSales, that is more
        // than the first page of 20 holds.
        for (int i = 0; i < 22; i++) {
            api("addCustomer.do", "enterpriseId", ent, "customerId", "0", "customerNum", "K" + i, "customerName", "客户" + i);
            api("addUser.do", "enterpriseId", ent, "userId", "0", "userNum", unique("s"), "userName", "店员" + i,
                    "password", "1", "phone", "", "address", "", "authorityId", "0");
        }
        // Indexes 0 and 1 are taken as the rows from makeSales, so i + 2 picks the new ones.
        JsonArray customers = JsonParser.parseString(api("getAllCustomer.do", "enterpriseId", ent)).getAsJsonArray();
        JsonArray users = JsonParser.parseString(api("getAllUser.do", "enterpriseId", ent)).getAsJsonArray();
        // 30 more of A covers the 22 one-piece sales.
        purchase(1, "2024-03-01", productA, 30, 5);
        for (int i = 0; i < 22; i++) {
            sale(1, "2024-03-05", users.get(i + 2).getAsJsonObject().get("userId").getAsString(),
                    customers.get(i + 2).getAsJsonObject().get("customerId").getAsString(), productA, 1, 1);
        }

        SaleCustomerRankingActivity customerRanking = start(SaleCustomerRankingActivity.class);
        click(customerRanking, R.id.layout_month);
        View month = page(customerRanking, 1);
        RecyclerView customerList = month.findViewById(R.id.rv_sale_ranking);
        pickDate(month.findViewById(R.id.ll_date), 2024, 3, 0);
        // The first page stops at 20 of the 24 customers.
        waitFor(() -> customerList.getAdapter().getItemCount() == 20);
        // Scrolling far past the end asks for the next page.
        customerList.scrollBy(0, 100000);
        waitFor(() -> customerList.getAdapter().getItemCount() != 20);
        // The 4 rows left are added under the 20, and ranks go on to 24 rather than restarting at
        // 1.
        assertEquals(24, customerList.getAdapter().getItemCount());
        assertEquals("第24名", text(row(customerList, 23), R.id.tv_ranking));

        SaleUserRankingActivity userRanking = start(SaleUserRankingActivity.class);
        View year = page(userRanking, 2);
        RecyclerView userList = year.findViewById(R.id.rv_sale_ranking);
        pickYear(year.findViewById(R.id.ll_date), 2024);
        // The admin, the seller and the 22 new salespeople make 24 for the year: 20, then 4 more
        // after scrolling.
        waitFor(() -> userList.getAdapter().getItemCount() == 20);
        userList.scrollBy(0, 100000);
        waitFor(() -> userList.getAdapter().getItemCount() == 24);
        // A year without sales must clear the rows of both pages.
        pickYear(year.findViewById(R.id.ll_date), 2023);
        waitFor(() -> userList.getAdapter().getItemCount() == 0);
    }

    /**
     * A new enterprise whose 21 products go to 21 customers through 21 salespeople (the admin and
     * 20 more) today, one sale each: every ranking of today holds 21 rows.
     */
    private void sellTwentyOneToday() throws Exception {
        String type = baseData();
        for (int i = 0; i < 21; i++) {
            api("addProduct.do", "enterpriseId", ent, "productNum", "P" + i, "productName", "商品" + i, "supplierId", supplier,
                    "productTypeId", type, "standard", "", "type", "", "unit", "瓶", "area", "", "barcode", "690" + i,
                    "buyPrice", "1", "salePrice", "2", "smallPhoto", "");
            api("addCustomer.do", "enterpriseId", ent, "customerId", "0", "customerNum", "C" + i, "customerName", "客户" + i);
            // The admin is salesperson 0, so only 20 more users are made.
            if (i > 0)
                api("addUser.do", "enterpriseId", ent, "userId", "0", "userNum", unique("s"), "userName", "店员" + i,
                        "password", "1", "phone", "", "address", "", "authorityId", "0");
        }
        // Today's date in the yyyy-MM-dd form the API takes, so each tab showing today holds all
        // 21 sales.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        // 63 = 21 triples of product id, 30 pieces and price 1, bought on one bill.
        Object[] stock = new Object[63];
        for (int i = 0; i < 21; i++) {
            stock[3 * i] = id("getAllProduct.do", "productId", i);
            stock[3 * i + 1] = 30;
            stock[3 * i + 2] = 1;
        }
        purchase(1, today, stock);
        // Sale i is made by user i to customer i, for product i, i + 1 pieces at 2 each, so
        // quantities run from 1 to 21 and never exceed the 30 in stock.
        for (int i = 0; i < 21; i++)
            sale(1, today, id("getAllUser.do", "userId", i), id("getAllCustomer.do", "customerId", i),
                    stock[3 * i], i + 1, 2);
    }

    /**
     * Pages each tab of a ranking screen (month, year, then day) through today's 21 rows; picking
     * today again on the tab reloads it from the first page.
     */
    private static void checkRankingPaging(Activity ranking) throws Exception {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1, day = now.get(Calendar.DAY_OF_MONTH);
        int[] tabs = {R.id.layout_day, R.id.layout_month, R.id.layout_year};
        // Visits month, year, then day; each number indexes both tabs and the pager's pages.
        for (int i : new int[]{1, 2, 0}) {
            click(ranking, tabs[i]);
            View date = page(ranking, i).findViewById(R.id.ll_date);
            // The runnable checkPaging is given picks today on that tab: the year list on the year
            // tab, a date with day 0 on the month tab, and the full date on the day tab.
            checkPaging(page(ranking, i).findViewById(R.id.rv_sale_ranking),
                    i == 2 ? () -> pickYear(date, year) : () -> pickDate(date, year, month, i == 0 ? day : 0));
        }
    }

    @Test
    public void rankingsAndProductSummaryPageWithoutLosingOrRepeatingRows() throws Exception {
        sellTwentyOneToday();
        checkRankingPaging(start(SaleProductRankingActivity.class));
        checkRankingPaging(start(SaleCustomerRankingActivity.class));
        checkRankingPaging(start(SaleUserRankingActivity.class));
        ProductRecordListActivity products = start(ProductRecordListActivity.class);
        // The product list loads through its search button rather than a date.
        checkPaging(products.findViewById(R.id.rv_product), () -> click(products, R.id.iv_sel));
    }

    /** A trend type tapped before the year's trend has come is drawn once it comes. */
    @Test
    public void trendTypeTappedBeforeTheTrendComes() throws Exception {
        loginNewEnterprise();
        // Holds back the reply to the next request, the year's trend, so the price mode is tapped
        // before any data arrives.
        PublishSubject<Object> trendReply = holdNextRequest(false);
        SaleYearTrendActivity trend = start(SaleYearTrendActivity.class);
        click(trend, R.id.ll_price);
        release(trendReply);
        // After release, the chart must show amounts: January of a new enterprise reads 0.0.
        waitFor(() -> ("1月销售额:0.0").equals(tapPoint(trend, "1月")));
    }

    /** Picks on the page (0 day, 1 month, 2 year) a date with sales or one without. */
    private static void pick(View page, int index, boolean sold) {
        View date = page.findViewById(R.id.ll_date);
        // With sold, picks a date in the makeSales data (day 5 of March, March, or 2024);
        // otherwise day 7 of March, April or 2023, which have no sales.
        if (index == 2)
            pickYear(date, sold ? 2024 : 2023);
        else
            pickDate(date, 2024, index == 1 && !sold ? 4 : 3, index == 1 ? 0 : sold ? 5 : 7);
    }

    /**
     * On each page of the screen, a reply for a date picked before another comes last and is
     * dropped; a page made again and left before its reply comes is not crashed by it.
     */
    private static void lateRepliesDropped(Class<? extends Activity> cls, int listId) throws Exception {
        Activity screen = start(cls);
        int[] tabs = {R.id.layout_day, R.id.layout_month, R.id.layout_year};
        for (int i = 0; i < tabs.length; i++) {
            click(screen, tabs[i]);
            View page = page(screen, i);
            // Each hold catches the next request, so sold is the reply for the date with sales and
            // none is the reply for the date without.
            PublishSubject<Object> sold = holdNextRequest(false);
            pick(page, i, true);
            PublishSubject<Object> none = holdNextRequest(false);
            pick(page, i, false);
            // The replies come back out of order: the empty one first, then the one for the
            // earlier pick.
            release(none);
            idle();
            release(sold);
            idle();
            // The screen must have dropped the late reply, keeping the empty date's zero rows.
            assertEquals(0, count(page, listId));
        }
        // Tabs a page apart: the page two away from the one shown is dropped at once and made again.
        for (int end : new int[]{R.id.layout_day, R.id.layout_year}) {
            click(screen, R.id.layout_month);
            click(screen, end);
            // The held reply is released only after going back to month and out again. With no
            // assertion, the check is that releasing it throws nothing.
            PublishSubject<Object> reply = holdNextRequest(false);
            click(screen, R.id.layout_month);
            click(screen, end);
            release(reply);
            idle();
        }
    }

    @Test
    public void repliesForADateOrPageLeftBehindAreDropped() throws Exception {
        // Each screen gets the same checks, with the id of its own list.
        makeSales();
        lateRepliesDropped(SaleReportActivity.class, R.id.rv_sale_report);
        lateRepliesDropped(SaleProductRankingActivity.class, R.id.rv_sale_ranking);
        lateRepliesDropped(SaleCustomerRankingActivity.class, R.id.rv_sale_ranking);
        lateRepliesDropped(SaleUserRankingActivity.class, R.id.rv_sale_ranking);
    }

    /** Picks a date with sales, then one whose report fails to come: nothing of the first is left, and the screen says so. */
    private static void failAfter(View tab, Runnable pickSold, Runnable pickOther) throws Exception {
        pickSold.run();
        // Waits for the sold date's rows and a non-zero quantity, so there is something left to
        // clear.
        waitFor(() -> count(tab, R.id.rv_sale_report) > 0 && !"0".equals(text(tab, R.id.tv_sumqty)));
        // Clears earlier toasts, so the toast read below comes from the failed load.
        ShadowToast.reset();
        // true makes the held reply a failure.
        PublishSubject<Object> failed = holdNextRequest(true);
        pickOther.run();
        release(failed);
        idle();
        assertEquals("加载失败", lastToast());
        // A failed load must clear the earlier rows and reset the quantity, amount and margin,
        // shown as 0, ￥0 and ￥0.
        assertEquals(0, count(tab, R.id.rv_sale_report));
        assertEquals(Arrays.asList("0", "￥0", "￥0"),
                Arrays.asList(text(tab, R.id.tv_sumqty), text(tab, R.id.tv_sumtotal), text(tab, R.id.tv_summl)));
    }

    @Test
    public void failedReportShowsNothingOfTheDateBefore() throws Exception {
        makeSales();
        SaleReportActivity report = start(SaleReportActivity.class);
        // Each page goes from a date with sales to one whose load fails: day 5 to day 6, March to
        // April, 2024 to 2025.
        View day = page(report, 0), month = page(report, 1), year = page(report, 2);
        failAfter(day, () -> pickDate(day.findViewById(R.id.ll_date), 2024, 3, 5),
                () -> pickDate(day.findViewById(R.id.ll_date), 2024, 3, 6));
        failAfter(month, () -> pickDate(month.findViewById(R.id.ll_date), 2024, 3, 0),
                () -> pickDate(month.findViewById(R.id.ll_date), 2024, 4, 0));
        failAfter(year, () -> pickYear(year.findViewById(R.id.ll_date), 2024),
                () -> pickYear(year.findViewById(R.id.ll_date), 2025));
    }
}
