/*
 * Drives the log-in, the main screen's three tabs, the home page's banner and chart, the
 * statistics page, the profile and enterprise screens, the update prompt and the video list
 * through the app's activities. Each test logs in a fresh enterprise first. loginClerk then swaps
 * in a user of the same enterprise with no role, so the refused paths are checked against the same
 * data. walk reads the tables HOME, STATISTICS and ME, which pair each entry's view id with the
 * screen it should open. Data is set up through api calls, and firstId finds the ids it creates.
 */
package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnevo.free.activity.finance.BillListActivity;
import com.solnevo.free.activity.finance.CustomerBillListActivity;
import com.solnevo.free.activity.finance.PayTypeListActivity;
import com.solnevo.free.activity.finance.SupplierBillListActivity;
import com.solnevo.free.activity.main.AboutActivity;
import com.solnevo.free.activity.main.LoginActivity;
import com.solnevo.free.activity.main.MainActivity;
import com.solnevo.free.activity.print.PrintMainActivity;
import com.solnevo.free.activity.product.ProductListActivity;
import com.solnevo.free.activity.product.ProductTypeListActivity;
import com.solnevo.free.activity.purchase.PurchaseListActivity;
import com.solnevo.free.activity.sale.SaleListActivity;
import com.solnevo.free.activity.statistics.ProductRecordListActivity;
import com.solnevo.free.activity.statistics.SaleCustomerRankingActivity;
import com.solnevo.free.activity.statistics.SaleProductRankingActivity;
import com.solnevo.free.activity.statistics.SaleReportActivity;
import com.solnevo.free.activity.statistics.SaleUserRankingActivity;
import com.solnevo.free.activity.statistics.SaleYearTrendActivity;
import com.solnevo.free.activity.stock.CheckListActivity;
import com.solnevo.free.activity.stock.WarehouseStockActivity;
import com.solnevo.free.activity.user.AuthorityListActivity;
import com.solnevo.free.activity.user.CustomerListActivity;
import com.solnevo.free.activity.user.EnterpriseAddActivity;
import com.solnevo.free.activity.user.SupplierListActivity;
import com.solnevo.free.activity.user.UserAddActivity;
import com.solnevo.free.activity.user.UserListActivity;
import com.solnevo.free.activity.user.VideoListActivity;
import com.solnevo.free.activity.user.WarehouseListActivity;
import com.solnevo.free.base.MyApplication;
import com.solnevo.free.bean.UserBean;
import com.solnevo.free.view.TextDialog;
import com.youth.banner.Banner;

import java.time.LocalDate;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs M1, M4–M8, K5: log in, the main screen's tabs and entries, home, update, About, videos. */
public class MainTest extends AppTest {

    /**
     * The test application, which holds the logged-in user that these tests read and replace.
     */
    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Taps the chart below its x axis, on the last day's label, and returns the toast it shows. */
    private static String tapLastDay(View chart) {
        // Drawing once into an off-screen bitmap makes the chart run its drawing pass before the
        // touch arrives.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        float density = chart.getResources().getDisplayMetrics().density;
        // 14 dp in from the right edge, e.g. 21 px at density 1.5, with y 2 px above the bottom
        // edge.
        float x = chart.getWidth() - 14 * density;
        float y = chart.getHeight() - 2;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time count as one tap; idle then runs the work it
        // posts before the toast is read.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return lastToast();
    }

    /** Logs in a new user of this enterprise with no role, so with none of the authorities. */
    private void loginClerk() throws Exception {
        // A unique number, so the new user never clashes with one made earlier.
        String num = unique("clerk");
        api("addUser.do", "userId", "0", "userNum", num, "userName", "店员", "password", "pw",
                "phone", "", "address", "", "enterpriseId", enterpriseId(user), "authorityId", "0");
        // The login reply is parsed into the bean and made the current user, with no pass through
        // the login screen.
        app().setUser(new Gson().fromJson(api("loginByUserNum.do", "userNum", num, "passWord", "pw"), UserBean.class));
    }

    @Test
    public void logInLandsOnMainAndRemembersCredentials() throws Exception {
        UserBean registered = loginNewEnterprise();
        // Clearing the current user means the login has to go through the login screen itself.
        app().setUser(null);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_num, registered.getUserNum());
        type(login, R.id.et_pwd, "123456");
        // The eye icon switches the password field to the visible-password input type.
        click(login, R.id.iv_eye);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) login.findViewById(R.id.et_pwd)).getInputType());
        // Ticking save-password makes the login screen fill in both fields when it opens again, as
        // checked below.
        click(login, R.id.cb_savepwd);
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
        assertEquals(registered.getUserId(), app().getUser().getUserId());

        LoginActivity again = start(LoginActivity.class);
        assertEquals(registered.getUserNum(), text(again, R.id.et_num));
        assertEquals("123456", text(again, R.id.et_pwd));
    }

    @Test
    public void loginChecksAndRefusals() throws Exception {
        UserBean registered = loginNewEnterprise();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_num, registered.getUserNum());
        // With the password still empty, the check happens before any request is sent.
        click(login, R.id.tv_login);
        assertEquals("账号密码不能为空", lastToast());

        type(login, R.id.et_pwd, "wrong");
        click(login, R.id.tv_login);
        // The wrong password is refused by the reply, so this waits for the toast, and the screen
        // stays open.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
    }

    /**
     * Each row pairs the id of an entry with the activity it must start; the two sale entries and
     * the two purchase entries open the same list screens.
     */
    private static final Object[][] HOME = {
            {R.id.ll_sale, SaleListActivity.class}, {R.id.ll_return_sale, SaleListActivity.class},
            {R.id.ll_purchase, PurchaseListActivity.class}, {R.id.ll_return_purchase, PurchaseListActivity.class}};
    private static final Object[][] STATISTICS = {
            {R.id.tv_sale_report, SaleReportActivity.class}, {R.id.tv_product_ranking, SaleProductRankingActivity.class},
            {R.id.tv_customer_ranking, SaleCustomerRankingActivity.class}, {R.id.tv_user_ranking, SaleUserRankingActivity.class},
            {R.id.tv_year_trend, SaleYearTrendActivity.class}, {R.id.tv_product_record, ProductRecordListActivity.class}};
    /**
     * The last OPEN_TO_ALL rows open for every user; the 13 rows before them need an authority.
     */
    private static final Object[][] ME = {
            {R.id.tv_user, UserListActivity.class}, {R.id.tv_authority, AuthorityListActivity.class},
            {R.id.tv_customer, CustomerListActivity.class}, {R.id.tv_supplier, SupplierListActivity.class},
            {R.id.tv_warehouse, WarehouseListActivity.class}, {R.id.tv_paytype, PayTypeListActivity.class},
            {R.id.tv_producttype, ProductTypeListActivity.class}, {R.id.tv_product, ProductListActivity.class},
            {R.id.tv_stock, WarehouseStockActivity.class}, {R.id.tv_check, CheckListActivity.class},
            {R.id.tv_bill, BillListActivity.class}, {R.id.tv_customer_bill, CustomerBillListActivity.class},
            {R.id.tv_supplier_bill, SupplierBillListActivity.class},
            // open to every user
            {R.id.tv_my_info, UserAddActivity.class}, {R.id.tv_my_enterprise, EnterpriseAddActivity.class},
            {R.id.tv_print, PrintMainActivity.class}, {R.id.tv_video, VideoListActivity.class},
            {R.id.tv_about, AboutActivity.class}};
    /**
     * Must equal the number of rows after the marker in ME, which is 5.
     */
    private static final int OPEN_TO_ALL = 5;

    /** Clicks each entry of one tab; gated ones either open their screen or are refused. */
    private static void walk(MainActivity main, int tab, int page, Object[][] entries, boolean refused) {
        // Clicking a tab must turn the pager to that tab's page.
        click(main, tab);
        assertEquals(page, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        for (int i = 0; i < entries.length; i++) {
            // Resetting before each click keeps a toast from an earlier entry from being read as
            // this one's.
            ShadowToast.reset();
            click(main, (Integer) entries[i][0]);
            // ME is matched by identity, so for ME of 18 rows, indices 0–12 are refused and 13–17
            // open; for the other tables every row is refused.
            if (refused && i < entries.length - (entries == ME ? OPEN_TO_ALL : 0)) {
                assertNull(shadowOf(main).getNextStartedActivity());
                assertEquals("权限不足", lastToast());
                continue;
            }
            // The cast is unchecked; next asserts that the started activity is of this class.
            Activity screen = next(main, (Class<? extends Activity>) entries[i][1]);
            if (screen instanceof AboutActivity)
                assertEquals("当前版本号:1.0", text(screen, R.id.tv_version));
        }
    }

    @Test
    public void everyTabAndEntryOpensItsScreenUnlessRefused() throws Exception {
        loginNewEnterprise();
        MainActivity main = start(MainActivity.class);
        walk(main, R.id.ll_home, 0, HOME, false);
        walk(main, R.id.ll_statistics, 1, STATISTICS, false);
        walk(main, R.id.ll_me, 2, ME, false);
        // A first back press only shows the toast asking for a second press; the main screen stays
        // open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(main.isFinishing());

        loginClerk();
        MainActivity clerk = start(MainActivity.class);
        // For a user with no role, the margin tab of the home chart is refused with a toast.
        click(clerk, R.id.ll_ml);
        assertEquals("您没有成本查询权限，无法查看！", lastToast());
        walk(clerk, R.id.ll_home, 0, HOME, true);
        walk(clerk, R.id.ll_statistics, 1, STATISTICS, true);
        walk(clerk, R.id.ll_me, 2, ME, true);
    }

    @Test
    public void myEnterpriseShowsEditsAndCopiesItsInviteCode() throws Exception {
        loginNewEnterprise();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_me);
        click(main, R.id.tv_my_enterprise);
        EnterpriseAddActivity mine = next(main, EnterpriseAddActivity.class);
        waitFor(() -> user.getEnterpriseName().equals(text(mine, R.id.et_name)));
        String code = text(mine, R.id.tv_share_code);
        // The invite code has six characters, and copying puts exactly that text on the clipboard.
        assertEquals(6, code.length());
        click(mine, R.id.tv_copy);
        assertEquals(code, ((ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        type(mine, R.id.et_name, "星河商贸");
        type(mine, R.id.et_qr_code, "http://img.example:8080/shop");
        // Previewing the entered QR address makes the image view visible.
        click(mine, R.id.tv_qr);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_qr_code).getVisibility());
        click(mine, R.id.tv_complete);
        waitFor(mine::isFinishing);
        // Reading the enterprise back through api confirms that the edit was saved, not only shown
        // on screen.
        JsonObject saved = JsonParser.parseString(api("getEnterpriseById.do", "enterpriseId", enterpriseId(user))).getAsJsonObject();
        assertEquals("星河商贸", saved.get("enterpriseName").getAsString());
        assertEquals("http://img.example:8080/shop", saved.get("qrCode").getAsString());

        // without enterprise authority the data is read-only and the code hidden
        loginClerk();
        // activityType 1 opens the screen on the enterprise of the current user, who is now the
        // clerk.
        EnterpriseAddActivity readOnly = start(EnterpriseAddActivity.class,
                new Intent(main, EnterpriseAddActivity.class).putExtra("activityType", 1));
        waitFor(() -> "星河商贸".equals(text(readOnly, R.id.et_name)));
        assertFalse(readOnly.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, readOnly.findViewById(R.id.tv_complete).getVisibility());
        assertEquals(View.GONE, readOnly.findViewById(R.id.ll_share_code).getVisibility());
    }

    @Test
    public void myProfileShowsWhatWasSavedWhenOpenedAgain() throws Exception {
        loginNewEnterprise();
        // A controller, unlike start, lets the test pause and resume the main screen afterwards.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.ll_me);
        click(main.get(), R.id.tv_my_info);
        UserAddActivity profile = next(main.get(), UserAddActivity.class);
        assertEquals("管理员", text(profile, R.id.et_name));
        type(profile, R.id.et_name, "王总");
        type(profile, R.id.et_phone, "13911112222");
        // Copying the password field into its confirmation keeps the two fields equal when the
        // form is submitted.
        type(profile, R.id.et_password_again, text(profile, R.id.et_password));
        click(profile, R.id.tv_complete);
        waitFor(profile::isFinishing);

        // Pausing and resuming main should bring the current user up to date with the saved name;
        // the test waits for that before reopening the profile.
        main.pause().resume();
        waitFor(() -> "王总".equals(app().getUser().getUserName()));
        click(main.get(), R.id.tv_my_info);
        UserAddActivity again = next(main.get(), UserAddActivity.class);
        assertEquals("王总", text(again, R.id.et_name));
        assertEquals("13911112222", text(again, R.id.et_phone));
    }

    @Test
    public void homeShowsBannersAndDaySalesStatisticsShowsStockWarnings() throws Exception {
        loginNewEnterprise();
        String ent = enterpriseId(user);
        api("addCustomer.do", "customerId", "0", "customerNum", "C1", "customerName", "张三商店", "enterpriseId", ent);
        api("addWarehouse.do", "warehouseId", "0", "warehouseNum", "W1", "warehouseName", "一号仓", "enterpriseId", ent);
        api("addPayType.do", "payTypeId", "0", "payTypeName", "现金", "comment", "", "enterpriseId", ent);
        api("addProductType.do", "productTypeId", "0", "productTypeName", "饮料", "comment", "", "enterpriseId", ent);
        api("addProduct.do", "productId", "0", "productNum", "P1", "productName", "矿泉水", "supplierId", "0",
                "productTypeId", firstId(ent, "getAllProductType.do", "productTypeId"), "buyPrice", "5", "salePrice", "8", "enterpriseId", ent);
        // The quantity of 10 is below the minimum safe stock of 20 and stockWarning is on; the
        // statistics tab is expected to list exactly one warning row.
        api("addStockList.do", "enterpriseId", ent, "data", "[{\"productNum\":\"P1\",\"warehouseNum\":\"W1\",\"stockQuantity\":10,"
                + "\"costPrice\":5,\"maxSafeStock\":100,\"minSafeStock\":20,\"stockWarning\":1}]");
        // Dated today, so the sale lands on the chart's last day: 3 × 8 = 24 in sales, and 24 − 3
        // × 5 = 9 margin at the cost price of 5.
        api("addSaleBill.do", "saleNum", unique("XSCD"), "saleDate", LocalDate.now() + " 10:00:00",
                "customerId", firstId(ent, "getAllCustomer.do", "customerId"), "saleType", "1",
                "warehouseId", firstId(ent, "getAllWarehouse.do", "warehouseId"), "userId", "" + user.getUserId(), "enterpriseId", ent,
                "saleDetails", "[{\"productId\":" + firstId(ent, "getAllProduct.do", "productId") + ",\"saleQuantity\":3,\"salePrice\":8}]",
                "payTypeId", firstId(ent, "getAllPayType.do", "payTypeId"), "payableSum", "24.00", "actualSum", "24", "balanceSum", "0.0");

        MainActivity main = start(MainActivity.class);
        Banner banner = main.findViewById(R.id.br_head);
        // The banner is ready once it has three pages and the third one's image has loaded.
        waitFor(() -> banner.getChildCount() == 3 && ((ImageView) banner.getChildAt(2)).getDrawable() != null);
        // Clicking the second page starts a VIEW intent for that page's image address.
        click(banner.getChildAt(1));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://banner-host.example:8080//imgs/banner2.png", open.getDataString());

        View chart = main.findViewById(R.id.btv_year);
        // The chart loads its data after it opens, so the first tap is repeated until the quantity
        // appears; the two buttons below then switch it to sales and to margin.
        waitFor(() -> "销售数量:3.00".equals(tapLastDay(chart)));
        click(main, R.id.ll_price);
        assertEquals("销售额:24.00", tapLastDay(chart));
        click(main, R.id.ll_ml);
        assertEquals("销售毛利:9.00", tapLastDay(chart));

        click(main, R.id.ll_statistics);
        RecyclerView warnings = main.findViewById(R.id.rv_stock_warning);
        waitFor(() -> warnings.getAdapter().getItemCount() == 1);
    }

    /**
     * Same lookup as FinanceTest's, but with the enterprise id passed in, because this class keeps
     * no field for it.
     */
    private static String firstId(String ent, String path, String field) throws Exception {
        return JsonParser.parseString(api(path, "enterpriseId", ent, "data", "", "page", "0"))
                .getAsJsonArray().get(0).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void newerVersionRaisesTheUpdatePromptAndDownloads() throws Exception {
        loginNewEnterprise();
        // At the current version, opening main shows no dialog.
        assertFalse(start(MainActivity.class).isFinishing());
        assertNull(lastDialog());

        // Raising the version to 2 makes main show the update prompt; the finally block puts it
        // back to 1 so later tests start without the prompt.
        setAppVersion(2);
        try {
            MainActivity main = start(MainActivity.class);
            waitFor(() -> lastDialog() instanceof TextDialog && lastDialog().isShowing());
            click(lastDialog().findViewById(R.id.tv_confirm));
            // Confirming asks first for permission to install unknown apps; the permission is
            // granted, and the result is sent back to main, which lets the download go on.
            Intent grant = shadowOf(main).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, grant.getAction());
            shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(main).receiveResult(grant, Activity.RESULT_OK, null);
            // the stand-in's download is a placeholder, not this app signed like it: it is refused
            waitForToast("安装包校验失败");
        } finally {
            setAppVersion(1);
        }
    }

    @Test
    public void videosListOncePerPageAndOpen() throws Exception {
        loginNewEnterprise();
        VideoListActivity videos = start(VideoListActivity.class);
        RecyclerView list = videos.findViewById(R.id.rv_video);
        // The first page holds three videos.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        AtomicInteger replies = new AtomicInteger();
        // The observer counts change notifications, so the test can tell when the next-page reply
        // has been handled.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() {
                replies.incrementAndGet();
            }
        });
        // a short list scrolled to its end asks for the next page, which holds no more videos
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        // Laying out a list 60 px high makes it short enough that scrolling by 1000 reaches its
        // end.
        list.layout(0, 0, 480, 60);
        list.scrollBy(0, 1000);
        // Exactly one change, with still 3 items, shows that the empty next page neither adds rows
        // nor repeats the first three.
        waitFor(() -> replies.get() == 1);
        assertEquals(3, list.getAdapter().getItemCount());

        // Clicking the third video starts an intent for that video's address.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("http://server.example:8080/videos/3.mp4", shadowOf(videos).getNextStartedActivity().getDataString());
    }
}
