// Stand-in for the receipt/label printer vendor SDK's PrinterInstance (a Bluetooth printer device;
// not served by any registry). openConnection connects to the given BluetoothDevice and tells the
// handler what=101 (connected) then what=104 with msg.obj the device, or what=102 (failed) when
// there is no device; closeConnection of an open link sends what=103. What the printer receives
// is kept in the folder "printed" under the app's files dir, with a running number:
// - label commands (SIZE w mm,h mm / CLS / BITMAP x,y,bytesPerRow,rows,mode,<rows of bits, 0 = black>
//   / PRINT n,m) draw a label of 8 dots per mm that PRINT saves as print_NNN.png;
// - other lines are receipt text (GBK) that the next printImage saves as print_NNN.txt next to the
//   image print_NNN.png (text still waiting when the link closes is saved alone).
package com.android.print.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class PrinterInstance {

    private static final int CONNECTED = 101;
    private static final int CONNECT_FAILED = 102;
    private static final int CLOSED = 103;
    private static final int DEVICE = 104;
    private static final float DOTS_PER_MM = 8f;
    private static final Charset GBK = Charset.forName("GBK");

    private final Context context;
    private final BluetoothDevice device;
    private final Handler handler;
    private boolean connected;

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final StringBuilder receiptText = new StringBuilder();
    private Bitmap label;

    public PrinterInstance(Context context, BluetoothDevice device, Handler handler) {
        this.context = context;
        this.device = device;
        this.handler = handler;
    }

    public synchronized boolean openConnection() {
        connected = device != null;
        if (connected) {
            handler.obtainMessage(CONNECTED).sendToTarget();
            handler.obtainMessage(DEVICE, device).sendToTarget();
        } else {
            handler.obtainMessage(CONNECT_FAILED).sendToTarget();
        }
        return connected;
    }

    public synchronized void closeConnection() {
        if (!connected) {
            return;
        }
        connected = false;
        if (receiptText.length() > 0) {
            save(null, receiptText.toString());
            receiptText.setLength(0);
        }
        handler.obtainMessage(CLOSED).sendToTarget();
    }

    public synchronized void sendByteData(byte[] data) {
        if (!connected || data == null) {
            return;
        }
        received.write(data, 0, data.length);
        byte[] buf = received.toByteArray();
        int pos = 0;
        while (pos < buf.length) {
            if (startsWith(buf, pos, "BITMAP ")) {
                // The header ends at its fifth comma; the bits follow it.
                int headerEnd = pos;
                int commas = 0;
                while (headerEnd < buf.length && commas < 5) {
                    if (buf[headerEnd] == ',') {
                        commas++;
                    }
                    headerEnd++;
                }
                if (commas < 5) {
                    break;
                }
                String[] fields = new String(buf, pos + 7, headerEnd - pos - 8, GBK).split(",");
                int x = Integer.parseInt(fields[0].trim());
                int y = Integer.parseInt(fields[1].trim());
                int bytesPerRow = Integer.parseInt(fields[2].trim());
                int rows = Integer.parseInt(fields[3].trim());
                if (buf.length - headerEnd < bytesPerRow * rows) {
                    break;
                }
                drawBits(x, y, bytesPerRow, rows, buf, headerEnd);
                pos = headerEnd + bytesPerRow * rows;
                continue;
            }
            int end = pos;
            while (end < buf.length && buf[end] != '\n') {
                end++;
            }
            if (end == buf.length) {
                break;
            }
            String line = new String(buf, pos, end - pos, GBK);
            if (line.endsWith("\r")) {
                line = line.substring(0, line.length() - 1);
            }
            pos = end + 1;
            command(line);
        }
        received.reset();
        received.write(buf, pos, buf.length - pos);
    }

    public synchronized void printImage(Bitmap bitmap) {
        if (!connected || bitmap == null) {
            return;
        }
        save(bitmap, receiptText.length() > 0 ? receiptText.toString() : null);
        receiptText.setLength(0);
    }

    private void command(String line) {
        if (line.startsWith("SIZE ")) {
            String[] size = line.substring(5).replace("mm", "").split(",");
            int width = Math.max(1, Math.round(Float.parseFloat(size[0].trim()) * DOTS_PER_MM));
            int height = Math.max(1, Math.round(Float.parseFloat(size[1].trim()) * DOTS_PER_MM));
            label = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            label.eraseColor(Color.WHITE);
        } else if (line.equals("CLS")) {
            if (label != null) {
                label.eraseColor(Color.WHITE);
            }
        } else if (line.startsWith("PRINT ")) {
            if (label != null) {
                save(label, null);
            }
        } else if (!line.isEmpty()) {
            // An empty line is the CR LF ending a BITMAP; receipt lines end in " \n".
            receiptText.append(line.replaceAll("\\s+$", "")).append('\n');
        }
    }

    private void drawBits(int x, int y, int bytesPerRow, int rows, byte[] buf, int start) {
        if (label == null) {
            label = Bitmap.createBitmap(Math.max(1, x + bytesPerRow * 8), Math.max(1, y + rows), Bitmap.Config.ARGB_8888);
            label.eraseColor(Color.WHITE);
        }
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < bytesPerRow * 8; col++) {
                int bit = (buf[start + row * bytesPerRow + col / 8] >> (7 - col % 8)) & 1;
                int px = x + col;
                int py = y + row;
                if (bit == 0 && px < label.getWidth() && py < label.getHeight()) {
                    label.setPixel(px, py, Color.BLACK);
                }
            }
        }
    }

    private static boolean startsWith(byte[] buf, int pos, String prefix) {
        if (buf.length - pos < prefix.length()) {
            return false;
        }
        for (int i = 0; i < prefix.length(); i++) {
            if (buf[pos + i] != prefix.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes print_NNN.png for the bitmap and print_NNN.txt for the text, whichever is given, with
     * the next free number.
     */
    private void save(Bitmap bitmap, String text) {
        File folder = new File(context.getFilesDir(), "printed");
        folder.mkdirs();
        int number = 1;
        while (new File(folder, name(number) + ".png").exists() || new File(folder, name(number) + ".txt").exists()) {
            number++;
        }
        try {
            if (text != null) {
                OutputStream out = new FileOutputStream(new File(folder, name(number) + ".txt"));
                try {
                    out.write(text.getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            }
            if (bitmap != null) {
                OutputStream out = new FileOutputStream(new File(folder, name(number) + ".png"));
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String name(int number) {
        return String.format("print_%03d", number);
    }
}
