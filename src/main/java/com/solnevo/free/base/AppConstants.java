/*
 * Holds shared compile-time constants: the server base address, string keys for passing device,
 * warehouse, customer and payment-type values and for saved login fields, integer request codes,
 * and a typeface key. Because each is public static final with a constant initializer, the
 * compiler copies its value into every class that uses it, so changing one requires recompiling
 * those classes too.
 */
package com.solnevo.free.base;

public class AppConstants {

    //服务器地址
    public static final String SERVER_URL = "http://server.example:8080/";

    //传递数据key
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_MAC = "device_mac";

    public static final String WAREHOUSE_ID = "warehouse_id";
    public static final String WAREHOUSE_NAME = "warehouse_name";
    public static final String CUSTOMER_ID = "customer_id";
    public static final String CUSTOMER_NAME = "customer_name";
    public static final String PAYTYPE_ID = "paytype_id";
    public static final String PAYTYPE_NAME = "paytype_name";

    //用户保存字段
    public static final String USER_NUM = "user_num";
    public static final String USER_PWD = "user_pwd";
    public static final String USER_SAVE = "user_save";

    //请求code
    public static final int REQUEST_SCAN = 100;
    /**
     * Request codes run consecutively from 100 through 107; a new code must not reuse these or the
     * values 111 to 113 already taken below.
     */
    public static final int REQUEST_SUPPLIER = 101;
    public static final int REQUEST_PRODUCT = 102;
    public static final int REQUEST_WAREHOUSE = 103;
    public static final int REQUEST_STOCK = 104;
    public static final int REQUEST_CUSTOMER = 105;
    public static final int REQUEST_PAYTYPE = 106;
    public static final int REQUEST_AUTHORITY = 107;

    public static final int QETYPE1 = 112;
    public static final int QETYPE2 = 113;

    //字体key
    public static final String TYPEFACE = "typeface";

    public static final int TEXTTYPE = 111;
    public static final int PERMISSIONS_REQUEST_UPVERSION = 111;

    /**
     * 0x72 equals 114 in decimal, one above QETYPE2's 113.
     */
    public static final int IMAGETYPE = 0x72;

}
