/*
 * Calls the JSON-RPC 2.1 API for an SMS code and checks how a server error comes back through
 * RxJava. The api is built fresh before each test from the Robolectric application. The error is
 * read from the TestObserver that test() returns.
 */
package ru.qualalio.android.network.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.observers.TestObserver;

import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.data.models.APIEvents;
import ru.qualalio.android.network.QualalioApi2;
import ru.qualalio.android.network.jsonrpc.JsonRPCError;
import ru.qualalio.android.network.jsonrpc.JsonRPCErrorException;
import ru.qualalio.android.network.model2.request.CISCodeSendRequest;
import ru.qualalio.android.network.model2.response.MSGSendResponse;

/**
 * The JSON-RPC 2.1 client against the server stand-in: the server's errors reaching the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceV2_1Test {

    /**
     * The formatted phone sent with every request; the test expects no account to exist for it.
     */
    private static final String PHONE = "+7 (916) 123-45-67";

    private QualalioApi2 api;

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void setUp() {
        // Built before each test so that no api object carries over between tests.
        api = NetworkServiceV2_1.with(RuntimeEnvironment.getApplication()).api();
    }

    private CISCodeSendRequest sendRequest(String alias) {
        // Wraps the event alias and the phone into one request.
        return new CISCodeSendRequest(new APIEvents(alias), PHONE);
    }

    @Test
    public void serverErrorReachesSubscriberAsJsonRPCErrorException() {
        // Restoring the password of a phone nobody registered.
        TestObserver<MSGSendResponse> observer = api.cisSendSMSCode(sendRequest(APIEvents.CIS_RECOVER_PASS_ALIAS)).test();

        // The error arrives as a JsonRPCErrorException rather than as a bare network failure.
        observer.assertError(JsonRPCErrorException.class);
        JsonRPCError error = JsonRPCError.getFromThrowable(observer.errors().get(0));
        // USER_NOT_FOUND_CODE is expected because the phone has no account.
        assertEquals(JsonRPCError.USER_NOT_FOUND_CODE, error.getCode());
        assertNotNull(error.getMessage());
    }
}
