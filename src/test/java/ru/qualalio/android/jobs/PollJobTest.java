package ru.qualalio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.assertPictured;
import static ru.qualalio.android.activity.JobTestSupport.row;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.qualalio.android.MessagingService;
import ru.qualalio.android.R;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.PollActivity;
import ru.qualalio.android.firebase.MessaginigHandler;
import ru.qualalio.android.fragment.poll.PollSuccessFragment;
import ru.qualalio.android.view.PollScaleView;
import ru.qualalio.stub.server.QualalioServer;

/** A poll about a cargo, opened from a push notification. */
@RunWith(RobolectricTestRunner.class)
public class PollJobTest {

    /**
     * Fixed so the answers can be looked up at the server by this uid after sending.
     */
    private static final String POLL_UID = "4a5b6c7d-8e9f-4a0b-9c1d-000000000001";

    @Rule
    public final TestRule server = JobTestSupport.server();

    /**
     * A tapped cargo push that carries a poll opens it; a low rating is sent with the cargo (found by
     * its number) and thanked as a dislike.
     */
    @Test
    public void lowRatingFromAPushIsSentWithTheCargoAndThankedAsADislike() throws Exception {
        // The cargo belongs to the signed-in user; its index is what the push carries as the id.
        String cargoIndex = JobTestSupport.createCargo(JobTestSupport.signIn(), JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        Bundle fcm = new Bundle();
        fcm.putString(MessaginigHandler.KEY_TYPE, "cargostatus");
        fcm.putString(MessaginigHandler.KEY_ID, cargoIndex);
        fcm.putString("poll", POLL_UID);
        fcm.putString("gcm.n.e", "1");
        fcm.putString("gcm.notification.body", "Груз выдан");
        // Built through Robolectric so the service is created before it handles the message.
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(fcm));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's content intent does what a tap on it does.
        shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
        // The poll opens over the main screen.
        Intent pollIntent = nextStartedActivity(PollActivity.class);
        // The poll's intent is started before the main screen's, and both must be taken in that
        // order.
        nextStartedActivity(MainActivity.class);

        PollActivity poll = Robolectric.buildActivity(PollActivity.class, pollIntent).setup().get();
        ViewGroup questions = poll.findViewById(R.id.poll_container);
        waitUntil(() -> questions.getChildCount() == 2);
        View send = poll.findViewById(R.id.poll_send_result_btn);
        // The rating is required, the comment is not.
        assertFalse(send.isEnabled());

        // Either child may be the scale, so it is picked by type.
        PollScaleView rating = (PollScaleView) (questions.getChildAt(0) instanceof PollScaleView
                ? questions.getChildAt(0) : questions.getChildAt(1));
        // Row 1 is a low rating, which the success screen thanks as a dislike.
        row(rating.getBinding().scaleItemList, 1).itemView.performClick();
        assertTrue(send.isEnabled());
        // The user reads the poll a moment while the screen looks the cargo up by its number.
        long read = System.nanoTime() + 1_000_000_000L;
        // A real one-second pause (1_000_000_000 ns), so the cargo lookup by its number can finish
        // before sending.
        waitUntil(() -> System.nanoTime() > read);

        send.performClick();
        waitUntil(() -> poll.getSelectedFragment() instanceof PollSuccessFragment);
        assertEquals(poll.getString(R.string.poll_success_dislike),
                ((TextView) poll.findViewById(R.id.success_message_tv)).getText().toString());
        assertNotNull(QualalioServer.pollAnswers(POLL_UID, cargoIndex));
        // The thanks shows its picture and a close button that can be seen.
        assertNotNull(((ImageView) poll.findViewById(R.id.success_icon)).getDrawable());
        assertPictured(poll.findViewById(R.id.close_iv));
        // Its title, the cargo's number, is below the status bar's band.
        JobTestSupport.assertApart(poll.findViewById(R.id.statusBarBg), poll.findViewById(R.id.app_bar_title));
        // The number and the close button make one row, and the thanks keep off the screen's edge.
        JobTestSupport.assertBeside(poll.findViewById(R.id.app_bar_title), poll.findViewById(R.id.close_iv));
        assertTrue(JobTestSupport.leftInWindow(poll.findViewById(R.id.app_bar_title)) > 0
                && JobTestSupport.leftInWindow(poll.findViewById(R.id.success_message_tv)) > 0);
    }

    /** A poll the server does not know closes the screen. */
    @Test
    public void unknownPollClosesTheScreen() {
        PollActivity poll = Robolectric.buildActivity(PollActivity.class,
                PollActivity.getIntent(app(), "1234-56789", "00000000-0000-0000-0000-000000000000")).setup().get();
        // The screen finishes itself once the server does not know the poll.
        waitUntil(poll::isFinishing);
    }
}
