/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). Base data of an enterprise: payment accounts, suppliers, customers, warehouses and
 * product types. Numbers (and product type names, which the product import names) are unique
 * within an enterprise.
 */
package stubserver;

import java.util.Map;

import stubserver.Store.Customer;
import stubserver.Store.PayType;
import stubserver.Store.ProductType;
import stubserver.Store.Supplier;
import stubserver.Store.Warehouse;

final class BaseData {
    private final Store db;

    BaseData(Store db) {
        this.db = db;
    }

    void register(Map<String, StubServer.Handler> h) {
        h.put("addPayType", f -> savePayType(f, true));
        h.put("setPayType", f -> savePayType(f, false));
        h.put("getAllPayType", f -> f.page(db.payTypes.where(
                x -> x.enterpriseId == f.integer("enterpriseId") && f.matches(x.payTypeName, x.comment))));
        h.put("addSupplier", f -> saveSupplier(f, true));
        h.put("setSupplier", f -> saveSupplier(f, false));
        h.put("getAllSupplier", f -> f.page(db.suppliers.where(
                x -> x.enterpriseId == f.integer("enterpriseId") && f.matches(x.supplierNum, x.supplierName, x.phone))));
        h.put("addCustomer", f -> saveCustomer(f, true));
        h.put("setCustomer", f -> saveCustomer(f, false));
        h.put("getAllCustomer", f -> f.page(db.customers.where(
                x -> x.enterpriseId == f.integer("enterpriseId") && f.matches(x.customerNum, x.customerName, x.phone))));
        h.put("addWarehouse", f -> saveWarehouse(f, true));
        h.put("setWarehouse", f -> saveWarehouse(f, false));
        h.put("getAllWarehouse", f -> f.page(db.warehouses.where(
                x -> x.enterpriseId == f.integer("enterpriseId") && f.matches(x.warehouseNum, x.warehouseName))));
        h.put("addProductType", f -> saveProductType(f, true));
        h.put("setProductType", f -> saveProductType(f, false));
        h.put("getAllProductType", f -> f.page(db.productTypes.where(
                x -> x.enterpriseId == f.integer("enterpriseId") && f.matches(x.productTypeName, x.comment))));
    }

    private Object savePayType(Form f, boolean add) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        f.required("payTypeName", "请填写收付款账户名称");
        PayType p = f.to(PayType.class);
        p.enterpriseId = ent;
        if (add) p.payTypeId = db.payTypes.nextId();
        return put(db.payTypes, p, db.payTypes.find(x -> x.payTypeId == p.payTypeId && x.enterpriseId == ent), add, "收付款账户");
    }

    private Object saveSupplier(Form f, boolean add) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        f.required("supplierNum", "请填写供应商编号");
        f.required("supplierName", "请填写供应商名称");
        Supplier s = f.to(Supplier.class);
        s.enterpriseId = ent;
        if (db.suppliers.find(x -> x.enterpriseId == ent && x.supplierNum.equals(s.supplierNum) && x.supplierId != s.supplierId) != null) {
            throw new Fail("供应商编号已存在：" + s.supplierNum);
        }
        if (add) s.supplierId = db.suppliers.nextId();
        return put(db.suppliers, s, db.suppliers.find(x -> x.supplierId == s.supplierId && x.enterpriseId == ent), add, "供应商");
    }

    private Object saveCustomer(Form f, boolean add) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        f.required("customerNum", "请填写客户编号");
        f.required("customerName", "请填写客户名称");
        Customer c = f.to(Customer.class);
        c.enterpriseId = ent;
        if (db.customers.find(x -> x.enterpriseId == ent && x.customerNum.equals(c.customerNum) && x.customerId != c.customerId) != null) {
            throw new Fail("客户编号已存在：" + c.customerNum);
        }
        if (add) c.customerId = db.customers.nextId();
        return put(db.customers, c, db.customers.find(x -> x.customerId == c.customerId && x.enterpriseId == ent), add, "客户");
    }

    private Object saveWarehouse(Form f, boolean add) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        f.required("warehouseNum", "请填写仓库编号");
        f.required("warehouseName", "请填写仓库名称");
        Warehouse w = f.to(Warehouse.class);
        w.enterpriseId = ent;
        if (db.warehouses.find(x -> x.enterpriseId == ent && x.warehouseNum.equals(w.warehouseNum) && x.warehouseId != w.warehouseId) != null) {
            throw new Fail("仓库编号已存在：" + w.warehouseNum);
        }
        if (add) w.warehouseId = db.warehouses.nextId();
        return put(db.warehouses, w, db.warehouses.find(x -> x.warehouseId == w.warehouseId && x.enterpriseId == ent), add, "仓库");
    }

    private Object saveProductType(Form f, boolean add) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        f.required("productTypeName", "请填写商品类型名称");
        ProductType t = f.to(ProductType.class);
        t.enterpriseId = ent;
        if (db.productTypes.find(x -> x.enterpriseId == ent && x.productTypeName.equals(t.productTypeName) && x.productTypeId != t.productTypeId) != null) {
            throw new Fail("商品类型已存在：" + t.productTypeName);
        }
        if (add) t.productTypeId = db.productTypes.nextId();
        return put(db.productTypes, t, db.productTypes.find(x -> x.productTypeId == t.productTypeId && x.enterpriseId == ent), add, "商品类型");
    }

    /** Appends a new row, or puts the row in place of the enterprise's old one (refused when there is none). */
    private static <T> String put(Store.Table<T> table, T row, T old, boolean add, String what) {
        if (add) {
            table.add(row);
            return "新增" + what + "成功";
        }
        if (old == null) throw new Fail(what + "不存在");
        table.set(table.indexOf(old), row);
        return "修改" + what + "成功";
    }
}
