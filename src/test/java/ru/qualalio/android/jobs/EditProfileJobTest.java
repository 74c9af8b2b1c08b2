/*
 * Robolectric tests of profile editing against the stub server rule: the cabinet row opens
 * EditProfileActivity, step one takes the person and e-mail, step two the transfers, and each save
 * is read back from the server. stepOne builds the screen and waits for its next-step button.
 * fillPerson types a valid person and picks the birth date through the real date picker. current
 * returns the step fragment shown in the container, and serverProfile reads the signed-in user's
 * profile through an RPC. Work runs asynchronously, so every check of the screen or the server
 * after an action goes through waitUntil. Tests also check the layout: views stay off the screen's
 * edge, labels stand below values, and icons sit beside their text.
 */
package ru.qualalio.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.qualalio.android.activity.JobTestSupport.app;
import static ru.qualalio.android.activity.JobTestSupport.bottomInWindow;
import static ru.qualalio.android.activity.JobTestSupport.assertPictured;
import static ru.qualalio.android.activity.JobTestSupport.nextStartedActivity;
import static ru.qualalio.android.activity.JobTestSupport.row;
import static ru.qualalio.android.activity.JobTestSupport.rpc;
import static ru.qualalio.android.activity.JobTestSupport.text;
import static ru.qualalio.android.activity.JobTestSupport.topInWindow;
import static ru.qualalio.android.activity.JobTestSupport.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.qualalio.android.R;
import ru.qualalio.android.activity.JobTestSupport;
import ru.qualalio.android.activity.MainActivity;
import ru.qualalio.android.activity.profile.EditProfileActivity;
import ru.qualalio.android.activity.profile.bottomsheet.BottomSheetListDialogFragment;
import ru.qualalio.android.activity.profile.steptwo.ProfileEditStepTwoFragment;
import ru.qualalio.android.activity.profile.steptwo.transfers.TransfersFragment;
import ru.qualalio.android.data.TutorialData;
import ru.qualalio.android.fragment.main.FragmentAdditional;
import ru.qualalio.stub.server.QualalioServer;

/** The user's profile, edited in two steps from the cabinet and saved at the server. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Before
    public void setUp() throws Exception {
        JobTestSupport.signIn("9161234567");
        TutorialData.INSTANCE.setComplete(true);
    }

    /** Step one's person and e-mail, then step two's transfers, each saved with CISProfile.Create. */
    @Test
    public void profileIsSavedThroughBothSteps() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Menu item 3 is expected to select FragmentAdditional, as the wait below checks.
        main.handleMainMenuItem(3);
        // The fragment switch is asynchronous, so the test waits for both the fragment and its
        // view before looking up rows.
        waitUntil(() -> main.getSelectedFragment() instanceof FragmentAdditional && main.getSelectedFragment().getView() != null);
        View editRow = main.getSelectedFragment().requireView().findViewById(R.id.editProfile);
        waitUntil(editRow::isShown);
        // The menu's contact row has its words and icons, and the menu scrolls to its last rows.
        View menu = main.getSelectedFragment().requireView();
        JobTestSupport.assertWorded(menu, R.id.fragment_profile_contact_us_tv, R.id.fragment_profile_telegram_image,
                R.id.fragment_profile_whatsapp_image, R.id.fragment_profile_phone_image);
        assertTrue(menu.canScrollVertically(1));
        // The menu row says what it opens and shows its icon.
        assertEquals(app().getString(R.string.program_loyalty_edit_profile), text(editRow, R.id.title));
        assertPictured(editRow.findViewById(R.id.icon));
        // The rows show their icon beside their title, not above it.
        for (int rowId : new int[] {R.id.editProfile, R.id.onlinePayment, R.id.news}) {
            // Icon and title of each menu row are compared within that row.
            View icon = menu.findViewById(rowId).findViewById(R.id.icon);
            View title = menu.findViewById(rowId).findViewById(R.id.title);
            JobTestSupport.assertApart(icon, title);
            // If the icon stood above the title, the title's top would be at or below the icon's
            // bottom; a smaller top means they share a band.
            assertTrue(topInWindow(title) < bottomInWindow(icon));
        }
        editRow.performClick();
        Intent intent = nextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), intent.getComponent().getClassName());

        EditProfileActivity activity = stepOne(intent);
        // The form starts below the status bar's band; the info icons stand beside their rows.
        assertTrue(topInWindow(activity.findViewById(R.id.close_button))
                >= activity.getResources().getDimensionPixelSize(R.dimen.status_bar_size));
        // Each pair is a label and its info icon; the same overlap check as in the menu shows the
        // icon is level with the label, not below it.
        for (int[] pair : new int[][] {{R.id.birth_date_title, R.id.birth_date_info_image},
                {R.id.birth_date_text, R.id.birth_date_edit_info_image}, {R.id.sex_title, R.id.sex_info_image}}) {
            JobTestSupport.assertApart(activity.findViewById(pair[0]), activity.findViewById(pair[1]));
            assertTrue(topInWindow(activity.findViewById(pair[1])) < bottomInWindow(activity.findViewById(pair[0])));
        }
        JobTestSupport.assertWorded(activity.getWindow().getDecorView(), R.id.close_button, R.id.last_name_edit,
                R.id.last_name_edit_info_image, R.id.name_edit, R.id.name_edit_info_image, R.id.middle_name_edit,
                R.id.middle_name_edit_info_image, R.id.middle_name_check_box, R.id.birth_date_title,
                R.id.birth_date_info_image, R.id.birth_date_text, R.id.birth_date_edit_info_image,
                R.id.birth_date_edit_error_info, R.id.sex_title, R.id.sex_info_image, R.id.male_sex_check_box,
                R.id.female_sex_check_box, R.id.email_title, R.id.email_edit, R.id.email_edit_info_image,
                R.id.confirm_button, R.id.convenient_post_offices_title, R.id.convenient_post_offices_info_image,
                R.id.convenient_post_offices_send_title, R.id.map_send_image, R.id.send_office_edit,
                R.id.send_office_info_image, R.id.convenient_post_offices_recv_title, R.id.map_recv_image,
                R.id.recv_office_edit, R.id.recv_office_info_image);
        // Thirty years back is an adult birth date, unlike the ten-year-old date refused in
        // another test.
        fillPerson(activity, LocalDate.now().minusYears(30));
        ((TextView) activity.findViewById(R.id.email_edit)).setText("petrov@example.com");
        View next = activity.findViewById(R.id.next_step_button);
        assertTrue(next.isEnabled());
        // The form keeps off the screen's edge and its next-step action looks a button.
        assertTrue(JobTestSupport.leftInWindow(activity.findViewById(R.id.last_name_edit)) > 0);
        assertTrue(JobTestSupport.leftInWindow(activity.findViewById(R.id.birth_date_text)) > 0);
        JobTestSupport.assertButton(next);
        next.performClick();

        // Pressing next swaps the container's fragment asynchronously; the view is needed before
        // fields are read.
        waitUntil(() -> current(activity) instanceof ProfileEditStepTwoFragment && current(activity).getView() != null);
        View stepTwo = current(activity).requireView();
        // The full name joins last, first and middle names from fillPerson in that order.
        assertEquals("Петров Пётр Иванович", ((TextView) stepTwo.findViewById(R.id.tvFullName)).getText().toString());
        // The profile's values keep off the screen's edge and stand apart from the next label.
        assertTrue(JobTestSupport.leftInWindow(stepTwo.findViewById(R.id.tvFullName)) > 0);
        assertTrue(JobTestSupport.leftInWindow(stepTwo.findViewById(R.id.tvTransportationsTitle)) > 0);
        assertTrue(JobTestSupport.leftInWindow(stepTwo.findViewById(R.id.btnClose)) > 0);
        for (int[] pair : new int[][] {{R.id.tvEditProfileBtn, R.id.tvFullNameLabel}, {R.id.tvFullName, R.id.tvBirthDayLabel},
                {R.id.tvBirthDay, R.id.tvSexLabel}, {R.id.tvSex, R.id.tvEmailLabel}, {R.id.tvEmail, R.id.tvSendOfficeLabel},
                {R.id.tvSendOffice, R.id.tvRecvOfficeLabel}}) {
            // Each label's top lies strictly below the preceding value's bottom, so the rows do
            // not overlap.
            assertTrue(topInWindow(stepTwo.findViewById(pair[1])) > bottomInWindow(stepTwo.findViewById(pair[0])));
        }
        // The profile and the transfers are labelled, and the save button lies below the transfers, not over them.
        JobTestSupport.assertWorded(stepTwo, R.id.btnClose, R.id.btnBack, R.id.tvProfileTitle, R.id.tvEditProfileBtn,
                R.id.tvFullNameLabel, R.id.tvBirthDayLabel, R.id.tvSexLabel, R.id.tvEmailLabel, R.id.tvSendOfficeLabel,
                R.id.tvRecvOfficeLabel, R.id.tvTransportationsTitle, R.id.tvCounterpartTypeLabel,
                R.id.ivCounterpartTypeInfo, R.id.tvFrequentCargoNamesLabel, R.id.ivFrequentCargoNamesInfo,
                R.id.tvAboutCargosLabel, R.id.ivAboutCargosInfo, R.id.etAboutCargos, R.id.tvActivitiesLabel,
                R.id.ivActivitiesInfo, R.id.tvWarehousesInUseLabel, R.id.ivWarehousesInUseInfo,
                R.id.tvTransportsInUseLabel, R.id.ivTransportsInUseInfo);
        JobTestSupport.assertApart(stepTwo.findViewById(R.id.tvTransportationsTitle), stepTwo.findViewById(R.id.btnSave));
        // Step one's save reaches the server asynchronously, so the test waits for the last name
        // to appear there.
        waitUntil(() -> "Петров".equals(serverProfile().at("/person/lastName").asText()));
        // The new e-mail is sent a confirmation code and stays unconfirmed until it is used.
        assertTrue(QualalioServer.lastCode("petrov@example.com") != null);
        assertFalse(serverProfile().get("LPEmailConfirm").asBoolean());

        RecyclerView types = stepTwo.findViewById(R.id.rvCounterpartTypes);
        RecyclerView activities = stepTwo.findViewById(R.id.rvActivities);
        // Three rows are what the stub server supplies; the clicks below need the adapter filled
        // first.
        waitUntil(() -> activities.getAdapter() != null && activities.getAdapter().getItemCount() == 3);
        row(types, 0).itemView.findViewById(R.id.cbCheck).performClick();
        row(activities, 1).itemView.findViewById(R.id.cbCheck).performClick();
        TextView frequency = stepTwo.findViewById(R.id.tvShippingFrequencies);
        frequency.performClick();
        // A one-element array lets the lambda store the sheet; the loop keeps the last sheet whose
        // view exists.
        BottomSheetListDialogFragment[] sheet = new BottomSheetListDialogFragment[1];
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof BottomSheetListDialogFragment && f.getView() != null) {
                    sheet[0] = (BottomSheetListDialogFragment) f;
                }
            }
            return sheet[0] != null;
        });
        RecyclerView choices = sheet[0].requireView().findViewById(R.id.rvList);
        JobTestSupport.assertWorded(sheet[0].requireView(), R.id.tvCloseBtn, R.id.etSearch);
        waitUntil(() -> choices.getAdapter().getItemCount() == 3);
        // Row 1 is expected to be the weekly frequency, as the wait below checks.
        row(choices, 1).itemView.performClick();
        waitUntil(() -> "Раз в неделю".equals(frequency.getText().toString()));
        TextView save = stepTwo.findViewById(R.id.btnSave);
        assertEquals(activity.getString(R.string.save), save.getText().toString());
        save.performClick();

        // After the save, the transfers container holds a TransfersFragment instead of the
        // editable form.
        waitUntil(() -> current(activity).getChildFragmentManager().findFragmentById(R.id.transfersContainer) instanceof TransfersFragment);
        Fragment saved = current(activity).getChildFragmentManager().findFragmentById(R.id.transfersContainer);
        waitUntil(() -> saved.getView() != null);
        JobTestSupport.assertWorded(saved.requireView(), R.id.tvTransfersTitle, R.id.tvEditTransfersBtn,
                R.id.tvCounterpartTypeLabel, R.id.tvFrequentCargoNamesLabel, R.id.tvAboutCargosLabel, R.id.tvActivitiesLabel,
                R.id.tvWarehousesInUseLabel, R.id.tvTransportsInUseLabel);
        JsonNode profile = serverProfile();
        assertEquals("Пётр", profile.at("/person/firstName").asText());
        assertEquals("Male", profile.at("/person/sex").asText());
        // Exactly one type and one activity were ticked above, so each list on the server has one
        // entry.
        assertEquals(1, profile.get("counterpartTypes").size());
        assertEquals(1, profile.get("counterpartMainActivities").size());
        // path gives an empty node rather than null when the field is missing, so an unsaved
        // frequency fails here.
        assertFalse(profile.path("shippingFrequencyUID").asText().isEmpty());
        assertEquals("petrov@example.com", profile.get("LPEmail").asText());

        // Saved and read-only: the button now closes the screen.
        save.performClick();
        waitUntil(activity::isFinishing);

        // Opened again, the screen shows the saved profile.
        EditProfileActivity again = stepOne(new Intent(app(), EditProfileActivity.class));
        waitUntil(() -> "Петров".equals(((TextView) again.findViewById(R.id.last_name_edit)).getText().toString()));
        LocalDate born = LocalDate.now().minusYears(30);
        // The date shows as day, month, year with zero-padded day and month; for example 5 March
        // 1995 reads "05.03.1995".
        assertEquals(String.format("%02d.%02d.%d", born.getDayOfMonth(), born.getMonthValue(), born.getYear()),
                ((TextView) again.findViewById(R.id.birth_date_text)).getText().toString());
        assertTrue(((android.widget.Checkable) again.findViewById(R.id.male_sex_check_box)).isChecked());
        assertTrue(again.findViewById(R.id.next_step_button).isEnabled());
    }

    /** Required fields, an invalid name, an under-age birth date and another user's e-mail keep "continue" off. */
    @Test
    public void emptyOrInvalidFieldsAreRefused() throws Exception {
        // Another user already uses this e-mail.
        JobTestSupport.signIn("9035550000");
        // A profile created under another user makes this e-mail taken before this user signs back
        // in.
        rpc("CISProfile.Create", "{\"profile\":{\"LPEmail\":\"taken@example.com\"}}");
        JobTestSupport.signIn("9161234567");

        EditProfileActivity activity = stepOne(new Intent(app(), EditProfileActivity.class));
        View next = activity.findViewById(R.id.next_step_button);
        // An empty form keeps the next-step button disabled.
        assertFalse(next.isEnabled());

        TextView name = activity.findViewById(R.id.name_edit);
        // A digit is not accepted in a name: the field is cleared and the validation dialog opens.
        name.setText("Пётр1");
        assertEquals("", name.getText().toString());
        assertEquals(activity.getString(R.string.edit_profile_name_validation_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_text_view)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        fillPerson(activity, LocalDate.now().minusYears(30));
        assertTrue(next.isEnabled());
        // Counting the shown dialogs before the edits shows that neither edit opens a new error
        // dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ((TextView) activity.findViewById(R.id.middle_name_edit)).setText("");
        ((TextView) activity.findViewById(R.id.last_name_edit)).append("-");
        assertEquals("clearing or a dash is no wrong character", dialogs, ShadowDialog.getShownDialogs().size());
        // An empty middle name or a trailing dash still leaves the form invalid.
        assertFalse(next.isEnabled());
        ((TextView) activity.findViewById(R.id.last_name_edit)).setText("Петрова-Водкина");
        ((TextView) activity.findViewById(R.id.middle_name_edit)).setText("Иванович");

        // A ten-year-old's birth date is under age: the error line is shown and next is disabled.
        pickBirthDate(activity, LocalDate.now().minusYears(10));
        assertTrue(activity.findViewById(R.id.birth_date_edit_error_info).isShown());
        assertFalse(next.isEnabled());
        pickBirthDate(activity, LocalDate.now().minusYears(30));
        assertTrue(next.isEnabled());

        TextView email = activity.findViewById(R.id.email_edit);
        email.setText("petrov@");
        assertFalse(next.isEnabled());
        email.setText("taken@example.com");
        // Calling the focus listener with false acts as leaving the field, which starts the check
        // of the taken e-mail.
        email.getOnFocusChangeListener().onFocusChange(email, false);
        TextView emailError = activity.findViewById(R.id.email_edit_error);
        waitUntil(emailError::isShown);
        // The error names the phone number of the user who already holds the e-mail.
        assertEquals(activity.getString(R.string.email_error_title, "9035550000"), emailError.getText().toString());
        assertFalse(next.isEnabled());
        // The default "" covers a missing node, so this passes only if no last name was saved.
        assertEquals("", serverProfile().at("/person/lastName").asText(""));
    }

    /** The e-mail may stay empty: step one still saves the person. */
    @Test
    public void profileIsSavedWithoutEmail() throws Exception {
        EditProfileActivity activity = stepOne(new Intent(app(), EditProfileActivity.class));
        fillPerson(activity, LocalDate.now().minusYears(30));
        ((TextView) activity.findViewById(R.id.email_edit)).setText("");
        View next = activity.findViewById(R.id.next_step_button);
        assertTrue(next.isEnabled());
        next.performClick();
        waitUntil(() -> "Петров".equals(serverProfile().at("/person/lastName").asText()));
    }

    /** The profile the server keeps for the signed-in user. */
    private static JsonNode serverProfile() {
        try {
            // Jackson's at returns a missing node rather than null when the path is absent, so
            // callers can read it safely.
            return rpc("CIS.Get", "{}").at("/CIS/profile");
        } catch (Exception e) {
            // Wrapping the checked exception lets this helper be called from waitUntil lambdas.
            throw new AssertionError(e);
        }
    }

    /** The edit screen with step one's server profile loaded. */
    private static EditProfileActivity stepOne(Intent intent) {
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        // The null check covers the time before the form's view exists; the button being shown
        // means the server profile has loaded.
        waitUntil(() -> activity.findViewById(R.id.next_step_button) != null && activity.findViewById(R.id.next_step_button).isShown());
        return activity;
    }

    private static Fragment current(EditProfileActivity activity) {
        // The fragment in the container is the current step, either step one or step two.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void fillPerson(EditProfileActivity activity, LocalDate birthDate) {
        ((TextView) activity.findViewById(R.id.last_name_edit)).setText("Петров");
        ((TextView) activity.findViewById(R.id.name_edit)).setText("Пётр");
        ((TextView) activity.findViewById(R.id.middle_name_edit)).setText("Иванович");
        // A click toggles the checkbox, so this helper must run only once per form.
        activity.findViewById(R.id.male_sex_check_box).performClick();
        pickBirthDate(activity, birthDate);
    }

    /** Picks the day in the date picker the birth date field opens, as the user does. */
    private static void pickBirthDate(EditProfileActivity activity, LocalDate date) {
        activity.findViewById(R.id.birth_date_text).performClick();
        CalendarDatePickerDialogFragment[] picker = new CalendarDatePickerDialogFragment[1];
        waitUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CalendarDatePickerDialogFragment && ((CalendarDatePickerDialogFragment) f).getDialog() != null) {
                    picker[0] = (CalendarDatePickerDialogFragment) f;
                }
            }
            return picker[0] != null;
        });
        // The picker takes a zero-based month, so March is passed as 2.
        picker[0].onDayOfMonthSelected(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // Pressing done applies the selected day to the birth date field.
        picker[0].getDialog().findViewById(R.id.done_button).performClick();
        // Waiting until the picker is removed keeps the next call from finding this old fragment
        // in its search.
        waitUntil(() -> !picker[0].isAdded());
    }
}
