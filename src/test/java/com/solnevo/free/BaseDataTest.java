/*
 * Drives the base-data screens as a user would, through AppTest's helpers, each test on a freshly
 * registered enterprise. A typical flow opens a list screen, taps add, checks that the expected
 * form was started, types into it and taps complete. It then waits for the form to finish and
 * searches until the list shows exactly the expected names. Data a step only needs to exist is
 * posted to the backend directly with api. Authority rules are checked by logging in users whose
 * roles grant more or less.
 */
package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.solnevo.free.activity.finance.PayTypeAddActivity;
import com.solnevo.free.activity.finance.PayTypeListActivity;
import com.solnevo.free.activity.product.ProductTypeAddActivity;
import com.solnevo.free.activity.product.ProductTypeListActivity;
import com.solnevo.free.activity.user.AuthorityAddActivity;
import com.solnevo.free.activity.user.AuthorityListActivity;
import com.solnevo.free.activity.user.CustomerAddActivity;
import com.solnevo.free.activity.user.CustomerListActivity;
import com.solnevo.free.activity.user.SupplierAddActivity;
import com.solnevo.free.activity.user.SupplierListActivity;
import com.solnevo.free.activity.user.UserAddActivity;
import com.solnevo.free.activity.user.UserListActivity;
import com.solnevo.free.activity.user.WarehouseAddActivity;
import com.solnevo.free.activity.user.WarehouseListActivity;
import com.solnevo.free.base.MyApplication;
import com.solnevo.free.bean.UserBean;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs U1–U7: users, roles, customers, suppliers, warehouses, payment accounts and product types. */
public class BaseDataTest extends AppTest {

    /**
     * The value goes into the "activityType" extra as it stands: the tests open lists with 0,
     * blank add forms with 1 and the super user's own form with 2.
     */
    private static <T extends Activity> T open(Class<T> cls, int activityType) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("activityType", activityType));
    }

    /**
     * row lays the list out 4000 px high and waits until the position exists before the view with
     * this id is read.
     */
    private static String rowText(Activity list, int listId, int position, int id) throws Exception {
        return ((TextView) row(list, listId, position).findViewById(id)).getText().toString();
    }

    /** Types the search text, taps the search icon and waits until the list shows these names. */
    private static void search(Activity list, int listId, String text, String... shown) throws Exception {
        // The column must equal the expected names in order. With two rows added and an empty
        // search, it must be exactly [first, second]. An extra, missing or swapped row keeps the
        // wait going until it fails after 15 s.
        type(list, R.id.et_content, text);
        click(list, R.id.iv_sel);
        waitFor(() -> column(list.findViewById(listId), R.id.tv_name).equals(Arrays.asList(shown)));
    }

    /** Types the (id, text) pairs, taps tv_complete and waits until the form closes. */
    private static void submit(Activity form, Object... idsAndTexts) throws Exception {
        // The arguments come in pairs: an even index is an Integer view id and the odd index after
        // it is its String text. A wrong type throws ClassCastException, and an odd length runs
        // past the array.
        for (int i = 0; i < idsAndTexts.length; i += 2)
            type(form, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        click(form, R.id.tv_complete);
        // The form closes only after a successful save. A refused save leaves it open, so this
        // wait times out and fails the test.
        waitFor(form::isFinishing);
    }

    private static void add(Activity list, Class<? extends Activity> form, Object... idsAndTexts) throws Exception {
        // next asserts that the add button started exactly this form class before it is filled in.
        click(list, R.id.ll_add);
        submit(next(list, form), idsAndTexts);
    }

    /** Taps the row and returns the edit form it opens. */
    private static <T extends Activity> T edit(Activity list, int listId, int position, Class<T> form) throws Exception {
        // The row is laid out first so its item view exists to be clicked. next fails if the tap
        // started no screen or another class.
        click(row(list, listId, position));
        return next(list, form);
    }

    /**
     * The pattern the base-data screens share: add two items (name first in each pair list), find
     * both, find the second by the search text, edit its name, find both again. Returns the list.
     */
    private Activity manage(Class<? extends Activity> listCls, int listId, Class<? extends Activity> formCls,
                            Object[] first, Object[] second, String searchText, String newName) throws Exception {
        // Because the search for searchText leaves only the second item, row 0 of the edit step is
        // that item. The final search expects [first, newName], so the edited item keeps its place
        // after the first.
        loginNewEnterprise();
        Activity list = open(listCls, 0);
        add(list, formCls, first);
        add(list, formCls, second);
        // Index 1 of each pair list is the name, since every pair list starts with R.id.et_name.
        search(list, listId, "", (String) first[1], (String) second[1]);
        search(list, listId, searchText, (String) second[1]);
        Activity form = edit(list, listId, 0, formCls);
        // The edit form must open filled with the item's current name.
        assertEquals(second[1], text(form, R.id.et_name));
        submit(form, R.id.et_name, newName);
        search(list, listId, "", (String) first[1], newName);
        return list;
    }

    /**
     * Only the application's user changes; the user field keeps the admin from loginNewEnterprise,
     * which firstId still reads.
     */
    private static UserBean login(String num, String password) throws Exception {
        UserBean u = new Gson().fromJson(api("loginByUserNum.do", "userNum", num, "passWord", password), UserBean.class);
        ((MyApplication) RuntimeEnvironment.getApplication()).setUser(u);
        return u;
    }

    /**
     * Fetches page 0 with an empty filter for the admin's enterprise and reads the field of the
     * first element. It therefore needs loginNewEnterprise to have run, and it throws if the list
     * is empty.
     */
    private int firstId(String path, String field) throws Exception {
        return JsonParser.parseString(api(path, "enterpriseId", enterpriseId(user), "data", "", "page", "0"))
                .getAsJsonArray().get(0).getAsJsonObject().get(field).getAsInt();
    }

    @Test
    public void usersAreAddedWithAPickedRoleSearchedAndEdited() throws Exception {
        loginNewEnterprise();
        // The role is created before the list opens, so the picker shows this role alone.
        api("addAuthority.do", "authorityId", "0", "authorityName", "销售员", "comment", "", "saleAuthority", "1",
                "enterpriseId", enterpriseId(user));
        UserListActivity list = open(UserListActivity.class, 0);
        click(list, R.id.ll_add);
        UserAddActivity form = next(list, UserAddActivity.class);
        click(form, R.id.ll_authoritys);
        AuthorityListActivity roles = next(form, AuthorityListActivity.class);
        waitFor(() -> column(roles.findViewById(R.id.rv_authority), R.id.tv_name).equals(Arrays.asList("销售员")));
        click(row(roles, R.id.rv_authority, 0));
        // The picked role travels back as the picker's result, and the form then names it.
        returnResult(roles, form);
        assertEquals("销售员", text(form, R.id.tv_authority));
        String num1 = unique("u"), num2 = unique("u");
        submit(form, R.id.et_num, num1, R.id.et_name, "小王", R.id.et_password, "pw1", R.id.et_password_again, "pw1");
        add(list, UserAddActivity.class, R.id.et_num, num2, R.id.et_name, "小李", R.id.et_password, "pw2",
                R.id.et_password_again, "pw2");
        // The admin made by loginNewEnterprise is listed first, before the two users added here.
        search(list, R.id.rv_user, "", "管理员", "小王", "小李");
        assertEquals("角色:销售员", rowText(list, R.id.rv_user, 1, R.id.tv_authority));
        // The search text is the account number, not the name, and it still finds the user.
        search(list, R.id.rv_user, num2, "小李");
        UserAddActivity edit = edit(list, R.id.rv_user, 0, UserAddActivity.class);
        assertEquals(num2, text(edit, R.id.et_num));
        submit(edit, R.id.et_name, "李经理");
        search(list, R.id.rv_user, "", "管理员", "小王", "李经理");
        // The saleAuthority flag set on the role reaches the user chosen in the picker when that
        // user logs in.
        assertEquals(1, login(num1, "pw1").getSaleAuthority());
    }

    @Test
    public void rolesAreAddedSearchedEditedAndReachTheirUsersAtNextLogin() throws Exception {
        loginNewEnterprise();
        AuthorityListActivity list = open(AuthorityListActivity.class, 0);
        click(list, R.id.ll_add);
        AuthorityAddActivity form = next(list, AuthorityAddActivity.class);
        // Turns on the customer switch, so the first role grants customer authority and nothing
        // else.
        click(form, R.id.sh_customer_authority);
        submit(form, R.id.et_name, "客服", R.id.et_comment, "管客户");
        add(list, AuthorityAddActivity.class, R.id.et_name, "库管");
        search(list, R.id.rv_authority, "", "客服", "库管");
        search(list, R.id.rv_authority, "客", "客服");
        String num = unique("u");
        api("addUser.do", "userId", "0", "userNum", num, "userName", "小张", "password", "pw", "enterpriseId",
                enterpriseId(user), "authorityId", "" + firstId("getAllAuthority.do", "authorityId"));
        // This login goes through api only, so the app stays logged in as the admin for the edit
        // below.
        UserBean before = new Gson().fromJson(api("loginByUserNum.do", "userNum", num, "passWord", "pw"), UserBean.class);
        assertEquals(1, before.getCustomerAuthority());
        assertEquals(0, before.getStockAuthority());

        // After the search for "客", row 0 is 客服, and its form must show the customer switch still
        // on.
        AuthorityAddActivity edit = edit(list, R.id.rv_authority, 0, AuthorityAddActivity.class);
        assertTrue(((Switch) edit.findViewById(R.id.sh_customer_authority)).isChecked());
        click(edit, R.id.sh_stock_authority);
        submit(edit, R.id.et_name, "客服主管");
        search(list, R.id.rv_authority, "", "客服主管", "库管");
        // The changed flags and name reach the user only through a new login, which also makes
        // this user the app's user.
        UserBean after = login(num, "pw");
        assertEquals(1, after.getCustomerAuthority());
        assertEquals(1, after.getStockAuthority());
        assertEquals("客服主管", after.getAuthorityName());
    }

    @Test
    public void customersAreAddedSearchedAndEdited() throws Exception {
        Activity list = manage(CustomerListActivity.class, R.id.rv_customer, CustomerAddActivity.class,
                new Object[]{R.id.et_name, "张三商店", R.id.et_num, "C1", R.id.et_phone, "13900000001"},
                new Object[]{R.id.et_name, "李四超市", R.id.et_num, "C2"}, "C2", "李四便利店");
        // Row 0 is the first customer; row 1 is the edited one, which keeps its number C2.
        assertEquals("客户电话:13900000001", rowText(list, R.id.rv_customer, 0, R.id.tv_phone));
        assertEquals("编号:C2", rowText(list, R.id.rv_customer, 1, R.id.tv_num));
    }

    @Test
    public void suppliersAreAddedSearchedAndEdited() throws Exception {
        Activity list = manage(SupplierListActivity.class, R.id.rv_supplier, SupplierAddActivity.class,
                new Object[]{R.id.et_name, "东方食品", R.id.et_num, "S1", R.id.et_address, "杭州"},
                new Object[]{R.id.et_name, "西湖茶叶", R.id.et_num, "S2"}, "西湖", "西湖茶厂");
        assertEquals("供应商地址:杭州", rowText(list, R.id.rv_supplier, 0, R.id.tv_address));
    }

    @Test
    public void warehousesAreAddedSearchedAndEdited() throws Exception {
        Activity list = manage(WarehouseListActivity.class, R.id.rv_warehouse, WarehouseAddActivity.class,
                new Object[]{R.id.et_name, "一号仓", R.id.et_num, "W1"},
                new Object[]{R.id.et_name, "二号仓", R.id.et_num, "W2", R.id.et_phone, "0571-1"}, "W2", "南仓");
        assertEquals("仓库电话:0571-1", rowText(list, R.id.rv_warehouse, 1, R.id.tv_phone));
    }

    @Test
    public void paymentAccountsAreAddedSearchedAndEdited() throws Exception {
        Activity list = manage(PayTypeListActivity.class, R.id.rv_paytype, PayTypeAddActivity.class,
                new Object[]{R.id.et_name, "现金", R.id.et_comment, "门店"},
                new Object[]{R.id.et_name, "工商银行", R.id.et_comment, "对公"}, "银行", "建设银行");
        assertEquals("对公", rowText(list, R.id.rv_paytype, 1, R.id.tv_comment));
    }

    @Test
    public void productTypesAreAddedSearchedAndEdited() throws Exception {
        manage(ProductTypeListActivity.class, R.id.rv_producttype, ProductTypeAddActivity.class,
                new Object[]{R.id.et_name, "饮料"}, new Object[]{R.id.et_name, "零食"}, "零", "糕点");
    }

    /** Each list of base data (21 rows: a page and one) pages without losing or repeating a row. */
    @Test
    public void listsPageWithoutLosingOrRepeatingRows() throws Exception {
        // 21 items per list is one page of 20 plus one, the count checkPaging expects.
        String ent = enterpriseId(loginNewEnterprise());
        for (int i = 1; i <= 21; i++) {
            // The admin is user 1, so 20 more users make 21.
            if (i > 1) // the admin is the first user
                api("addUser.do", "userId", "0", "userNum", unique("u"), "userName", "用户" + i, "password", "pw",
                        "enterpriseId", ent, "authorityId", "0");
            api("addAuthority.do", "authorityId", "0", "authorityName", "角色" + i, "comment", "", "enterpriseId", ent);
            api("addCustomer.do", "customerId", "0", "customerNum", "C" + i, "customerName", "客户" + i, "enterpriseId", ent);
            api("addSupplier.do", "supplierId", "0", "supplierNum", "S" + i, "supplierName", "供应商" + i, "enterpriseId", ent);
            api("addWarehouse.do", "warehouseId", "0", "warehouseNum", "W" + i, "warehouseName", "仓" + i, "enterpriseId", ent);
            api("addProductType.do", "productTypeId", "0", "productTypeName", "类型" + i, "comment", "", "enterpriseId", ent);
        }
        Object[][] lists = {{UserListActivity.class, R.id.rv_user}, {AuthorityListActivity.class, R.id.rv_authority},
                {CustomerListActivity.class, R.id.rv_customer}, {SupplierListActivity.class, R.id.rv_supplier},
                {WarehouseListActivity.class, R.id.rv_warehouse}, {ProductTypeListActivity.class, R.id.rv_producttype}};
        for (Object[] list : lists) {
            // Each list is opened on its own screen, and pausing then resuming that screen asks
            // for its first page again.
            ActivityController<?> screen = Robolectric.buildActivity((Class<? extends Activity>) list[0]).setup();
            checkPaging(screen.get().findViewById((Integer) list[1]), () -> screen.pause().resume());
        }
    }

    @Test
    public void addScreensCheckTheirInput() throws Exception {
        loginNewEnterprise();
        // Every refusal below is read right after the click without waiting, so these checks must
        // happen before any request is sent.
        CustomerAddActivity customer = open(CustomerAddActivity.class, 1);
        click(customer, R.id.tv_complete);
        assertEquals("请输入客户名称", lastToast());
        type(customer, R.id.et_name, "张三");
        click(customer, R.id.tv_complete);
        // The name is checked first: once a name is typed, the missing number is the next refusal.
        assertEquals("请输入客户编号", lastToast());
        SupplierAddActivity supplier = open(SupplierAddActivity.class, 1);
        click(supplier, R.id.tv_complete);
        assertEquals("请输入供应商名称", lastToast());
        type(supplier, R.id.et_name, "东方");
        click(supplier, R.id.tv_complete);
        assertEquals("请输入供应商编号", lastToast());
        WarehouseAddActivity warehouse = open(WarehouseAddActivity.class, 1);
        click(warehouse, R.id.tv_complete);
        assertEquals("请输入仓库名称", lastToast());
        type(warehouse, R.id.et_name, "一号仓");
        click(warehouse, R.id.tv_complete);
        assertEquals("请输入仓库编号", lastToast());
        PayTypeAddActivity payType = start(PayTypeAddActivity.class);
        // A name of "123" is refused with the same toast.
        type(payType, R.id.et_name, "123");
        click(payType, R.id.tv_complete);
        assertEquals("请确认收付款账户名称", lastToast());
        ProductTypeAddActivity productType = start(ProductTypeAddActivity.class);
        click(productType, R.id.tv_complete);
        assertEquals("请确认商品类型名称", lastToast());
        AuthorityAddActivity role = open(AuthorityAddActivity.class, 1);
        click(role, R.id.tv_complete);
        assertEquals("请确认权限名称", lastToast());
        UserAddActivity newUser = open(UserAddActivity.class, 1);
        click(newUser, R.id.tv_complete);
        assertEquals("请确认用户账号", lastToast());
        type(newUser, R.id.et_num, unique("u"));
        // A user name of "007" is refused, and the passwords typed next do not match.
        type(newUser, R.id.et_name, "007");
        click(newUser, R.id.tv_complete);
        assertEquals("请确认用户名称", lastToast());
        type(newUser, R.id.et_name, "小王");
        type(newUser, R.id.et_password, "a");
        type(newUser, R.id.et_password_again, "b");
        click(newUser, R.id.tv_complete);
        assertEquals("请确认用户密码", lastToast());
        // Every refusal left its form open.
        assertFalse(customer.isFinishing() || supplier.isFinishing() || warehouse.isFinishing() || payType.isFinishing()
                || productType.isFinishing() || role.isFinishing() || newUser.isFinishing());
    }

    @Test
    public void refusalsAndAuthorityGates() throws Exception {
        UserBean admin = loginNewEnterprise();
        String ent = enterpriseId(admin);
        // The backend refuses the duplicate number, so the toast comes from its reply and must be
        // waited for.
        api("addCustomer.do", "customerId", "0", "customerNum", "C1", "customerName", "张三商店", "enterpriseId", ent);
        CustomerAddActivity customer = open(CustomerAddActivity.class, 1);
        type(customer, R.id.et_name, "张三二店");
        type(customer, R.id.et_num, "C1");
        click(customer, R.id.tv_complete);
        waitForToast("客户编号已存在：C1");
        assertFalse(customer.isFinishing());
        UserAddActivity newUser = open(UserAddActivity.class, 1);
        // The admin's own account number is refused as already taken.
        type(newUser, R.id.et_num, admin.getUserNum());
        type(newUser, R.id.et_name, "小王");
        type(newUser, R.id.et_password, "pw");
        type(newUser, R.id.et_password_again, "pw");
        click(newUser, R.id.tv_complete);
        waitForToast("该账号已存在");

        // the super user's own role cannot be changed
        UserAddActivity self = start(UserAddActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserAddActivity.class).putExtra("activityType", 2).putExtra("user", admin));
        assertEquals(View.GONE, self.findViewById(R.id.iv_authority).getVisibility());
        click(self, R.id.ll_authoritys);
        assertNull(shadowOf(self).getNextStartedActivity());

        // a user whose role grants nothing sees no add button and may not edit
        api("addAuthority.do", "authorityId", "0", "authorityName", "访客", "comment", "", "enterpriseId", ent);
        String num = unique("u");
        api("addUser.do", "userId", "0", "userNum", num, "userName", "访客甲", "password", "pw", "enterpriseId", ent,
                "authorityId", "" + firstId("getAllAuthority.do", "authorityId"));
        // From here on the app acts as this user.
        login(num, "pw");
        CustomerListActivity customers = open(CustomerListActivity.class, 0);
        assertEquals(View.GONE, customers.findViewById(R.id.ll_add).getVisibility());
        // The customer added at the start must load before its row can be checked.
        waitFor(() -> column(customers.findViewById(R.id.rv_customer), R.id.tv_name).size() == 1);
        assertEquals(View.GONE, row(customers, R.id.rv_customer, 0).findViewById(R.id.iv_change).getVisibility());
        click(row(customers, R.id.rv_customer, 0));
        // Tapping the row only shows the refusal; no edit screen starts.
        assertEquals("权限不足", lastToast());
        assertNull(shadowOf(customers).getNextStartedActivity());
        assertEquals(View.GONE, open(PayTypeListActivity.class, 0).findViewById(R.id.ll_add).getVisibility());
        // The same user's role form hides the ll_enterprise section.
        assertEquals(View.GONE, open(AuthorityAddActivity.class, 1).findViewById(R.id.ll_enterprise).getVisibility());
    }
}
