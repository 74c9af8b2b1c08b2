package ru.qualalio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.assertPictured;
import static ru.qualalio.android.activity.JobTestSupport.row;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.PollActivity;
import ru.qualalio.android.fragment.poll.PollSuccessFragment;
import ru.qualalio.android.view.PollScaleView;

/** Job 21: a poll about a cargo, opened with the intent a push notification builds. */
@RunWith(RobolectricTestRunner.class)
public class PollJobTest {

    private static final String POLL_UID = "4a5b6c7d-8e9f-4a0b-9c1d-000000000001";

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Test
    public void ratedPollIsSentAndThanked() {
        PollActivity poll = Robolectric.buildActivity(PollActivity.class,
                PollActivity.getIntent(app(), "1234-56789", POLL_UID)).setup().get();
        ViewGroup questions = poll.findViewById(R.id.poll_container);
        waitUntil(() -> questions.getChildCount() == 2);
        View send = poll.findViewById(R.id.poll_send_result_btn);
        // The rating is required, the comment is not.
        assertFalse(send.isEnabled());

        PollScaleView rating = (PollScaleView) (questions.getChildAt(0) instanceof PollScaleView
                ? questions.getChildAt(0) : questions.getChildAt(1));
        row(rating.getBinding().scaleItemList, 4).itemView.performClick();
        assertTrue(send.isEnabled());

        send.performClick();
        waitUntil(() -> poll.getSelectedFragment() instanceof PollSuccessFragment);
        assertEquals(poll.getString(R.string.poll_success_compliment),
                ((TextView) poll.findViewById(R.id.success_message_tv)).getText().toString());
        // The thanks shows its picture and a close button that can be seen.
        assertNotNull(((ImageView) poll.findViewById(R.id.success_icon)).getDrawable());
        assertPictured(poll.findViewById(R.id.close_iv));
    }

    /** A poll the server does not know closes the screen. */
    @Test
    public void unknownPollClosesTheScreen() {
        PollActivity poll = Robolectric.buildActivity(PollActivity.class,
                PollActivity.getIntent(app(), "1234-56789", "00000000-0000-0000-0000-000000000000")).setup().get();
        waitUntil(poll::isFinishing);
    }
}
