/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). The in-memory store: one table per entity, rows whose field names are the JSON names
 * the app's beans read, and the look-ups the areas share. Nothing is persisted.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {
    /** A table with its own id sequence (ids start at 1; 0 means "none" in the app). */
    static final class Table<T> extends ArrayList<T> {
        private int seq;

        int nextId() {
            return ++seq;
        }

        T find(Predicate<T> p) {
            for (T t : this) if (p.test(t)) return t;
            return null;
        }

        List<T> where(Predicate<T> p) {
            List<T> out = new ArrayList<>();
            for (T t : this) if (p.test(t)) out.add(t);
            return out;
        }
    }

    static final class Enterprise {
        int enterpriseId;
        String enterpriseName, phone, enterpriseAddress, fax, email, qrCode, shareCode;
    }

    static final class User {
        int userId;
        String userNum, userName, password, phone, address;
        int enterpriseId, authorityId, superUser;
    }

    static final class Authority {
        int authorityId;
        String authorityName, comment;
        int enterpriseId;
        int enterpriseAuthority, productAuthority, supplierAuthority, saleAuthority, purchaseAuthority,
                customerAuthority, stockAuthority, financeAuthority, costAuthority;
    }

    static final class PayType {
        int payTypeId;
        String payTypeName, comment;
        int enterpriseId;
    }

    static final class Supplier {
        int supplierId;
        String supplierNum, supplierName, phone, address, person, personPhone, fax, email, zipCode, qq, comment;
        int enterpriseId;
    }

    static final class Customer {
        int customerId;
        String customerNum, customerName, phone, address, person, personPhone, fax, email, zipCode, qq, comment;
        int enterpriseId;
    }

    static final class Warehouse {
        int warehouseId;
        String warehouseNum, warehouseName, phone, address, person, personPhone, fax;
        int enterpriseId;
    }

    static final class ProductType {
        int productTypeId;
        String productTypeName, comment;
        int enterpriseId;
    }

    static final class Product {
        int productId;
        String productNum, productName;
        int supplierId, productTypeId;
        String standard, type, unit, area, barcode;
        double buyPrice, salePrice;
        String smallPhoto;
        int enterpriseId;
    }

    /** Stock of one product in one warehouse. */
    static final class Stock {
        int stockId, productId, warehouseId, enterpriseId;
        int stockQuantity;
        double costPrice;
        int minSafeStock, maxSafeStock, stockWarning;
    }

    /** A purchase (purchaseType 1) or purchase return (-1); totalPrice is signed by the type. */
    static final class Purchase {
        int purchaseId, billId;
        String purchaseNum, purchaseDate;
        int purchaseType, supplierId, warehouseId, userId, payTypeId, enterpriseId;
        double totalPrice;
    }

    static final class PurchaseDetail {
        int purchaseDetailId, purchaseId, productId;
        String productName, productNum, smallPhoto;
        double purchasePrice;
        int purchaseQuantity;
    }

    /** A sale (saleType 1) or sale return (-1); totalPrice is signed by the type. */
    static final class Sale {
        int saleId, billId;
        String saleNum, saleDate;
        int saleType, customerId, warehouseId, userId, payTypeId, enterpriseId;
        double totalPrice;
    }

    static final class SaleDetail {
        int saleDetailId, saleId, productId;
        String productName, productNum, smallPhoto;
        double salePrice;
        int saleQuantity;
        /** The stock cost when the line was made; margin = price less this. */
        transient double costPrice;
    }

    static final class Check {
        int checkId;
        String checkNum, checkDate;
        int warehouseId, userId, enterpriseId;
    }

    static final class CheckDetail {
        int checkDetailId, checkId, productId;
        String productName, productNum, smallPhoto;
        int nowQuantity;
        double nowPrice;
        int checkQuantity;
    }

    /**
     * A ledger row. billType 1 purchase, 2 purchase return (partyType 1 supplier), 3 sale,
     * 4 sale return (partyType 2 customer), 5 supplier payment, 6 supplier refund, 7 customer
     * receipt, 8 customer refund. Sums are positive magnitudes; the type gives the direction.
     */
    static final class Bill {
        int billId;
        String billNum, date;
        int billType, partyType, partyId, payTypeId, userId, enterpriseId;
        double payableSum, actualSum, balanceSum;
    }

    final Table<Enterprise> enterprises = new Table<>();
    final Table<User> users = new Table<>();
    final Table<Authority> authorities = new Table<>();
    final Table<PayType> payTypes = new Table<>();
    final Table<Supplier> suppliers = new Table<>();
    final Table<Customer> customers = new Table<>();
    final Table<Warehouse> warehouses = new Table<>();
    final Table<ProductType> productTypes = new Table<>();
    final Table<Product> products = new Table<>();
    final Table<Stock> stocks = new Table<>();
    final Table<Purchase> purchases = new Table<>();
    final Table<Sale> sales = new Table<>();
    final Table<Check> checks = new Table<>();
    final Table<Bill> bills = new Table<>();
    final Table<PurchaseDetail> purchaseDetails = new Table<>();
    final Table<SaleDetail> saleDetails = new Table<>();
    final Table<CheckDetail> checkDetails = new Table<>();
    /** Images served under /imgs/: uploads and the banner pictures. */
    final Map<String, byte[]> images = new HashMap<>();
    /** Files served under /download/ (the published app). */
    final Map<String, byte[]> downloads = new HashMap<>();

    // ---- look-ups within an enterprise; a missing row refuses the request ----

    Enterprise enterprise(int id) {
        Enterprise e = enterprises.find(x -> x.enterpriseId == id);
        if (e == null) throw new Fail("企业不存在");
        return e;
    }

    User user(int ent, int id) {
        User u = users.find(x -> x.userId == id && x.enterpriseId == ent);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    PayType payType(int ent, int id) {
        PayType p = payTypes.find(x -> x.payTypeId == id && x.enterpriseId == ent);
        if (p == null) throw new Fail("请选择收付款账户");
        return p;
    }

    Supplier supplier(int ent, int id) {
        Supplier s = suppliers.find(x -> x.supplierId == id && x.enterpriseId == ent);
        if (s == null) throw new Fail("请选择供应商");
        return s;
    }

    Customer customer(int ent, int id) {
        Customer c = customers.find(x -> x.customerId == id && x.enterpriseId == ent);
        if (c == null) throw new Fail("请选择客户");
        return c;
    }

    Warehouse warehouse(int ent, int id) {
        Warehouse w = warehouses.find(x -> x.warehouseId == id && x.enterpriseId == ent);
        if (w == null) throw new Fail("请选择仓库");
        return w;
    }

    Product product(int ent, int id) {
        Product p = products.find(x -> x.productId == id && x.enterpriseId == ent);
        if (p == null) throw new Fail("商品不存在");
        return p;
    }

    Stock stock(int warehouseId, int productId) {
        return stocks.find(s -> s.warehouseId == warehouseId && s.productId == productId);
    }

    /**
     * Writes a ledger row. Bill types 1, 2, 5, 6 concern a supplier (partyType 1), 3, 4, 7, 8 a
     * customer (partyType 2).
     */
    Bill addBill(int ent, int billType, int partyId, int payTypeId, int userId, String billNum, String date,
                 double payable, double actual, double balance) {
        Bill b = new Bill();
        b.billId = bills.nextId();
        b.enterpriseId = ent;
        b.billType = billType;
        b.partyType = billType == 1 || billType == 2 || billType == 5 || billType == 6 ? 1 : 2;
        b.partyId = partyId;
        b.payTypeId = payTypeId;
        b.userId = userId;
        b.billNum = billNum;
        b.date = date;
        b.payableSum = Form.round2(payable);
        b.actualSum = Form.round2(actual);
        b.balanceSum = Form.round2(balance);
        bills.add(b);
        return b;
    }

    // ---- names for joined list fields ("" when the row is gone or not set) ----

    String userName(int id) {
        User u = users.find(x -> x.userId == id);
        return u == null ? "" : u.userName;
    }

    String payTypeName(int id) {
        PayType p = payTypes.find(x -> x.payTypeId == id);
        return p == null ? "" : p.payTypeName;
    }

    String warehouseName(int id) {
        Warehouse w = warehouses.find(x -> x.warehouseId == id);
        return w == null ? "" : w.warehouseName;
    }

    Supplier supplierOrNull(int id) {
        return suppliers.find(x -> x.supplierId == id);
    }

    Customer customerOrNull(int id) {
        return customers.find(x -> x.customerId == id);
    }

    String partyName(int partyType, int partyId) {
        if (partyType == 1) {
            Supplier s = supplierOrNull(partyId);
            return s == null ? "" : s.supplierName;
        }
        Customer c = customerOrNull(partyId);
        return c == null ? "" : c.customerName;
    }
}
