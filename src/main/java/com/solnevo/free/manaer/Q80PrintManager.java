/*
 * Manages one shared connection to a Bluetooth printer built on PrinterInstance, and converts
 * bitmaps into printer bit data. getInstance returns the single holder-created instance.
 * openPrinter and defaultConnection create a PrinterInstance wired to mHandler, and each printer
 * message then becomes toasts, updates to isHasPrinter and CONNECTING, the ConnectSuccess or
 * ConnectFailed callbacks, and a name and address update to every registered BluetoothChangLister.
 * Label printing sends text commands in a fixed order: SIZE, CLS, BITMAP with 1-bit data from
 * convertToBMW, then PRINT. openPrinter, disConnect, printf and printf_80 run their work on the
 * application's cached thread pool, so they return before it finishes.
 */
package com.solnevo.free.manaer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.android.print.sdk.PrinterInstance;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.solnevo.free.base.MyApplication;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 蓝牙打印机管理类
 */

public class Q80PrintManager {

    public static int ORDINARY = 1;// 普通单据
    public static int SERIALIZE = 2;//串号单据

    //设置打印宽度
    public static final int WIDTH_PIXEL = 384;

    /**
     * Message code for which mHandler expects a BluetoothDevice in msg.obj.
     */
    public static final int NAME_CHANG = 104;

    private ConnectSuccess connectSuccess;
    private ConnectFailed connectFailed;

    /**
     * 连接成功回调
     */
    public interface ConnectSuccess {
        void success();
    }

    /**
     * 连接失败回调
     */
    public interface ConnectFailed {
        void failed();
    }

    protected String TAG = "Q80PrintManager";

    public void setConnectSuccess(ConnectSuccess connectSuccess) {
        this.connectSuccess = connectSuccess;
    }

    public void setConnectFailed(ConnectFailed connectFailed) {
        this.connectFailed = connectFailed;
    }


    /**
     * The constructor is private, so the only instance is the one in PrintfManagerHolder; the JVM
     * creates it on the first getInstance call, when the holder class is initialised.
     */
    private Q80PrintManager() {
    }

    static class PrintfManagerHolder {
        private static Q80PrintManager instance = new Q80PrintManager();
    }

    protected Context context;

    /**
     * This is a plain ArrayList, so duplicates and nulls are accepted. Adding or removing a
     * listener from inside a chang callback would change the list during mHandler's for-each loop
     * and throw ConcurrentModificationException.
     */
    protected List<BluetoothChangLister> bluetoothChangListerList = new ArrayList<>();

    /**
     * Set true only when connection() actually starts opening. It goes back to false after any
     * message mHandler handles, including a plain name update.
     */
    private volatile boolean CONNECTING = false;

    public boolean isCONNECTING() {
        return CONNECTING;
    }

    public void addBluetoothChangLister(BluetoothChangLister lister) {
        this.bluetoothChangListerList.add(lister);
    }

    public void removeBluetoothChangLister(BluetoothChangLister lister) {

        // null is ignored, and remove drops only the first occurrence, so a listener that was
        // added twice stays registered once.
        if (lister == null) return;

        if (bluetoothChangListerList.contains(lister)) {
            bluetoothChangListerList.remove(lister);
        }

    }

    public interface BluetoothChangLister {
        void chang(String name, String address);
    }

    /**
     * Set true only by message 101 and false only by disConnect; isConnect returns it.
     */
    private boolean isHasPrinter = false;

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Only the NAME_CHANG case replaces these placeholders, so after 101, 102 or 103 every
            // listener receives the placeholder text for both name and address.
            String address = "未连接蓝牙";
            String name = "未连接蓝牙";

            switch (msg.what) {
                case 102: // 连接失败
                    name = "未连接蓝牙";
                    address = "未连接蓝牙";
                    ToastUtils.shortToast("连接失败");
                    if (connectFailed != null)
                        connectFailed.failed();
                    break;
                case 103: // 连接断开
                    // disConnect runs on the thread pool, so mPrinter is cleared some time after
                    // this handler returns.
                    disConnect("蓝牙连接已断开");
                    break;
                case NAME_CHANG: // 设备名称
                    BluetoothDevice mDevice = (BluetoothDevice) msg.obj;
                    address = mDevice.getAddress();
                    name = mDevice.getName();
                    break;
                case 101: // 连接成功
                    isHasPrinter = true;
                    ToastUtils.shortToast("连接成功");
                    if (connectSuccess != null)
                        connectSuccess.success();

                    break;
            }

            // This loop and the CONNECTING reset run for every message, including codes the switch
            // does not match.
            for (BluetoothChangLister mBluetoothChang : bluetoothChangListerList) {
                if (mBluetoothChang != null)
                    mBluetoothChang.chang(name, address);
            }
            CONNECTING = false;
        }
    };

    public static Q80PrintManager getInstance(Context context) {
        // Only the first caller's context is kept, and it is stored as the application context;
        // contexts passed in later calls are ignored.
        if (PrintfManagerHolder.instance.context == null) {
            PrintfManagerHolder.instance.context = context.getApplicationContext();
        }
        return PrintfManagerHolder.instance;
    }


    protected PrinterInstance mPrinter;

    public void setPrinter(PrinterInstance mPrinter) {
        this.mPrinter = mPrinter;
    }

    /**
     * If mPrinter is null, nothing happens and CONNECTING stays false. Otherwise the outcome
     * arrives later as a message to mHandler.
     */
    public void connection() {
        if (mPrinter != null) {
            CONNECTING = true;
            mPrinter.openConnection();
        }
    }

    public PrinterInstance getPrinter() {
        return mPrinter;
    }


    public boolean isConnect() {
        return isHasPrinter;
    }


    public void disConnect(final String txt) {
        MyApplication.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the connection is closed, so isConnect already
                // returns false while closing is in progress. mPrinter is then nulled, so later
                // direct commands need a new printer from openPrinter.
                isHasPrinter = false;
                if (null != mPrinter) {
                    mPrinter.closeConnection();
                    mPrinter = null;
                }
                ToastUtils.shortToast(txt);
            }
        });
    }

    /**
     * 按纸张尺寸打印位图
     *
     * @param paperWidth
     * @param paperHeight
     * @param mBitmap
     */
    public void printf(final int paperWidth, final int paperHeight, final Bitmap mBitmap) {
        MyApplication.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The connection check happens on the pool thread when the task runs. It prints
                // with threshold 128 and one copy, and drops the boolean result; failures surface
                // only as the toast inside realPrintfBitmapByLabelView.
                if (isConnect()) {
                    //在这里打印
                    ToastUtils.shortToast("正在打印...请稍候");
                    realPrintfBitmapByLabelView(paperWidth, paperHeight, mBitmap, 128, 1);
                } else {
                    ToastUtils.shortToast("请先连接蓝牙");
                }
            }
        });
    }

    public void defaultConnection() {
        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> mPairedDevices = mBluetoothAdapter.getBondedDevices();
        if (!mPairedDevices.isEmpty()) {
            // Connects to the first bonded device whose address passes the comparison and stops
            // searching. If no device passes, no printer is created and the listeners receive no
            // message.
            for (BluetoothDevice mBluetoothDevice : mPairedDevices) {
                if (mBluetoothDevice.getAddress().equals("")) {
                    mPrinter = new PrinterInstance(this.context, mBluetoothDevice, mHandler);
                    connection();
                    break;
                }
            }
        }
    }

    public void clearCanvas() {
        // In realPrintfBitmapByLabelView this follows SIZE and precedes BITMAP, so the buffer is
        // cleared after the page size is set.
        mPrinter.sendByteData("CLS\r\n".getBytes());
    }

    /**
     * 开始作业
     */
    public void initCanvas(int paperWidth, int paperHeight) {
        // For example, initCanvas(40, 30) sends "SIZE 40 mm,30 mm" followed by CR LF, encoded with
        // the platform default charset.
        String width = paperWidth + " mm";
        String height = paperHeight + " mm";
        byte[] data = ("SIZE " + width + "," + height + "\r\n").getBytes();
        mPrinter.sendByteData(data);
    }

    /**
     * 打印1位bitmap位图字体
     *
     * @param x
     * @param y
     * @param bitmap
     * @param thresh 位图模式
     */
    public void printfBitmap(int x, int y, Bitmap bitmap, int thresh) {
        // The width is sent in bytes, 8 pixels each. A 384-pixel bitmap gives 48. A 100-pixel
        // bitmap gives 12, so its last 4 columns are not sent, matching convertToBMW, which also
        // drops them.
        int width = bitmap.getWidth() / 8;//注意这里的换算关系
        int lenth = bitmap.getHeight();
        byte[] codecontent = convertToBMW(bitmap, thresh);//注意这里的图片的黑白色问题，
        // The header names position, byte width and height. The raw bytes follow directly with no
        // separator, and CR LF then ends the command.
        byte[] data = ("BITMAP " + x + "," + y + "," + width + "," + lenth + ",1,").getBytes();
        mPrinter.sendByteData(data);
        mPrinter.sendByteData(codecontent);
        byte[] enter = {0x0D, 0x0A};
        mPrinter.sendByteData(enter);
    }

    /**
     * 打印
     */
    public void beginPrintf() {
        beginPrintf(1, 1);
    }


    /**
     * 打印，页数
     *
     * @param print  页数
     * @param column 份数
     */
    public void beginPrintf(int print, int column) {
        // For example, beginPrintf(1, 3) sends "PRINT 1,3" followed by CR LF;
        // realPrintfBitmapByLabelView passes its copy count as the second value.
        String content = "PRINT " + print + "," + column + "\r\n";
        mPrinter.sendByteData(content.getBytes());
    }

    public void openPrinter(final BluetoothDevice mDevice) {
        MyApplication.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The new PrinterInstance is given mHandler, so its connect, fail, disconnect and
                // name messages reach handleMessage.
                setPrinter(new PrinterInstance(context, mDevice, mHandler));
                connection();
            }
        });
    }

    /**
     * 打印bitmap位图字体的核心方法，打印前会先清空图纸
     *
     * @param width
     * @param lenth
     * @param bitmap
     * @param thresh     图片清晰阀值
     * @param copiesNum:是打印的组数
     * @return
     */
    private boolean realPrintfBitmapByLabelView(int width, int lenth, final Bitmap bitmap, int thresh, int copiesNum) {
        try {
            // Any exception thrown by these four steps, in this order, is caught; the user sees a
            // toast and the method returns false instead of throwing.
            initCanvas(width, lenth);
            clearCanvas();  //擦除图纸操作
            printfBitmap(0, 0, bitmap, thresh);
            beginPrintf(1, copiesNum);  //打印命令
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.shortToast("打印出错，请检查打印机是否断开");
        }
        return false;
    }

    /**
     * 将bitmap位图进行二值化的方法
     *
     * @param bitmap
     * @return
     */
    public static byte[] convertToBMW(Bitmap bitmap, int thresh) {
        // A threshold outside 1 to 254 falls back to 128; for example, 0 or 300 both become 128.
        if (thresh <= 0 || thresh >= 255) {
            thresh = 128;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each row takes width / 8 bytes, and rows are stored top to bottom.
        byte content[] = new byte[width / 8 * height];
        int[] bit1 = new int[8];
        int pixelColor;
        int a, b, c;
        double d;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width / 8; j++) {
                for (int k = 0; k < 8; k++) {
                    pixelColor = bitmap.getPixel(j * 8 + k, i);
                    a = (pixelColor & 0xFF0000) >> 16;
                    b = (pixelColor & 0xFF00) >> 8;
                    c = pixelColor & 0xFF;
                    // Alpha is ignored. Pure red 0xFF0000 gives 0.299 × 255 = 76, which is at most
                    // 128, so its bit is 0; white gives 255, so its bit is 1. Dark pixels
                    // therefore become 0 bits.
                    d = 0.299 * a + 0.587 * b + 0.114 * c;
                    bit1[k] = (int) d <= thresh ? 0 : 1;

                }
                // The leftmost pixel goes into the highest bit. Bits 1,0,0,0,0,0,0,1 give 129,
                // which is stored as the byte -127.
                content[i * (width / 8) + j] = (byte) (((bit1[0]) * 128) + ((bit1[1]) * 64) + ((bit1[2]) * 32) + ((bit1[3]) * 16) + ((bit1[4]) * 8) + ((bit1[5]) * 4) + ((bit1[6]) * 2) + ((bit1[7])));
            }
        }
        return content;
    }


    public void printf_80(final List<String> datalist, final Bitmap bitmap) {
        MyApplication.getInstance().getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ToastUtils.shortToast("正在打印...请稍候");

                    // Each line is sent as GBK bytes followed by " \n". An exception stops the
                    // remaining lines and the image and is only printed as a stack trace.
                    for (int i = 0; i < datalist.size(); i++) {
                        printText(datalist.get(i));
                        LogUtils.i("datalist" + i + "=" + datalist.get(i));
                        printfWrap();
                    }
                    mPrinter.printImage(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private Bitmap createQR2Bitmap(String result) {
        // Encodes a 300 × 300 QR code with a UTF-8 character set hint. Dark modules become
        // Color.BLACK and the rest become 0, which is fully transparent in ARGB_8888. It returns
        // null if encoding throws WriterException.
        QRCodeWriter writer = new QRCodeWriter();
        Map<EncodeHintType, String> hst = new HashMap<>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        int length = 300;
        try {
            BitMatrix bitMatrix = writer.encode(result,
                    BarcodeFormat.QR_CODE, length, length, hst);
            int[] pixels = new int[length * length];
            for (int y = 0; y < length; y++) {
                for (int x = 0; x < length; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * length + x] = Color.BLACK;
                    } else {
                        pixels[y * length + x] = 0;
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, length, length, length,
                    Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 将位图转换为打印机位图数据
     *
     * @param horOffset 位图需要水平偏移的距离
     * @return 返回信息数据
     */
    public static byte[] bitmap2PrinterBytes(Bitmap bmp, int horOffset) {
        // 初始化位图信息
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        // Each row takes byte width + horOffset + 4 bytes: one start byte, one length byte,
        // horOffset padding bytes, the data, and two end bytes. For example, 16 pixels with
        // horOffset 2 give 2 + 2 + 4 = 8 bytes per row.
        byte p[] = new byte[(bmpWidth / 8 + horOffset + 4) * bmpHeight];
        byte realData[] = new byte[bmpWidth / 8];
        int realDataCounter = 0;
        int[] grayscale = new int[8];
        System.out.println("+++++++++++++++ Total Bytes: " + ((bmpWidth / 8 + 4) * bmpHeight));
        int offset = 0;

        // 图片颜色的二维矩阵数据
        int redValue, greenValue, blueValue, grayValue;
        for (int i = 0; i < bmpHeight; i++) {
            for (int j = 0; j < (bmpWidth / 8); j++) {
                for (int k = 0; k < 8; k++) {
                    // 获取指定点的颜色
                    int color = bmp.getPixel(j * 8 + k, i);
                    redValue = (color & 0x00FF0000) >> 16;
                    greenValue = (color & 0x0000FF00) >> 8;
                    blueValue = color & 0x000000FF;
                    // 计算灰度
                    grayValue = (int) (0.299 * redValue + 0.587 * greenValue
                            + 0.114 * blueValue);
                    // Polarity is the reverse of convertToBMW: gray values up to 190 (dark) become
                    // 1 here, and lighter pixels become 0.
                    grayscale[k] = grayValue <= 190 ? 1 : 0;
                }
                realData[realDataCounter] = (byte) ((grayscale[0] * 128)
                        + (grayscale[1] * 64) + (grayscale[2] * 32)
                        + (grayscale[3] * 16) + (grayscale[4] * 8)
                        + (grayscale[5] * 4) + (grayscale[6] * 2) + (grayscale[7]));
                realDataCounter++;
            }

            realDataCounter = 0;
            // The writes leave offset on the last byte written, so every row after the first steps
            // past the previous row's final byte before writing its own start byte.
            if (i != 0) offset++;
            // 行起始标志
            p[offset] = 22;
            offset++;
            // Width (number of bytes)
            p[offset] = (byte) ((bmpWidth / 8 + horOffset) & 0x00FF);

            // Move Data To Byte Array
            for (int b = 0; b < horOffset; b++) {
                // Each padding byte shifts the image right by 8 pixels.
                offset++;
                p[offset] = (byte) (0x00);
            }
            for (int b = 0; b < (bmpWidth / 8); b++) {
                offset++;
                p[offset] = realData[b];
            }

            // 行结束标志
            offset++;
            p[offset] = 21;
            offset++;
            p[offset] = 1;
        }
        return p;
    }


    private void printfWrap() throws IOException {
        printfWrap(1);
    }

    /**
     * Sends num copies of " \n" in one write; num 0 or less sends an empty array.
     */
    private void printfWrap(int num) throws IOException {
        StringBuilder envelopeBuilder = new StringBuilder();
        for (int i = 0; i < num; i++) {
            envelopeBuilder.append(" \n");
        }
        mPrinter.sendByteData(envelopeBuilder.toString().getBytes());
    }


    private void printText(String text) throws IOException {
        mPrinter.sendByteData(getGbk(text));
    }


    /**
     * An UnsupportedEncodingException from getBytes is a subclass of IOException, so it propagates
     * through the declared throws clause.
     */
    private byte[] getGbk(String stText) throws IOException {
        return stText.getBytes("GBK");
    }


    public void closePrinter() {
        // Runs on the caller's thread. Unlike disConnect, it leaves isHasPrinter and mPrinter as
        // they are.
        if (isConnect()) {
            mPrinter.closeConnection();
        }
    }
}
