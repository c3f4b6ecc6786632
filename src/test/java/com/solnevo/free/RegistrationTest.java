/*
 * Drives the enterprise and user sign-up screens from end to end. The enterprise form yields an
 * invitation code in a dialog, and confirming the dialog opens the user form with that code. The
 * new admin is then checked by logging in through the backend API. A second case checks two
 * refusals: a missing enterprise name on the screen, and an unknown invitation code from the
 * server.
 */
package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solnevo.free.activity.user.EnterpriseAddActivity;
import com.solnevo.free.activity.user.UserAddActivity;
import com.solnevo.free.bean.UserBean;

import org.junit.Test;

/** Jobs M2, M3: register an enterprise and its admin, who can then log in. */
public class RegistrationTest extends AppTest {

    @Test
    public void registerEnterpriseThenItsAdminWhoCanLogIn() throws Exception {
        EnterpriseAddActivity enterprise = start(EnterpriseAddActivity.class);
        type(enterprise, R.id.et_name, "星河贸易");
        type(enterprise, R.id.et_phone, "0571-12345678");
        type(enterprise, R.id.et_address, "杭州市西湖区");
        click(enterprise, R.id.tv_complete);
        // Saving is asynchronous, so the code is only readable once the dialog holding it shows.
        waitFor(() -> lastDialog() != null && lastDialog().isShowing());
        String message = ((android.widget.TextView) lastDialog().findViewById(R.id.tv_message)).getText().toString();
        // The message is the invitation-code label followed by the code, so cutting the label's
        // length leaves just the code.
        String code = message.substring("邀请码：".length());
        assertTrue(code.length() > 0);

        click(lastDialog().findViewById(R.id.tv_confirm));
        UserAddActivity register = next(enterprise, UserAddActivity.class);
        // The user form must arrive with the code from the enterprise step already filled in.
        assertEquals(code, text(register, R.id.et_share_code));
        String num = unique("admin");
        type(register, R.id.et_num, num);
        type(register, R.id.et_name, "王经理");
        type(register, R.id.et_password, "pw1234");
        type(register, R.id.et_password_again, "pw1234");
        type(register, R.id.et_phone, "13900001111");
        click(register, R.id.tv_complete);
        waitFor(register::isFinishing);

        UserBean admin = new Gson().fromJson(api("loginByUserNum.do", "userNum", num, "passWord", "pw1234"), UserBean.class);
        assertEquals("星河贸易", admin.getEnterpriseName());
    }

    @Test
    public void registrationChecksAndRefusals() throws Exception {
        EnterpriseAddActivity enterprise = start(EnterpriseAddActivity.class);
        type(enterprise, R.id.et_phone, "0571-12345678");
        type(enterprise, R.id.et_address, "杭州市西湖区");
        click(enterprise, R.id.tv_complete);
        // This toast is read with no wait, so the empty name must be refused on the screen itself.
        assertEquals("请确认企业名称", lastToast());

        UserAddActivity register = start(UserAddActivity.class);
        type(register, R.id.et_num, unique("u"));
        type(register, R.id.et_name, "李四");
        type(register, R.id.et_password, "pw");
        type(register, R.id.et_password_again, "pw");
        type(register, R.id.et_share_code, "NOSUCHCODE");
        click(register, R.id.tv_complete);
        // The bad code is refused only after a server reply, hence waiting for the toast.
        waitForToast("邀请码错误");
    }
}
