package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.solnevo.free.activity.user.EnterpriseAddActivity;
import com.solnevo.free.activity.user.UserAddActivity;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.UserBean;
import com.solnevo.free.net.NetWorks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import rx.Observer;

/** Jobs M2, M3, M9: register an enterprise and its admin, log in, see and edit the profile. */
public class RegistrationTest extends AppTest {

    /** Calls a NetWorks wrapper the way a screen does and waits for its reply. */
    private static ReturnDataBean call(java.util.function.BiConsumer<Map<String, String>, Observer<String>> wrapper,
                                       String... keyValues) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            map.put(keyValues[i], keyValues[i + 1]);
        AtomicReference<String> reply = new AtomicReference<>();
        wrapper.accept(map, new Observer<String>() {
            public void onCompleted() {}
            public void onError(Throwable e) { reply.set("error " + e); }
            public void onNext(String s) { reply.set(s); }
        });
        waitFor(() -> reply.get() != null);
        return new Gson().fromJson(reply.get(), ReturnDataBean.class);
    }

    @Test
    public void registerEnterpriseThenItsAdminThenLogInAndEditProfile() throws Exception {
        EnterpriseAddActivity enterprise = start(EnterpriseAddActivity.class);
        type(enterprise, R.id.et_name, "星河贸易");
        type(enterprise, R.id.et_phone, "0571-12345678");
        type(enterprise, R.id.et_address, "杭州市西湖区");
        click(enterprise, R.id.tv_complete);
        waitFor(() -> lastDialog() != null && lastDialog().isShowing());
        String message = ((android.widget.TextView) lastDialog().findViewById(R.id.tv_message)).getText().toString();
        String code = message.substring("邀请码：".length());
        assertTrue(code.length() > 0);

        click(lastDialog().findViewById(R.id.tv_confirm));
        UserAddActivity register = next(enterprise, UserAddActivity.class);
        assertEquals(code, text(register, R.id.et_share_code));
        String num = unique("admin");
        type(register, R.id.et_num, num);
        type(register, R.id.et_name, "王经理");
        type(register, R.id.et_password, "pw1234");
        type(register, R.id.et_password_again, "pw1234");
        type(register, R.id.et_phone, "13900001111");
        click(register, R.id.tv_complete);
        waitFor(register::isFinishing);

        ReturnDataBean login = call(NetWorks::postLogin, "userNum", num, "passWord", "pw1234");
        assertEquals(10001, login.getReturnCode());
        UserBean admin = new Gson().fromJson(login.getData(), UserBean.class);
        assertEquals("星河贸易", admin.getEnterpriseName());
        assertEquals(1, admin.getSuperUser());
        assertEquals(1, admin.getCostAuthority());

        ((com.solnevo.free.base.MyApplication) RuntimeEnvironment.getApplication()).setUser(admin);
        Intent profileIntent = new Intent(RuntimeEnvironment.getApplication(), UserAddActivity.class)
                .putExtra("activityType", 3);
        UserAddActivity profile = start(UserAddActivity.class, profileIntent);
        assertEquals("王经理", text(profile, R.id.et_name));
        type(profile, R.id.et_name, "王总");
        type(profile, R.id.et_password_again, text(profile, R.id.et_password));
        click(profile, R.id.tv_complete);
        waitFor(profile::isFinishing);

        ReturnDataBean found = call(NetWorks::getUserById, "userId", String.valueOf(admin.getUserId()));
        assertEquals("王总", new Gson().fromJson(found.getData(), UserBean.class).getUserName());
    }

    @Test
    public void registrationChecksAndRefusals() throws Exception {
        EnterpriseAddActivity enterprise = start(EnterpriseAddActivity.class);
        type(enterprise, R.id.et_phone, "0571-12345678");
        type(enterprise, R.id.et_address, "杭州市西湖区");
        click(enterprise, R.id.tv_complete);
        assertEquals("请确认企业名称", lastToast());

        UserAddActivity register = start(UserAddActivity.class);
        type(register, R.id.et_num, unique("u"));
        type(register, R.id.et_name, "李四");
        type(register, R.id.et_password, "pw");
        type(register, R.id.et_password_again, "pw");
        type(register, R.id.et_share_code, "NOSUCHCODE");
        click(register, R.id.tv_complete);
        waitForToast("邀请码错误");

        loginNewEnterprise();
        ReturnDataBean refused = call(NetWorks::postLogin, "userNum", user.getUserNum(), "passWord", "wrong");
        assertTrue(refused.getReturnCode() != 10001);
    }
}
