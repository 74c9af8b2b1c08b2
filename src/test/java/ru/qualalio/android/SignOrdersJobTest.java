package ru.qualalio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.PHONE;
import static ru.qualalio.android.activity.JobTestSupport.aliases;
import static ru.qualalio.android.activity.JobTestSupport.idle;
import static ru.qualalio.android.activity.JobTestSupport.nameProfile;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.registeredCargo;
import static ru.qualalio.android.activity.JobTestSupport.rpc;
import static ru.qualalio.android.activity.JobTestSupport.signIn;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.activity.EditingInfoSignActivity;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.delivery.duu.RequestSuccessActivity;
import ru.qualalio.android.activity.SignOrderBatchActivity;
import ru.qualalio.android.activity.SmsInputActivity;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.dialog.DialogInputSMSCode;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.stub.server.QualalioServer;

/**
 * A registered cargo awaiting the forwarding order's signature opens, from the cargo list's
 * "open cargo", on the signing screen; one order is signed with an SMS code, several of one sender
 * as a batch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignOrdersJobTest {

    /**
     * A fixed sender: all cargos registered with it in one test share a sender, which is what
     * makes two of them a batch.
     */
    private static final String SENDER = "0b6f3c2e-5d1a-4e7b-9c2f-3a1d2e4f5a6b";
    private static final ObjectMapper JSON = new ObjectMapper();

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void completeTutorial() {
        // Done before each test so opening a cargo is not held up by the tutorial a fresh install
        // starts on.
        TutorialData.INSTANCE.setComplete(true);
    }

    /** The only cargo of its sender (another sender's cargo is no batch): the code sent to the phone and typed in signs the order. */
    @Test
    public void singleOrderSignedWithSmsCode() throws Exception {
        // nameProfile gives the owner a first name; without one signing never starts, as
        // ownerWithoutNameCannotSign shows.
        String token = nameProfile(signIn());
        // Another sender's cargo sits beside the one signed, so the single signing screen must
        // open rather than the batch offer.
        registeredCargo(token, java.util.UUID.randomUUID().toString());
        String index = registeredCargo(token, SENDER);
        // openFromList returns only the recorded intent; the signing screen is built from it here.
        EditingInfoSignActivity sign = Robolectric.buildActivity(EditingInfoSignActivity.class, openFromList(index)).setup().get();

        sign.findViewById(R.id.action).performClick();
        Intent smsIntent = nextStartedActivity(SmsInputActivity.class);
        SmsInputActivity sms = Robolectric.buildActivity(SmsInputActivity.class, smsIntent).setup().get();
        ((EditText) sms.findViewById(R.id.txtPinEntry)).setText(QualalioServer.lastCode(PHONE));
        // Typing the code is the only step taken: no button is pressed, so the screen must submit
        // and finish by itself.
        waitUntil(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        // An empty list of open steps means the server holds the order as signed.
        assertEquals("[]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", index), token)));

        // Robolectric routes no results; the SMS screen's OK is handed to the signing screen by
        // hand.
        shadowOf(sign).receiveResult(smsIntent, Activity.RESULT_OK, null);
        assertTrue(sign.isFinishing());
        // The signing screen returns the cargo's index under "CARGO_CODE".
        assertEquals(index, shadowOf(sign).getResultIntent().getStringExtra("CARGO_CODE"));
    }

    /** A wrong code is refused: the field is cleared, the screen stays and the order stays unsigned. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String token = nameProfile(signIn());
        String index = registeredCargo(token, SENDER);
        EditingInfoSignActivity sign = Robolectric.buildActivity(EditingInfoSignActivity.class, openFromList(index)).setup().get();
        sign.findViewById(R.id.action).performClick();
        SmsInputActivity sms = Robolectric.buildActivity(SmsInputActivity.class, nextStartedActivity(SmsInputActivity.class)).setup().get();
        JobTestSupport.assertWorded(sms.getWindow().getDecorView(), R.id.back_button, R.id.txtPinEntry, R.id.resend);

        String code = QualalioServer.lastCode(PHONE);
        EditText pin = sms.findViewById(R.id.txtPinEntry);
        // A code sure to differ from the one sent: "1111" when the sent code is "0000", otherwise
        // "0000".
        pin.setText(code.equals("0000") ? "1111" : "0000");
        // The field is cleared once the server's refusal comes back; only then is the toast
        // checked.
        waitUntil(() -> pin.length() == 0);
        assertEquals(sms.getString(R.string.invalid_sms_code), ShadowToast.getTextOfLatestToast());
        assertFalse(sms.isFinishing());
        assertEquals("[ReviewForwardingAgentInstructions]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", index), token)));
    }

    /** Without the owner's first name in the profile, signing does not start. */
    @Test
    public void ownerWithoutNameCannotSign() throws Exception {
        // No nameProfile here, so the profile has no first name.
        String index = registeredCargo(signIn(), SENDER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openCargo(index);
        // The refusal shows only as a toast, after the owner's name is looked up, hence the wait.
        waitUntil(() -> main.getString(R.string.error_get_full_name_owner_expansion_lk).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    /** Two cargos of one sender: the batch is offered, one code signs both and the success screen follows. */
    @Test
    public void batchOfOneSenderSignedWithOneCode() throws Exception {
        String token = nameProfile(signIn());
        String first = registeredCargo(token, SENDER);
        String second = registeredCargo(token, SENDER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openCargo(first);
        // With two cargos of one sender, opening either raises the batch offer instead of the
        // signing screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        JobTestSupport.assertWorded(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title,
                R.id.btn_sign_all, R.id.btn_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sign_all).performClick();
        Intent batchIntent = nextStartedActivity(SignOrderBatchActivity.class);

        SignOrderBatchActivity batch = Robolectric.buildActivity(SignOrderBatchActivity.class, batchIntent).setup().get();
        // The page is a fragment inside the pager, loaded after the activity starts; it is polled
        // until its sign-all button shows.
        waitUntil(() -> page(batch) != null && page(batch).getView().findViewById(R.id.btn_sign_all).isShown());
        JobTestSupport.assertWorded(page(batch).getView(), R.id.calculationDetailTitle, R.id.removeCargo);
        // The pager's bar shows its close and next buttons and the page count as "1 / 2".
        assertNotNull(((ImageView) batch.findViewById(R.id.close_btn)).getDrawable());
        assertNotNull(((ImageView) batch.findViewById(R.id.right_btn)).getDrawable());
        assertEquals("/", ((TextView) batch.findViewById(R.id.delimiter)).getText().toString());
        // A first visit veils the pager with its tutorial layer until the user taps it once; then no layer
        // (nor the page's loading layer) is left over the loaded page.
        batch.findViewById(R.id.groupHelpViews).performClick();
        View page = page(batch).getView();
        assertFalse(batch.findViewById(R.id.groupHelpViews).isShown() || page.findViewById(R.id.progressLayout).isShown());
        // The bar lies below the status bar's band, its count "1 / 2" and next arrow in one row; the page
        // keeps the side room and signing all is the app's button (white word on the blue).
        assertTrue(JobTestSupport.topInWindow(batch.findViewById(R.id.close_btn)) >= StausBarHelper.getStatusBarHeight(batch));
        assertEquals(JobTestSupport.topInWindow(batch.findViewById(R.id.current_progress_tv)), JobTestSupport.topInWindow(batch.findViewById(R.id.max_progress_tv)));
        JobTestSupport.assertBeside(batch.findViewById(R.id.max_progress_tv), batch.findViewById(R.id.right_btn));
        assertTrue(JobTestSupport.leftInWindow(page.findViewById(R.id.cargoIndexTv)) > 0 && JobTestSupport.leftInWindow(page.findViewById(R.id.removeCargo)) > 0);
        TextView signAll = page.findViewById(R.id.btn_sign_all);
        assertTrue(JobTestSupport.leftInWindow(signAll) > 0);
        JobTestSupport.assertButton(signAll);
        // The calculation detail starts closed, its down arrow beside the title; a tap opens the service rows with their sums.
        TextView detailTitle = page.findViewById(R.id.calculationDetailTitle);
        RecyclerView detail = page.findViewById(R.id.detailServiceList);
        assertFalse(detail.isShown());
        assertNotNull(detailTitle.getCompoundDrawables()[2]);
        detailTitle.performClick();
        // The detail list opens on the main looper, so it is idled before its rows are checked.
        idle();
        assertTrue(detail.isShown() && detail.getChildCount() > 0);
        assertNotNull(JobTestSupport.viewWithText(detail, "300 ₽"));
        JobTestSupport.shot(batch, "SignOrdersJobTest.batch-detail");
        page(batch).getView().findViewById(R.id.btn_sign_all).performClick();
        // The code dialog is a fragment added after the click; its keys exist only once it has a
        // view.
        waitUntil(() -> codeDialog(batch) != null && codeDialog(batch).getView() != null);
        // keys[d] is the key for digit d, so digit - '0' maps '7' to index 7; a code with any
        // other character would index out of range.
        int[] keys = {R.id.add0, R.id.add1, R.id.add2, R.id.add3, R.id.add4, R.id.add5, R.id.add6, R.id.add7, R.id.add8, R.id.add9};
        for (char digit : QualalioServer.lastCode(PHONE).toCharArray()) {
            codeDialog(batch).getView().findViewById(keys[digit - '0']).performClick();
        }
        // The last digit submits the code; the success screen must have been started and the pager
        // must finish.
        nextStartedActivity(RequestSuccessActivity.class);
        assertTrue(batch.isFinishing());
        // One code signed both cargos: neither has an open step left.
        assertEquals("[]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", first), token)));
        assertEquals("[]", aliases(rpc("OCR.Get", JSON.createObjectNode().put("cargoIndex", second), token)));
    }

    // ---- the app's start of the job

    /** Opens the cargo as the cargo list does; returns the intent of the single signing screen. */
    private static Intent openFromList(String index) {
        // Returns the intent only; each test builds the signing screen itself so it holds that
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.openCargo(index);
        return nextStartedActivity(EditingInfoSignActivity.class);
    }

    /**
     * Pages are nested one level: the pager fragments sit in the activity's manager, the pages in
     * their child managers. Only a page with a view is returned.
     */
    private static Fragment page(SignOrderBatchActivity batch) {
        for (Fragment pager : batch.getSupportFragmentManager().getFragments()) {
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                if (f instanceof ru.qualalio.android.fragment.SignOrderFragment && f.getView() != null) return f;
            }
        }
        return null;
    }

    /**
     * Same nested search for the code dialog, returned with or without a view; callers wait for
     * the view.
     */
    private static DialogFragment codeDialog(SignOrderBatchActivity batch) {
        for (Fragment pager : batch.getSupportFragmentManager().getFragments()) {
            for (Fragment f : pager.getChildFragmentManager().getFragments()) {
                if (f instanceof DialogInputSMSCode) return (DialogFragment) f;
            }
        }
        return null;
    }
}
