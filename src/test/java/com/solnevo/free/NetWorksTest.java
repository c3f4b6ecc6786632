/*
 * Calls, by reflection, each public NetWorks method whose last parameter is an rx Observer, after
 * logging in a new enterprise. Each call must answer with a JSON object that parses into a
 * ReturnDataBean with non-null data. The first parameter's type picks the argument: nothing before
 * the observer, a map holding the enterprise id, or a three-byte JPEG form part named fileimg.
 */
package com.solnevo.free;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

import rx.Observer;

/** Every public NetWorks wrapper reaches its endpoint on the stand-in and gets an envelope back. */
public class NetWorksTest extends AppTest {

    @Test
    public void everyWrapperGetsAReplyEnvelope() throws Exception {
        loginNewEnterprise();
        List<String> replies = new ArrayList<>();
        for (Method method : NetWorks.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Methods whose first parameter is an Observable are skipped, as are those with no
            // parameters or no trailing Observer.
            if (!Modifier.isPublic(method.getModifiers()) || types.length == 0
                    || types[types.length - 1] != Observer.class || types[0] == rx.Observable.class)
                continue;
            Map<String, String> map = new HashMap<>();
            map.put("enterpriseId", enterpriseId(user));
            Object first = types.length == 1 ? null : types[0] == Map.class ? map
                    : MultipartBody.Part.createFormData("fileimg", "t.jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
            // Each method's answer is the first entry added after this index. Errors are recorded
            // as text too, and that text fails the "{" check with the method's name in the
            // message.
            final int before = replies.size();
            Observer<String> observer = new Observer<String>() {
                public void onCompleted() {}
                public void onError(Throwable e) { replies.add(method.getName() + " failed: " + e); }
                public void onNext(String s) { replies.add(s); }
            };
            if (first == null)
                method.invoke(null, observer);
            else
                method.invoke(null, first, observer);
            waitFor(() -> replies.size() > before);
            String reply = replies.get(before);
            assertTrue(method.getName() + ": " + reply, reply.startsWith("{"));
            assertNotNull(reply, new Gson().fromJson(reply, ReturnDataBean.class).getData());
        }
    }
}
