/*
 * Drives support feedback end to end under Robolectric: a signed-in user opens the topic list,
 * creates a topic through the create screen, sees it appear in the list, opens its chat and
 * replies. Each screen is built by hand from the intent the previous screen started. waitUntil
 * covers the steps that finish later than the click that starts them. A second test checks only
 * the create form's rule for enabling its send button.
 */
package ru.qualalio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.qualalio.android.activity.JobTestSupport.bottomInWindow;
import static ru.qualalio.android.activity.JobTestSupport.leftInWindow;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.row;
import static ru.qualalio.android.activity.JobTestSupport.topInWindow;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.FeedbackTopicCreateActivity;
import ru.qualalio.android.activity.FeedbackTopicMessagesActivity;
import ru.qualalio.android.activity.FeedbackTopicsActivity;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.adapter.FeedbackTopicAdapter;
import ru.qualalio.android.adapter.FeedbackTopicMessagesAdapter;
import ru.qualalio.android.fragment.FragmentFeedbackTopicCreate;
import ru.qualalio.android.fragment.FragmentFeedbackTopicMessages;
import ru.qualalio.android.fragment.FragmentFeedbackTopics;

/** A signed-in user writes to support; topics and messages go through TasksService. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    /**
     * The rule from JobTestSupport.server() wraps every test in this class.
     */
    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every screen below opens for a user signed in with this phone
        // number.
        JobTestSupport.signIn("9161234567");
    }

    @Test
    public void topicWrittenFromTheListGetsTheSupportAnswerAndAReply() {
        FeedbackTopicsActivity topics = Robolectric.buildActivity(FeedbackTopicsActivity.class).setup().get();
        FragmentFeedbackTopics list = (FragmentFeedbackTopics) topics.getSelectedFragment();
        // The floating button does not show the form itself; it starts the create activity, whose
        // intent is checked and then reused to build that screen.
        list.fab.performClick();
        Intent create = nextStartedActivity();
        assertEquals(FeedbackTopicCreateActivity.class.getName(), create.getComponent().getClassName());

        FeedbackTopicCreateActivity createActivity = Robolectric.buildActivity(FeedbackTopicCreateActivity.class, create).setup().get();
        FragmentFeedbackTopicCreate form = (FragmentFeedbackTopicCreate) createActivity.getSelectedFragment();
        // The subject field must start at or below the toolbar's bottom, so the toolbar does not
        // cover it.
        assertTrue(topInWindow(form.subjectEdit) >= bottomInWindow(createActivity.findViewById(R.id.toolbar)));
        // The fields keep their side margins off the screen's edges.
        assertTrue(leftInWindow(form.subjectEdit) > 0);
        // The message field's right edge, its left plus its width, must stay short of the window's
        // full width.
        assertTrue(leftInWindow(form.messageEdit) + form.messageEdit.getWidth() < createActivity.getWindow().getDecorView().getWidth());
        form.subjectEdit.setText("Доставка");
        form.messageEdit.setText("Когда привезут груз?");
        form.send.performClick();
        // The create screen finishes only once the send has gone through, so the test waits for
        // that before it reads the result code.
        waitUntil(createActivity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(createActivity).getResultCode());

        FeedbackTopicAdapter topicAdapter = (FeedbackTopicAdapter) list.recyclerView.getAdapter();
        // The list fragment is still alive from the first screen; exactly one model means the new
        // topic reached it and the fresh account had none before.
        waitUntil(() -> topicAdapter.getModels().size() == 1);
        assertEquals("Доставка", topicAdapter.getModels().get(0).getSubject());

        // The topic opens from a tap on the row's clickableView, not on the row itself.
        row(list.recyclerView, 0).itemView.findViewById(R.id.clickableView).performClick();
        Intent open = nextStartedActivity();
        FeedbackTopicMessagesActivity chat = Robolectric.buildActivity(FeedbackTopicMessagesActivity.class, open).setup().get();
        FragmentFeedbackTopicMessages messages = (FragmentFeedbackTopicMessages) chat.getSelectedFragment();
        FeedbackTopicMessagesAdapter messageAdapter = (FeedbackTopicMessagesAdapter) messages.list.getAdapter();
        // The models stay null until the chat loads; the two messages are the topic's own text and
        // the support answer.
        waitUntil(() -> messageAdapter.getModels() != null && messageAdapter.getModels().size() == 2);

        messages.messageEdit.setText("Спасибо");
        messages.send.performClick();
        // A third message and a re-enabled field together show that the reply went out and the
        // input was unlocked; the field is then expected to be empty.
        waitUntil(() -> messageAdapter.getModels().size() == 3 && messages.messageEdit.isEnabled());
        assertEquals("", messages.messageEdit.getText().toString());
    }

    /** Sending stays off until both the subject and the message hold more than blanks. */
    @Test
    public void topicNeedsSubjectAndMessage() {
        FragmentFeedbackTopicCreate form = (FragmentFeedbackTopicCreate) Robolectric
                .buildActivity(FeedbackTopicCreateActivity.class).setup().get().getSelectedFragment();
        // With no text at all, sending stays off.
        assertFalse(form.send.isEnabled());
        form.subjectEdit.setText("Доставка");
        form.messageEdit.setText("   ");
        // Three spaces count as blank, so a subject alone is not enough.
        assertFalse(form.send.isEnabled());
        form.messageEdit.setText("Когда привезут груз?");
        assertTrue(form.send.isEnabled());
        // Emptying the subject turns sending off again, so the check reruns on every text change
        // and not only once.
        form.subjectEdit.setText("");
        assertFalse(form.send.isEnabled());
    }
}
