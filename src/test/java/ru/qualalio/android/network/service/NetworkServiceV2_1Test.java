package ru.qualalio.android.network.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

import ru.qualalio.android.data.models.APIEvents;
import ru.qualalio.android.network.QualalioApi2;
import ru.qualalio.android.network.jsonrpc.JsonRPCError;
import ru.qualalio.android.network.jsonrpc.JsonRPCErrorException;
import ru.qualalio.android.network.model2.request.CISCodeSendRequest;
import ru.qualalio.android.network.model2.request.CISCodeVerifyRequest;
import ru.qualalio.android.network.model2.response.MSGSendResponse;
import ru.qualalio.stub.server.QualalioServer;

/**
 * The JSON-RPC 2.1 client against the server stand-in: codes sent and checked, and the server's
 * errors reaching the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceV2_1Test {

    private static final String PHONE = "+7 (916) 123-45-67";

    private QualalioApi2 api;

    @BeforeClass
    public static void startServer() {
        System.setProperty(ServerAddressInterceptor.SERVER_PROPERTY, QualalioServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        QualalioServer.stop();
        System.clearProperty(ServerAddressInterceptor.SERVER_PROPERTY);
    }

    @Before
    public void setUp() {
        QualalioServer.reset();
        NetworkServiceV2_1.clear();
        api = NetworkServiceV2_1.with(RuntimeEnvironment.getApplication()).api();
    }

    private CISCodeSendRequest sendRequest(String alias) {
        return new CISCodeSendRequest(new APIEvents(alias), PHONE);
    }

    private CISCodeVerifyRequest verifyRequest(String code) {
        return new CISCodeVerifyRequest(code, new APIEvents(APIEvents.CIS_REGISTRATION_ALIAS), null, PHONE, null);
    }

    @Test
    public void codeSentIsVerified() {
        MSGSendResponse sent = api.cisSendSMSCode(sendRequest(APIEvents.CIS_REGISTRATION_ALIAS)).blockingGet();
        assertNotNull(sent.getObjectUid());

        String code = QualalioServer.lastCode(PHONE);
        assertNotNull(code);
        assertTrue(api.cisVerifySMSCode(verifyRequest(code)).blockingGet().isSuccess());
    }

    @Test
    public void wrongCodeIsRefused() {
        api.cisSendSMSCode(sendRequest(APIEvents.CIS_REGISTRATION_ALIAS)).blockingGet();
        String wrongCode = QualalioServer.lastCode(PHONE).equals("0000") ? "1111" : "0000";
        assertNotEquals(QualalioServer.lastCode(PHONE), wrongCode);

        try {
            api.cisVerifySMSCode(verifyRequest(wrongCode)).blockingGet();
            fail("a wrong code was accepted");
        } catch (JsonRPCErrorException e) {
            assertEquals(JsonRPCError.WRONG_CONFIRM_CODE_CODE, e.getRpcError().getCode());
        }
    }

    @Test
    public void serverErrorReachesSubscriberAsJsonRPCErrorException() {
        // Restoring the password of a phone nobody registered.
        TestObserver<MSGSendResponse> observer = api.cisSendSMSCode(sendRequest(APIEvents.CIS_RECOVER_PASS_ALIAS)).test();

        observer.assertError(JsonRPCErrorException.class);
        JsonRPCError error = JsonRPCError.getFromThrowable(observer.errors().get(0));
        assertEquals(JsonRPCError.USER_NOT_FOUND_CODE, error.getCode());
        assertNotNull(error.getMessage());
    }
}
