package ru.qualalio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.qualalio.android.jobs.JobSupport.app;
import static ru.qualalio.android.jobs.JobSupport.waitUntil;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.ExtendedPersonalAreaActivity;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaDocument;
import ru.qualalio.android.fragment.personal.FragmentExtendedPersonalAreaPerson;

/** Job 16: the identity check's first step, opened as the cabinet opens it. */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckJobTest {

    @Before
    public void setUp() throws Exception {
        JobSupport.startServer();
        JobSupport.signIn("9161234567", "secret12");
    }

    @After
    public void stopServer() {
        JobSupport.stopServer();
    }

    /** A one-letter first name is refused; a full name goes on to the document step. */
    @Test
    public void nameStepNeedsFullNames() {
        ExtendedPersonalAreaActivity identity = Robolectric.buildActivity(ExtendedPersonalAreaActivity.class).setup().get();
        waitUntil(() -> identity.getSelectedFragment() instanceof FragmentExtendedPersonalAreaPerson
                && identity.getSelectedFragment().getView() != null);
        ((TextView) identity.findViewById(R.id.surname)).setText("Иванов");
        ((TextView) identity.findViewById(R.id.name)).setText("И");
        identity.findViewById(R.id.continue_button).performClick();
        assertEquals(identity.getString(R.string.counterpart_countinue_warning), ShadowToast.getTextOfLatestToast());
        assertTrue(identity.getSelectedFragment() instanceof FragmentExtendedPersonalAreaPerson);

        ((TextView) identity.findViewById(R.id.name)).setText("Иван");
        identity.findViewById(R.id.continue_button).performClick();
        waitUntil(() -> identity.getSelectedFragment() instanceof FragmentExtendedPersonalAreaDocument);
    }
}
