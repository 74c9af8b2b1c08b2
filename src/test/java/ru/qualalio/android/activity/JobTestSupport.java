package ru.qualalio.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Assert;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import by.soldeto.servicetask.TasksService;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import ru.qualalio.android.data.OAuthData;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.data.UserData;
import ru.qualalio.android.firebase.MessaginigHandler;
import ru.qualalio.android.firebase.NotificationUtils;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.android.network.model2.request.OCRGetRequest;
import ru.qualalio.android.network.model2.response.OCR;
import ru.qualalio.android.network.service.CredentialsProvider;
import ru.qualalio.android.network.service.NetworkService;
import ru.qualalio.android.network.service.NetworkServiceV2_1;
import ru.qualalio.android.network.service.ServerAddressInterceptor;
import ru.qualalio.android.view.CustomSpinner;
import ru.qualalio.android.view.OptionalServiceView;
import ru.qualalio.stub.server.QualalioServer;

/**
 * The job tests' one set of helpers: the server stand-in and a picture of each screen passed
 * ({@link #server()}), the app's looper and started activities, a signed-in client, and cargos
 * made through the server stand-in.
 */
public final class JobTestSupport {

    /** The phone of the client {@link #signIn()} signs in. */
    public static final String PHONE = "+7 (916) 555-44-33";
    /**
     * Department UIDs used as cargo sources and targets. createOrder sends from MSK_01 to SPB_01,
     * which its comment calls Moscow to St Petersburg; the delivery test's map shows ZEL_01 in
     * Зеленоград.
     */
    public static final String MSK_01 = "e1eb75da-dcaf-5b9b-9492-5647c955b20a";
    public static final String ZEL_01 = "c1436d0d-d15c-594d-b989-014cab0111e2";
    public static final String SPB_01 = "b27514a6-62ac-5986-933d-c7e239f8a7a4";

    /**
     * Shared by every helper. It is only used to build, write and read trees, never reconfigured.
     */
    private static final ObjectMapper JSON = new ObjectMapper();

    private JobTestSupport() {
    }

    // ---- the test's surroundings

    /**
     * For each test: the server stand-in started and emptied, the app pointed at it, network clients
     * and the tutorial flag as in a new process; a picture of each screen the test leaves and of
     * each screen still open at its end goes to {@code target/screens/<class>.<test>-<nn>-<screen>.png}.
     */
    public static TestRule server() {
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // The address must be in the property before the test makes any network client.
                // Clients from earlier tests are dropped a few lines below for the same reason.
                System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(0));
                // The server's state lives in the process, so whatever an earlier test left there
                // is cleared.
                QualalioServer.reset();
                TutorialData.INSTANCE.setComplete(false);
                // The push and notification handlers are dropped only before the test, the network
                // clients both before and after. A handler made during the test stays until the
                // next test's start drops it.
                forgetEarlierApplication(CredentialsProvider.class, NetworkService.class, NetworkServiceV2_1.class,
                        MessaginigHandler.class, NotificationUtils.class);
                Screens screens = new Screens(description.getTestClass().getSimpleName() + "." + description.getMethodName());
                Application app = app();
                app.registerActivityLifecycleCallbacks(screens);
                // The finally block means pictures are taken and the server is stopped even when
                // the test fails.
                try {
                    base.evaluate();
                } finally {
                    screens.shotResumed();
                    app.unregisterActivityLifecycleCallbacks(screens);
                    // The tutorial flag's preferences live as long as the process: leave them as a fresh install has them.
                    TutorialData.INSTANCE.setComplete(false);
                    // The order is: stop the server, clear its address, then drop the clients
                    // holding it. The next test then builds clients only after setting its own
                    // address.
                    QualalioServer.stop();
                    System.clearProperty(ServerAddressInterceptor.SERVER_PROPERTY);
                    forgetEarlierApplication(CredentialsProvider.class, NetworkService.class, NetworkServiceV2_1.class);
                }
            }
        };
    }

    /** Takes a picture of each activity when the test leaves it (paused), and of those still resumed at the end. */
    private static final class Screens implements Application.ActivityLifecycleCallbacks {

        private final String test;
        /**
         * Activities that are currently resumed, in the order they were resumed. At the end, each
         * one still here is pictured once.
         */
        private final List<Activity> resumed = new ArrayList<>();
        /**
         * Counts every picture of the test, so the files sort in the order they were taken.
         */
        private int count;

        Screens(String test) {
            this.test = test;
        }

        void shotResumed() {
            // Iterates over a copy, so the loop does not depend on resumed staying unchanged while
            // pictures are drawn.
            for (Activity activity : new ArrayList<>(resumed)) shot(activity);
        }

        private void shot(Activity activity) {
            // For example, the third picture, of a DepartmentsActivity, is
            // "DepartmentsJobTest.departmentPickedFromListIsSelectedOnMap-03-DepartmentsActivity".
            // After 99 the number grows to three digits and no longer sorts by name.
            JobTestSupport.shot(activity, String.format("%s-%02d-%s", test, ++count, activity.getClass().getSimpleName()));
        }

        @Override
        public void onActivityResumed(Activity activity) {
            resumed.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Removed before the picture, so an activity paused during the test is not pictured
            // again at its end.
            resumed.remove(activity);
            shot(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /** Saves the activity's window, drawn by the native renderer, as {@code target/screens/<name>.png}; a window not laid out is skipped. */
    public static void shot(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so a window that was never laid
        // out leaves no file.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return;
        Bitmap bitmap = drawn(decor);
        // The screens.dir system property can send the pictures elsewhere.
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        // The result is ignored. If the directory cannot be made, the stream below throws, and
        // that becomes an AssertionError.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The view as the native renderer draws it, in a bitmap of its size. */
    public static Bitmap drawn(View view) {
        // ARGB_8888 keeps the alpha channel, which assertUnder reads pixel by pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The app's process-wide clients keep the Application they were first made with; each
     * Robolectric test has a new Application, so they are made afresh, as in a new process.
     */
    public static void forgetEarlierApplication(Class<?>... singletons) {
        try {
            for (Class<?> type : singletons) {
                // Every class passed must have a static field named exactly "instance". Otherwise
                // the NoSuchFieldException fails the test as an AssertionError.
                java.lang.reflect.Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                // A null receiver, because the field is static; the next call to the class's
                // getter makes a new instance.
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- the system's part: the main looper, started services and activities, layout

    /** Runs the main looper once. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the TasksService commands the app sends and the main looper until the condition holds
     * (network answers arrive on other threads); fails after 20 seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        // nanoTime is monotonic, so a change of the wall clock does not move the 20-second
        // deadline.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (true) {
            Intent service;
            // Drains every started service. Intents for services other than TasksService are taken
            // off the queue and dropped.
            while ((service = shadowOf(app()).getNextStartedService()) != null) {
                if (TasksService.class.getName().equals(service.getComponent().getClassName())) {
                    // Each command runs on a newly built service, with flags 0 and start id 1.
                    Robolectric.buildService(TasksService.class, service).create().startCommand(0, 1);
                }
            }
            idle();
            // Checked only after a looper pass. So a condition that already holds still gets one
            // pass of services and looper first.
            if (condition.getAsBoolean()) return;
            // The deadline is checked after the condition, so a condition that comes true on the
            // last pass still counts.
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            try {
                // Gives the network threads time to post their answers to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app starts, waiting for the server's answers that lead to it. */
    public static Intent nextStartedActivity() {
        // The peek leaves the intent queued; the get then removes it, so each started activity is
        // returned once.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The next activity the app starts, which must be of this class. */
    public static Intent nextStartedActivity(Class<? extends Activity> expected) {
        Intent intent = nextStartedActivity();
        Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Launches SplashActivity as the launcher does, with the given extras (a tapped push
     * notification's payload, or null), and returns it resumed.
     */
    public static ActivityController<SplashActivity> launchSplash(Bundle extras) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), SplashActivity.class.getName());
        if (extras != null) {
            launcher.putExtras(extras);
        }
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Only one looper pass. Whatever Splash starts after the server answers has to be waited
        // for, as startProgram does.
        idle();
        return controller;
    }

    /** Starts the program as the launcher does; returns the intent Splash starts once the directories are loaded. */
    public static Intent startProgram() {
        launchSplash(null);
        return nextStartedActivity();
    }

    /** The main screen opened on the cabinet tab, its profile loaded. */
    public static MainActivity cabinet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu item 3 is the cabinet tab. The wait covers the profile loading and the fragment's
        // view being made.
        main.handleMainMenuItem(3);
        waitUntil(() -> main.getSelectedFragment() instanceof FragmentAdditional
                && main.getSelectedFragment().getView() != null);
        return main;
    }

    /** Measures and lays the view out on a 1080 x 1920 screen, as shown. */
    public static void layOut(View view) {
        // EXACTLY specs fix the size at 1080 × 1920 px whatever the views ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The list's row at this position, laid out as on screen. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The first view in the tree (the view or one inside it) showing exactly this text, or null. */
    public static View viewWithText(View view, String text) {
        // Depth first, with a parent before its children. contentEquals also matches styled text
        // such as Spanned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the view with this id inside the parent. */
    public static String text(View parent, int id) {
        // Throws a NullPointerException if the id is not in the parent, and a ClassCastException
        // if the view is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The view's top edge in its window. */
    public static int topInWindow(View view) {
        return windowRect(view).top;
    }

    /** The view's left edge in its window. */
    public static int leftInWindow(View view) {
        return windowRect(view).left;
    }

    /** The view's bottom edge in its window. */
    public static int bottomInWindow(View view) {
        return windowRect(view).bottom;
    }

    /** The image is shown and has a picture. */
    public static void assertPictured(ImageView image) {
        Assert.assertTrue(image.isShown());
        Assert.assertNotNull(image.getDrawable());
    }

    /** The contrast ratio of two colours, as the accessibility guidelines count it (1 to 21). */
    public static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        // The 0.05 keeps black from dividing by zero. White on black gives (1 + 0.05) / (0 + 0.05)
        // = 21, and a colour against itself gives 1.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        return 0.2126 * linear(android.graphics.Color.red(color)) + 0.7152 * linear(android.graphics.Color.green(color))
                + 0.0722 * linear(android.graphics.Color.blue(color));
    }

    private static double linear(int channel) {
        double c = channel / 255.0;
        // The sRGB channel is converted to linear light. For example, 255 gives 1.0, 0 gives 0.0,
        // and 10 gives 10 / 255 / 12.92, about 0.003.
        return c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    // ---- set-up through the server stand-in

    /** A POST of this JSON to the server stand-in (the path under its base address); returns the answer's JSON. */
    public static JsonNode post(String path, String json, String authorization) throws Exception {
        Request.Builder request = new Request.Builder().url(QualalioServer.baseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json")));
        if (authorization != null) request.header("Authorization", authorization);
        // Uses a new plain client, not the app's, so none of the app's interceptors or stored
        // tokens apply. try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            // An answer that is not JSON makes Jackson throw, and the call fails.
            return JSON.readTree(response.body().string());
        }
    }

    /** One JSON-RPC call straight to the server stand-in, for the test's own set-up; returns its result. */
    public static JsonNode rpc(String method, JsonNode params, String bearer) throws Exception {
        // The id is always 1, since each request carries exactly one call.
        ObjectNode body = JSON.createObjectNode().put("jsonrpc", "2.0").put("id", 1).put("method", method);
        body.set("params", params);
        JsonNode answer = post("mobileapi/api/v21/", JSON.writeValueAsString(body), bearer == null ? null : "Bearer " + bearer);
        // A JSON-RPC error fails the test, naming the method called.
        if (answer.has("error")) throw new AssertionError(method + ": " + answer.get("error"));
        return answer.get("result");
    }

    /** A JSON-RPC call of the signed-in client (its params as JSON text); returns its result. */
    public static JsonNode rpc(String method, String params) throws Exception {
        // If OAuthData holds no token, the call goes out without an Authorization header.
        return rpc(method, JSON.readTree(params), OAuthData.create(app()).getAccessTokenV21());
    }

    /** Signs in the client with {@link #PHONE}; returns its JSON-RPC token. */
    public static String signIn() throws Exception {
        return signIn(PHONE);
    }

    /**
     * Registers the client with this phone at the server and stores the session the sign-in screens
     * store (the v1 API key, the JSON-RPC token, the profile cache); returns the JSON-RPC token.
     */
    public static String signIn(String phone) throws Exception {
        // The same password must be used for the v1 key and the JSON-RPC token below.
        String login = QualalioServer.registerUser(phone, "Secret123");
        JsonNode key = post("mobileapi/api/v1/auth/createkey",
                "{\"login\":\"" + phone + "\",\"password\":\"Secret123\",\"authType\":\"BYPHONE\"}",
                "Basic " + OAuthData.createBasicAuthToken("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET"));
        String token = rpc("CISAuthTokenByPhone.Get", JSON.createObjectNode().put("phone", phone).put("password", "Secret123"), null)
                .get("token").get("access_token").asText();
        OAuthData.create(app()).setAccessToken(OAuthData.createBasicAuthToken(login, key.path("key").asText()))
                .setAccessTokenV21(token).setAccessTokenTypeV21("Bearer");
        String digits = phone.replaceAll("\\D", "");
        // Keeps the last 10 digits after the +7. For example, "+7 (916) 555-44-33" gives
        // "79165554433", then "9165554433", then "+79165554433". A phone with fewer than 10 digits
        // throws a StringIndexOutOfBoundsException.
        UserData.create(app()).setLogin(login).setPhone("+7" + digits.substring(digits.length() - 10)).setName("Иванов Иван");
        return token;
    }

    /** Gives the token's client the name Иван Иванов in its profile (the owner's name orders are signed under); returns the token. */
    public static String nameProfile(String token) throws Exception {
        ObjectNode profile = JSON.createObjectNode();
        profile.putObject("profile").putObject("person").put("firstName", "Иван").put("lastName", "Иванов");
        rpc("CISProfile.Create", profile, token);
        return token;
    }

    /** A private person as the app writes a counterpart. */
    public static ObjectNode person(String lastName, String firstName, String phone) {
        // Each person gets a random guid. Callers that need a fixed one overwrite it with
        // put("guid", …).
        ObjectNode cp = JSON.createObjectNode().put("guid", java.util.UUID.randomUUID().toString());
        cp.putObject("counterpartType").put("guid", "d2cff47a-bafa-4720-a13e-b9b8fc82a286").put("key", "PERSON").put("name", "Физическое лицо");
        cp.putObject("person").put("lastName", lastName).put("firstName", firstName);
        cp.putArray("contactInformation").addObject().put("phone", phone).put("isActive", true);
        return cp;
    }

    /** A private person as the app writes a counterpart, with a passport (series 4510) of this number. */
    public static ObjectNode person(String lastName, String firstName, String phone, String passport) {
        ObjectNode cp = person(lastName, firstName, phone);
        cp.putArray("documents").addObject().put("series", "4510").put("number", passport).put("issuedDate", "2015-06-01T00:00:00").put("isActive", true)
                .putObject("documentType").put("guid", "5a1c0c1e-7d1e-4c57-9a01-000000000001").put("name", "Паспорт гражданина РФ");
        return cp;
    }

    /**
     * Creates an order of one cargo from one department to another (by the token's client, if any),
     * the client ({@link #PHONE}) being its sender, and brings it to "registered" (where suspension
     * and redirection open); returns the cargo number.
     */
    public static String createCargo(String token, String from, String to) throws Exception {
        // Two steps take a new order to "registered".
        return createCargo(token, person("Иванов", "Иван", PHONE), person("Петров", "Пётр", "+7 (916) 000-11-22"), from, to, 2);
    }

    /** Creates an order of one cargo between these counterparts and departments and moves it the given number of statuses on; returns the cargo number. */
    public static String createCargo(String token, ObjectNode sender, ObjectNode recipient, String from, String to, int steps) throws Exception {
        ObjectNode ocr = JSON.createObjectNode();
        ObjectNode cargo = ocr.putObject("cargo").put("totalWeight", 5).put("totalVolume", 0.05).put("countPlaces", 1).put("name", "Книги");
        // The type argument lets set's result be chained: set returns whatever type the caller
        // names.
        cargo.putObject("counterparts").<ObjectNode>set("sender", sender).set("recipient", recipient);
        ObjectNode service = ocr.putArray("services").addObject().putObject("service").putObject("service")
                .put("guid", "ff5e0165-77d9-4d83-8b0e-01104dbe7758").put("key", "transportation").put("name", "Перевозка груза");
        ObjectNode transportation = service.putArray("params").addObject()
                .put("name", "Услуга перевозки").put("key", "cargoTransportation").put("type", "CargoTransportation")
                .put("isRequired", true).put("validationRule", "").put("inputType", "").putObject("values");
        transportation.putObject("sourceDepartment").put("UID", from);
        transportation.putObject("targetDepartment").put("UID", to);

        ObjectNode params = JSON.createObjectNode();
        params.putObject("order").putArray("OCRList").add(ocr);
        JsonNode order = rpc("Order.Create", params, token);
        // The answer may carry the number as "index" or as "cargoIndex". With neither, findValue
        // returns null and this throws.
        String index = order.findValue("index") != null ? order.findValue("index").asText() : order.findValue("cargoIndex").asText();
        // One status per call of advanceCargo, so steps = 0 leaves the order as created.
        for (int step = 0; step < steps; step++) QualalioServer.advanceCargo(index);
        return index;
    }

    /** Orders one cargo Moscow to St Petersburg with the client as its sender and payer (both sides with passports, as the app writes them); returns the cargo number. */
    public static String createOrder(String token) throws Exception {
        ObjectNode sender = person("Иванов", "Иван", PHONE, "111111").put("guid", "5e4d3c2b-0000-4000-8000-000000000001");
        ObjectNode recipient = person("Петров", "Пётр", "+7 (916) 000-11-22", "222222").put("guid", "5e4d3c2b-0000-4000-8000-000000000002");

        ObjectNode ocr = JSON.createObjectNode();
        ObjectNode cargo = ocr.putObject("cargo").put("totalWeight", 5).put("totalVolume", 0.05).put("countPlaces", 1).put("name", "Книги");
        cargo.putObject("counterparts").<ObjectNode>set("sender", sender).set("recipient", recipient);
        ObjectNode ocrService = ocr.putArray("services").addObject();
        // The payer is a copy, so later puts on sender do not change the payer in the request.
        ocrService.put("payerType", "sender").set("payer", sender.deepCopy());
        ObjectNode service = ocrService.putObject("service").putObject("service")
                .put("guid", "ff5e0165-77d9-4d83-8b0e-01104dbe7758").put("name", "Перевозка груза");
        ObjectNode transportation = service.putArray("params").addObject()
                .put("type", "CargoTransportation").put("key", "cargoTransportation").putObject("values");
        transportation.putObject("sourceDepartment").put("UID", MSK_01);
        transportation.putObject("targetDepartment").put("UID", SPB_01);

        ObjectNode params = JSON.createObjectNode();
        params.putObject("order").putArray("OCRList").add(ocr);
        // Not advanced, unlike createCargo, so the cargo keeps the status it was created with.
        return rpc("Order.Create", params, token).findValue("index").asText();
    }

    /**
     * A cargo ordered by the token's client (if any) from a sender with this counterpart UID and paid
     * by it, registered and taken in at the warehouse: its forwarding order awaits signing.
     */
    public static String registeredCargo(String token, String senderGuid) throws Exception {
        // 5 kg, one place.
        return registeredCargo(token, person("Иванов", "Иван", "+7 (916) 777-44-33").put("guid", senderGuid), 5, 1);
    }

    /** The same of this weight and number of places, from this sender. */
    public static String registeredCargo(String token, ObjectNode sender, double weight, int places) throws Exception {
        ObjectNode ocr = JSON.createObjectNode();
        ObjectNode cargo = ocr.putObject("cargo").put("totalWeight", weight).put("totalVolume", 0.05).put("countPlaces", places).put("name", "Книги");
        cargo.putObject("counterparts").<ObjectNode>set("sender", sender).set("recipient", person("Петров", "Иван", "+7 (916) 000-11-22", "222222"));
        ObjectNode transportation = ocr.putArray("services").addObject().<ObjectNode>set("payer", sender).putObject("service").putObject("service")
                .put("guid", "ff5e0165-77d9-4d83-8b0e-01104dbe7758").put("name", "Перевозка груза").putArray("params").addObject()
                .put("type", "CargoTransportation").put("key", "cargoTransportation").put("name", "Перевозка")
                .put("isRequired", true).put("validationRule", "").put("inputType", "").putObject("values");
        transportation.putObject("sourceDepartment").put("UID", MSK_01);
        transportation.putObject("targetDepartment").put("UID", ZEL_01);
        ObjectNode params = JSON.createObjectNode();
        params.putObject("order").putArray("OCRList").add(ocr);
        String index = rpc("Order.Create", params, token).findValue("index").asText();
        // Advanced once, which the comment above describes as registered and taken in.
        QualalioServer.advanceCargo(index);
        return index;
    }

    /** The client actions of online registration and signing that an OCR.Get answer offers, by alias. */
    public static String aliases(JsonNode ocrGet) {
        List<String> out = new ArrayList<>();
        for (JsonNode a : ocrGet.get("data").get("clientActions")) {
            // String.matches must match the whole alias. Other aliases are skipped, and the result
            // keeps the answer's order, for example "[OnlineRegistration]", or "[]" when there are
            // none.
            if (a.get("alias").asText().matches("OnlineRegistration|ReviewForwardingAgentInstructions")) out.add(a.get("alias").asText());
        }
        return out.toString();
    }

    /** The cargo as the app reads it (OCR.Get through the app's own client). */
    public static OCR loadOcr(Context context, String cargoIndex) {
        // Blocks the calling thread; a failed call throws from blockingGet.
        return NetworkServiceV2_1.with(context).api().getOCRByCargoIndex(new OCRGetRequest(cargoIndex)).blockingGet().ocr;
    }

    /**
     * Each view of the screen shows its word or picture: a text, an edit field's hint, a spinner's
     * or service row's label, an image view's or a toolbar's icon.
     */
    public static void assertWorded(View screen, int... ids) {
        for (int id : ids) {
            View view = screen.findViewById(id);
            String name = screen.getResources().getResourceEntryName(id);
            if (view == null) {
                throw new AssertionError(name + " is not on the screen");
            }
            CharSequence word;
            // The branches go from narrow to wide. EditText must be tested before TextView, which
            // it extends.
            if (view instanceof ImageView) {
                // An image counts as worded by its id's name once it has a drawable.
                word = ((ImageView) view).getDrawable() == null ? null : name;
            } else if (view instanceof EditText) {
                word = ((EditText) view).getHint();
                // A field in a TextInputLayout hands its hint to the layout.
                if (TextUtils.isEmpty(word) && view.getParent().getParent() instanceof TextInputLayout) {
                    word = ((TextInputLayout) view.getParent().getParent()).getHint();
                }
            } else if (view instanceof TextView) {
                word = TextUtils.isEmpty(((TextView) view).getText()) ? ((TextView) view).getHint() : ((TextView) view).getText();
            } else if (view instanceof CustomSpinner) {
                word = CustomSpinner.getLabelText((CustomSpinner) view);
            } else if (view instanceof OptionalServiceView) {
                word = ((TextView) view.findViewById(ru.qualalio.android.R.id.title)).getText();
            } else if (view instanceof Toolbar) {
                // A toolbar counts only if it has both a navigation icon and a title.
                word = ((Toolbar) view).getNavigationIcon() == null ? null : ((Toolbar) view).getTitle();
            } else {
                // Any other view type fails, so a view the checks cannot read is never passed
                // silently.
                throw new AssertionError(name + " is a " + view.getClass().getSimpleName());
            }
            if (TextUtils.isEmpty(word)) {
                throw new AssertionError(name + " shows no word or picture");
            }
        }
    }

    /** Each later view stands on the first one's line, to its right (a bar's arrow, title and icons in one row). */
    public static void assertBeside(View first, View... later) {
        for (View view : later) {
            // The view must start at or right of first's right edge, and its top must be above
            // first's bottom.
            Assert.assertTrue(leftInWindow(view) >= leftInWindow(first) + first.getWidth() && topInWindow(view) < bottomInWindow(first));
        }
    }

    /**
     * The mask lies under the field, its text as large and on the field's line (a date's "ДД.ММ.ГГГГ" under the typed
     * date), and shows through the field; its own hint does not show over the field's label.
     */
    public static void assertUnder(TextView mask, TextView field) {
        Assert.assertTrue(windowRect(field).contains(windowRect(mask)));
        Assert.assertEquals(topInWindow(field) + field.getBaseline(), topInWindow(mask) + mask.getBaseline());
        Assert.assertEquals(field.getTextSize(), mask.getTextSize(), 0f);
        // The field is drawn on its own. The pixel at its right end just above the baseline must
        // be transparent, so the mask underneath shows through.
        Assert.assertEquals(0, Color.alpha(drawn(field).getPixel(field.getWidth() - 1, field.getBaseline() - 1)));
        // A fully transparent hint colour on the mask keeps its hint from showing over the field's
        // label.
        Assert.assertEquals(0, Color.alpha(mask.getCurrentHintTextColor()));
    }

    /** A blue button with its word in white, as the app's buttons. */
    public static void assertButton(View button) {
        // The button must be a TextView, or the cast throws.
        Assert.assertTrue(button.getBackground() != null && ((TextView) button).getCurrentTextColor() == Color.WHITE);
    }

    /** The two views, both laid out, do not cover each other in their window. */
    public static void assertApart(View first, View second) {
        Rect a = windowRect(first);
        Rect b = windowRect(second);
        // A view with no size fails as well. Rect.intersects uses strict comparisons, so two views
        // sharing an edge count as apart.
        if (a.isEmpty() || b.isEmpty() || Rect.intersects(a, b)) {
            throw new AssertionError(first.getResources().getResourceEntryName(first.getId()) + " " + a + " and "
                    + second.getResources().getResourceEntryName(second.getId()) + " " + b + " overlap or are not laid out");
        }
    }

    private static Rect windowRect(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Built from the view's window position and its laid-out size; scale and other view
        // transforms are not taken into account.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
