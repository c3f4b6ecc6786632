/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). Sale reports, rankings, year and day trends and the product record, all computed from
 * the stored documents. Sums are net of returns (a return line counts negative); margin = sale
 * amount less the stock cost kept on each sale line.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import stubserver.Store.Product;
import stubserver.Store.Purchase;
import stubserver.Store.PurchaseDetail;
import stubserver.Store.Sale;
import stubserver.Store.SaleDetail;
import stubserver.Store.Stock;

final class Statistics {
    private final Store db;

    Statistics(Store db) {
        this.db = db;
    }

    void register(Map<String, StubServer.Handler> h) {
        h.put("getSaleReport", this::getSaleReport);
        h.put("getSaleProductRanking", f -> ranking(f, "productID", d -> d.productId));
        h.put("getSaleCustomerRanking", f -> ranking(f, "customerID", d -> db.sales.find(s -> s.saleId == d.saleId).customerId));
        h.put("getSaleUserRanking", f -> ranking(f, "userID", d -> db.sales.find(s -> s.saleId == d.saleId).userId));
        h.put("getSaleYearTrend", this::getSaleYearTrend);
        h.put("getSaleDayTrend", this::getSaleDayTrend);
        h.put("getProductRecord", this::getProductRecord);
    }

    /** Net quantity, amount and margin of sale lines. */
    private static final class Sum {
        int quantity;
        double price;
        double margin;

        void add(Sale s, SaleDetail d) {
            quantity += s.saleType * d.saleQuantity;
            price += s.saleType * d.saleQuantity * d.salePrice;
            margin += s.saleType * d.saleQuantity * (d.salePrice - d.costPrice);
        }

        void into(JsonObject o) {
            o.addProperty("allQuantity", quantity);
            o.addProperty("allPrice", Form.round2(price));
            o.addProperty("allMl", Form.round2(margin));
        }
    }

    /** The enterprise's sales dated in a period ("yyyy", "yyyy-MM" or "yyyy-MM-dd"), newest first. */
    private List<Sale> sales(int ent, String period) {
        String p = Form.normDate(period);
        if (p.isEmpty()) throw new Fail("请选择日期");
        List<Sale> list = db.sales.where(s -> s.enterpriseId == ent && Form.normDate(s.saleDate).startsWith(p));
        list.sort(Comparator.comparing((Sale s) -> Form.normDate(s.saleDate)).thenComparingInt(s -> s.saleId).reversed());
        return list;
    }

    private List<SaleDetail> lines(Sale s) {
        return db.saleDetails.where(d -> d.saleId == s.saleId);
    }

    /** The period's totals and one row per sale line. */
    private Object getSaleReport(Form f) {
        Sum sum = new Sum();
        JsonArray details = new JsonArray();
        for (Sale s : sales(f.integer("enterpriseId"), f.str("saleDate"))) {
            String customerName = db.partyName(2, s.customerId);
            String userName = db.userName(s.userId);
            for (SaleDetail d : lines(s)) {
                sum.add(s, d);
                JsonObject o = new JsonObject();
                o.addProperty("saleNum", s.saleNum);
                o.addProperty("saleDate", s.saleDate);
                o.addProperty("productName", d.productName);
                o.addProperty("userName", userName);
                o.addProperty("customerName", customerName);
                o.addProperty("saleType", s.saleType);
                o.addProperty("salePrice", d.salePrice);
                o.addProperty("saleQuantity", d.saleQuantity);
                details.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("sumQty", sum.quantity);
        o.addProperty("sumTotal", Form.round2(sum.price));
        o.addProperty("sumMl", Form.round2(sum.margin));
        o.add("saleDetails", details);
        return o;
    }

    /**
     * The period's sale lines grouped by product, customer or user, sorted by rankingType
     * (0 quantity, 1 amount (the default), 2 margin), highest first, paged.
     */
    private Object ranking(Form f, String idField, ToIntFunction<SaleDetail> key) {
        int type = f.has("rankingType") ? f.integer("rankingType") : 1;
        Map<Integer, Sum> groups = new LinkedHashMap<>();
        for (Sale s : sales(f.integer("enterpriseId"), f.str("rankingDate"))) {
            for (SaleDetail d : lines(s)) groups.computeIfAbsent(key.applyAsInt(d), k -> new Sum()).add(s, d);
        }
        List<Map.Entry<Integer, Sum>> list = new ArrayList<>(groups.entrySet());
        list.sort(Comparator.comparingDouble((Map.Entry<Integer, Sum> e) -> type == 0 ? e.getValue().quantity
                : type == 2 ? e.getValue().margin : e.getValue().price).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, Sum> e : list) {
            int id = e.getKey();
            JsonObject o = new JsonObject();
            o.addProperty(idField, String.valueOf(id));
            if (idField.equals("productID")) {
                Product p = db.products.find(x -> x.productId == id);
                o.addProperty("productName", p.productName);
                o.addProperty("smallPhoto", p.smallPhoto);
            } else if (idField.equals("customerID")) {
                o.addProperty("customerName", db.partyName(2, id));
            } else {
                o.addProperty("userName", db.userName(id));
            }
            e.getValue().into(o);
            out.add(o);
        }
        return f.page(out);
    }

    /** The 12 months of the year trenddate, labelled "1月".."12月", zero-filled. */
    private Object getSaleYearTrend(Form f) {
        int ent = f.integer("enterpriseId");
        String year = f.required("trenddate", "请选择年份");
        List<JsonObject> out = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            Sum sum = new Sum();
            for (Sale s : sales(ent, year + "-" + m)) for (SaleDetail d : lines(s)) sum.add(s, d);
            JsonObject o = new JsonObject();
            o.addProperty("months", m + "月");
            sum.into(o);
            out.add(o);
        }
        return out;
    }

    /** The home chart's days: the last 7 days up to today, oldest first, zero-filled. */
    private Object getSaleDayTrend(Form f) {
        int ent = f.integer("enterpriseId");
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 6; i >= 0; i--) {
            String day = today.minusDays(i).toString();
            Sum sum = new Sum();
            for (Sale s : sales(ent, day)) for (SaleDetail d : lines(s)) sum.add(s, d);
            JsonObject o = new JsonObject();
            o.addProperty("day", day);
            sum.into(o);
            out.add(o);
        }
        return out;
    }

    /**
     * One product's sale, sale-return, purchase and purchase-return totals over startDate..endDate
     * (net totals = out less returns), and its average cost: the average price of its purchases in
     * the range, else the average cost of its stock, else its buying price.
     */
    private Object getProductRecord(Form f) {
        int ent = f.integer("enterpriseId");
        Product p = db.product(ent, f.integer("productId"));
        String start = Form.day(f.str("startDate"));
        String end = Form.day(f.str("endDate"));
        int[] qty = new int[4];          // sale out, sale return, purchase in, purchase return
        double[] amount = new double[4];
        for (Sale s : db.sales) {
            if (s.enterpriseId != ent || !Form.between(s.saleDate, start, end)) continue;
            for (SaleDetail d : lines(s)) {
                if (d.productId != p.productId) continue;
                int i = s.saleType == 1 ? 0 : 1;
                qty[i] += d.saleQuantity;
                amount[i] += d.saleQuantity * d.salePrice;
            }
        }
        for (Purchase pu : db.purchases) {
            if (pu.enterpriseId != ent || !Form.between(pu.purchaseDate, start, end)) continue;
            for (PurchaseDetail d : db.purchaseDetails.where(x -> x.purchaseId == pu.purchaseId && x.productId == p.productId)) {
                int i = pu.purchaseType == 1 ? 2 : 3;
                qty[i] += d.purchaseQuantity;
                amount[i] += d.purchaseQuantity * d.purchasePrice;
            }
        }
        double avgCost = p.buyPrice;
        int stockQty = 0;
        double stockValue = 0;
        for (Stock s : db.stocks.where(x -> x.productId == p.productId && x.stockQuantity > 0)) {
            stockQty += s.stockQuantity;
            stockValue += s.stockQuantity * s.costPrice;
        }
        if (qty[2] > 0) avgCost = amount[2] / qty[2];
        else if (stockQty > 0) avgCost = stockValue / stockQty;

        JsonObject o = new JsonObject();
        o.addProperty("saleCdQuantity", qty[0]);
        o.addProperty("saleCdPrice", Form.round2(amount[0]));
        o.addProperty("saleThQuantity", qty[1]);
        o.addProperty("saleThPrice", Form.round2(amount[1]));
        o.addProperty("allSaleQuantity", qty[0] - qty[1]);
        o.addProperty("allSalePrice", Form.round2(amount[0] - amount[1]));
        o.addProperty("purchaseRkQuantity", qty[2]);
        o.addProperty("purchaseRkPrice", Form.round2(amount[2]));
        o.addProperty("purchaseThQuantity", qty[3]);
        o.addProperty("purchaseThPrice", Form.round2(amount[3]));
        o.addProperty("allPurchaseQuantity", qty[2] - qty[3]);
        o.addProperty("allPurchasePrice", Form.round2(amount[2] - amount[3]));
        o.addProperty("avgCostPrice", Form.round2(avgCost));
        return o;
    }
}
