/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). Stock (opening stock, import, safe-stock warnings), purchases and purchase returns,
 * sales and sale returns, and stock checks. Each purchase or sale changes stock and writes its
 * ledger row; each check sets the counted quantities. A document is checked whole before anything
 * changes.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import stubserver.Store.Check;
import stubserver.Store.CheckDetail;
import stubserver.Store.Customer;
import stubserver.Store.Product;
import stubserver.Store.Purchase;
import stubserver.Store.PurchaseDetail;
import stubserver.Store.Sale;
import stubserver.Store.SaleDetail;
import stubserver.Store.Stock;
import stubserver.Store.Supplier;
import stubserver.Store.Warehouse;

final class Trade {
    private final Store db;

    Trade(Store db) {
        this.db = db;
    }

    void register(Map<String, StubServer.Handler> h) {
        h.put("addStock", this::addStock);
        h.put("addStockList", f -> importStock(db, db.enterprise(f.integer("enterpriseId")).enterpriseId,
                f.jsonList("data", "导入数据不能为空")));
        h.put("setStockWarning", this::setStockWarning);
        h.put("getAllStock", this::getAllStock);
        h.put("getStockByBarcode", this::getStockByBarcode);
        h.put("getStockWarning", this::getStockWarning);
        h.put("addPurchaseBill", this::addPurchaseBill);
        h.put("getAllPurchase", this::getAllPurchase);
        h.put("getPurchaseDetailById", f -> {
            int ent = f.integer("enterpriseId");
            int id = f.integer("purchaseId");
            if (db.purchases.find(p -> p.purchaseId == id && p.enterpriseId == ent) == null) throw new Fail("单据不存在");
            return db.purchaseDetails.where(d -> d.purchaseId == id);
        });
        h.put("addSaleBill", this::addSaleBill);
        h.put("getAllSale", this::getAllSale);
        h.put("getSaleDetailById", f -> {
            int ent = f.integer("enterpriseId");
            int id = f.integer("saleId");
            if (db.sales.find(s -> s.saleId == id && s.enterpriseId == ent) == null) throw new Fail("单据不存在");
            return db.saleDetails.where(d -> d.saleId == id);
        });
        h.put("addCheck", this::addCheck);
        h.put("getAllCheck", this::getAllCheck);
        h.put("getCheckDetailById", f -> {
            int ent = f.integer("enterpriseId");
            int id = f.integer("checkId");
            if (db.checks.find(c -> c.checkId == id && c.enterpriseId == ent) == null) throw new Fail("单据不存在");
            return db.checkDetails.where(d -> d.checkId == id);
        });
    }

    // ---- stock ----

    /** Opening stock of one product in one warehouse (the enterprise is the warehouse's). */
    private Object addStock(Form f) {
        int wid = f.integer("warehouseId");
        Warehouse w = db.warehouses.find(x -> x.warehouseId == wid);
        if (w == null) throw new Fail("请选择仓库");
        int pid = f.integer("productId");
        if (db.products.find(x -> x.productId == pid && x.enterpriseId == w.enterpriseId) == null) throw new Fail("请选择商品");
        f.required("stockQuantity", "请输入库存");
        f.required("costPrice", "请输入成本单价");
        if (db.stock(wid, pid) != null) throw new Fail("该仓库已存在该商品库存");
        Stock s = newStock(w.enterpriseId, wid, pid);
        s.stockQuantity = f.integer("stockQuantity");
        s.costPrice = Form.round2(f.decimal("costPrice", "成本单价格式错误"));
        s.maxSafeStock = f.integer("maxSafeStock");
        s.minSafeStock = f.integer("minSafeStock");
        s.stockWarning = f.flag("stockWarning");
        if (s.stockQuantity < 0) throw new Fail("库存不能为负数");
        s.stockId = db.stocks.nextId();
        db.stocks.add(s);
        return "期初库存添加成功";
    }

    /**
     * Opening stock from a list naming products and warehouses by number; an existing row is
     * overwritten. An unknown number refuses the whole list, naming the row.
     */
    static Object importStock(Store db, int ent, List<JsonObject> rows) {
        List<Stock> list = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            String row = "第" + (i + 1) + "行";
            String productNum = Form.text(r, "productNum");
            String warehouseNum = Form.text(r, "warehouseNum");
            Product p = db.products.find(x -> x.enterpriseId == ent && x.productNum.equals(productNum));
            if (p == null) throw new Fail(row + "商品编号不存在：" + productNum);
            Warehouse w = db.warehouses.find(x -> x.enterpriseId == ent && x.warehouseNum.equals(warehouseNum));
            if (w == null) throw new Fail(row + "仓库编号不存在：" + warehouseNum);
            Stock s = newStock(ent, w.warehouseId, p.productId);
            s.stockQuantity = (int) Form.number(r, "stockQuantity", row + "商品库存格式错误");
            s.costPrice = Form.round2(Form.number(r, "costPrice", row + "成本单价格式错误"));
            s.maxSafeStock = (int) Form.number(r, "maxSafeStock", row + "最大安全库存格式错误");
            s.minSafeStock = (int) Form.number(r, "minSafeStock", row + "最小安全库存格式错误");
            s.stockWarning = Form.number(r, "stockWarning", row + "库存预警格式错误") == 1 ? 1 : 0;
            if (s.stockQuantity < 0) throw new Fail(row + "商品库存不能为负数");
            list.add(s);
        }
        for (Stock s : list) {
            Stock old = db.stock(s.warehouseId, s.productId);
            if (old == null) {
                s.stockId = db.stocks.nextId();
                db.stocks.add(s);
            } else {
                old.stockQuantity = s.stockQuantity;
                old.costPrice = s.costPrice;
                old.maxSafeStock = s.maxSafeStock;
                old.minSafeStock = s.minSafeStock;
                old.stockWarning = s.stockWarning;
            }
        }
        return "期初库存导入成功，共" + list.size() + "条";
    }

    private Object setStockWarning(Form f) {
        int id = f.integer("stockId");
        Stock s = db.stocks.find(x -> x.stockId == id);
        if (s == null) throw new Fail("库存不存在");
        s.maxSafeStock = f.integer("maxSafeStock");
        s.minSafeStock = f.integer("minSafeStock");
        s.stockWarning = f.flag("stockWarning");
        return "修改库存预警成功";
    }

    /** One warehouse's stock (warehouseId), or all the enterprise's; paged only when "page" is sent. */
    private Object getAllStock(Form f) {
        return stockList(f, s -> true);
    }

    /** Rows with the warning on whose quantity is below the minimum or above the maximum. */
    private Object getStockWarning(Form f) {
        return stockList(f, s -> s.stockWarning == 1 && (s.stockQuantity < s.minSafeStock || s.stockQuantity > s.maxSafeStock));
    }

    private List<JsonObject> stockList(Form f, Predicate<Stock> keep) {
        int wid = f.integer("warehouseId");
        int ent;
        if (wid != 0) {
            Warehouse w = db.warehouses.find(x -> x.warehouseId == wid);
            if (w == null || (f.integer("enterpriseId") != 0 && w.enterpriseId != f.integer("enterpriseId"))) {
                throw new Fail("请选择仓库");
            }
            ent = w.enterpriseId;
        } else {
            ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        }
        List<JsonObject> out = new ArrayList<>();
        for (Stock s : db.stocks) {
            if (s.enterpriseId != ent || (wid != 0 && s.warehouseId != wid) || !keep.test(s)) continue;
            Product p = db.products.find(x -> x.productId == s.productId);
            if (f.matches(p.productNum, p.productName, p.barcode, db.warehouseName(s.warehouseId))) out.add(stockBean(s));
        }
        return f.page(out);
    }

    private Object getStockByBarcode(Form f) {
        int wid = f.integer("warehouseId");
        Warehouse w = db.warehouses.find(x -> x.warehouseId == wid);
        if (w == null) throw new Fail("请先选择仓库");
        String barcode = f.required("barcode", "请输入条码");
        Product p = db.products.find(x -> x.enterpriseId == w.enterpriseId && x.barcode.equals(barcode));
        if (p == null) throw new Fail("未找到该商品");
        Stock s = db.stock(wid, p.productId);
        if (s == null) throw new Fail("该仓库没有该商品库存");
        return stockBean(s);
    }

    /** StockBean: the stock row with its product's and warehouse's fields. */
    private JsonObject stockBean(Stock s) {
        JsonObject o = StubServer.GSON.toJsonTree(s).getAsJsonObject();
        Product p = db.products.find(x -> x.productId == s.productId);
        Warehouse w = db.warehouses.find(x -> x.warehouseId == s.warehouseId);
        o.addProperty("productNum", p.productNum);
        o.addProperty("productName", p.productName);
        o.addProperty("smallPhoto", p.smallPhoto);
        o.addProperty("barcode", p.barcode);
        o.addProperty("unit", p.unit);
        o.addProperty("buyPrice", p.buyPrice);
        o.addProperty("salePrice", p.salePrice);
        o.addProperty("warehouseNum", w.warehouseNum);
        o.addProperty("warehouseName", w.warehouseName);
        return o;
    }

    private static Stock newStock(int ent, int warehouseId, int productId) {
        Stock s = new Stock();
        s.enterpriseId = ent;
        s.warehouseId = warehouseId;
        s.productId = productId;
        return s;
    }

    /** The stock row, made (empty, at the given cost) when missing. */
    private Stock stockRow(int ent, int warehouseId, Product p, double cost) {
        Stock s = db.stock(warehouseId, p.productId);
        if (s == null) {
            s = newStock(ent, warehouseId, p.productId);
            s.stockId = db.stocks.nextId();
            s.costPrice = Form.round2(cost);
            db.stocks.add(s);
        }
        return s;
    }

    // ---- lines shared by purchases and sales ----

    private static final class Line {
        Product product;
        int quantity;
        double price;
    }

    private List<Line> lines(int ent, List<JsonObject> rows, String quantityKey, String priceKey) {
        List<Line> lines = new ArrayList<>();
        for (JsonObject r : rows) {
            Line l = new Line();
            l.product = db.product(ent, (int) Form.number(r, "productId", "商品不存在"));
            double q = Form.number(r, quantityKey, "数量格式错误：" + l.product.productName);
            if (q <= 0 || q != Math.rint(q)) throw new Fail("数量必须为正整数：" + l.product.productName);
            l.quantity = (int) q;
            l.price = Form.round2(Form.number(r, priceKey, "价格格式错误：" + l.product.productName));
            if (l.price < 0) throw new Fail("价格不能为负数：" + l.product.productName);
            lines.add(l);
        }
        return lines;
    }

    /** Refuses the document when the warehouse lacks any product's total quantity. */
    private void checkEnough(int warehouseId, List<Line> lines) {
        Map<Integer, Integer> need = new HashMap<>();
        for (Line l : lines) need.merge(l.product.productId, l.quantity, Integer::sum);
        for (Line l : lines) {
            Stock s = db.stock(warehouseId, l.product.productId);
            if (s == null || s.stockQuantity < need.get(l.product.productId)) throw new Fail("库存不足：" + l.product.productName);
        }
    }

    private static double payable(List<Line> lines) {
        double sum = 0;
        for (Line l : lines) sum += l.quantity * l.price;
        return Form.round2(sum);
    }

    /** The amount actually paid or received, as typed; blank or not a number is refused. */
    private static double actual(Form f, String label) {
        try {
            return Form.round2(Double.parseDouble(f.str("actualSum")));
        } catch (NumberFormatException e) {
            throw new Fail("请填写正确的" + label);
        }
    }

    /** Newest document first (by its date, then by creation). */
    private static <T> List<T> newestFirst(List<T> list, Function<T, String> date,
                                           ToIntFunction<T> id) {
        list.sort(Comparator.comparing((T t) -> Form.normDate(date.apply(t))).thenComparingInt(id).reversed());
        return list;
    }

    // ---- purchases ----

    /** purchaseType 1 adds stock at a moving-average cost; -1 (return) takes it off. Bill type 1 or 2. */
    private Object addPurchaseBill(Form f) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        String num = f.required("purchaseNum", "请填写编号");
        if (db.purchases.find(x -> x.enterpriseId == ent && x.purchaseNum.equals(num)) != null) throw new Fail("单号已存在：" + num);
        String date = f.required("purchaseDate", "日期错误");
        int type = f.integer("purchaseType");
        if (type != 1 && type != -1) throw new Fail("单据类型错误");
        int payTypeId = db.payType(ent, f.integer("payTypeId")).payTypeId;
        int supplierId = db.supplier(ent, f.integer("supplierId")).supplierId;
        int warehouseId = db.warehouse(ent, f.integer("warehouseId")).warehouseId;
        int userId = db.user(ent, f.integer("userId")).userId;
        List<Line> lines = lines(ent, f.jsonList("purchaseDetails", "请添加商品"), "purchaseQuantity", "purchasePrice");
        double payable = payable(lines);
        double actual = actual(f, type == 1 ? "实付金额" : "实退金额");
        if (type == -1) checkEnough(warehouseId, lines);

        Purchase p = new Purchase();
        p.purchaseId = db.purchases.nextId();
        p.purchaseNum = num;
        p.purchaseDate = date;
        p.purchaseType = type;
        p.supplierId = supplierId;
        p.warehouseId = warehouseId;
        p.userId = userId;
        p.payTypeId = payTypeId;
        p.enterpriseId = ent;
        p.totalPrice = type * payable;
        p.billId = db.addBill(ent, type == 1 ? 1 : 2, supplierId, payTypeId, userId, num, date, payable, actual, payable - actual).billId;
        db.purchases.add(p);
        for (Line l : lines) {
            PurchaseDetail d = new PurchaseDetail();
            d.purchaseDetailId = db.purchaseDetails.nextId();
            d.purchaseId = p.purchaseId;
            d.productId = l.product.productId;
            d.productName = l.product.productName;
            d.productNum = l.product.productNum;
            d.smallPhoto = l.product.smallPhoto;
            d.purchasePrice = l.price;
            d.purchaseQuantity = l.quantity;
            db.purchaseDetails.add(d);
            Stock s = stockRow(ent, warehouseId, l.product, l.price);
            if (type == 1) {
                int qty = s.stockQuantity + l.quantity;
                s.costPrice = qty > 0 ? Form.round2((s.stockQuantity * s.costPrice + l.quantity * l.price) / qty) : l.price;
                s.stockQuantity = qty;
            } else {
                s.stockQuantity -= l.quantity;
            }
        }
        return type == 1 ? "采购入库成功" : "采购退货成功";
    }

    private Object getAllPurchase(Form f) {
        int ent = f.integer("enterpriseId");
        int type = f.integer("purchaseType");
        List<JsonObject> out = new ArrayList<>();
        for (Purchase p : newestFirst(db.purchases.where(x -> x.enterpriseId == ent && (type == 0 || x.purchaseType == type)),
                x -> x.purchaseDate, x -> x.purchaseId)) {
            Supplier s = db.supplierOrNull(p.supplierId);
            String warehouseName = db.warehouseName(p.warehouseId);
            if (!f.matches(p.purchaseNum, s.supplierName, s.supplierNum, warehouseName)) continue;
            JsonObject o = StubServer.GSON.toJsonTree(p).getAsJsonObject();
            o.addProperty("supplierName", s.supplierName);
            o.addProperty("warehouseName", warehouseName);
            o.addProperty("userName", db.userName(p.userId));
            o.addProperty("payTypeName", db.payTypeName(p.payTypeId));
            out.add(o);
        }
        return f.page(out);
    }

    // ---- sales ----

    /**
     * saleType 1 takes stock off (refused when short) and keeps each line's cost for the margin;
     * -1 (return) puts it back at the current cost. Bill type 3 or 4.
     */
    private Object addSaleBill(Form f) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        String num = f.required("saleNum", "请填写编号");
        if (db.sales.find(x -> x.enterpriseId == ent && x.saleNum.equals(num)) != null) throw new Fail("单号已存在：" + num);
        String date = f.required("saleDate", "日期错误");
        int type = f.integer("saleType");
        if (type != 1 && type != -1) throw new Fail("单据类型错误");
        int payTypeId = db.payType(ent, f.integer("payTypeId")).payTypeId;
        int customerId = db.customer(ent, f.integer("customerId")).customerId;
        int warehouseId = db.warehouse(ent, f.integer("warehouseId")).warehouseId;
        int userId = db.user(ent, f.integer("userId")).userId;
        List<Line> lines = lines(ent, f.jsonList("saleDetails", "请添加商品"), "saleQuantity", "salePrice");
        double payable = payable(lines);
        double actual = actual(f, type == 1 ? "实收金额" : "实退金额");
        if (type == 1) checkEnough(warehouseId, lines);

        Sale sale = new Sale();
        sale.saleId = db.sales.nextId();
        sale.saleNum = num;
        sale.saleDate = date;
        sale.saleType = type;
        sale.customerId = customerId;
        sale.warehouseId = warehouseId;
        sale.userId = userId;
        sale.payTypeId = payTypeId;
        sale.enterpriseId = ent;
        sale.totalPrice = type * payable;
        sale.billId = db.addBill(ent, type == 1 ? 3 : 4, customerId, payTypeId, userId, num, date, payable, actual, payable - actual).billId;
        db.sales.add(sale);
        for (Line l : lines) {
            Stock s = stockRow(ent, warehouseId, l.product, l.product.buyPrice);
            SaleDetail d = new SaleDetail();
            d.saleDetailId = db.saleDetails.nextId();
            d.saleId = sale.saleId;
            d.productId = l.product.productId;
            d.productName = l.product.productName;
            d.productNum = l.product.productNum;
            d.smallPhoto = l.product.smallPhoto;
            d.salePrice = l.price;
            d.saleQuantity = l.quantity;
            d.costPrice = s.costPrice;
            db.saleDetails.add(d);
            s.stockQuantity -= type * l.quantity;
        }
        return type == 1 ? "销售出货成功" : "销售退货成功";
    }

    private Object getAllSale(Form f) {
        int ent = f.integer("enterpriseId");
        int type = f.integer("saleType");
        List<JsonObject> out = new ArrayList<>();
        for (Sale s : newestFirst(db.sales.where(x -> x.enterpriseId == ent && (type == 0 || x.saleType == type)),
                x -> x.saleDate, x -> x.saleId)) {
            Customer c = db.customerOrNull(s.customerId);
            String warehouseName = db.warehouseName(s.warehouseId);
            if (!f.matches(s.saleNum, c.customerName, c.customerNum, warehouseName)) continue;
            JsonObject o = StubServer.GSON.toJsonTree(s).getAsJsonObject();
            o.addProperty("customerName", c.customerName);
            o.addProperty("warehouseName", warehouseName);
            o.addProperty("userName", db.userName(s.userId));
            o.addProperty("payTypeName", db.payTypeName(s.payTypeId));
            out.add(o);
        }
        return f.page(out);
    }

    // ---- checks ----

    /** Each line keeps the quantity found and the cost price sent, then the stock is set to the counted quantity. */
    private Object addCheck(Form f) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        String num = f.required("checkNum", "请填写编号");
        if (db.checks.find(x -> x.enterpriseId == ent && x.checkNum.equals(num)) != null) throw new Fail("单号已存在：" + num);
        String date = f.required("checkDate", "日期错误");
        int warehouseId = db.warehouse(ent, f.integer("warehouseId")).warehouseId;
        int userId = db.user(ent, f.integer("userId")).userId;
        List<JsonObject> rows = f.jsonList("checkDetails", "请添加商品");
        List<Product> products = new ArrayList<>();
        for (JsonObject r : rows) {
            Product p = db.product(ent, (int) Form.number(r, "productId", "商品不存在"));
            double q = Form.number(r, "checkQuantity", "盘点数量格式错误：" + p.productName);
            if (q < 0 || q != Math.rint(q)) throw new Fail("盘点数量错误：" + p.productName);
            products.add(p);
        }
        Check c = new Check();
        c.checkId = db.checks.nextId();
        c.checkNum = num;
        c.checkDate = date;
        c.warehouseId = warehouseId;
        c.userId = userId;
        c.enterpriseId = ent;
        db.checks.add(c);
        for (int i = 0; i < rows.size(); i++) {
            Product p = products.get(i);
            double clientPrice = Form.number(rows.get(i), "nowPrice", "价格格式错误");
            Stock s = stockRow(ent, warehouseId, p, clientPrice > 0 ? clientPrice : p.buyPrice);
            CheckDetail d = new CheckDetail();
            d.checkDetailId = db.checkDetails.nextId();
            d.checkId = c.checkId;
            d.productId = p.productId;
            d.productName = p.productName;
            d.productNum = p.productNum;
            d.smallPhoto = p.smallPhoto;
            d.nowQuantity = s.stockQuantity;
            d.nowPrice = clientPrice;
            d.checkQuantity = (int) Form.number(rows.get(i), "checkQuantity", "");
            db.checkDetails.add(d);
            s.stockQuantity = d.checkQuantity;
        }
        return "盘点单提交成功";
    }

    private Object getAllCheck(Form f) {
        int ent = f.integer("enterpriseId");
        List<JsonObject> out = new ArrayList<>();
        for (Check c : newestFirst(db.checks.where(x -> x.enterpriseId == ent), x -> x.checkDate, x -> x.checkId)) {
            String warehouseName = db.warehouseName(c.warehouseId);
            if (!f.matches(c.checkNum, warehouseName)) continue;
            JsonObject o = StubServer.GSON.toJsonTree(c).getAsJsonObject();
            o.addProperty("warehouseName", warehouseName);
            o.addProperty("userName", db.userName(c.userId));
            out.add(o);
        }
        return f.page(out);
    }
}
