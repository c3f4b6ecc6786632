/*
 * Static helpers that round doubles to two decimals and test whether text parses as a number.
 */
package com.solnevo.free.utils;

import java.math.BigDecimal;

/**
 * 数字转换工具类
 */
public class ConvertUtil {

    //保留两位小数
    public static double getTwoDecimal(double value) {
        // Going through String.valueOf keeps 2.675 as "2.675", so HALF_UP gives 2.68; new
        // BigDecimal(2.675) would give 2.67.
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    //保留两位小数, 转为字符串
    public static String getTwoDecimalToString(double value) {
        // toPlainString keeps trailing zeros and avoids exponent form, so 3.1 gives "3.10".
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isInteger(String str) {
        try {
            // Values past int range, such as "2147483648", fail to parse and return false.
            Integer.parseInt(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
