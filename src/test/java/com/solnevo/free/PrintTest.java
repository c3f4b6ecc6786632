/*
 * Drives the label-printing screens under Robolectric as a user would: the hub, the label-size
 * list and form, the label editor, the saved-style list and the Bluetooth device list. Before each
 * test, external storage is mounted at /sdcard and a user with a fax number is set on the
 * application. After each test, the label-size string read beforehand is written back. Helpers
 * fill the open dialog, find list rows by the texts they show, and send one- or multi-finger
 * touches, each touch helper idling the main looper afterwards.
 */
package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnevo.free.activity.main.MainActivity;
import com.solnevo.free.activity.print.AddLabelActivity;
import com.solnevo.free.activity.print.BlueToothActivity;
import com.solnevo.free.activity.print.MyLabelActivity;
import com.solnevo.free.activity.print.MyStyleActivity;
import com.solnevo.free.activity.print.PrintEditActivity;
import com.solnevo.free.activity.print.PrintMainActivity;
import com.solnevo.free.base.MyApplication;
import com.solnevo.free.bean.UserBean;
import com.solnevo.free.bean.ViewParmasBean;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.view.MyRelativeLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowView;

/**
 * Jobs L1–L5: the printing hub, label sizes, the label editor and saved styles, a paired Bluetooth
 * printer and printing. The labels and styles go to the shared /sdcard/pq files (the device's
 * storage), under random sizes and unique names.
 */
public class PrintTest extends AppTest {

    /**
     * The label-size string as it was before the test, written back by restoreLabels so that sizes
     * added here do not pile up.
     */
    private String labelsBefore;

    @Before
    public void signedInWithTheDeviceStorage() {
        // With storage mounted at /sdcard, the app's label and style files resolve to the
        // /sdcard/pq paths that the tests read and rewrite.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/sdcard"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        labelsBefore = DensityUtil.getLabeTypes();
        // The fax here is the value that the editor's fax placeholder must turn into in the style
        // test. The user is set on the application so that every screen sees it.
        user = new Gson().fromJson("{\"userName\":\"王经理\",\"enterpriseName\":\"星河贸易\",\"fax\":\"0571-87654321\"}",
                UserBean.class);
        ((MyApplication) RuntimeEnvironment.getApplication()).setUser(user);
    }

    /** Leaves the label sizes as they were (only these tests write them), and windows undrawn. */
    @After
    public void restoreLabels() {
        DensityUtil.saveLabelType(labelsBefore);
        // Only the Bluetooth test turns real draw traversals on, so this turns them off again if
        // that test stopped early.
        if (ShadowView.useRealGraphics())
            ShadowView.setUseRealDrawTraversals(false);
    }

    /** A label size width*height+tail (mm), up to twice as wide as high, that other runs hardly ever use. */
    private static int[] randomSize() {
        Random random = new Random();
        // Width is 40..99. Height is at least width/2 and below width, and tail is 0..9. For width
        // 41, height is 20 + nextInt(20), so 20..39.
        int width = 40 + random.nextInt(60);
        return new int[]{width, width / 2 + random.nextInt(width / 2), random.nextInt(10)};
    }

    /** Starts the screen the activity asked for and keeps its controller (to pause and resume it). */
    private static <T extends Activity> ActivityController<T> nextScreen(Activity from, Class<T> cls) {
        // Takes, and so consumes, the intent the activity last started, and checks that it targets
        // the expected class before building that screen from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** Picks the item of the open OptionPicker and confirms it. */
    private static void pick(int index) {
        // Expects the newest dialog to be an AlertDialog with a list. The item click only selects;
        // the positive button applies the choice.
        AlertDialog picker = (AlertDialog) lastDialog();
        shadowOf(picker).clickOnItem(index);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Lays the whole list out and returns the first row whose views show the texts (null if none). */
    private static View row(Activity activity, int listId, Object... idsAndTexts) {
        RecyclerView list = activity.findViewById(listId);
        // The very tall exact height lets RecyclerView lay out every row as a child, not only
        // those that fit a screen, so the loop below sees the whole list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200000);
        rows:
        for (int i = 0; i < list.getChildCount(); i++) {
            // Arguments come in pairs of view id and expected text. A row is returned only when
            // all pairs match, and the first mismatch jumps to the next row. With no pairs, the
            // first row is returned.
            for (int j = 0; j < idsAndTexts.length; j += 2)
                if (!idsAndTexts[j + 1].equals(((TextView) list.getChildAt(i).findViewById((Integer) idsAndTexts[j])).getText().toString()))
                    continue rows;
            return list.getChildAt(i);
        }
        return null;
    }

    /** Fills and confirms the element editor (text, barcode or QR) that is open. */
    private static void element(String content, int formatButton) {
        Dialog editor = lastDialog();
        // A null content leaves the current text, as when a code is reopened only to change its
        // format. A zero button leaves the format choice as it is.
        if (content != null)
            ((TextView) editor.findViewById(R.id.et_content)).setText(content);
        if (formatButton != 0)
            click(editor.findViewById(formatButton));
        click(editor.findViewById(R.id.tv_confirm));
    }

    /** Types the name into the open save dialog and saves. */
    private static void saveAs(String name) {
        Dialog save = lastDialog();
        ((TextView) save.findViewById(R.id.et_name)).setText(name);
        click(save.findViewById(R.id.tv_save));
    }

    /** A finger on a label element, lifted toX px from its left (5: a tap, more: a move). */
    private static void touch(View view, int toX) {
        // Down at (5,5), a move to (toX,5) 25 ms later, and up at 50 ms. With toX 5 the finger
        // never moves; with 40 it travels 35 px.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 25, MotionEvent.ACTION_MOVE, toX, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, 5, 0));
        idle();
    }

    /** Fingers of the ids touch the view at the x positions, on one line y; a pointer action is the last finger's. */
    private static void fingers(View view, int action, float y, int[] ids, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = ids[i];
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
            coords[i].pressure = 1;
        }
        // Pointer down and up carry the index of the changing pointer in the action bits. Here
        // that is the last one: for ids {1,2} the index is 1, shifted up by
        // ACTION_POINTER_INDEX_SHIFT.
        if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)
            action |= (ids.length - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        long now = SystemClock.uptimeMillis();
        // One event holding every finger, with no meta or button state, precision 1, device 0 and
        // the touchscreen source, so the view reads it as a multi-touch gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0));
        idle();
    }

    /**
     * The editor's element parameters. The tests read index 0 as the first element added and index
     * 1 as the second.
     */
    private static List<ViewParmasBean> elements(PrintEditActivity editor) {
        return ((MyRelativeLayout) editor.findViewById(R.id.mrl_print)).getListViewParams();
    }

    /** A Bluetooth class of the given device class (0x0680 is an imaging printer). */
    private static BluetoothClass bluetoothClass(int deviceClass) {
        // The class is written as one int, and the parcel is rewound to position 0 so that the
        // CREATOR reads that int back.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(deviceClass);
        parcel.setDataPosition(0);
        return BluetoothClass.CREATOR.createFromParcel(parcel);
    }

    /** Saves a blue rectangular label of the size and business and opens the editor on it from the label list. */
    private static PrintEditActivity editorOnNewLabel(int[] size, String business) {
        // Appends one comma-separated entry, width*height+tail(type)-business&65. For size
        // {60,40,3} and business 无, the entry is ",60*40+3(矩型)-无&65".
        DensityUtil.saveLabelType(DensityUtil.getLabeTypes() + "," + size[0] + "*" + size[1] + "+" + size[2] + "(矩型)-" + business + "&65");
        MyLabelActivity labels = start(MyLabelActivity.class);
        // The label row is found by its length, height and tail texts, and its label area is
        // tapped to open the editor.
        click(row(labels, R.id.rv_label, R.id.tv_h, "长:" + size[0], R.id.tv_w, "高:" + size[1], R.id.tv_t, "尾长:" + size[2])
                .findViewById(R.id.rl_label));
        return next(labels, PrintEditActivity.class);
    }

    @Test
    public void defineLabelSizeSeeItListedRefusedWhenItExistsAndDeleteIt() {
        PrintMainActivity hub = start(PrintMainActivity.class);
        click(hub, R.id.ll_label);
        ActivityController<MyLabelActivity> labels = nextScreen(hub, MyLabelActivity.class);
        int[] size = randomSize();
        // The same size is saved twice. The first save is accepted and closes the form; the second
        // is refused as already existing, and the form stays open.
        for (int attempt = 0; attempt < 2; attempt++) {
            click(labels.get(), R.id.fb_add);
            AddLabelActivity add = next(labels.get(), AddLabelActivity.class);
            type(add, R.id.et_width, String.valueOf(size[0]));
            type(add, R.id.et_height, String.valueOf(size[1]));
            type(add, R.id.et_tail, String.valueOf(size[2]));
            click(add, R.id.rl_type);
            // The third type option, which the next line checks is T型.
            pick(2);
            assertEquals("T型", text(add, R.id.tv_type));
            click(add, R.id.rb_r);
            click(add, R.id.tv_save);
            assertEquals(attempt == 0 ? "标签保存成功" : "标签已存在，保存失败", lastToast());
            assertEquals(attempt == 0, add.isFinishing());
            // Pausing and resuming the list screen lets it show what the form saved, before the
            // next attempt or the row lookup.
            labels.pause().resume();
            idle();
        }
        // The type text is matched as well, so the row found is this T-type label and not an older
        // label of the same size.
        Object[] shown = {R.id.tv_h, "长:" + size[0], R.id.tv_w, "高:" + size[1], R.id.tv_t, "尾长:" + size[2],
                R.id.tv_type, "类型:T型"};
        View row = row(labels.get(), R.id.rv_label, shown);

        click(row.findViewById(R.id.rl_del));
        assertEquals("标签删除成功", lastToast());
        // After deleting, no row with all four texts is left.
        assertNull(row(labels.get(), R.id.rv_label, shown));
    }

    @Test
    public void designLabelSaveItAsStyleReopenAndDeleteTheStyle() throws Exception {
        int[] size = randomSize();
        PrintEditActivity editor = editorOnNewLabel(size, "通讯");
        click(editor, R.id.ly_newtext);
        // A text element with the fax placeholder, which the paper shows as the user's fax number.
        element("@企业传真", 0);
        click(editor, R.id.ly_qr1code);
        // A barcode element with CODE_39 chosen. The paper's last child is this barcode, and the
        // child before it is the text.
        element("6901234567892", R.id.rb_code39);
        MyRelativeLayout paper = editor.findViewById(R.id.mrl_print);
        TextView fax = (TextView) paper.getChildAt(paper.getChildCount() - 2);
        assertEquals("0571-87654321", fax.getText().toString());
        // Editing the barcode switches it to CODE_93.
        touch(paper.getChildAt(paper.getChildCount() - 1), 5);
        // Tapping the barcode reopens its editor, filled with the current content.
        assertEquals("6901234567892", ((TextView) lastDialog().findViewById(R.id.et_content)).getText().toString());
        element(null, R.id.rb_code93);

        // A fresh name each run, since the style file is shared with earlier runs.
        String name = unique("价签");
        // Three saves: the new name is accepted, the same name again is refused as a duplicate,
        // and an empty name is refused.
        click(editor, R.id.ly_save);
        saveAs(name);
        assertEquals("样式保存成功", lastToast());
        click(editor, R.id.ly_save);
        saveAs(name);
        assertEquals("样式名重复，请重新输入", lastToast());
        click(editor, R.id.ly_save);
        saveAs("");
        assertEquals("请输入样式名称", lastToast());

        // A style an older version left without a label must not spoil the file when it is rewritten.
        String old = unique("旧样式");
        // The style is inserted before the last closing root tag. If the file has no closing root
        // tag, it is replaced by a root holding only this style.
        File file = new File("/sdcard/pq/saveStyle.xml");
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        int end = xml.lastIndexOf("</saveStyle>");
        String oldStyle = "<Style name=\"" + old + "\"><labelStyle>null</labelStyle><details>旧</details></Style>";
        Files.write(file.toPath(), (end < 0 ? "<saveStyle>" + oldStyle + "</saveStyle>"
                : xml.substring(0, end) + oldStyle + xml.substring(end)).getBytes(StandardCharsets.UTF_8));

        // The chosen font is kept: the hub loads it again.
        click(editor, R.id.ly_font);
        // The third font choice, which the hub started next must report as 楷体.
        pick(2);
        PrintMainActivity hub = start(PrintMainActivity.class);
        assertEquals("楷体", ((MyApplication) hub.getApplication()).getTypeface());
        click(hub, R.id.ll_style);
        MyStyleActivity styles = next(hub, MyStyleActivity.class);
        View oldRow = row(styles, R.id.rv_style, R.id.tv_name, old);
        // A style with no label shows the type caption with nothing after it.
        assertEquals("标签类型：", ((TextView) oldRow.findViewById(R.id.tv_type)).getText().toString());
        View row = row(styles, R.id.rv_style, R.id.tv_name, name);
        // The label's business (通讯, which the style names 电信) is read back with the style.
        assertEquals("标签类型：矩型(电信): " + size[0] + " * " + size[1] + " + " + size[2], ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        click(row.findViewById(R.id.ll_style));
        PrintEditActivity reopened = next(styles, PrintEditActivity.class);
        // Waits until the reopened editor has restored both elements before reading them.
        waitFor(() -> elements(reopened).size() == 2);
        View paperBack = reopened.findViewById(R.id.ry_paperback);
        assertTrue("the paper shows under the elements", paperBack != null && paperBack.isShown());
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.iv_business).getVisibility());
        assertEquals("0571-87654321", elements(reopened).get(0).getContent());
        assertEquals(112, elements(reopened).get(1).getViewType());
        assertEquals("6901234567892", elements(reopened).get(1).getContent());
        assertEquals(3, elements(reopened).get(1).getFormat());

        // Deletes through the first style screen. A fresh list then shows neither the deleted
        // style nor the label-less one, because the delete rewrote the file.
        click(row(styles, R.id.rv_style, R.id.tv_name, name).findViewById(R.id.rl_del));
        MyStyleActivity again = start(MyStyleActivity.class);
        assertNull(row(again, R.id.rv_style, R.id.tv_name, name));
        assertNull(row(again, R.id.rv_style, R.id.tv_name, old));
    }

    @Test
    public void codesTheWriterRefusesAreNotAddedNorMadeOfAnEditedCode() throws Exception {
        PrintEditActivity editor = editorOnNewLabel(randomSize(), "无");
        // Text a barcode cannot hold and a QR code too long for its writer add nothing; an edit to such text changes nothing.
        click(editor, R.id.ly_qr1code);
        // Chinese text, which the barcode writer refuses.
        element("星河茶叶", 0);
        StringBuilder tooLong = new StringBuilder();
        // 800 copies of four characters gives 3200 characters, more than the QR writer accepts.
        for (int i = 0; i < 800; i++)
            tooLong.append("星河茶叶");
        click(editor, R.id.ly_qr2code);
        element(tooLong.toString(), 0);
        // Neither refused code was added to the paper.
        assertEquals(0, elements(editor).size());

        click(editor, R.id.ly_qr1code);
        element("6901234567892", 0);
        MyRelativeLayout paper = editor.findViewById(R.id.mrl_print);
        // Reopens the valid barcode and tries to change it to text the writer refuses. The stored
        // content stays the earlier digits.
        touch(paper.getChildAt(paper.getChildCount() - 1), 5);
        element("星河茶叶", 0);
        assertEquals("6901234567892", elements(editor).get(0).getContent());

        // Spreadsheet rows: a row whose codes the writers refuse prints its label without them.
        Intent rows = new Intent(editor, PrintEditActivity.class);
        // Each extra holds two one-value lists. For the barcodes, only the digits are valid; for
        // the QR codes, neither the Chinese text nor the long text is accepted.
        rows.putExtra("execlqr11", new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("6901234567892")),
                new ArrayList<>(Arrays.asList("星河茶叶")))));
        rows.putExtra("execlqr", new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList("星河茶叶")),
                new ArrayList<>(Arrays.asList(tooLong.toString())))));
        PrintEditActivity printing = start(PrintEditActivity.class, rows);
        MyRelativeLayout codes = printing.findViewById(R.id.mrl_print);
        // The editor builds one element from each extra.
        assertEquals(2, elements(printing).size());
        ((TextView) printing.findViewById(R.id.et_printnum)).setText("2");
        click(printing, R.id.ly_print);
        // Printing is over once the progress dialog closes.
        waitFor(() -> !printing.progressDialog.isShowing());
        // The last two children are the two code images. After the final row, whose values are
        // both refused, neither holds a drawable.
        for (int i = codes.getChildCount() - 2; i < codes.getChildCount(); i++)
            assertNull(((ImageView) codes.getChildAt(i)).getDrawable());
    }

    @Test
    public void dragAndPinchAnElementOnThePaper() throws Exception {
        PrintEditActivity editor = editorOnNewLabel(randomSize(), "无");
        click(editor, R.id.ly_qr1code);
        element("6901234567892", 0);
        MyRelativeLayout paper = editor.findViewById(R.id.mrl_print);
        // Waits for layout so that the element's getX reflects its place on the paper.
        waitFor(() -> !paper.isLayoutRequested());
        View code = paper.getChildAt(paper.getChildCount() - 1);
        float x = code.getX(), y = code.getY() + 5;
        // Down 5 px inside the element, moved to 65 px, then lifted. The view and its stored x
        // must both shift by 60 px, within half a pixel.
        fingers(paper, MotionEvent.ACTION_DOWN, y, new int[]{0}, x + 5);
        fingers(paper, MotionEvent.ACTION_MOVE, y, new int[]{0}, x + 65);
        fingers(paper, MotionEvent.ACTION_UP, y, new int[]{0}, x + 65);
        assertEquals(x + 60, code.getX(), 0.5);
        assertEquals(x + 60, elements(editor).get(0).getX(), 0.5);

        // Another finger (id 0) rests beside the paper: the paper's two fingers are ids 1 and 2.
        x = code.getX();
        float size = elements(editor).get(0).getViewSize();
        // The gap between the two fingers starts at 20 px (x+5 to x+25) and grows to 40 px (x+5 to
        // x+45). Finger 1 stays put.
        fingers(paper, MotionEvent.ACTION_DOWN, y, new int[]{1}, x + 5);
        fingers(paper, MotionEvent.ACTION_POINTER_DOWN, y, new int[]{1, 2}, x + 5, x + 25);
        fingers(paper, MotionEvent.ACTION_MOVE, y, new int[]{1, 2}, x + 5, x + 45);
        // A pointer-up with index 1 lifts finger 2 before finger 1 goes up.
        fingers(paper, MotionEvent.ACTION_POINTER_UP, y, new int[]{1, 2}, x + 5, x + 45);
        fingers(paper, MotionEvent.ACTION_UP, y, new int[]{1}, x + 5);
        // The fingers went twice as far apart.
        assertEquals(2 * size, elements(editor).get(0).getViewSize(), 1);
    }

    @Test
    public void mainScreenAddsTheReceiptTemplatesAndKeepsTheSavedStyles() throws Exception {
        // A fresh enterprise, so the main screen reaches the print hub through the signed-in path.
        loginNewEnterprise();
        // An older version left a style without a label, and the receipt templates are missing.
        String name = unique("吊牌"), old = unique("旧样式");
        // The label-less style has a null labelStyle. In the other style's label string, the & is
        // escaped as &amp; because it sits inside XML.
        String styles = "<Style name=\"" + old + "\"><labelStyle>null</labelStyle></Style><Style name=\"" + name
                + "\"><labelStyle>50*30+2(T型)-电信&amp;33</labelStyle><isNew>1</isNew><Parmaslist>[]</Parmaslist></Style>";
        File file = new File("/sdcard/pq/saveStyle.xml");
        // With no file yet, the empty text has no root tag, so a new root holding just these two
        // styles is written.
        String xml = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        // (?s) lets . cross line breaks, and the lazy .*? stops at the first </Style>. This
        // removes both the 60 mm and 80 mm receipt templates, and nothing after them.
        xml = xml.replaceAll("(?s)<Style name=\"[68]0mm小票尾部模版\">.*?</Style>", "");
        int end = xml.lastIndexOf("</saveStyle>");
        Files.write(file.toPath(), (end < 0 ? "<saveStyle>" + styles + "</saveStyle>"
                : xml.substring(0, end) + styles + xml.substring(end)).getBytes(StandardCharsets.UTF_8));

        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_me);
        click(main, R.id.tv_print);
        PrintMainActivity hub = next(main, PrintMainActivity.class);
        click(hub, R.id.ll_style);
        MyStyleActivity list = next(hub, MyStyleActivity.class);
        // Reaching the hub from the main screen must restore both receipt templates, drop the
        // label-less style and keep the added one.
        assertNotNull(row(list, R.id.rv_style, R.id.tv_name, "60mm小票尾部模版"));
        assertNotNull(row(list, R.id.rv_style, R.id.tv_name, "80mm小票尾部模版"));
        assertNull(row(list, R.id.rv_style, R.id.tv_name, old));
        View row = row(list, R.id.rv_style, R.id.tv_name, name);
        assertEquals("标签类型：T型(电信): 50 * 30 + 2", ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        // The added style is deleted so it does not remain in the shared file.
        click(row.findViewById(R.id.rl_del));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    public void connectPairedPrinterReconnectFromEditorAndPrint() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Two paired devices: one with the printer class, and one with another class that must not
        // be listed.
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothDevice phone = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(printer).setName("PUQU-Q00");
        shadowOf(printer).setBluetoothClass(bluetoothClass(0x0680));
        shadowOf(phone).setName("手机");
        shadowOf(phone).setBluetoothClass(bluetoothClass(0x020C));
        HashSet<BluetoothDevice> bonded = new HashSet<>();
        bonded.add(printer);
        bonded.add(phone);
        shadowOf(adapter).setBondedDevices(bonded);

        PrintMainActivity hub = start(PrintMainActivity.class);
        click(hub, R.id.ll_device);
        // The window draws its frames (the spinner's animation among them) while the list is pulled.
        ShadowView.setUseRealDrawTraversals(true);
        BlueToothActivity bluetooth = next(hub, BlueToothActivity.class);
        // Only printer-class devices appear in the list.
        assertNull(row(bluetooth, R.id.rv_devices, R.id.tv_name, "手机"));
        // A printer paired meanwhile shows when the list is pulled down, and the spinner stops.
        BluetoothDevice second = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(second).setName("PUQU-Q80");
        shadowOf(second).setBluetoothClass(bluetoothClass(0x0680));
        bonded.add(second);
        shadowOf(adapter).setBondedDevices(bonded);
        SwipeRefreshLayout pull = bluetooth.findViewById(R.id.sl_bluetooth);
        // One finger goes down at y 100 and moves to y 1100 in 100 px steps, then lifts. This 1000
        // px pull starts a refresh of the paired devices.
        for (int y = 100; y <= 1100; y += 100)
            fingers(pull, y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, y, new int[]{0}, 100);
        fingers(pull, MotionEvent.ACTION_UP, 1100, new int[]{0}, 100);
        // The printer paired after the screen opened shows up once the refresh ends.
        waitFor(() -> row(bluetooth, R.id.rv_devices, R.id.tv_name, "PUQU-Q80") != null);
        ShadowView.setUseRealDrawTraversals(false);
        assertFalse(pull.isRefreshing());
        View row = row(bluetooth, R.id.rv_devices, R.id.tv_name, "PUQU-Q00");
        click(row.findViewById(R.id.ll_device));
        // Tapping a printer before choosing a model is refused with a prompt.
        assertEquals("请选择打印机型号", lastToast());
        click(bluetooth, R.id.ll_device_type);
        pick(0);
        assertEquals("PUQU Q00打印机", text(bluetooth, R.id.tv_device_type));
        click(row.findViewById(R.id.ll_device));
        // The connect result arrives as a toast, so the test waits for it before reading the
        // connected address.
        waitForToast("打印机连接成功");
        assertEquals("00:11:22:33:44:55", text(bluetooth, R.id.tv_mac));
        // Tapping the connected printer disconnects it; the editor reconnects to the saved one.
        click(bluetooth, R.id.rl_nowdevice);
        assertEquals("打印机连接失败", lastToast());
        assertEquals(View.VISIBLE, bluetooth.findViewById(R.id.tv_nulldevice).getVisibility());

        int[] size = randomSize();
        PrintEditActivity editor = editorOnNewLabel(size, "无");
        // The editor reconnects to the saved printer on its own. The test waits for the printer's
        // name to appear and for no progress dialog to be left open.
        waitFor(() -> "PUQU-Q00".equals(text(editor, R.id.tv_bluetooth)));
        assertFalse(editor.progressDialog.isShowing());
        click(editor, R.id.ly_newtext);
        element("星河茶叶 ¥12.50", 0);
        // A touched element is selected and drawn so; the print, drawn on the main thread, still holds it.
        MyRelativeLayout paper = editor.findViewById(R.id.mrl_print);
        // A 35 px drag selects the element. The print taken next must still contain it.
        touch(paper.getChildAt(paper.getChildCount() - 1), 40);
        waitFor(() -> !paper.isLayoutRequested());
        click(editor, R.id.ly_print);
        waitFor(() -> !editor.progressDialog.isShowing());
        // The first printed label, written as a PNG under the app's files directory.
        File printed = new File(RuntimeEnvironment.getApplication().getFilesDir(), "printed/print_001.png");
        byte[] png = Files.readAllBytes(printed.toPath());
        Bitmap label = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Eight pixels per millimetre, within 2 px. Size {60,40,3} gives a 480 x 344 bitmap, whose
        // height includes the tail.
        assertEquals(size[0] * 8, label.getWidth(), 2);
        assertEquals((size[1] + size[2]) * 8, label.getHeight(), 2);
        // Dark pixels, with red below 128, are counted only below the tail rows (y from tail*8).
        int dark = 0;
        for (int x = 0; x < label.getWidth(); x++)
            for (int y = size[2] * 8; y < label.getHeight(); y++)
                if (Color.red(label.getPixel(x, y)) < 128)
                    dark++;
        // More than 50 dark pixels shows the text was printed. Fewer than w*h*16 means less than a
        // quarter of the 64*w*h pixels below the tail, so the paper itself was not printed dark.
        assertTrue("the text was printed, dark on the white of a blue paper: " + dark, dark > 50 && dark < size[0] * size[1] * 16);
    }

    @Test
    public void editorAndLabelChecks() {
        // The editor opened with no label chosen refuses new text, save and print, each with a
        // prompt, and opens no dialog.
        PrintEditActivity editor = start(PrintEditActivity.class);
        click(editor, R.id.ly_newtext);
        assertEquals("请设带选择样式", lastToast());
        click(editor, R.id.ly_save);
        assertEquals("请选择设带样式", lastToast());
        click(editor, R.id.ly_print);
        assertEquals("请选择设带样式", lastToast());
        assertFalse(lastDialog() != null && lastDialog().isShowing());

        AddLabelActivity add = start(AddLabelActivity.class);
        // An empty form asks for the width. With width and height filled but no type, it asks for
        // the type. With a zero height, it refuses and stays open.
        click(add, R.id.tv_save);
        assertEquals("请输入标签宽度", lastToast());
        type(add, R.id.et_width, "40");
        type(add, R.id.et_height, "30");
        click(add, R.id.tv_save);
        assertEquals("请选择标签类型", lastToast());
        click(add, R.id.rl_type);
        pick(0);
        type(add, R.id.et_height, "0");
        click(add, R.id.tv_save);
        assertEquals("标签宽高必须大于0", lastToast());
        assertFalse(add.isFinishing());
    }
}
