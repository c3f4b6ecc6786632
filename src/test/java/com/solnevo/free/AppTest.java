package com.solnevo.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solnevo.free.base.MyApplication;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.bean.UserBean;
import com.solnevo.free.net.NetWorks;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import stubserver.StubServer;

/**
 * Base of the app's tests: starts the backend stand-in in this JVM on the address that the hosts
 * setting gives server.example, and offers the few steps a person takes on a screen (type, click,
 * wait for the reply) plus a fresh enterprise with its logged-in admin for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final AtomicInteger counter = new AtomicInteger();
    private static final OkHttpClient http = new OkHttpClient.Builder().readTimeout(20, TimeUnit.SECONDS).build();

    /** The logged-in admin of this test's enterprise, after {@link #loginNewEnterprise()}. */
    protected UserBean user;

    @BeforeClass
    public static void startServer() throws Exception {
        new File("/sdcard").mkdirs();
        // One stand-in a JVM, kept where every Robolectric sandbox (one a graphics mode) finds it.
        if (System.getProperties().get(StubServer.class.getName()) == null) {
            try {
                System.getProperties().put(StubServer.class.getName(),
                        StubServer.start(InetAddress.getByName("server.example").getHostAddress(), 8080));
            } catch (IllegalStateException alreadyRunning) {
                throw new IllegalStateException("stop the stand-in started from the README first: the tests start their own", alreadyRunning);
            }
        }
    }

    /** Publishes another app version on the stand-in this JVM started (its class may be another sandbox's). */
    protected static void setAppVersion(int version) throws Exception {
        Object server = System.getProperties().get(StubServer.class.getName());
        server.getClass().getMethod("setAppVersion", int.class).invoke(server, version);
    }

    /** A value that no other test in this run uses, for numbers that must be unique. */
    protected static String unique(String prefix) {
        return prefix + System.nanoTime() % 100000000 + counter.incrementAndGet();
    }

    /** Posts a form to the stand-in, as the app does, and returns the reply's data (10001 expected). */
    protected static String api(String path, String... keyValues) throws Exception {
        ReturnDataBean bean = post(path, keyValues);
        assertEquals(bean.getData(), 10001, bean.getReturnCode());
        return bean.getData();
    }

    protected static ReturnDataBean post(String path, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2)
            form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url("http://server.example:8080/" + path).post(form.build()).build();
        try (Response response = http.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), ReturnDataBean.class);
        }
    }

    /** Registers a new enterprise and its first user (its super user) and logs that user in. */
    protected UserBean loginNewEnterprise() throws Exception {
        String code = api("addEnterprise.do", "enterpriseId", "0", "enterpriseName", unique("企业"),
                "phone", "0571-88886666", "enterpriseAddress", "杭州市文一路", "fax", "", "email", "", "qrCode", "");
        String num = unique("u");
        api("addUser.do", "userId", "0", "userNum", num, "userName", "管理员", "password", "123456",
                "phone", "13800000000", "address", "杭州", "shareCode", code, "authorityId", "0");
        user = new Gson().fromJson(api("loginByUserNum.do", "userNum", num, "passWord", "123456"), UserBean.class);
        ((MyApplication) RuntimeEnvironment.getApplication()).setUser(user);
        return user;
    }

    protected static String enterpriseId(UserBean user) {
        return String.valueOf(user.getEnterpriseId());
    }

    /** What the main thread threw that nothing caught, as a crash on the device (replies' handlers among it). */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void watchForCrashes() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @After
    public void noCrash() {
        if (!crashes.isEmpty())
            throw new AssertionError("the app crashed", crashes.get(0));
    }

    /** Runs what is due on the main thread (replies, clicks' follow-ups). */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background requests finish until the condition holds (at most 15 s), the clock moving on. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            if (condition.call())
                return;
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for the screen");
            Thread.sleep(10);
        }
    }

    /** Hands the app's next request to change; the requests after it go as they are. */
    private static void changeNextRequest(Func1<Observable<?>, Observable<?>> change) throws Exception {
        Field field = NetWorks.class.getDeclaredField("service");
        field.setAccessible(true);
        Object service = field.get(null);
        field.set(null, Proxy.newProxyInstance(field.getType().getClassLoader(), new Class<?>[]{field.getType()},
                (proxy, method, args) -> {
                    field.set(null, service);
                    method.setAccessible(true);
                    return change.call((Observable<?>) method.invoke(service, args));
                }));
    }

    /** Holds the app's next request back until it is released, then fails it as a lost connection does, if fail. */
    protected static PublishSubject<Object> holdNextRequest(boolean fail) throws Exception {
        PublishSubject<Object> gate = PublishSubject.create();
        changeNextRequest(request -> {
            Observable<?> reply = fail ? Observable.error(new IOException("connection lost")) : request;
            return reply.delaySubscription(gate);
        });
        return gate;
    }

    /** Lets a held request go: when this returns, its reply waits on the main thread, unhandled. */
    protected static void release(PublishSubject<Object> request) throws Exception {
        waitFor(request::hasObservers);
        request.onCompleted();
    }

    /** Lays the list out 300 px high and drags it from its top to its end, which asks for the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
    }

    /** Waits until the list holds this many rows, then lets what is still on its way arrive: the count stays. */
    protected static void waitForRows(RecyclerView list, int rows) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        Thread.sleep(200);
        idle();
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /**
     * Paging of a list whose stand-in data are one page and one row (21 rows), after reload (a
     * resume, refresh or new query) that asks for the first page again: a next page asked while the
     * first page is on its way is added to it; a next page that comes after a reload is dropped; a
     * next page that fails says so and is asked for again by the next scroll.
     */
    protected static void checkPaging(RecyclerView list, Runnable reload) throws Exception {
        waitForRows(list, 20);
        PublishSubject<Object> firstPage = holdNextRequest(false);
        reload.run();
        release(firstPage);
        scrollToEnd(list);
        waitForRows(list, 21);

        reload.run();
        waitForRows(list, 20);
        PublishSubject<Object> nextPage = holdNextRequest(false);
        scrollToEnd(list);
        reload.run();
        waitForRows(list, 20);
        release(nextPage);
        waitForRows(list, 20);

        ShadowToast.reset();
        PublishSubject<Object> failed = holdNextRequest(true);
        scrollToEnd(list);
        release(failed);
        idle();
        assertEquals("加载失败", lastToast());
        scrollToEnd(list);
        waitForRows(list, 21);
    }

    /** {@link #checkPaging} on a screen that asks for its first page again when it comes back to the front. */
    protected static void checkPagingOnResume(Class<? extends Activity> cls, Intent intent, int listId) throws Exception {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
        checkPaging(screen.get().findViewById(listId), () -> screen.pause().resume());
    }

    protected static void checkPagingOnResume(Class<? extends Activity> cls, int listId) throws Exception {
        checkPagingOnResume(cls, new Intent(RuntimeEnvironment.getApplication(), cls), listId);
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the activity the screen just asked for, with the intent it gave. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Hands the result a picker screen set back to the screen that started it. */
    protected static void returnResult(Activity picker, Activity caller) {
        Intent data = shadowOf(picker).getResultIntent();
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), data);
        idle();
    }

    /** The row at the position of the screen's list, once the list has it. */
    protected static View row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * What a list shows at a position now: a row bound as the list binds it. It runs nothing on the
     * main thread, so no reply changes the list while a wait's condition reads it.
     */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of the view with this id in the list's rows now, top to bottom. */
    protected static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(rowText(row(list, i), id));
        return texts;
    }

    protected static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the picker the screen asked for, taps its first row and hands the pick back. */
    protected static void pick(Activity caller, int button, Class<? extends Activity> picker, int listId) throws Exception {
        click(caller, button);
        Activity list = next(caller, picker);
        click(row(list, listId, 0));
        returnResult(list, caller);
    }

    /** Types the code into the scanner stand-in and confirms it, as a scan would return it. */
    protected static void typeScan(Activity scanner, String code) {
        View root = scanner.getWindow().getDecorView();
        ((TextView) root.findViewWithTag("barCode")).setText(code);
        click(root.findViewWithTag("ok"));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
