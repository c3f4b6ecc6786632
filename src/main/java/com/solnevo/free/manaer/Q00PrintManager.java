/*
 * Drives a label printer through the LPAPI library. openPrinter starts a connection by device
 * name, and the library reports state and print progress through mCallback. mCallback turns these
 * reports into message codes 101 to 104 and posts them to mHandler, which calls whichever of the
 * four listener interfaces has been set. The print methods either build one job with startJob,
 * drawing calls and commitJob, or pass a bitmap and a parameter Bundle from getPrintParam to
 * printBitmap; closePrinter ends the connection.
 */
package com.solnevo.free.manaer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dothantech.lpapi.LPAPI;
import com.dothantech.printer.IDzPrinter;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;

import java.util.List;

/**
 * @Description: 标签打印机管理类
 */

public class Q00PrintManager {

    //连接打印机成功
    private static final int CONNECT_SUCCESS = 101;
    //连接打印机失败
    private static final int CONNECT_FAILED = 102;
    //打印成功
    private static final int PRINT_SUCCESS = 103;
    //打印失败
    private static final int PRINT_FAILED = 104;

    /**
     * Listeners stay null until their setters run; mHandler skips a null listener, so an event
     * that arrives before registration is dropped.
     */
    private ConnectSuccess connectSuccess;
    private ConnectFailed connectFailed;

    private PrintSuccess printSuccess;
    private PrintFailed printFailed;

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

    /**
     * 打印成功回调
     */
    public interface PrintSuccess {
        void success();
    }

    /**
     * 打印失败回调
     */
    public interface PrintFailed {
        void failed();
    }

    public void setConnectSuccess(ConnectSuccess connectSuccess) {
        this.connectSuccess = connectSuccess;
    }

    public void setConnectFailed(ConnectFailed connectFailed) {
        this.connectFailed = connectFailed;
    }

    public void setPrintSuccess(PrintSuccess printSuccess) {
        this.printSuccess = printSuccess;
    }

    public void setPrintFailed(PrintFailed printFailed) {
        this.printFailed = printFailed;
    }

    /**
     * 检查当前打印机是否连接
     * @return
     */
    public boolean isPrinterConnected() {
        // Only null, Disconnected and Connecting count as not connected; any other state,
        // Connected2 included, returns true.
        IDzPrinter.PrinterState curState = api.getPrinterState();
        return !(curState == null ||
                curState.equals(IDzPrinter.PrinterState.Disconnected) ||
                curState.equals(IDzPrinter.PrinterState.Connecting));
    }

    /**
     * A Handler built with no Looper binds to the thread that constructs this manager, so
     * listeners run there rather than on whatever thread LPAPI uses for its callbacks; codes other
     * than 101 to 104 are ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONNECT_SUCCESS:
                    if (connectSuccess != null)
                        connectSuccess.success();
                    break;
                case CONNECT_FAILED:
                    if (connectFailed != null)
                        connectFailed.failed();
                    break;
                case PRINT_SUCCESS:
                    if (printSuccess != null)
                        printSuccess.success();
                    break;
                case PRINT_FAILED:
                    if (printFailed != null)
                        printFailed.failed();
                    break;
            }
        }
    };

    private IDzPrinter.PrinterAddress mPrinterAddress = null;

    /**
     * 调用openPrinter打开打印机。异步返回连接结果，参见IDzPrinter.PrinterState
     *
     * @param device
     */
    public void openPrinter(BluetoothDevice device) {
        // Enum.valueOf resolves the constant by its name and throws IllegalArgumentException if
        // the enum has no BLE entry.
        IDzPrinter.AddressType addressType = Enum.valueOf(IDzPrinter.AddressType.class, "BLE");

        IDzPrinter.PrinterAddress pAddress = new IDzPrinter.PrinterAddress(device.getName(), device.getAddress(), addressType);
        // The call returns before the outcome is known; the result arrives later through
        // onStateChange.
        api.openPrinter(device.getName());
        LogUtils.i("address=" + pAddress.macAddress + ",name=" + pAddress.shownName + ",type=" + pAddress.addressType);
    }

    private final LPAPI.Callback mCallback = new LPAPI.Callback() {
        @Override
        public void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state) {
            Message msg = new Message();
            LogUtils.i("arg1=" + state);
            // Connected and Connected2 both report success. Disconnected reports failure, so a
            // drop after a good connection also fires ConnectFailed. Connecting and other states
            // post nothing.
            switch (state) {
                case Connected:
                case Connected2:
                    msg.what = CONNECT_SUCCESS;
                    mHandler.sendMessage(msg);
                    break;
                case Disconnected:
                    msg.what = CONNECT_FAILED;
                    mHandler.sendMessage(msg);
                    break;
            }
        }

        @Override
        public void onPrinterDiscovery(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterInfo info) {

        }

        @Override
        public void onProgressInfo(IDzPrinter.ProgressInfo info, Object data) {

        }

        @Override
        public void onPrintProgress(IDzPrinter.PrinterAddress address, Object bitmapObj, IDzPrinter.PrintProgress progress, Object addInfo) {
            Message msg = new Message();
            // Only the Success and Failed outcomes are forwarded; every other progress value posts
            // nothing.
            switch (progress) {
                case Success:
                    msg.what = PRINT_SUCCESS;
                    mHandler.sendMessage(msg);
                    break;
                case Failed:
                    msg.what = PRINT_FAILED;
                    mHandler.sendMessage(msg);
                    break;
            }
        }
    };

    /**
     * Java runs field initialisers in textual order, so mCallback, and mHandler before it, must
     * stay above this line; moved below it, createInstance would receive null.
     */
    private LPAPI api = LPAPI.Factory.createInstance(mCallback);

    /**
     * 打印机参数
     */
    private int printQuality = -1;
    /**
     * -1 means leave the key out so the library default applies; nothing here changes these
     * values, so getPrintParam never adds these three keys.
     */
    private int printDensity = -1;
    private int printSpeed = -1;
    private int gapType = -1;

    /**
     * 打印参数；如果想使用默认值，请给相应参数赋值-1
     *
     * @return 打印参数
     */
    public Bundle getPrintParam(int printDirection, int copyCount) {
        // For example, getPrintParam(90, 3) yields PRINT_DIRECTION=90 and PRINT_COPIES=3, while
        // getPrintParam(0, 1) yields an empty Bundle.
        Bundle param = new Bundle();

        if (this.printDensity >= 0) {
            param.putInt("PRINT_DENSITY", this.printDensity);
        }
        if (this.printSpeed >= 0) {
            param.putInt("PRINT_SPEED", this.printSpeed);
        }
        if (this.gapType >= 0) {
            param.putInt("GAP_TYPE", this.gapType);
        }

        if (printDirection != 0) {
            param.putInt("PRINT_DIRECTION", printDirection);
        }

        if (copyCount > 1) {
            param.putInt("PRINT_COPIES", copyCount);
        }

        return param;
    }

    /**
     * Builds one unrotated 48 by 50 job holding a single text box and returns whatever commitJob
     * reports.
     */
    public boolean printText(String barCode) {
        // 建立作业
        api.startJob(48, 50, 0);

        api.drawText(barCode,
                4, 5, 40, 40,
                4);

        // 提交作业打印
        return api.commitJob();
    }

    public boolean printText1DBarcode(String itemTitle, String barcodeContent, Bundle param) {
        // The job is rotated 90 degrees. setItemOrientation is called between the two draws, so
        // the 180 setting reaches the barcode but not the title drawn before it.
        api.startJob(48, 48, 90);

        api.drawText(itemTitle, 4, 4, 40, 20, 4.0);
        api.setItemOrientation(180);
        api.draw1DBarcode(barcodeContent, 60, 4, 25, 40, 15, 3);

        return api.commitJob();
    }

    /**
     * 打印二维码
     *
     * @param barCodeContent
     * @return
     */
    public boolean print2dBarcode(String barCodeContent) {
        //建立打印作业，作业可以指定旋转角度
        api.startJob(48, 50, 0);
        //绘制二维码
        api.draw2DQRCode(barCodeContent, 9, 10, 30);
        //提交作业打印
        return api.commitJob();
    }

    public boolean printBitmap(Bitmap bitmap, Bundle param) {
        return api.printBitmap(bitmap, param);
    }

    /**
     * 逐行打印文字列表，再打印图片
     */
    public void printf_60(List<String> dataList, Bitmap bitmap, Bundle param) {
        // Each line takes 3 units of job height. For example, 4 lines give a height of 12, with
        // lines drawn at y = 0, 3, 6 and 9; the job width is the bitmap's pixel width.
        int nCtHeight = 3 * (dataList.size());
        int nCtWidth = bitmap.getWidth();
        // 建立作业
        api.startJob(nCtWidth, nCtHeight, 0);
        ToastUtils.shortToast("正在打印...请稍候");

        int marginTop = 0;

        for (int i = 0; i < dataList.size(); i++) {
            api.drawText(dataList.get(i),
                    0.0,
                    marginTop,
                    55,
                    3.0,
                    3.0);
            marginTop = marginTop + (3);
        }

        // The commitJob result is not checked, and the bitmap goes out as its own printBitmap call
        // after the text job, so text and image are two separate submissions.
        api.commitJob();
        api.printBitmap(bitmap, param);
    }

    /**
     * 关闭打印机连接
     */
    public void closePrinter() {
        // When no printer is open this does nothing, so calling it twice is harmless.
        if (api.isPrinterOpened()) {
            api.closePrinter();
        }
    }
}
