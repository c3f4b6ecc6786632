/*
 * Runs the label editor: a paper-sized area (ryPaperback) inside the MyRelativeLayout canvas where
 * text, QR1, QR2 and photo views are placed, saved as styles and sent to one of two Bluetooth
 * printer managers. initData reads the intent extras (saved style, continuity list, spreadsheet
 * tables), the paper style and the typeface, and builds both managers. initView then wires the
 * listeners and uses those values to size the paper with setLabel and setBack and to fill views
 * from a style or the first spreadsheet row, so initData has to run first. onResume restores or
 * reconnects the saved printer, and the connect callbacks set in initView write the outcome back
 * to the shared application object. Printing runs on an io thread that, for each copy, pushes a
 * spreadsheet row to the main thread, snapshots the paper area there, scales it and hands it to
 * the manager picked by deviceType.
 */
package com.solnevo.free.activity.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.solnevo.free.R;
import com.solnevo.free.base.AppConstants;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.PaperStyleBean;
import com.solnevo.free.bean.SaveParmasBean;
import com.solnevo.free.bean.StyleBean;
import com.solnevo.free.bean.ViewParmasBean;
import com.solnevo.free.manaer.Q00PrintManager;
import com.solnevo.free.manaer.Q80PrintManager;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.utils.KBSpreferences;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;
import com.solnevo.free.view.MyRelativeLayout;
import com.solnevo.free.view.SaveDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrintEditActivity extends BaseActivity {
    @BindView(R.id.mrl_print)
    MyRelativeLayout mrlPrint;
    @BindView(R.id.ry_paperback)
    RelativeLayout ryPaperback;
    @BindView(R.id.iv_test)
    ImageView ivTest;
    @BindView(R.id.et_printnum)
    EditText etPrintnum;
    @BindView(R.id.tv_bluetooth)
    TextView tvBluetooth;
    @BindView(R.id.tv_labelw)
    TextView tvLabelw;
    @BindView(R.id.tv_labelh)
    TextView tvLabelh;
    @BindView(R.id.tv_labelt)
    TextView tvLabelt;
    @BindView(R.id.tv_labelc)
    TextView tvLabelc;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.horizontalscrollView)
    HorizontalScrollView horizontalscrollView;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.dl_print)
    DrawerLayout dlPrint;
    @BindView(R.id.fm_add)
    FloatingActionsMenu fmAdd;
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.nv_right)
    NavigationView nvRight;
    @BindView(R.id.ly_print)
    LinearLayout lyPrint;
    @BindView(R.id.ly_newtext)
    LinearLayout lyNewtext;
    @BindView(R.id.ly_qr1code)
    LinearLayout lyQr1code;
    @BindView(R.id.ly_qr2code)
    LinearLayout lyQr2code;
    @BindView(R.id.ly_paperstyle)
    LinearLayout lyPaperstyle;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_business)
    ImageView ivBusiness;
    @BindView(R.id.tv_bw)
    TextView tvBw;
    @BindView(R.id.fb_align)
    FloatingActionButton fbAlign;
    @BindView(R.id.fb_center)
    FloatingActionButton fbCenter;
    @BindView(R.id.fb_wide)
    FloatingActionButton fbWide;
    @BindView(R.id.fb_fine)
    FloatingActionButton fbFine;
    @BindView(R.id.sb_size)
    SeekBar sbSize;
    @BindView(R.id.ly_save)
    LinearLayout lySave;

    /**
     * Extra list from the intent. When it is non-empty, each copy goes through the manager's
     * list-based call (printf_60 or printf_80) instead of the plain bitmap print.
     */
    private List<String> continuitylist;
    /**
     * Spreadsheet rows for text views. Row 0 seeds the views in initView and setStyle, and in
     * startPrint row i fills copy i, with the copy count replaced by this list's size.
     */
    private List<List<String>> execllistt;
    /**
     * Rows for QR1 views, indexed like execllistt: row 0 seeds views in initView, and row i is
     * applied before copy i is drawn.
     */
    private List<List<String>> execllistq1;
    private List<List<String>> execllistq2;
    /**
     * Current paper style. Each picker callback syncs it with the application's value before
     * setBack runs. A width above zero gates adding views, saving and printing.
     */
    private PaperStyleBean paperStyle;
    /**
     * Paper units per screen pixel, set in setBack as the larger of the width and height ratios.
     * Text sizes from old-format styles are divided by it, and print bitmaps are multiplied by
     * eight times it.
     */
    private float scale;
    /**
     * When true, each snapshot is turned 90 degrees before scaling; setBack resets it to false.
     */
    private boolean isWHSwap;
    private int paperType;
    /**
     * On-screen pixel size of the paper area, derived in setBack from the paper size and scale.
     */
    private int backW;
    private int backH;
    /**
     * Screen width less a 10 dp padding, set by setBack and 0 if setBack returned early. initView
     * uses it to place spreadsheet QR views, and the center button passes it to
     * mrlPrint.setCenter.
     */
    private int screenWidth;
    private int screenPinpadding;
    private BluetoothDevice bluetoothDevice;
    /**
     * 0 means no printer. onResume sets it from the application or from preferences, and drops it
     * to 0 locally when the saved link is found down.
     */
    private int deviceType;//1Q00,2Q80
    private Q00PrintManager q00PrintManager;
    private StyleBean styleBean;
    /**
     * Bonded devices captured once in initData; onResume searches it for the saved MAC address.
     */
    private List<BluetoothDevice> alreadyBlueList;
    private Q80PrintManager q80PrintManager;
    private static final int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择
    /**
     * The last instance that ran initView, returned by getPrintEditActivity.
     */
    private static PrintEditActivity printEditActivity;
    /**
     * Font name applied to all canvas views; initData falls back to one entry of fontsname when
     * the application has none.
     */
    private String typeface;
    private final Handler mHandler = new Handler();
    /**
     * Entries for the setFont picker; the picked index is used directly on this array.
     */
    private String[] fontsname = {"黑体", "宋体", "楷体", "隶书"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printedit;
    }

    @Override
    protected void initView() {
        // The same dialog shows connect and print progress, and outside taps cannot dismiss it
        // while either runs.
        progressDialog.setCanceledOnTouchOutside(false);
        printEditActivity = this;
        tbHead.setTitle(R.string.printedit_title);
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(tbHead);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows ivNext only while more content lies to the right of the visible strip. Example: a
        // 1000 px child, a 600 px view and a 48 px ivNext hide it once scrollX reaches 352.
        // Returning false leaves normal scrolling intact.
        horizontalscrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    HorizontalScrollView sv = (HorizontalScrollView) v;
                    int childWidth = sv.getChildAt(0).getMeasuredWidth();
                    int scrollX = sv.getScrollX();
                    int width = v.getWidth();
                    if (childWidth <= scrollX + width + ivNext.getWidth()) {
                        ivNext.setVisibility(View.GONE);
                    } else {
                        ivNext.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }
        });
        //右侧菜单点击
        nvRight.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Bluetooth opens the device screen, and label and style open pickers. The drawer
                // closes after any item, and returning true marks the item handled.
                switch (item.getItemId()) {
                    case R.id.it_bluetooth:
                        Intent intent = new Intent();
                        intent.setClass(PrintEditActivity.this, BlueToothActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.it_label:
                        getMyLabel();
                        break;
                    case R.id.it_style:
                        getStyle();
                        break;
                }
                if (dlPrint.isDrawerOpen(Gravity.END)) {
                    dlPrint.closeDrawer(Gravity.END);
                }

                return true;
            }
        });
        // Both read the paper style loaded in initData. setBack also sets screenWidth and scale,
        // which the spreadsheet views below and setStyle depend on.
        setLabel();
        setBack();
        //设置字体
        mrlPrint.setAllfont(typeface);
        // A named style is laid out after a 100 ms wait on an io thread, then read on the main
        // thread. The paper area's top minus 10 dp becomes the Y offset setStyle adds to every
        // restored view.
        if (styleBean != null && !styleBean.getName().equals("")) {
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    subscriber.onNext(ryPaperback.getTop() - DensityUtil.dip2px(PrintEditActivity.this, 10));
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onNext(Integer top) {
                            setStyle(top);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }

        // Each cell of the first spreadsheet row becomes a non-bold text view at (100, 200), size
        // 50. When a style is set, the delayed setStyle clears these and rebuilds. Later rows only
        // swap content during printing.
        if (execllistt != null && execllistt.size() > 0) {
            List<String> list1 = execllistt.get(0);
            for (int i = 0; i < list1.size(); i++) {
                mrlPrint.addTextView(100, 200, list1.get(i), 0, 50, false, "0");
            }
        }
        // QR1 and QR2 cells are placed at X = screenWidth / 2 - 100, Y = 300, with sizes 300 and
        // 200.
        if (execllistq1 != null && execllistq1.size() > 0) {
            List<String> list1 = execllistq1.get(0);
            for (int i = 0; i < list1.size(); i++) {
                mrlPrint.addQR1View(screenWidth / 2 - 100, 300, list1.get(i), 0, 300, 0);
            }
        }
        if (execllistq2 != null && execllistq2.size() > 0) {
            List<String> list1 = execllistq2.get(0);
            for (int i = 0; i < list1.size(); i++) {
                mrlPrint.addQR2View(screenWidth / 2 - 100, 300, list1.get(i), 0, 200);
            }
        }
        // A connect outcome from either manager closes the progress dialog and records the device
        // and type in the application, which onResume reads back. A failure stores null and type 0
        // and resets the status text.
        q80PrintManager.setConnectSuccess(new Q80PrintManager.ConnectSuccess() {
            @Override
            public void success() {
                progressDialog.dismiss();
                application.setBluetoothDevice(bluetoothDevice);
                application.setDeviceType(deviceType);
                tvBluetooth.setText(bluetoothDevice.getName());
            }
        });
        q80PrintManager.setConnectFailed(new Q80PrintManager.ConnectFailed() {
            @Override
            public void failed() {
                progressDialog.dismiss();
                tvBluetooth.setText("未连接打印机");
                application.setBluetoothDevice(null);
                application.setDeviceType(0);
            }
        });

        // The Q00 callbacks mirror the Q80 ones, so both printer kinds leave the application in
        // the same state after a connect attempt.
        q00PrintManager.setConnectSuccess(new Q00PrintManager.ConnectSuccess() {
            @Override
            public void success() {
                progressDialog.dismiss();
                tvBluetooth.setText(bluetoothDevice.getName());
                application.setBluetoothDevice(bluetoothDevice);
                application.setDeviceType(deviceType);
            }
        });
        q00PrintManager.setConnectFailed(new Q00PrintManager.ConnectFailed() {
            @Override
            public void failed() {
                progressDialog.dismiss();
                tvBluetooth.setText("未连接打印机");
                application.setBluetoothDevice(null);
                application.setDeviceType(0);
            }
        });
        // The size slider starts with a maximum of 1000. setMin exists only from API 26, so older
        // devices keep a floor of 0, which the change listener skips.
        sbSize.setMax(1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sbSize.setMin(50);
        }
        // When a view is zoomed on the canvas, the slider range becomes 500 for text views and 800
        // otherwise, and the thumb moves to the view's size.
        mrlPrint.setOnZoomListener(new MyRelativeLayout.onZoomListener() {
            @Override
            public void onZoom(float size, int type) {
                LogUtils.i("size=" + size);
                if (type == AppConstants.TEXTTYPE) {
                    sbSize.setMax(500);
                } else {
                    sbSize.setMax(800);
                }
                sbSize.setProgress((int) size);
            }
        });

        sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is skipped, so the slider cannot shrink a view to size 0. Changes set
                // by onZoom also reach mrlPrint.zoom with the same true flag as user drags.
                if (progress > 0) {
                    mrlPrint.zoom(progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    protected void initData() {
        // Bonded devices are read once here, so a device paired after this point is not in the
        // list onResume searches.
        alreadyBlueList = new ArrayList<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        paperStyle = application.getPaperStyle();
        KBSpreferences.initPreferences(this);
        // The extras hold a saved style, a continuity list, and three spreadsheet tables keyed
        // execltext, execlqr11 and execlqr for text, QR1 and QR2 views. Any extra may be absent
        // and then stays null.
        Intent intent = getIntent();
        styleBean = (StyleBean) intent.getSerializableExtra("style");
        continuitylist = (List<String>) intent.getSerializableExtra("continuitylist");
        execllistt = (List<List<String>>) intent.getSerializableExtra("execltext");
        execllistq1 = (List<List<String>>) intent.getSerializableExtra("execlqr11");
        execllistq2 = (List<List<String>>) intent.getSerializableExtra("execlqr");
        typeface = application.getTypeface();
        if (typeface == null || typeface.equals("")) {//默认宋体
            typeface = "宋体";
        }
        // Both managers must exist before initView registers their callbacks; the Q80 one comes
        // from getInstance with this context.
        q00PrintManager = new Q00PrintManager();
        q80PrintManager = Q80PrintManager.getInstance(this);
        mrlPrint.setUser(user);
    }

    @Override
    protected void onResume() {
        // The application's in-memory device is used first. If its type is 0, the type and MAC
        // saved in preferences are used, and a bonded device with that MAC is reconnected through
        // connectDevice. Example: saved type 2 with a MAC found in alreadyBlueList opens the Q80
        // manager; a MAC not found leaves the status text unchanged and nothing connects.
        deviceType = application.getDeviceType();
        bluetoothDevice = application.getBluetoothDevice();
        if (deviceType == 0) {
            deviceType = KBSpreferences.getDeviceType();
            String deviceMac = KBSpreferences.getDeviceMac();
            LogUtils.i("deviceType+" + deviceType);
            LogUtils.i("deviceMac+" + deviceMac);
            if (deviceType == 0) {
                tvBluetooth.setText("未连接打印机");
            } else {
                for (BluetoothDevice bluetoothDevice : alreadyBlueList) {
                    LogUtils.i("alreadyBlueList" + bluetoothDevice.getAddress());
                    if (bluetoothDevice.getAddress().equals(deviceMac)) {
                        this.bluetoothDevice = bluetoothDevice;
                        connectDevice();
                        break;
                    }
                }
            }
        } else if (deviceType == 1) {
            // A stored device whose link has dropped resets deviceType to 0 only in this field;
            // the application keeps its value.
            if (bluetoothDevice != null) {
                if (q00PrintManager.isPrinterConnected()) {
                    tvBluetooth.setText(bluetoothDevice.getName());
                } else {
                    deviceType = 0;
                    tvBluetooth.setText("未连接打印机");
                }
            }
        } else if (deviceType == 2) {
            if (bluetoothDevice != null) {
                if (q80PrintManager.isConnect()) {
                    tvBluetooth.setText(bluetoothDevice.getName());
                } else {
                    deviceType = 0;
                    tvBluetooth.setText("未连接打印机");
                }
            }

        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Home closes the screen; the super call runs for every item.
        return super.onOptionsItemSelected(item);
    }

    private void connectDevice() {
        // The dialog is closed by the connect callbacks registered in initView, not here; the
        // manager is chosen by deviceType.
        progressDialog.show();
        progressDialog.setMessage("连接打印机...");
        if (deviceType == 1) {
            q00PrintManager.openPrinter(bluetoothDevice);
        } else if (deviceType == 2) {
            q80PrintManager.openPrinter(bluetoothDevice);
        }
    }

    // 切换纸型
    public void getMyLabel() {
        // Lists saved paper sizes by their toString text, and opens no picker when none are saved.
        // A pick is stored in the application first, because setLabel reads it from there while
        // setBack reads the field.
        final List<PaperStyleBean> labellist = DensityUtil.readLabelList();

        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < labellist.size(); i++) {
            list1.add(labellist.get(i).toString());
        }
        if (list1.size() <= 0) {
            return;
        }
        OptionPicker picker = new OptionPicker(this, list1);
        picker.setDividerRatio(0.0F);
        picker.setTopLineVisible(false);
        picker.setTitleText("选择标签");
        picker.setTitleTextColor(Color.WHITE);
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setShadowColor(Color.RED, 40);
        picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
        picker.setSelectedIndex(1);
        picker.setTextSize(13);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                application.setPaperStyle(labellist.get(index));
                paperStyle = application.getPaperStyle();
                setLabel();
                setBack();
            }
        });
        picker.show();

    }

    //设置字体
    public void setFont() {
        // Font picker over fontsname. The pick handler below updates the canvas views, the
        // application and the preferences.
        OptionPicker picker = new OptionPicker(this, fontsname);
        picker.setDividerRatio(0.0F);
        picker.setTopLineVisible(false);
        picker.setTitleText("设置字体");
        picker.setTitleTextColor(Color.WHITE);
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setShadowColor(Color.RED, 40);
        picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
        picker.setSelectedIndex(1);
        picker.setTextSize(13);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The index matches fontsname. The choice is applied to every view and kept in the
                // application for the next screen, and saved for the hub to load again.
                mrlPrint.setAllfont(fontsname[index]);
                application.setTypeface(fontsname[index]);
                KBSpreferences.setTypeface(fontsname[index]);
            }
        });
        picker.show();
    }

    // 切换模板
    public void getStyle() {
        // Lists saved styles by name, and opens no picker when none are saved.
        final List<StyleBean> stylellist = DensityUtil.readStyleList();
        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < stylellist.size(); i++) {
            list1.add(stylellist.get(i).getName());
        }
        if (list1.size() <= 0) {
            return;
        }
        OptionPicker picker = new OptionPicker(this, list1);
        picker.setDividerRatio(0.0F);
        picker.setTopLineVisible(false);
        picker.setTitleText("选择样式");
        picker.setTitleTextColor(Color.WHITE);
        picker.setCancelTextColor(Color.WHITE);
        picker.setSubmitTextColor(Color.WHITE);
        picker.setShadowColor(Color.RED, 40);
        picker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
        picker.setSelectedIndex(1);
        picker.setTextSize(13);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Picking a style switches the paper to the style's own label size, redraws the
                // paper and labels, and empties the canvas before setStyle rebuilds it.
                styleBean = stylellist.get(index);
                application.setPaperStyle(styleBean.getLabelStyle());
                paperStyle = application.getPaperStyle();
                setBack();
                setLabel();
                mrlPrint.clearView();
                if (styleBean != null && !styleBean.getName().equals("")) {
                    // Uses the same 100 ms deferred layout as initView, but passes the paper
                    // area's top without the 10 dp subtraction.
                    Observable.create(new Observable.OnSubscribe<Integer>() {
                        @Override
                        public void call(Subscriber<? super Integer> subscriber) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            subscriber.onNext(ryPaperback.getTop());
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Integer>() {
                                @Override
                                public void onNext(Integer top) {
                                    setStyle(top);
                                }

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });

                }

            }
        });
        picker.show();

    }

    @OnClick({R.id.iv_more,
            R.id.fb_align, R.id.fb_wide, R.id.fb_center, R.id.fb_fine,
            R.id.ly_newtext, R.id.ly_qr1code, R.id.ly_qr2code, R.id.ly_picture, R.id.ly_font,
            R.id.ly_print, R.id.ly_save,
    })
    public void onClick(View v) {
        // Each floating button collapses the menu and then applies one bulk change to the canvas;
        // center uses screenWidth from setBack.
        switch (v.getId()) {
            case R.id.fb_align:
                fmAdd.toggle();
                mrlPrint.setAlign();
                break;
            case R.id.fb_wide:
                fmAdd.toggle();
                mrlPrint.setAllBole();
                break;
            case R.id.fb_center:
                fmAdd.toggle();
                mrlPrint.setCenter(screenWidth);
                break;
            case R.id.fb_fine:
                fmAdd.toggle();
                mrlPrint.setAllFine();
                break;
            case R.id.iv_more:
                if (!dlPrint.isDrawerOpen(nvRight)) {
                    dlPrint.openDrawer(nvRight);
                }
                break;
            case R.id.ly_save:
                // Saving needs a paper size. A name must be non-empty and differ from every stored
                // style name before saveStyle appends it, so names stay unique in the saved list.
                if (paperStyle != null && paperStyle.getWidth() > 0) {
                    SaveDialog dialog = new SaveDialog(PrintEditActivity.this);
                    dialog.setSaveOnclickListener(new SaveDialog.onSaveOnclickListener() {
                        @Override
                        public void onClick(String name) {
                            if (name == null || name.equals("")) {
                                ToastUtils.shortToast("请输入样式名称");
                            } else {
                                List<StyleBean> stylellist = DensityUtil.readStyleList();
                                for (StyleBean styleBean : stylellist) {
                                    if (styleBean.getName().equals(name)) {
                                        ToastUtils.shortToast("样式名重复，请重新输入");
                                        return;
                                    }
                                }
                                saveStyle(name, stylellist);
                                ToastUtils.shortToast("样式保存成功");
                            }
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtils.shortToast("请选择设带样式");
                }
                break;
            case R.id.ly_newtext:
                // New views can only be placed once a paper size with non-zero width exists.
                if (paperStyle != null && paperStyle.getWidth() > 0) {
                    mrlPrint.newView(AppConstants.TEXTTYPE);
                } else {
                    ToastUtils.shortToast("请设带选择样式");
                }
                break;
            case R.id.ly_qr1code:
                if (paperStyle != null && paperStyle.getWidth() > 0) {
                    mrlPrint.newView(AppConstants.QETYPE1);
                } else {
                    ToastUtils.shortToast("请选择设带样式");
                }
                break;
            case R.id.ly_qr2code:
                if (paperStyle != null && paperStyle.getWidth() > 0) {
                    mrlPrint.newView(AppConstants.QETYPE2);
                } else {
                    ToastUtils.shortToast("请选择设带样式");
                }
                break;
            case R.id.ly_picture:
                // Picks one image; the result arrives in onActivityResult under
                // PHOTO_REQUEST_GALLERY.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // 调用Gallery返回的结果
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

                break;
            case R.id.ly_font:
                setFont();
                break;
            case R.id.ly_print:
                // Copy count: blank or non-positive input means 1, and spreadsheet text rows
                // replace the count with their row total. Example: input 5 with 12 text rows
                // prints 12 copies, one per row.
                if (paperStyle != null && paperStyle.getWidth() > 0) {
                    int printnum;
                    String num = etPrintnum.getText().toString().trim();
                    if (num == null || num.equals("")) {
                        printnum = 1;
                    } else {
                        printnum = Integer.valueOf(num);
                    }
                    if (printnum <= 0) {
                        printnum = 1;
                    }
                    if (execllistt != null && execllistt.size() > 0) {
                        printnum = execllistt.size();
                    }
                    startPrint(printnum);
                } else {
                    ToastUtils.shortToast("请选择设带样式");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Fits the paper into the screen width with its proportions kept, shapes the decorations for
     * the paper type and business mark, and tints the background by color code.
     */
    public void setBack() {
        final PaperStyleBean paperStyleBean = paperStyle;
        if (paperStyleBean == null) {
            return;
        }
        // A width of 0 means no paper is chosen, and the area stays as it was.
        if (paperStyleBean.getWidth() == 0) {
            return;
        }
        // The area is shown once a size is known; screenWidth and the padding are recomputed on
        // every call.
        ryPaperback.setVisibility(View.VISIBLE);
        screenWidth = DensityUtil.getScreenWidth(PrintEditActivity.this);
        screenPinpadding = DensityUtil.dip2px(PrintEditActivity.this, 10f);
        screenWidth = screenWidth - screenPinpadding;
        float scalew = paperStyleBean.getWidth() / (float) (screenWidth);
        float scaleh = paperStyleBean.getHeight() / (float) (screenWidth);
        isWHSwap = false;
        // Keeping the larger ratio makes the longer side fill screenWidth. Example: paper 400 by
        // 300 with screenWidth 1060 gives scalew 0.377 and scaleh 0.283; 0.377 is kept, so backW
        // is about 1060 and backH about 795.
        if (scaleh > scalew) {
            scale = scaleh;
        } else {
            scale = scalew;
        }
        backH = (int) (paperStyleBean.getHeight() / scale);
        backW = (int) (paperStyleBean.getWidth() / scale);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(backW, backH);
        ryPaperback.setLayoutParams(lp);
        paperType = paperStyleBean.getTypeNum();
        int businessNum = paperStyleBean.getBusinessNum();

        // Every optional decoration is hidden first so a previous paper's mark, line or top bar
        // does not carry over; the branches below show only what the new paper needs.
        vLine.setVisibility(View.GONE);
        rlTop.setVisibility(View.GONE);
        ivBusiness.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = ivBusiness.getLayoutParams();
        // Business marks are sized from the paper height: a third of it wide (a quarter for LT)
        // and a seventh tall. Example: backH 795 gives 265 by 113, or 198 by 113 for LT.
        if (businessNum == PaperStyleBean.DX_BUSINESS) {
            ivBusiness.setVisibility(View.VISIBLE);
            ivBusiness.setImageDrawable(getResources().getDrawable(R.mipmap.zgdx));
            layoutParams.width = backH / 3;
            layoutParams.height = backH / 7;
        } else if (businessNum == PaperStyleBean.TD_BUSINESS) {
            ivBusiness.setVisibility(View.VISIBLE);
            ivBusiness.setImageDrawable(getResources().getDrawable(R.mipmap.zgyd));
            layoutParams.width = backH / 3;
            layoutParams.height = backH / 7;
        } else if (businessNum == PaperStyleBean.LT_BUSINESS) {
            ivBusiness.setVisibility(View.VISIBLE);
            ivBusiness.setImageDrawable(getResources().getDrawable(R.mipmap.zglt));
            layoutParams.width = backH / 4;
            layoutParams.height = backH / 7;
        }
        ivBusiness.setLayoutParams(layoutParams);
        // tvBw and ivBusiness are reset on each call so the F_STYLE flip and the centered mark do
        // not persist after switching paper.
        tvBw.setY(0);
        tvBw.setRotation(0);
        ivBusiness.setY(DensityUtil.dip2px(this, 5f));
        ivBusiness.setX(DensityUtil.dip2px(this, 10));

        vLine.setVisibility(View.GONE);
        rlTop.setVisibility(View.GONE);
        // Types 0 and 1 get a top bar one fifth of the height, and the mark moves to backW / 2 -
        // backW / 8. T_STYLE and F_STYLE draw a divider at half height, and F_STYLE also flips
        // tvBw and puts it 26 dp above the bottom. J_STYLE adds nothing.
        if (paperType == 0 || paperType == 1) {
            RelativeLayout.LayoutParams layoutParams_rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, backH / 5);
            rlTop.setLayoutParams(layoutParams_rl);
            rlTop.setVisibility(View.VISIBLE);
            ivBusiness.setX(backW / 2 - backW / 8);
        } else if (paperType == PaperStyleBean.J_STYLE) {
        } else if (paperType == PaperStyleBean.T_STYLE) {
            vLine.setVisibility(View.VISIBLE);
            vLine.setY(backH / 2);
        } else if (paperType == PaperStyleBean.F_STYLE) {
            vLine.setY(backH / 2);
            vLine.setVisibility(View.VISIBLE);
            tvBw.setRotation(180);
            tvBw.setY(backH - DensityUtil.dip2px(this, 26f));
        }


        // Color codes 0 and 1 map to the white background, and each listed group of three codes to
        // one tinted drawable; any other code keeps the background the area already had.
        int color = paperStyleBean.getColor();
        if (color == 0 || color == 1) {
            ryPaperback.setBackgroundResource(R.drawable.bg_white_r5_back);
        } else if (color == 32 || color == 33 || color == 34) {//红色
            ryPaperback.setBackgroundResource(R.drawable.backred_r5);
        } else if (color == 48 || color == 49 || color == 50) {//绿色
            ryPaperback.setBackgroundResource(R.drawable.backgreen_r5);
        } else if (color == 64 || color == 65 || color == 66) {//蓝色
            ryPaperback.setBackgroundResource(R.drawable.backblue_r5);
        } else if (color == 80 || color == 81 || color == 82) {//黄色
            ryPaperback.setBackgroundResource(R.drawable.backyellow_r5);
        }

    }

    // 截取View的画面
    public Bitmap createViewBitmap(View v) {
        // Draws the view into a new ARGB bitmap of its current size. The view must already be laid
        // out, because createBitmap throws on a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public Bitmap getPrintbitmap() {
        Bitmap bitmapScrollView = null;
        // Selection decorations are cleared first so they do not appear in the print. The whole
        // canvas is drawn, then cropped to ryPaperback's X, Y, width and height, taken as a
        // rectangle inside mrlPrint.
        mrlPrint.clearSelection();
        bitmapScrollView = createViewBitmap(mrlPrint);
        // 获取到绘图界面的截图，保存到Bitmap对象中；

        bitmapScrollView = Bitmap.createBitmap(bitmapScrollView,
                (int) ryPaperback.getX(),
                (int) ryPaperback.getY(), ryPaperback.getWidth(),
                ryPaperback.getHeight());
        return bitmapScrollView;
    }

    public void startPrint(final int printnum) {
        // A printer type whose manager reports no link ends the call here, before the progress
        // dialog appears.
        if (deviceType == 1) {
            if (!q00PrintManager.isPrinterConnected()) {
                return;
            }
        } else if (deviceType == 2) {
            if (!q80PrintManager.isConnect()) {
                return;
            }
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        progressDialog.setMessage("打印中...");
        // Copies are built on an io thread. For each copy: an optional row push, a main-thread
        // snapshot, an optional rotation, scaling, tail padding, then one print call. onCompleted
        // closes the dialog.
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    for (int i = 0; i < printnum; i++) {
                        // Only when spreadsheet data exists: row i is sent to the main thread to
                        // fill the views. The 240 ms sleep lets the main thread lay that row out
                        // before the snapshot below is taken.
                        if (execllistt != null || execllistq1 != null || execllistq2 != null) {
                            subscriber.onNext(i);
                            Thread.sleep(240);
                        }

                        // The views are drawn on the main thread, after the row above, and this
                        // job waits for the picture.
                        Bitmap printbitmap = Observable.fromCallable(new Callable<Bitmap>() {
                            @Override
                            public Bitmap call() {
                                return getPrintbitmap();
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread()).toBlocking().single();
                        if (isWHSwap) {
                            printbitmap = adjustPhotoRotation(printbitmap);
                        }
                        // Scaling by 8 times scale turns screen pixels into eight pixels per paper
                        // unit. Example: paper width 400 shown at 1060 px with scale 0.377 gives
                        // 1060 × 3.02, about 3200 px, which is 400 × 8.
                        Matrix matrix = new Matrix();
                        int beishu = 8;
                        matrix.postScale(beishu * scale, beishu * scale);
                        Bitmap bitmap1 = Bitmap.createBitmap(printbitmap,
                                0, 0, printbitmap.getWidth(), printbitmap.getHeight(), matrix, true);
                        LogUtils.i("w=" + bitmap1.getWidth() + ",h=" + bitmap1.getHeight());
                        // Adds tail × 8 white rows above the image by drawing it at that offset on
                        // a white canvas. Example: tail 10 and a 2400 px tall image give 2480 px.
                        final Bitmap bitmapWithTail = Bitmap.createBitmap(bitmap1.getWidth(),
                                bitmap1.getHeight() + paperStyle.getTail() * beishu, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmapWithTail);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(bitmap1,
                                0, paperStyle.getTail() * beishu,
                                null);
                        if (bitmapWithTail != null) {
                            // With a continuity list, the manager's list-based call is used.
                            // Otherwise it is a plain bitmap print: Q00 with getPrintParam(1, 0),
                            // Q80 with the paper width and height.
                            if (deviceType == 1) {
                                if (continuitylist != null && continuitylist.size() > 0) {
                                    q00PrintManager.printf_60(continuitylist,
                                            bitmapWithTail, q00PrintManager.getPrintParam(1, 0));
                                } else {
                                    q00PrintManager.printBitmap(bitmapWithTail, q00PrintManager.getPrintParam(1, 0));
                                }
                            } else if (deviceType == 2) {
                                if (continuitylist != null && continuitylist.size() > 0) {
                                    q80PrintManager.printf_80(continuitylist,
                                            bitmapWithTail);
                                } else {
                                    q80PrintManager.printf(paperStyle.getWidth(),
                                            paperStyle.getHeight(),
                                            bitmapWithTail);
                                }
                            }
                        }
                    }
                    // Reached after every copy has been handed to its manager; the dismissal runs
                    // on the main thread.
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Row i is applied only to tables that have that row, so a shorter table
                        // keeps its last applied row for the remaining copies.
                        if (execllistt != null && integer < execllistt.size()) {
                            mrlPrint.editExeclText(execllistt.get(integer));
                        }
                        if (execllistq1 != null && integer < execllistq1.size()) {
                            mrlPrint.editExeclQR1(execllistq1.get(integer));
                        }
                        if (execllistq2 != null && integer < execllistq2.size()) {
                            mrlPrint.editExeclQR2(execllistq2.get(integer));
                        }

                    }
                });
    }

    //横向打印 旋转90度
    public Bitmap adjustPhotoRotation(Bitmap bm) {
        Matrix m = new Matrix();

        // Rotates 90 degrees clockwise about the centre, then shifts the result to start at
        // (height, 0) on a canvas with swapped sides. Example: a 200 by 100 bitmap has translation
        // (150, -50) after the rotation; the shift (-50, 50) maps (0,0) to (100,0) and (200,100)
        // to (0,200), filling a 100 by 200 canvas.
        m.setRotate(90, (float) bm.getWidth() / 2, (float) bm.getHeight() / 2);
        float targetX = bm.getHeight();
        float targetY = 0f;
        final float[] values = new float[9];
        m.getValues(values);
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];
        m.postTranslate(targetX - x1, targetY - y1);

        Bitmap canvasBitmap = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bm, m, paint);
        return canvasBitmap;
    }

    public void setLabel() {
        // Reads the application's paper style rather than the field, so callers must store a
        // choice there first; with none, the labels keep their old text.
        PaperStyleBean paperStyleBean = application.getPaperStyle();
        if (paperStyleBean == null) {
            return;
        }
        tvLabelw.setText(paperStyleBean.getWidth() + "");
        tvLabelh.setText(paperStyleBean.getHeight() + "");
        tvLabelt.setText(paperStyleBean.getTail() + "");
        tvLabelc.setText(paperStyleBean.getType());
    }

    public void setStyle(final int top) {
        // Every restore starts from an empty canvas, and top is added to each stored Y so
        // positions are relative to the paper area.
        mrlPrint.clearView();
        // Styles not marked new keep parallel strings. Contents, QR2 contents, positions and
        // rotations are split on semicolons, font sizes on commas, and entry i of each belongs to
        // text view i.
        if (!styleBean.isNew()) {
            String viewcontent = styleBean.getDetails();
            String viewqr2content = styleBean.getQr2code();
            String viewpositon = styleBean.getPosition();
            String viewfontsize = styleBean.getFont();
            String viewrotation = styleBean.getRotation();
            String[] viewcontents = viewcontent.split(";");
            String[] viewqr2contents = viewqr2content.split(";");
            String[] viewpositons = viewpositon.split(";");
            String[] viewfontsizes = viewfontsize.split(",");
            String[] viewrotations = viewrotation.split(";");
            for (int i = 0; i < viewcontents.length; i++) {
                ViewParmasBean viewParmasBean = new ViewParmasBean();
                viewParmasBean.setViewType(AppConstants.TEXTTYPE);
                if (viewcontents[i] != null && !viewcontents[i].equals("")) {
                    viewParmasBean.setContent(viewcontents[i]);
                    if (viewfontsizes.length > i && viewfontsizes[i] != null) {
                        // Stored sizes are in paper units, so dividing by scale gives the screen
                        // size. Example: size 24 at scale 0.5 gives 48.
                        viewParmasBean.setViewSize(Integer.valueOf(viewfontsizes[i]) / scale);
                        if (viewpositons.length > i && viewpositons[i] != null) {
                            // Positions are stored as x.y. Example: "120.45" gives X 120 and Y 45
                            // + top.
                            String[] viewpositons1 = viewpositons[i].split("\\.");
                            viewParmasBean.setX(Integer.valueOf(viewpositons1[0]));
                            viewParmasBean.setY(Integer.valueOf(viewpositons1[1]) + top);
                            if (viewrotations.length > i && viewrotations != null) {
                                viewParmasBean.setRotation(Integer.valueOf(viewrotations[i]));
                            } else {
                                viewParmasBean.setRotation(0);
                            }
                            viewParmasBean.setIsbold(styleBean.isBold());
                            mrlPrint.addTextView(viewParmasBean.getX(),
                                    viewParmasBean.getY(),
                                    viewParmasBean.getContent(),
                                    viewParmasBean.getRotation(),
                                    viewParmasBean.getViewSize(),
                                    viewParmasBean.isbold(),
                                    "0");
                        }
                    }

                }
            }
            for (int i = 0; i < viewqr2contents.length; i++) {
                ViewParmasBean viewParmasBean = new ViewParmasBean();
                viewParmasBean.setViewType(AppConstants.QETYPE2);
                if (viewqr2contents[i] != null && !viewqr2contents[i].equals("")
                        && !viewqr2contents[i].equals("二维码1为空")
                        && !viewqr2contents[i].equals("二维码2为空")) {
                    viewParmasBean.setContent(viewqr2contents[i]);
                    // QR2 entries take their size and position from index i + 6 of the shared size
                    // and position arrays. The size is multiplied by 30 and the rotation is 0.
                    // Entries that are blank or equal one of the two fixed strings checked above
                    // are skipped.
                    if (viewfontsizes.length > i + 6 && viewfontsizes[i + 6] != null) {
                        viewParmasBean.setViewSize(Integer.valueOf(viewfontsizes[i + 6]) * 30);
                        if (viewpositons.length > i + 6 && viewpositons[i + 6] != null) {
                            String[] viewpositons1 = viewpositons[i + 6].split("\\.");
                            viewParmasBean.setX(Integer.valueOf(viewpositons1[0]));
                            viewParmasBean.setY(Integer.valueOf(viewpositons1[1]) + top);
                            viewParmasBean.setRotation(0);
                            mrlPrint.addQR2View(viewParmasBean.getX(),
                                    viewParmasBean.getY(),
                                    viewParmasBean.getContent(),
                                    viewParmasBean.getRotation(),
                                    viewParmasBean.getViewSize());
                        }
                    }

                }
            }

        } else {
            // New-format styles keep one SaveParmasBean per view. With spreadsheet data, cell i of
            // the first row replaces the content of saved view i, and cells beyond the saved views
            // become text views at (50, 100), size 30. Example: 3 cells and 2 saved views give two
            // saved layouts plus one default text view.
            List<SaveParmasBean> list = styleBean.getParmaslist();
            if (execllistt != null && execllistt.size() > 0) {
                List<String> list1 = execllistt.get(0);
                for (int i = 0; i < list1.size(); i++) {
                    if (list.size() > i) {
                        SaveParmasBean bean = list.get(i);
                        if (bean.getViewType() == AppConstants.TEXTTYPE) {
                            mrlPrint.addTextView(bean.getX(), bean.getY(), list1.get(i), bean.getRotation(),
                                    bean.getViewSize(), bean.isbold(), bean.getViewWidth());
                        } else if (bean.getViewType() == AppConstants.QETYPE1) {
                            mrlPrint.addQR1View(bean.getX(), bean.getY(), list1.get(i), bean.getRotation(),
                                    bean.getViewSize(), bean.getFormat());
                        } else if (bean.getViewType() == AppConstants.QETYPE2) {
                            mrlPrint.addQR2View(bean.getX(), bean.getY(), list1.get(i), bean.getRotation(),
                                    bean.getViewSize());
                        } else if (bean.getViewType() == AppConstants.IMAGETYPE) {
                            mrlPrint.createPhoto(bean.getX(), bean.getY(), list1.get(i), bean.getRotation(),
                                    bean.getViewSize(), progressDialog);
                        }

                    } else {
                        mrlPrint.addTextView(50, 100, list1.get(i), 0, 30,
                                false, "0");
                    }
                }
            } else {
                // Without spreadsheet data, each saved view is rebuilt with its own content, and
                // view types not listed here are skipped.
                for (SaveParmasBean bean : list) {
                    if (bean.getViewType() == AppConstants.TEXTTYPE) {
                        mrlPrint.addTextView(bean.getX(), bean.getY(), bean.getContent(), bean.getRotation(),
                                bean.getViewSize(), bean.isbold(), bean.getViewWidth());
                    } else if (bean.getViewType() == AppConstants.QETYPE1) {
                        mrlPrint.addQR1View(bean.getX(), bean.getY(), bean.getContent(), bean.getRotation(),
                                bean.getViewSize(), bean.getFormat());
                    } else if (bean.getViewType() == AppConstants.QETYPE2) {
                        mrlPrint.addQR2View(bean.getX(), bean.getY(), bean.getContent(), bean.getRotation(),
                                bean.getViewSize());
                    } else if (bean.getViewType() == AppConstants.IMAGETYPE) {
                        mrlPrint.createPhoto(bean.getX(), bean.getY(), bean.getContent(), bean.getRotation(),
                                bean.getViewSize(), progressDialog);
                    }
                }

            }
        }
    }

    //保存模板

    public void saveStyle(String name, List<StyleBean> styllist) {
        // Copies every canvas view's type, content, bold flag, rotation, size, width, format and
        // position into a new style tied to the application's current paper. The style is marked
        // new so setStyle takes the list-based path, appended to the passed list, and the whole
        // list is written back. The name has already been checked for uniqueness by the caller.
        StyleBean bean = new StyleBean();
        bean.setName(name);
        bean.setLabelStyle(application.getPaperStyle());
        List<ViewParmasBean> list = mrlPrint.getListViewParams();
        List<SaveParmasBean> parmasbeanlist = new ArrayList<>();
        for (ViewParmasBean viewParmasBean : list) {
            SaveParmasBean sbean = new SaveParmasBean();
            sbean.setViewType(viewParmasBean.getViewType());
            sbean.setContent(viewParmasBean.getContent());
            LogUtils.i("Content=" + viewParmasBean.getContent());
            sbean.setIsbold(viewParmasBean.isbold());
            sbean.setRotation(viewParmasBean.getRotation());
            sbean.setViewSize(viewParmasBean.getViewSize());
            sbean.setViewWidth(viewParmasBean.getViewWidth());
            sbean.setFormat(viewParmasBean.getFormat());
            sbean.setX(viewParmasBean.getX());
            sbean.setY(viewParmasBean.getY());
            parmasbeanlist.add(sbean);
        }

        bean.setParmaslist(parmasbeanlist);
        bean.setNew(true);
        styllist.add(bean);
        DensityUtil.saveStyleList(styllist);
    }

    public static PrintEditActivity getPrintEditActivity() {
        return printEditActivity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // A null result intent adds nothing. A picked image becomes a photo view at (200,
            // 200), size 300, loaded from its URI string.
            if (data != null) {
                // 得到图片的Uri
                Uri uri = data.getData();
                mrlPrint.createPhoto(200, 200, uri.toString(), 0, 300, progressDialog);
            }
        }
    }


}
