package ru.qualalio.stub.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server stand-in's own rule for confirmation codes: a code it sent is accepted once, a wrong
 * one is refused with -33704, and registration needs a verified code.
 */
public class QualalioServerTest {

    private static final String PHONE = "79990001122";
    private String base;

    @Before
    public void setUp() {
        base = QualalioServer.start(0);
        QualalioServer.reset();
    }

    @After
    public void tearDown() {
        QualalioServer.stop();
    }

    private String rpc(String method, String params) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + "mobileapi/api/v21/"))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"jsonrpc\":\"2.0\",\"id\":7,\"method\":\"" + method + "\",\"params\":" + params + "}"))
                .build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    private static String verify(String code) {
        return "{\"code\":\"" + code + "\",\"apiEvent\":{\"alias\":\"CISRegistration\"},\"msgAddress\":\"+7 (999) 000-11-22\",\"msgChannel\":{\"alias\":\"sms\"}}";
    }

    @Test
    public void sentCodeIsVerifiedAndWrongCodeRefused() throws Exception {
        String register = "{\"phone\":\"" + PHONE + "\",\"password\":\"Secret123\"}";
        assertTrue(rpc("CISRegistrationByPhone.Create", register).contains("-33704"));

        rpc("CISCode.Send", "{\"apiEvent\":{\"alias\":\"CISRegistration\"},\"msgAddress\":\"" + PHONE + "\",\"msgChannel\":{\"alias\":\"sms\"}}");
        String code = QualalioServer.lastCode(PHONE);
        assertNotNull(code);

        String wrong = String.valueOf((Integer.parseInt(code) + 1) % 10000);
        assertTrue(rpc("CISCode.Verify", verify(wrong)).contains("\"code\":-33704"));
        assertTrue(rpc("CISCode.Verify", verify(code)).contains("\"result\":{\"status\":true}"));
        assertTrue(rpc("CISRegistrationByPhone.Create", register).contains("\"result\":{\"status\":true}"));

        String signIn = rpc("CISAuthTokenByPhone.Get", register);
        assertTrue(signIn.contains("\"access_token\""));
        assertEquals(-1, rpc("CISAuthTokenByPhone.Get", "{\"phone\":\"" + PHONE + "\",\"password\":\"wrong\"}").indexOf("\"result\""));
    }
}
