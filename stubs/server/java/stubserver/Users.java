/*
 * Part of the backend stand-in for the app's HTTP server (written from what the app sends and
 * expects). Enterprises (invite codes), users (login, registration) and authorities (roles).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.Store.Authority;
import stubserver.Store.Enterprise;
import stubserver.Store.User;

final class Users {
    /** The nine authority flags of a role, as AuthorityBean and UserBean name them. */
    private static final String[] FLAGS = {"enterpriseAuthority", "productAuthority", "supplierAuthority", "saleAuthority",
            "purchaseAuthority", "customerAuthority", "stockAuthority", "financeAuthority", "costAuthority"};
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Store db;
    private final Random random = new Random();

    Users(Store db) {
        this.db = db;
    }

    void register(Map<String, StubServer.Handler> h) {
        h.put("addEnterprise", this::addEnterprise);
        h.put("setEnterprise", this::setEnterprise);
        h.put("getEnterpriseById", f -> db.enterprise(f.integer("enterpriseId")));
        h.put("addUser", this::addUser);
        h.put("setUser", this::setUser);
        h.put("getAllUser", this::getAllUser);
        h.put("getUserById", f -> userBean(db.users.find(u -> u.userId == f.integer("userId"))));
        h.put("loginByUserNum", this::login);
        h.put("addAuthority", f -> saveAuthority(f, true));
        h.put("setAuthority", f -> saveAuthority(f, false));
        h.put("getAllAuthority", this::getAllAuthority);
    }

    // ---- enterprise ----

    /** Answers the new enterprise's invite code as plain data. */
    private Object addEnterprise(Form f) {
        Enterprise e = readEnterprise(f);
        e.enterpriseId = db.enterprises.nextId();
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            code = b.toString();
        } while (enterpriseByCode(code) != null);
        e.shareCode = code;
        db.enterprises.add(e);
        return code;
    }

    private Object setEnterprise(Form f) {
        Enterprise old = db.enterprise(f.integer("enterpriseId"));
        Enterprise e = readEnterprise(f);
        old.enterpriseName = e.enterpriseName;
        old.phone = e.phone;
        old.enterpriseAddress = e.enterpriseAddress;
        old.fax = e.fax;
        old.email = e.email;
        old.qrCode = e.qrCode;
        return "修改企业资料成功";
    }

    private static Enterprise readEnterprise(Form f) {
        Enterprise e = new Enterprise();
        e.enterpriseName = f.required("enterpriseName", "请填写企业名称");
        e.phone = f.required("phone", "请填写企业电话");
        e.enterpriseAddress = f.required("enterpriseAddress", "请填写企业地址");
        e.fax = f.str("fax");
        e.email = f.str("email");
        e.qrCode = f.str("qrCode");
        return e;
    }

    private Enterprise enterpriseByCode(String code) {
        return db.enterprises.find(e -> e.shareCode.equalsIgnoreCase(code));
    }

    // ---- users ----

    /**
     * Registration (no enterpriseId: the enterprise comes from the invite code) or an admin adding
     * a user (enterpriseId sent). The first user of an enterprise is its super user.
     */
    private Object addUser(Form f) {
        User u = readUser(f, 0);
        int ent = f.integer("enterpriseId");
        Enterprise e;
        if (ent != 0) {
            e = db.enterprise(ent);
        } else {
            String code = f.str("shareCode");
            e = code.isEmpty() ? null : enterpriseByCode(code);
            if (e == null) throw new Fail("邀请码错误");
        }
        u.enterpriseId = e.enterpriseId;
        u.authorityId = checkAuthority(e.enterpriseId, f.integer("authorityId"));
        u.superUser = db.users.find(x -> x.enterpriseId == e.enterpriseId) == null ? 1 : 0;
        u.userId = db.users.nextId();
        db.users.add(u);
        return ent != 0 ? "新增用户成功" : "注册成功";
    }

    private Object setUser(Form f) {
        int id = f.integer("userId");
        int ent = f.integer("enterpriseId");
        User old = db.users.find(x -> x.userId == id && (ent == 0 || x.enterpriseId == ent));
        if (old == null) throw new Fail("用户不存在");
        User u = readUser(f, id);
        old.userNum = u.userNum;
        old.userName = u.userName;
        if (!u.password.isEmpty()) old.password = u.password;
        old.phone = u.phone;
        old.address = u.address;
        old.authorityId = checkAuthority(old.enterpriseId, f.integer("authorityId"));
        return "修改用户成功";
    }

    private User readUser(Form f, int selfId) {
        User u = new User();
        u.userNum = f.required("userNum", "请填写用户账号");
        u.userName = f.required("userName", "请填写用户名称");
        u.password = selfId == 0 ? f.required("password", "请填写用户密码") : f.str("password");
        u.phone = f.str("phone");
        u.address = f.str("address");
        if (db.users.find(x -> x.userNum.equals(u.userNum) && x.userId != selfId) != null) {
            throw new Fail("该账号已存在");
        }
        return u;
    }

    private int checkAuthority(int ent, int authorityId) {
        if (authorityId != 0 && db.authorities.find(a -> a.authorityId == authorityId && a.enterpriseId == ent) == null) {
            throw new Fail("权限不存在");
        }
        return authorityId;
    }

    private Object login(Form f) {
        User u = db.users.find(x -> x.userNum.equals(f.str("userNum")));
        if (u == null) throw new Fail("账号不存在");
        if (!u.password.equals(f.str("passWord"))) throw new Fail("密码错误");
        return userBean(u);
    }

    private Object getAllUser(Form f) {
        int ent = f.integer("enterpriseId");
        List<JsonObject> out = new ArrayList<>();
        for (User u : db.users.where(x -> x.enterpriseId == ent && f.matches(x.userNum, x.userName))) {
            out.add(userBean(u));
        }
        return f.page(out);
    }

    /** UserBean: the user, its enterprise's data, and its role's flags (all 1 for a super user), as they are now. */
    private JsonObject userBean(User u) {
        if (u == null) throw new Fail("用户不存在");
        JsonObject o = StubServer.GSON.toJsonTree(u).getAsJsonObject();
        Enterprise e = db.enterprise(u.enterpriseId);
        o.addProperty("enterpriseName", e.enterpriseName);
        o.addProperty("enterpriseAddress", e.enterpriseAddress);
        o.addProperty("fax", e.fax);
        o.addProperty("email", e.email);
        o.addProperty("shareCode", e.shareCode);
        Authority a = db.authorities.find(x -> x.authorityId == u.authorityId);
        JsonObject flags = a == null ? null : StubServer.GSON.toJsonTree(a).getAsJsonObject();
        o.addProperty("authorityName", a != null ? a.authorityName : u.superUser == 1 ? "超级管理员" : "");
        for (String flag : FLAGS) {
            o.addProperty(flag, u.superUser == 1 ? 1 : flags == null ? 0 : flags.get(flag).getAsInt());
        }
        return o;
    }

    // ---- authorities ----

    private Object saveAuthority(Form f, boolean add) {
        int ent = db.enterprise(f.integer("enterpriseId")).enterpriseId;
        f.required("authorityName", "请填写权限名称");
        for (String flag : FLAGS) f.fields.put(flag, String.valueOf(f.flag(flag)));
        Authority a = f.to(Authority.class);
        a.enterpriseId = ent;
        if (a.comment == null) a.comment = "";
        if (add) {
            a.authorityId = db.authorities.nextId();
            db.authorities.add(a);
            return "新增权限成功";
        }
        int id = a.authorityId;
        int i = db.authorities.indexOf(db.authorities.find(x -> x.authorityId == id && x.enterpriseId == ent));
        if (i < 0) throw new Fail("权限不存在");
        db.authorities.set(i, a);
        return "修改权限成功";
    }

    private Object getAllAuthority(Form f) {
        int ent = f.integer("enterpriseId");
        return f.page(db.authorities.where(a -> a.enterpriseId == ent && f.matches(a.authorityName, a.comment)));
    }
}
