/*
 * Drives the product screens in Robolectric as a user would, after seeding each test's data
 * through api calls: every test first runs baseData, which sets ent, so later api calls and
 * barcodes are tied to one new enterprise. Tests start activities, then tap, type, pick and scan,
 * and assert on view text, toasts, activity results and server lists. The pick, scan, pickXls and
 * pickFile helpers answer the screens a product form opens (row pickers, the scanner, the file
 * dialog) and return their results to the calling activity. Some steps wait with waitFor or
 * waitForToast because server replies and image loads arrive after the tap.
 */
package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.github.shenyuanqing.zxingsimplify.zxing.Activity.CaptureActivity;
import com.google.gson.JsonParser;
import com.solnevo.free.activity.product.ProductAddActivity;
import com.solnevo.free.activity.product.ProductExeclActivity;
import com.solnevo.free.activity.product.ProductListActivity;
import com.solnevo.free.activity.product.ProductTypeListActivity;
import com.solnevo.free.activity.user.SupplierListActivity;
import com.solnevo.free.bean.ProductBean;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** Jobs P1–P3: the product list (search, scan, pick), add and edit with a photo, .xls import. */
public class ProductTest extends AppTest {

    /**
     * Enterprise id set by baseData; every api call passes it, and several barcodes append it so
     * each one belongs to this enterprise alone.
     */
    private String ent;

    /** A new enterprise with supplier S1 (供货商甲) and product type 饮料. */
    private void baseData() throws Exception {
        // loginNewEnterprise must come first, because it sets user, which enterpriseId then reads.
        loginNewEnterprise();
        ent = enterpriseId(user);
        api("addSupplier.do", "supplierId", "0", "supplierNum", "S1", "supplierName", "供货商甲", "enterpriseId", ent);
        api("addProductType.do", "productTypeId", "0", "productTypeName", "饮料", "comment", "", "enterpriseId", ent);
    }

    private void product(String num, String name, String barcode) throws Exception {
        // Takes index 0 of the type list, which is the one type baseData made, so product only
        // works after baseData and never sets supplier or prices other than buy 1 and sale 2.
        String typeId = JsonParser.parseString(api("getAllProductType.do", "enterpriseId", ent, "data", "", "page", "0"))
                .getAsJsonArray().get(0).getAsJsonObject().get("productTypeId").getAsString();
        api("addProduct.do", "productId", "0", "productNum", num, "productName", name, "supplierId", "0",
                "productTypeId", typeId, "barcode", barcode, "buyPrice", "1", "salePrice", "2", "enterpriseId", ent);
    }

    /**
     * Typing fills the search box and tapping the icon reloads the list; the tests search for ""
     * to bring every product back.
     */
    private static void search(ProductListActivity list, String text) {
        type(list, R.id.et_content, text);
        click(list, R.id.iv_sel);
    }

    /** Opens the picker the screen asked for, taps the first row (its view `rowId`) and hands the pick back. */
    private static void pick(Activity caller, int button, Class<? extends Activity> picker, int listId, int rowId) throws Exception {
        click(caller, button);
        // next expects the started activity to be the given picker class, so the button must open
        // that picker and no other screen.
        Activity list = next(caller, picker);
        click(row(list, listId, 0).findViewById(rowId));
        returnResult(list, caller);
    }

    /** Types the code into the scanner stand-in the screen opened and hands it back. */
    private static void scan(Activity caller, String code) {
        // The camera permission is granted before the tap, so the scan icon opens the capture
        // activity directly instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(caller, R.id.iv_qr);
        CaptureActivity capture = next(caller, CaptureActivity.class);
        typeScan(capture, code);
        returnResult(capture, caller);
    }

    /** Writes the rows (after the header) to a new .xls under /sdcard and picks it on the screen. */
    private static void pickXls(ProductExeclActivity execl, String[]... rows) throws Exception {
        // A unique name means each call writes a new file, so pickFile's exact-name match finds
        // this workbook and not one from an earlier call.
        String name = unique("products") + ".xls";
        WritableWorkbook book = Workbook.createWorkbook(new File("/sdcard/" + name));
        WritableSheet sheet = book.createSheet("商品", 0);
        // Row 0 holds these eleven headers; data row r is written to sheet row r + 1, so rows[0]
        // lands on row 1.
        String[] header = {"商品编号", "商品名称", "供应商编号", "商品类别", "销售推荐价", "采购推荐价", "条码", "规格", "型号", "单位", "厂家"};
        for (int c = 0; c < header.length; c++)
            sheet.addCell(new Label(c, 0, header[c]));
        for (int r = 0; r < rows.length; r++)
            for (int c = 0; c < rows[r].length; c++)
                if (!rows[r][c].isEmpty())
                    sheet.addCell(new Label(c, r + 1, rows[r][c]));
        // The workbook must be written and closed before the screen reads it, or the file on disk
        // would be incomplete.
        book.write();
        book.close();
        pickFile(execl, name);
    }

    /** Picks the file of this name under /sdcard in the screen's file picker. */
    private static void pickFile(ProductExeclActivity execl, String name) {
        click(execl, R.id.tv_execl);
        // Tapping the file text opens a list dialog of file names, and the last shown dialog is
        // taken to be that list.
        AlertDialog files = (AlertDialog) lastDialog();
        ListView items = files.getListView();
        // Each item equal to the name is clicked; since names are unique, at most one is clicked,
        // and none is clicked if the file is not listed.
        for (int i = 0; i < items.getCount(); i++)
            if (name.equals(items.getItemAtPosition(i)))
                shadowOf(files).clickOnItem(i);
        // Lets the work queued by the item click run before the caller asserts on toasts or the
        // preview.
        idle();
    }

    /**
     * NATIVE graphics mode gives bitmaps real pixels, which the later getPixel check on the shown
     * photo needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addAProductWithAPhotoAndSeeThePhotoInTheListThenEditIt() throws Exception {
        baseData();
        ProductListActivity list = start(ProductListActivity.class);
        click(list, R.id.ll_add);
        ProductAddActivity add = next(list, ProductAddActivity.class);
        type(add, R.id.et_num, "P100");
        type(add, R.id.et_name, "红茶");
        // Row 0 is the only supplier and the only product type baseData created, so the two text
        // assertions below follow.
        pick(add, R.id.ll_supplier_name, SupplierListActivity.class, R.id.rv_supplier, R.id.ll_supplier);
        pick(add, R.id.ll_producttype_name, ProductTypeListActivity.class, R.id.rv_producttype, R.id.ll_producttype);
        assertEquals("供货商甲", text(add, R.id.tv_supplier_name));
        assertEquals("饮料", text(add, R.id.tv_producttype_name));
        type(add, R.id.et_buy_price, "3");
        type(add, R.id.et_sale_price, "5.5");

        // The album and the crop are other apps: the album hands back a red JPEG, the crop writes
        // its 1:1 cut where the screen asked for it.
        File photo = new File("/sdcard/" + unique("red") + ".jpg");
        // A 60 by 60 solid red bitmap; the list check later requires a shown width of 60 and a red
        // centre.
        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(add, R.id.ll_image);
        // Tapping the image area shows a popup whose album button starts the album pick for a
        // result.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.btn_pop_album));
        ShadowActivity screen = shadowOf(add);
        Intent album = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album result carries the photo's file uri; the screen then starts the crop with that
        // uri as its data, as the next assertion checks.
        screen.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(photo), crop.getData());
        // The crop's "output" extra is where the screen expects the cut image, so the test writes
        // that file itself by copying the already square photo.
        Uri output = crop.getParcelableExtra("output");
        Files.copy(photo.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The crop reply carries no data; the screen reads the image from the output file.
        screen.receiveResult(crop, Activity.RESULT_OK, null);
        idle();

        click(add, R.id.tv_complete);
        // The form finishes only after a successful save, which the success toast then confirms.
        waitFor(add::isFinishing);
        assertEquals("新增商品成功", lastToast());

        search(list, "P100");
        View row = row(list, R.id.rv_product, 0);
        assertEquals("红茶", rowText(row, R.id.tv_product_name));
        assertEquals("供应商:供货商甲", rowText(row, R.id.tv_supplier));
        ImageView image = row.findViewById(R.id.iv_product);
        // Each try advances the paused main looper by 250 ms, past Picasso's 200 ms batching, and
        // accepts only a bitmap 60 wide with a red centre (red above 200, green below 60) rather
        // than a placeholder; the loose bounds allow for JPEG colour shifts.
        waitFor(() -> {
            // Picasso batches its replies for 200 ms of the (paused) clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Drawable d = image.getDrawable();
            if (!(d instanceof BitmapDrawable))
                return false;
            Bitmap shown = ((BitmapDrawable) d).getBitmap();
            int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return shown.getWidth() == 60 && Color.red(pixel) > 200 && Color.green(pixel) < 60;
        });

        // Tapping a row opens the same add activity in edit mode, filled with the saved number and
        // sale price.
        click(row);
        ProductAddActivity edit = next(list, ProductAddActivity.class);
        assertEquals("P100", text(edit, R.id.et_num));
        assertEquals("5.5", text(edit, R.id.et_sale_price));
        type(edit, R.id.et_name, "红茶（大）");
        click(edit, R.id.tv_complete);
        waitFor(edit::isFinishing);
        search(list, "P100");
        // The row is looked up again on each try because the list rebinds its rows after the edit
        // is saved.
        waitFor(() -> "红茶（大）".equals(rowText(row(list.findViewById(R.id.rv_product), 0), R.id.tv_product_name)));
    }

    @Test
    public void searchScanAndPickProducts() throws Exception {
        baseData();
        product("P1", "矿泉水", "690001" + ent);
        product("P2", "绿茶", "690002" + ent);
        // P3 has no barcode, so only P1 and P2 can match a scan.
        product("P3", "可乐", "");
        ProductListActivity list = start(ProductListActivity.class);
        // Reading row 2 requires all three seeded products to be on the list before the search
        // starts.
        row(list, R.id.rv_product, 2);
        search(list, "茶");
        // Only 绿茶 contains 茶, so the filtered list must shrink to one row.
        waitFor(() -> list.<RecyclerView>findViewById(R.id.rv_product).getAdapter().getItemCount() == 1);
        assertEquals("绿茶", rowText(row(list, R.id.rv_product, 0), R.id.tv_product_name));

        search(list, "");
        row(list, R.id.rv_product, 2);
        // The scanned code is P1's full barcode, leaving only 矿泉水 on the list.
        scan(list, "690001" + ent);
        waitFor(() -> list.<RecyclerView>findViewById(R.id.rv_product).getAdapter().getItemCount() == 1);
        assertEquals("矿泉水", rowText(row(list, R.id.rv_product, 0), R.id.tv_product_name));

        // activityType 1 turns the list into a picker: a row tap finishes it with RESULT_OK and a
        // ProductBean in the "product" extra; row 1 is P2 in creation order.
        Intent pickIntent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("activityType", 1);
        ProductListActivity picker = start(ProductListActivity.class, pickIntent);
        click(row(picker, R.id.rv_product, 1));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ProductBean picked = (ProductBean) shadowOf(picker).getResultIntent().getSerializableExtra("product");
        assertEquals("P2", picked.getProductNum());
        assertEquals("饮料", picked.getProductTypeName());
    }

    @Test
    public void importProductsFromXlsAndFindThemListed() throws Exception {
        baseData();
        ProductListActivity list = start(ProductListActivity.class);
        click(list, R.id.ll_excel);
        ProductExeclActivity execl = next(list, ProductExeclActivity.class);
        // The second row has only a name and no number, and the third has "abc" as its sale price
        // with later columns blank; the toast expects two products added.
        pickXls(execl, new String[]{"X1", "苏打水", "S1", "饮料", "3.5", "2", "69100" + ent, "500ml", "A", "瓶", "杭州"},
                new String[]{"", "（空行）"},
                new String[]{"X2", "柠檬茶", "S1", "饮料", "abc"});
        ArrayList<View> cells = new ArrayList<>();
        // Collects the preview views showing 柠檬茶 and expects exactly one, so that row appears once
        // in the preview.
        execl.findViewById(R.id.sp_execl).findViewsWithText(cells, "柠檬茶", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, cells.size());
        click(execl, R.id.tv_sub);
        waitFor(execl::isFinishing);
        assertEquals("批量添加商品成功，共2条", lastToast());

        search(list, "");
        // The first listed product is 苏打水, the first imported row, with its model, type and
        // supplier number resolved to names.
        View first = row(list, R.id.rv_product, 0);
        assertEquals("苏打水", rowText(first, R.id.tv_product_name));
        assertEquals("型号:A", rowText(first, R.id.tv_type));
        assertEquals("类型:饮料", rowText(first, R.id.tv_producttype_name));
        assertEquals("供应商:供货商甲", rowText(first, R.id.tv_supplier));
        assertEquals("柠檬茶", rowText(row(list, R.id.rv_product, 1), R.id.tv_product_name));
    }

    /** The product list (21 products) pages without losing or repeating one. */
    @Test
    public void productListPagesWithoutLosingOrRepeatingProducts() throws Exception {
        baseData();
        for (int i = 1; i <= 21; i++)
            product("P" + i, "商品" + i, "");
        ActivityController<ProductListActivity> list = Robolectric.buildActivity(ProductListActivity.class).setup();
        // Pausing and resuming the activity is passed to checkPaging as the way to reload the list
        // while paging is checked.
        checkPaging(list.get().findViewById(R.id.rv_product), () -> list.pause().resume());
    }

    @Test
    public void productFormChecksAndRefusals() throws Exception {
        baseData();
        product("P1", "矿泉水", "");
        // activityType 1 opens the form empty; the checks fire in order number, name, type, and no
        // supplier is needed to reach the server.
        Intent addIntent = new Intent(RuntimeEnvironment.getApplication(), ProductAddActivity.class)
                .putExtra("activityType", 1);
        ProductAddActivity add = start(ProductAddActivity.class, addIntent);
        click(add, R.id.tv_complete);
        assertEquals("请输入商品编号", lastToast());
        type(add, R.id.et_num, "P1");
        click(add, R.id.tv_complete);
        assertEquals("请输入商品名称", lastToast());
        type(add, R.id.et_name, "苏打水");
        click(add, R.id.tv_complete);
        assertEquals("请选择商品类型", lastToast());
        pick(add, R.id.ll_producttype_name, ProductTypeListActivity.class, R.id.rv_producttype, R.id.ll_producttype);
        // A scan on the form fills the barcode field instead of filtering a list.
        scan(add, "69999");
        assertEquals("69999", text(add, R.id.et_barcode));
        click(add, R.id.tv_complete);
        // P1 already exists from product above, so the server refuses the save and the form stays
        // open.
        waitForToast("商品编号已存在：P1");
        assertTrue(!add.isFinishing());

        ProductListActivity list = start(ProductListActivity.class);
        // Waits for the one product to be listed, so the row count after the failed scan can be
        // compared.
        row(list, R.id.rv_product, 0);
        scan(list, "00000");
        waitForToast("未找到该商品");
        // An unknown barcode leaves the list as it was, with its single product.
        assertEquals(1, list.<RecyclerView>findViewById(R.id.rv_product).getAdapter().getItemCount());
    }

    @Test
    public void importRowChecksAndRefusals() throws Exception {
        baseData();
        ProductExeclActivity execl = start(ProductExeclActivity.class);
        // Without a file the screen's placeholder row (all "空") is not sent.
        click(execl, R.id.tv_sub);
        assertEquals("请先选择Execl文件！", lastToast());
        // A workbook holding only the header row is refused as soon as it is picked.
        pickXls(execl);
        assertEquals("execl数据不可为空！", lastToast());
        pickXls(execl, new String[]{"X1", "苏打水", "S1", "饮料"}, new String[]{"X2", "", "S1", "饮料"});
        click(execl, R.id.tv_sub);
        // Row numbers in messages count data rows from 1, so the second data row, whose name is
        // blank, is reported as row 2.
        assertEquals("第2行商品名称不能为空", lastToast());
        pickXls(execl, new String[]{"X1", "苏打水", "", "饮料"});
        click(execl, R.id.tv_sub);
        assertEquals("第1行,供应商编号不可为空", lastToast());
        pickXls(execl, new String[]{"X1", "苏打水", "S1", ""});
        click(execl, R.id.tv_sub);
        assertEquals("第1行,商品类型不可为空", lastToast());
        // A file that cannot be read is reported, and the rows of the file before it are not sent.
        pickXls(execl, new String[]{"X1", "苏打水", "S1", "饮料"});
        String unreadable = unique("notes") + ".xls";
        Files.write(new File("/sdcard/" + unreadable).toPath(), "not a workbook".getBytes());
        // Picking a file that is not a workbook clears the rows read from the previous file, so
        // submitting then asks for a file again.
        pickFile(execl, unreadable);
        assertEquals("execl文件无法读取！", lastToast());
        click(execl, R.id.tv_sub);
        assertEquals("请先选择Execl文件！", lastToast());
        assertTrue(!execl.isFinishing());
        // An empty list from the server proves no row from any file was saved.
        assertEquals("[]", api("getAllProduct.do", "enterpriseId", ent, "supplierId", "0", "data", "", "page", "0"));
    }
}
