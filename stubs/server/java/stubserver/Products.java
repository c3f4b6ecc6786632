/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). Products (numbers and barcodes unique within an enterprise), the batch import, and the
 * product photo upload (kept in memory, served under /imgs/<name>).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.Store.Product;
import stubserver.Store.ProductType;
import stubserver.Store.Supplier;

final class Products {
    private final Store db;

    Products(Store db) {
        this.db = db;
    }

    void register(Map<String, StubServer.Handler> h) {
        h.put("addProduct", f -> saveProduct(f, true));
        h.put("setProduct", f -> saveProduct(f, false));
        h.put("getAllProduct", this::getAllProduct);
        h.put("getProductByBarcode", this::getProductByBarcode);
        h.put("addProductList", this::addProductList);
        h.put("upLoadImage", this::upLoadImage);
    }

    private Object saveProduct(Form f, boolean add) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        Product p = new Product();
        p.productId = add ? 0 : f.integer("productId");
        Product old = add ? null : db.product(ent, p.productId);
        p.enterpriseId = ent;
        p.productNum = f.required("productNum", "请填写商品编号");
        p.productName = f.required("productName", "请填写商品名称");
        p.supplierId = f.integer("supplierId");
        if (p.supplierId != 0) db.supplier(ent, p.supplierId);
        p.productTypeId = f.integer("productTypeId");
        if (db.productTypes.find(t -> t.productTypeId == p.productTypeId && t.enterpriseId == ent) == null) {
            throw new Fail("请选择商品类型");
        }
        p.standard = f.str("standard");
        p.type = f.str("type");
        p.unit = f.str("unit");
        p.area = f.str("area");
        p.barcode = f.str("barcode");
        p.buyPrice = Form.round2(f.decimal("buyPrice", "进货价格式错误"));
        p.salePrice = Form.round2(f.decimal("salePrice", "销售价格式错误"));
        p.smallPhoto = f.str("smallPhoto");
        if (!add && p.smallPhoto.isEmpty()) p.smallPhoto = old.smallPhoto;
        if (db.products.find(x -> x.enterpriseId == ent && x.productNum.equals(p.productNum) && x.productId != p.productId) != null) {
            throw new Fail("商品编号已存在：" + p.productNum);
        }
        if (!p.barcode.isEmpty() && db.products.find(x -> x.enterpriseId == ent && x.barcode.equals(p.barcode) && x.productId != p.productId) != null) {
            throw new Fail("条码已存在：" + p.barcode);
        }
        if (add) {
            p.productId = db.products.nextId();
            db.products.add(p);
            return "新增商品成功";
        }
        db.products.set(db.products.indexOf(old), p);
        return "修改商品成功";
    }

    private Object getAllProduct(Form f) {
        int ent = f.integer("enterpriseId");
        int supplierId = f.integer("supplierId");
        List<JsonObject> out = new ArrayList<>();
        for (Product p : db.products.where(x -> x.enterpriseId == ent && (supplierId == 0 || x.supplierId == supplierId)
                && f.matches(x.productNum, x.productName, x.barcode))) {
            out.add(productBean(p));
        }
        return f.page(out);
    }

    private Object getProductByBarcode(Form f) {
        int ent = f.integer("enterpriseId");
        String barcode = f.required("barcode", "请输入条码");
        Product p = db.products.find(x -> x.enterpriseId == ent && x.barcode.equals(barcode));
        if (p == null) throw new Fail("未找到该商品");
        return productBean(p);
    }

    /** ProductBean: the product with its supplier's and product type's names joined. */
    private JsonObject productBean(Product p) {
        JsonObject o = StubServer.GSON.toJsonTree(p).getAsJsonObject();
        Supplier s = db.supplierOrNull(p.supplierId);
        ProductType t = db.productTypes.find(x -> x.productTypeId == p.productTypeId);
        o.addProperty("supplierName", s == null ? "" : s.supplierName);
        o.addProperty("supplierNum", s == null ? "" : s.supplierNum);
        o.addProperty("productTypeName", t == null ? "" : t.productTypeName);
        return o;
    }

    /**
     * The product import: rows naming their supplier by number and their type by name, each row
     * carrying its enterpriseId. A bad row refuses the whole list.
     */
    private Object addProductList(Form f) {
        List<JsonObject> rows = f.jsonList("data", "导入数据不能为空");
        List<Product> adds = new ArrayList<>();
        Set<String> nums = new HashSet<>();
        Set<String> barcodes = new HashSet<>();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i);
            String row = "第" + (i + 1) + "行";
            Product p = new Product();
            p.enterpriseId = (int) Form.number(r, "enterpriseId", row + "企业错误");
            int ent = p.enterpriseId;
            if (db.enterprises.find(e -> e.enterpriseId == ent) == null) throw new Fail(row + "企业不存在");
            p.productNum = Form.text(r, "productNum");
            p.productName = Form.text(r, "productName");
            String supplierNum = Form.text(r, "supplierNum");
            String typeName = Form.text(r, "productTypeName");
            if (p.productNum.isEmpty()) throw new Fail(row + "商品编号不能为空");
            if (p.productName.isEmpty()) throw new Fail(row + "商品名称不能为空");
            Supplier s = db.suppliers.find(x -> x.enterpriseId == ent && x.supplierNum.equals(supplierNum));
            if (s == null) throw new Fail(row + "供应商编号不存在：" + supplierNum);
            p.supplierId = s.supplierId;
            ProductType t = db.productTypes.find(x -> x.enterpriseId == ent && x.productTypeName.equals(typeName));
            if (t == null) throw new Fail(row + "商品类型不存在：" + typeName);
            p.productTypeId = t.productTypeId;
            p.barcode = Form.text(r, "barcode");
            p.standard = Form.text(r, "standard");
            p.type = Form.text(r, "type");
            p.unit = Form.text(r, "unit");
            p.area = Form.text(r, "area");
            p.buyPrice = Form.round2(Form.number(r, "buyPrice", row + "进货价格式错误"));
            p.salePrice = Form.round2(Form.number(r, "salePrice", row + "销售价格式错误"));
            p.smallPhoto = "";
            if (!nums.add(ent + "/" + p.productNum)
                    || db.products.find(x -> x.enterpriseId == ent && x.productNum.equals(p.productNum)) != null) {
                throw new Fail(row + "商品编号已存在：" + p.productNum);
            }
            if (!p.barcode.isEmpty() && (!barcodes.add(ent + "/" + p.barcode)
                    || db.products.find(x -> x.enterpriseId == ent && x.barcode.equals(p.barcode)) != null)) {
                throw new Fail(row + "条码已存在：" + p.barcode);
            }
            adds.add(p);
        }
        for (Product p : adds) {
            p.productId = db.products.nextId();
            db.products.add(p);
        }
        return "批量添加商品成功，共" + adds.size() + "条";
    }

    /** Keeps the part "fileimg" under its own file name, which the app then saves as smallPhoto. */
    private Object upLoadImage(Form f) {
        Form.Upload up = f.files.get("fileimg");
        if (up == null || up.data.length == 0) throw new Fail("图片上传失败：没有图片");
        if (!up.filename.matches("[A-Za-z0-9_][A-Za-z0-9._-]*")) throw new Fail("图片上传失败：文件名错误");
        db.images.put(up.filename, up.data);
        return "上传成功";
    }
}
