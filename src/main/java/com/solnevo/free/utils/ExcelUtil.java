/*
 * Writes spreadsheet data to .xls files with the jxl library. initExcel creates the file with one
 * header row. writeObjListToExcel then reopens it, copies it into a writable workbook and appends
 * rows after the last filled one, so the file must already exist as a workbook. Errors are printed
 * and each method returns normally.
 */
package com.solnevo.free.utils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Excel(.xls)导出工具类
 */
public class ExcelUtil {

    /**
     * Creates (or overwrites) the workbook at filePath with one sheet whose first row holds the
     * column names.
     */
    public static void initExcel(String filePath, String[] colNames) {
        WritableWorkbook workbook = null;
        try {
            // createWorkbook replaces any file already at this path.
            workbook = Workbook.createWorkbook(new File(filePath));
            WritableSheet sheet = workbook.createSheet("Sheet1", 0);
            for (int col = 0; col < colNames.length; col++) {
                sheet.addCell(new Label(col, 0, colNames[col]));
            }
            // Nothing reaches the file until write(); close then finishes it.
            workbook.write();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        } finally {
            close(workbook);
        }
    }

    /**
     * Appends the rows below the existing ones of the workbook's first sheet, one cell per string.
     */
    public static void writeObjListToExcel(List<List<String>> objList, String filePath) {
        WritableWorkbook workbook = null;
        Workbook book = null;
        try {
            File file = new File(filePath);
            // Reads the existing file; a missing or non-xls file throws here and nothing is
            // written.
            book = Workbook.getWorkbook(file);
            // A writable copy of book that writes back to the same file; book stays open as its
            // source until the finally block.
            workbook = Workbook.createWorkbook(file, book);
            WritableSheet sheet = workbook.getSheet(0);
            // Rows already on the sheet, header included. After initExcel this is 1, so the first
            // new row lands at row index 1.
            int start = sheet.getRows();
            for (int i = 0; i < objList.size(); i++) {
                List<String> row = objList.get(i);
                for (int col = 0; col < row.size(); col++) {
                    sheet.addCell(new Label(col, start + i, row.get(col)));
                }
            }
            workbook.write();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (BiffException e) {
            e.printStackTrace();
        } catch (WriteException e) {
            e.printStackTrace();
        } finally {
            // The writable copy is closed first, then the read-only source it was copied from.
            close(workbook);
            if (book != null) {
                book.close();
            }
        }
    }

    /**
     * Catches both close errors, so a failing close never throws out of the callers' finally
     * blocks.
     */
    private static void close(WritableWorkbook workbook) {
        if (workbook != null) {
            try {
                workbook.close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (WriteException e) {
                e.printStackTrace();
            }
        }
    }
}
