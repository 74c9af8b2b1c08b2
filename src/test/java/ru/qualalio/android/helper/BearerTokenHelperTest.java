/*
 * Checks how BearerTokenHelper.isTokenExpire judges hand-built tokens. Each token is three
 * dot-separated parts, and only the base64 middle part carries a JSON body. The helper must answer
 * true when the "exp" second is under seven days ahead or already past. It must answer false for a
 * token far from expiry, a string that is not a dot-separated token, a body without "exp", and a
 * body that is not JSON.
 */
package ru.qualalio.android.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start refreshes the login token when its "exp" claim is less than seven days away. */
@RunWith(RobolectricTestRunner.class)
public class BearerTokenHelperTest {

    private static String jwt(String body) {
        // The first and last parts are fixed one-letter strings, so only the middle part matters;
        // NO_WRAP keeps the base64 on one line, with no newline inside the token.
        return "h." + Base64.encodeToString(body.getBytes(), Base64.NO_WRAP) + ".s";
    }

    private static String expiringInDays(int days) {
        // 86400L makes the product a long; for 3 days the exp is the current epoch second plus
        // 259200 + 60, and for -1 it is 86400 - 60 seconds in the past.
        return jwt("{\"exp\":" + (System.currentTimeMillis() / 1000 + days * 86400L + 60) + "}");
    }

    @Test
    public void tokenIsRefreshedOnlyWithinSevenDaysOfExpiry() {
        // Three days ahead and one day past both count as due; thirty days ahead does not.
        assertTrue(BearerTokenHelper.isTokenExpire(expiringInDays(3)));
        assertTrue(BearerTokenHelper.isTokenExpire(expiringInDays(-1)));
        assertFalse(BearerTokenHelper.isTokenExpire(expiringInDays(30)));
    }

    @Test
    public void urlSafeTokenIsRead() {
        // A JWT's body is base64url: this one holds a '-' where plain base64 has a '+'.
        String body = "{\"login\":\"Сидоров\",\"exp\":" + (System.currentTimeMillis() / 1000 + 3 * 86400L) + "}";
        // Encoded from UTF-8 bytes with URL_SAFE and NO_PADDING, so the helper has to accept '-'
        // and '_' and a missing '=' tail.
        String token = "h." + Base64.encodeToString(body.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING) + ".s";
        assertTrue(BearerTokenHelper.isTokenExpire(token));
    }

    @Test
    public void tokenThatIsNotAJwtIsLeftAlone() {
        assertFalse(BearerTokenHelper.isTokenExpire("Basic abc"));
        assertFalse(BearerTokenHelper.isTokenExpire(jwt("{\"sub\":1}")));
        assertFalse(BearerTokenHelper.isTokenExpire(jwt("not json")));
    }
}
