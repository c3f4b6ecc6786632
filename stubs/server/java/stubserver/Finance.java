/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). The ledger: payments and receipts (bill types 5-8), the bill list, one bill, and the
 * balances per supplier or customer. Sums are signed by type: + for 1, 3, 5, 7 and - for 2, 4, 6, 8;
 * balance = payable less actual (what we owe a supplier, what a customer owes us).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.Store.Bill;
import stubserver.Store.Customer;
import stubserver.Store.Supplier;

final class Finance {
    private final Store db;

    Finance(Store db) {
        this.db = db;
    }

    void register(Map<String, StubServer.Handler> h) {
        h.put("addBill", this::addBill);
        h.put("getAllBill", this::getAllBill);
        h.put("getBillById", f -> {
            Bill b = db.bills.find(x -> x.billId == f.integer("billId"));
            if (b == null) throw new Fail("账单不存在");
            return billBean(b);
        });
        h.put("getBillByPartyType", this::getBillByPartyType);
        h.put("getBillByPartyId", this::getBillByPartyId);
    }

    /** A supplier payment (5) or refund (6), or a customer receipt (7) or refund (8): actual only. */
    private Object addBill(Form f) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        String num = f.required("billNum", "请填写编号");
        if (db.bills.find(x -> x.enterpriseId == ent && x.billNum.equals(num)) != null) throw new Fail("单号已存在：" + num);
        String date = f.required("date", "日期错误");
        int type = f.integer("billType");
        if (type < 5 || type > 8) throw new Fail("单据类型错误");
        int payTypeId = db.payType(ent, f.integer("payTypeId")).payTypeId;
        int partyId = f.integer("partyId");
        if (type <= 6) db.supplier(ent, partyId);
        else db.customer(ent, partyId);
        int userId = db.user(ent, f.integer("userId")).userId;
        double actual;
        try {
            actual = Form.round2(Double.parseDouble(f.str("actualSum")));
        } catch (NumberFormatException e) {
            throw new Fail("请填写正确的金额");
        }
        if (actual <= 0) throw new Fail("金额必须大于0");
        db.addBill(ent, type, partyId, payTypeId, userId, num, date, 0, actual, 0);
        return "提交成功";
    }

    /** Bills dated startDate..endDate (inclusive), of one party type (0 all) and party (0 all), newest first. */
    private Object getAllBill(Form f) {
        List<JsonObject> out = new ArrayList<>();
        List<Bill> list = inRange(f);
        list.sort(Comparator.comparing((Bill b) -> Form.normDate(b.date)).thenComparingInt(b -> b.billId).reversed());
        for (Bill b : list) out.add(billBean(b));
        return f.page(out);
    }

    private List<Bill> inRange(Form f) {
        int ent = f.integer("enterpriseId");
        int partyType = f.integer("partyType");
        int partyId = f.integer("partyId");
        String start = Form.day(f.str("startDate"));
        String end = Form.day(f.str("endDate"));
        return db.bills.where(b -> b.enterpriseId == ent
                && (partyType == 0 || b.partyType == partyType) && (partyId == 0 || b.partyId == partyId)
                && Form.between(b.date, start, end));
    }

    /** BillBean: the bill with its party's, account's and user's names. */
    private JsonObject billBean(Bill b) {
        JsonObject o = StubServer.GSON.toJsonTree(b).getAsJsonObject();
        o.addProperty("partyName", db.partyName(b.partyType, b.partyId));
        o.addProperty("payTypeName", db.payTypeName(b.payTypeId));
        o.addProperty("userName", db.userName(b.userId));
        return o;
    }

    /** One row per supplier (partyType 1) or customer (2) of the enterprise, over all time; zeros when no bills. */
    private Object getBillByPartyType(Form f) {
        int ent = f.integer("enterpriseId");
        int partyType = f.integer("partyType");
        List<JsonObject> out = new ArrayList<>();
        if (partyType == 1) {
            for (Supplier s : db.suppliers.where(x -> x.enterpriseId == ent && f.matches(x.supplierName, x.supplierNum))) {
                out.add(sums(1, s.supplierId, db.bills.where(b -> b.enterpriseId == ent && b.partyType == 1 && b.partyId == s.supplierId)));
            }
        } else if (partyType == 2) {
            for (Customer c : db.customers.where(x -> x.enterpriseId == ent && f.matches(x.customerName, x.customerNum))) {
                out.add(sums(2, c.customerId, db.bills.where(b -> b.enterpriseId == ent && b.partyType == 2 && b.partyId == c.customerId)));
            }
        } else {
            throw new Fail("往来单位类型错误");
        }
        return f.page(out);
    }

    /** One party's sums over startDate..endDate. */
    private Object getBillByPartyId(Form f) {
        int partyType = f.integer("partyType");
        int partyId = f.integer("partyId");
        if (partyType == 1) db.supplier(f.integer("enterpriseId"), partyId);
        else if (partyType == 2) db.customer(f.integer("enterpriseId"), partyId);
        else throw new Fail("往来单位类型错误");
        return sums(partyType, partyId, inRange(f));
    }

    /** BillSumBean for one party over the given bills. */
    private JsonObject sums(int partyType, int partyId, List<Bill> bills) {
        double payable = 0;
        double actual = 0;
        for (Bill b : bills) {
            int sign = b.billType % 2 == 1 ? 1 : -1;
            payable += sign * b.payableSum;
            actual += sign * b.actualSum;
        }
        JsonObject o = new JsonObject();
        o.addProperty("partyId", partyId);
        o.addProperty("partyType", partyType);
        if (partyType == 1) {
            Supplier s = db.supplierOrNull(partyId);
            o.addProperty("partyName", s.supplierName);
            o.addProperty("partyNum", s.supplierNum);
        } else {
            Customer c = db.customerOrNull(partyId);
            o.addProperty("partyName", c.customerName);
            o.addProperty("partyNum", c.customerNum);
        }
        o.addProperty("allPayableSum", Form.round2(payable));
        o.addProperty("allActualSum", Form.round2(actual));
        o.addProperty("allBalanceSum", Form.round2(payable - actual));
        return o;
    }
}
