// Stand-in for the label printer vendor SDK's LPAPI (a printer device; not served by any
// registry). openPrinter(name) connects to the printer of that name (a missing name fails); the
// connection is shared by all LPAPI instances, as the one printer link of the app, and each state
// change goes to the callback of the instance that asked, on the main thread, as
// Connecting then Connected or Disconnected. What is printed while connected is kept in the folder
// "printed" under the app's files dir: a job drawn between startJob and commitJob (text, Code 128
// barcodes and QR codes at 8 dots per mm, the size in mm) is saved as print_NNN.png together with
// print_NNN.txt listing what was drawn, and printBitmap saves the bitmap as print_NNN.png.
package com.dothantech.lpapi;

import android.app.ActivityThread;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dothantech.printer.IDzPrinter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LPAPI {

    /** Dots per millimetre of the printed job (a 203 dpi label printer). */
    private static final float DOTS_PER_MM = 8f;

    public interface Callback {
        void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state);

        void onPrinterDiscovery(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterInfo info);

        void onProgressInfo(IDzPrinter.ProgressInfo info, Object data);

        void onPrintProgress(IDzPrinter.PrinterAddress address, Object bitmapData,
                             IDzPrinter.PrintProgress progress, Object addInfo);
    }

    public static class Factory {
        public static LPAPI createInstance(Callback callback) {
            return new LPAPI(callback);
        }
    }

    // The one printer link, shared by every instance.
    private static volatile IDzPrinter.PrinterState printerState = IDzPrinter.PrinterState.Disconnected;
    private static volatile IDzPrinter.PrinterAddress printerAddress;

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Bitmap job;
    private Canvas jobCanvas;
    private int jobOrientation;
    private int itemOrientation;
    private final List<String> jobItems = new ArrayList<>();

    private LPAPI(Callback callback) {
        this.callback = callback;
    }

    public IDzPrinter.PrinterState getPrinterState() {
        return printerState;
    }

    public boolean isPrinterOpened() {
        return printerState == IDzPrinter.PrinterState.Connected
                || printerState == IDzPrinter.PrinterState.Connected2;
    }

    public boolean openPrinter(final String printerName) {
        printerState = IDzPrinter.PrinterState.Connecting;
        final IDzPrinter.PrinterAddress address =
                new IDzPrinter.PrinterAddress(printerName, null, IDzPrinter.AddressType.BLE);
        report(address, IDzPrinter.PrinterState.Connecting);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(printerName)) {
                    printerState = IDzPrinter.PrinterState.Disconnected;
                    printerAddress = null;
                } else {
                    printerState = IDzPrinter.PrinterState.Connected;
                    printerAddress = address;
                }
                callback.onStateChange(address, printerState);
            }
        });
        return true;
    }

    public void closePrinter() {
        IDzPrinter.PrinterAddress address = printerAddress;
        printerState = IDzPrinter.PrinterState.Disconnected;
        printerAddress = null;
        report(address, IDzPrinter.PrinterState.Disconnected);
    }

    public boolean startJob(double width, double height, int orientation) {
        job = Bitmap.createBitmap(dots(width), dots(height), Bitmap.Config.ARGB_8888);
        job.eraseColor(Color.WHITE);
        jobCanvas = new Canvas(job);
        jobOrientation = orientation;
        itemOrientation = 0;
        jobItems.clear();
        return true;
    }

    /** Turns the items drawn after this call by the given degrees about their own centre. */
    public void setItemOrientation(int orientation) {
        itemOrientation = orientation;
    }

    public boolean drawText(String text, double x, double y, double width, double height, double fontHeight) {
        if (job == null) {
            return false;
        }
        jobItems.add("text: " + text);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        float size = (float) fontHeight * DOTS_PER_MM;
        paint.setTextSize(size);
        RectF box = box(x, y, width, height);
        beginItem(box);
        // The text wraps at the box width; lines past the box height are dropped.
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c == '\n') {
                lines.add(line.toString());
                line.setLength(0);
                continue;
            }
            if (line.length() > 0 && paint.measureText(line.toString() + c) > box.width()) {
                lines.add(line.toString());
                line.setLength(0);
            }
            line.append(c);
        }
        lines.add(line.toString());
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0 && (i + 1) * size > box.height()) {
                break;
            }
            jobCanvas.drawText(lines.get(i), box.left, box.top + i * size + 0.8f * size, paint);
        }
        jobCanvas.restore();
        return true;
    }

    /**
     * Draws a Code 128 barcode (whatever the type number) with its text below, textHeight mm high.
     */
    public boolean draw1DBarcode(String text, int type, double x, double y, double width, double height,
                                 double textHeight) {
        if (job == null) {
            return false;
        }
        jobItems.add("barcode: " + text);
        RectF box = box(x, y, width, height);
        float textSize = (float) textHeight * DOTS_PER_MM;
        RectF bars = new RectF(box.left, box.top, box.right, box.bottom - textSize);
        beginItem(box);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128,
                    Math.round(bars.width()), Math.max(1, Math.round(bars.height())));
            jobCanvas.drawBitmap(toBitmap(matrix), null, bars, null);
        } catch (WriterException | IllegalArgumentException e) {
            // Text Code 128 cannot hold gets no bars; it is still printed below.
        }
        if (textSize > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            jobCanvas.drawText(text, box.centerX(), box.bottom - 0.15f * textSize, paint);
        }
        jobCanvas.restore();
        return true;
    }

    public boolean draw2DQRCode(String text, double x, double y, double width) {
        if (job == null) {
            return false;
        }
        jobItems.add("qrcode: " + text);
        RectF box = box(x, y, width, width);
        beginItem(box);
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE,
                    Math.round(box.width()), Math.round(box.height()), hints);
            jobCanvas.drawBitmap(toBitmap(matrix), null, box, null);
        } catch (WriterException | IllegalArgumentException e) {
            jobCanvas.restore();
            return false;
        }
        jobCanvas.restore();
        return true;
    }

    /**
     * Prints the job when a printer is connected: the job, turned by the startJob orientation, is
     * saved with the list of its items. The job is gone afterwards either way.
     */
    public boolean commitJob() {
        Bitmap printed = job;
        if (printed == null) {
            return false;
        }
        job = null;
        jobCanvas = null;
        if (!isPrinterOpened()) {
            progress(printed, IDzPrinter.PrintProgress.Failed);
            return false;
        }
        if (jobOrientation % 360 != 0) {
            Matrix turn = new Matrix();
            turn.postRotate(jobOrientation);
            printed = Bitmap.createBitmap(printed, 0, 0, printed.getWidth(), printed.getHeight(), turn, false);
        }
        StringBuilder items = new StringBuilder();
        for (String item : jobItems) {
            items.append(item).append('\n');
        }
        boolean saved = save(printed, items.toString());
        progress(printed, saved ? IDzPrinter.PrintProgress.Success : IDzPrinter.PrintProgress.Failed);
        return saved;
    }

    /** Prints the bitmap as it is when a printer is connected; the parameters are not used. */
    public boolean printBitmap(Bitmap bitmap, Bundle printParam) {
        if (!isPrinterOpened() || bitmap == null) {
            progress(bitmap, IDzPrinter.PrintProgress.Failed);
            return false;
        }
        boolean saved = save(bitmap, null);
        progress(bitmap, saved ? IDzPrinter.PrintProgress.Success : IDzPrinter.PrintProgress.Failed);
        return saved;
    }

    private void report(final IDzPrinter.PrinterAddress address, final IDzPrinter.PrinterState state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStateChange(address, state);
            }
        });
    }

    private void progress(final Bitmap bitmap, final IDzPrinter.PrintProgress progress) {
        final IDzPrinter.PrinterAddress address = printerAddress;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onPrintProgress(address, bitmap, progress, null);
            }
        });
    }

    private static int dots(double mm) {
        return Math.max(1, (int) Math.round(mm * DOTS_PER_MM));
    }

    private static RectF box(double x, double y, double width, double height) {
        return new RectF((float) x * DOTS_PER_MM, (float) y * DOTS_PER_MM,
                (float) (x + width) * DOTS_PER_MM, (float) (y + height) * DOTS_PER_MM);
    }

    /** Saves the canvas and turns it for the next item; the item ends with jobCanvas.restore(). */
    private void beginItem(RectF box) {
        jobCanvas.save();
        jobCanvas.rotate(itemOrientation, box.centerX(), box.centerY());
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Writes print_NNN.png (and print_NNN.txt when text is given) with the next free number in
     * the "printed" folder of the app's files dir.
     */
    private static synchronized boolean save(Bitmap bitmap, String text) {
        Application app = ActivityThread.currentApplication();
        File base = app != null ? app.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File folder = new File(base, "printed");
        folder.mkdirs();
        int number = 1;
        while (new File(folder, name(number) + ".png").exists() || new File(folder, name(number) + ".txt").exists()) {
            number++;
        }
        try {
            if (text != null) {
                write(new File(folder, name(number) + ".txt"), text.getBytes("UTF-8"));
            }
            OutputStream out = new FileOutputStream(new File(folder, name(number) + ".png"));
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String name(int number) {
        return String.format("print_%03d", number);
    }

    private static void write(File file, byte[] data) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
