package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.MainMenuAdapter;
import ru.qualalio.android.helper.StausBarHelper;
import ru.qualalio.android.fragment.calculator.FragmentEditCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorCargos;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorComplete;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorFullInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorPaymentInfo;
import ru.qualalio.android.fragment.calculator.main.FragmentCalculatorSenderInfo;
import ru.qualalio.android.network.model2.response.OCR;

/**
 * From the program's start: the calculator tab opens the calculator; the route
 * Екатеринбург → Москва is typed into the route picker's search, a department taken on each side;
 * the cargo editor gets two places; the price shown is the tariff's for that cargo and route and
 * follows a change of weight; the cargo is named, sender and receiver entered, the sender pays and
 * writes the order, and the order created (Order.Create) is shown with its code and probable date
 * on the main screen. A new calculation's cargo editor (the default route) refuses a place without
 * weight and a cargo the tariff refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorOrderJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    /** The main screen after the program's start, signed in. */
    private static MainActivity mainScreen() throws Exception {
        JobTestSupport.nameProfile(JobTestSupport.signIn());
        return Robolectric.buildActivity(MainActivity.class, JobTestSupport.startProgram()).setup().get();
    }

    /** The calculator tab of the main screen's bottom bar, pressed: the calculator it starts. */
    private static ShadowActivity.IntentForResult pressCalculatorTab(MainActivity main) {
        RecyclerView tabs = main.getContainerTop().findViewById(R.id.list);
        // Bound click handlers are called directly: their listeners debounce through a static flag
        // that outlives a test's main looper.
        MainMenuAdapter.BottomBarItem tab = (MainMenuAdapter.BottomBarItem) tabs.findViewHolderForAdapterPosition(1);
        tab.onClickItem(tab.itemView.findViewById(R.id.clickableView));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PriceCalculationActivity.class.getName(), request.intent.getComponent().getClassName());
        return request;
    }

    private static PriceCalculationActivity open(ShadowActivity.IntentForResult request) {
        PriceCalculationActivity calculator = Robolectric.buildActivity(PriceCalculationActivity.class, request.intent).setup().get();
        JobTestSupport.waitUntil(() -> calculator.getSelectedFragment() instanceof FragmentCalculatorCargos
                && calculator.getSelectedFragment().getView() != null);
        return calculator;
    }

    /** The activity the screen starts for a result, built as started; the request is returned with it. */
    private static <T extends Activity> T started(Activity screen, Class<T> type, ShadowActivity.IntentForResult[] request) {
        request[0] = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(request[0]);
        assertEquals(type.getName(), request[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, request[0].intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void answer(Activity caller, ShadowActivity.IntentForResult request, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * One side of the route (row 0 "from", row 1 "to"): the town typed into the route picker's
     * search and the found town (marked as having departments) taken; the picker then offers
     * its address or a department. Its request is left in pick[0].
     */
    private static SelectDepartmentAddressActivity place(PriceCalculationActivity calculator, int row, String town, ShadowActivity.IntentForResult[] pick) {
        RecyclerView directions = calculator.findViewById(R.id.directions_list);
        directions.findViewHolderForAdapterPosition(row).itemView.performClick();
        SelectDepartmentAddressActivity picker = started(calculator, SelectDepartmentAddressActivity.class, pick);
        JobTestSupport.waitUntil(() -> picker.findViewById(R.id.fragmentSelectDestinationSearchEt) != null);
        ((EditText) picker.findViewById(R.id.fragmentSelectDestinationSearchEt)).setText(town);
        RecyclerView results = picker.findViewById(R.id.recent_addresses);
        JobTestSupport.waitUntil(() -> results.findViewHolderForAdapterPosition(0) != null && results.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.image_department_city).getVisibility() == View.VISIBLE);
        View found = results.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(town, ((TextView) found.findViewById(R.id.name)).getText().toString());
        JobTestSupport.shot(picker, "CalculatorOrderJobTest.route-picker-" + row);
        // The picker's back arrow and search lie below the status bar's band.
        assertTrue(JobTestSupport.topInWindow(picker.findViewById(R.id.back_button)) >= StausBarHelper.getStatusBarHeight(picker));
        // The arrow, the search and its icons stand in one row of the bar, the search reading on it;
        // the found rows keep off the screen's left edge, and the map row says what it does.
        View back = picker.findViewById(R.id.back_button);
        EditText search = picker.findViewById(R.id.fragmentSelectDestinationSearchEt);
        JobTestSupport.assertBeside(back, search, picker.findViewById(R.id.iv_nearby));
        assertTrue(JobTestSupport.contrast(search.getCurrentTextColor(), JobTestSupport.drawn(picker.findViewById(R.id.appbar_layout)).getPixel(1, 1)) >= 3);
        assertTrue(JobTestSupport.leftInWindow(found.findViewById(R.id.name)) > 0);
        View onMap = picker.findViewById(R.id.layout_show_address_on_map);
        assertTrue(onMap.isShown());
        assertNotNull(JobTestSupport.viewWithText(onMap, picker.getString(R.string.set_address_on_map)));
        found.performClick();
        JobTestSupport.waitUntil(() -> picker.findViewById(R.id.department_option) != null && picker.findViewById(R.id.department_option).isShown());
        // The place's bar: the arrow, the place's name (readable on the blue) and its icon stand in one row.
        View placeBack = picker.findViewById(R.id.back_button);
        TextView place = picker.findViewById(R.id.search_view);
        JobTestSupport.assertBeside(placeBack, place, picker.findViewById(R.id.clear_query));
        assertTrue(JobTestSupport.contrast(place.getCurrentTextColor(), JobTestSupport.drawn(picker.findViewById(R.id.appbar_layout)).getPixel(1, 1)) >= 4.5);
        return picker;
    }

    /** One side of the route at the picker's place: "at a department", and the department offered first, which must be the one named. */
    private static void pickRoute(PriceCalculationActivity calculator, int row, String town, String department) {
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        SelectDepartmentAddressActivity picker = place(calculator, row, town, pick);
        picker.findViewById(R.id.department_option).performClick();

        ShadowActivity.IntentForResult[] choose = new ShadowActivity.IntentForResult[1];
        SelectDepartmentActivity departments = started(picker, SelectDepartmentActivity.class, choose);
        JobTestSupport.waitUntil(() -> department.contentEquals(((TextView) departments.findViewById(R.id.warehouse)).getText()));
        // The department's name and address keep off the screen's left edge.
        assertTrue(JobTestSupport.leftInWindow(departments.findViewById(R.id.address)) > 0);
        assertTrue(JobTestSupport.leftInWindow(departments.findViewById(R.id.title)) > 0);
        // The departments lie on a map below the status bar's band; the panel under the map shows the
        // header whole and keeps the list wholly below it.
        JobTestSupport.waitUntil(() -> departments.findViewById(R.id.map) != null && departments.findViewById(R.id.map).isShown());
        View map = departments.findViewById(R.id.map);
        assertSame(departments.findViewById(R.id.mapLayout), map.getParent().getParent());
        assertEquals(StausBarHelper.getStatusBarHeight(departments), JobTestSupport.topInWindow(map));
        RecyclerView list = departments.findViewById(R.id.list);
        JobTestSupport.assertApart(departments.findViewById(R.id.address), list.getChildAt(0).findViewById(android.R.id.text1));
        assertTrue(JobTestSupport.topInWindow(list) >= JobTestSupport.bottomInWindow(departments.findViewById(R.id.slidingUpPanelLayout)));
        departments.findViewById(R.id.chooseButton).performClick();
        answer(picker, choose[0], departments);
        answer(calculator, pick[0], picker);
        JobTestSupport.waitUntil(() -> calculator.getSelectedFragment().getView() != null);
    }

    /** The place at this row of the cargo editor, opened (as a tap on its title does) and filled. */
    private static void fillPlace(RecyclerView places, int row, String length, String width, String height, String weight) {
        places.scrollToPosition(row);
        JobTestSupport.waitUntil(() -> places.findViewHolderForAdapterPosition(row) != null);
        View place = places.findViewHolderForAdapterPosition(row).itemView;
        if (place.findViewById(R.id.title_container).isShown() && place.findViewById(R.id.arrow).getRotation() == 0) {
            place.findViewById(R.id.title_container).performClick();
            JobTestSupport.idle();
        }
        ((EditText) place.findViewById(R.id.length)).setText(length);
        ((EditText) place.findViewById(R.id.width)).setText(width);
        ((EditText) place.findViewById(R.id.height)).setText(height);
        ((EditText) place.findViewById(R.id.itemCargoPlaceWeight)).setText(weight);
        ((EditText) place.findViewById(R.id.places)).setText("1");
    }

    /** The cargo step's place row opens the editor on its places with dimensions. */
    private static EditCargoActivity openCargoEditor(PriceCalculationActivity calculator, ShadowActivity.IntentForResult[] request) {
        RecyclerView list = calculator.getSelectedFragment().requireView().findViewById(R.id.list);
        JobTestSupport.waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.clickableView).performClick();
        EditCargoActivity editor = started(calculator, EditCargoActivity.class, request);
        JobTestSupport.waitUntil(() -> editor.findViewById(R.id.cargo_list) != null);
        return editor;
    }

    /** The editor's next button: the server accepts the places and the calculator takes them. */
    private static void saveCargo(PriceCalculationActivity calculator, ShadowActivity.IntentForResult request, EditCargoActivity editor) {
        editor.findViewById(R.id.toolbar_next_button).performClick();
        JobTestSupport.waitUntil(editor::isFinishing);
        answer(calculator, request, editor);
    }

    /**
     * The stand-in's tariff (Tariff.autoPrice, reference.json) for an auto transportation between
     * Екатеринбург and Москва, the branches' main towns 1.2 times the great circle apart, plus the
     * sealing of each place (60 ₽).
     */
    private static double tariff(double weight, double volume, int places) {
        double lat1 = Math.toRadians(56.8389), lat2 = Math.toRadians(55.7558);
        double dLat = lat2 - lat1, dLon = Math.toRadians(37.6173 - 60.6057);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double km = 1.2 * 2 * 6371.0 * Math.asin(Math.sqrt(a));
        double auto = Math.max(600 + 0.25 * km, Math.max(weight * (4 + 0.006 * km), volume * (900 + 1.2 * km)));
        return Math.round(auto * 100) / 100.0 + places * 60.0;
    }

    /** The sum in the calculator's bar, as shown. */
    private static double shownSum(PriceCalculationActivity calculator) {
        String text = ((TextView) calculator.findViewById(R.id.final_price_text_view)).getText().toString();
        return Double.parseDouble(text.replaceAll("[^0-9.,]", "").replace(',', '.'));
    }

    /**
     * A person entered as sender or receiver: the step's block, "a private person" in the dialog,
     * and the counterpart form.
     */
    private static void enterPerson(PriceCalculationActivity calculator, int block, String surname, String name, String phone) {
        calculator.findViewById(block).performClick();
        JobTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.individualButton).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        CounterAgentActivity form = started(calculator, CounterAgentActivity.class, request);
        JobTestSupport.waitUntil(() -> form.findViewById(R.id.continue_button) != null);
        assertTrue(JobTestSupport.leftInWindow(form.findViewById(R.id.counter_agent_surname)) > 0);
        ((EditText) form.findViewById(R.id.counter_agent_surname)).setText(surname);
        ((EditText) form.findViewById(R.id.counter_agent_name)).setText(name);
        ((EditText) form.findViewById(R.id.phone_main)).setText(phone);
        ((EditText) form.findViewById(R.id.documentSeries)).setText("4510");
        ((EditText) form.findViewById(R.id.documentNumber)).setText("123456");
        ((EditText) form.findViewById(R.id.date)).setText("01.02.2015");
        form.findViewById(R.id.continue_button).performClick();
        answer(calculator, request[0], form);
        JobTestSupport.waitUntil(() -> calculator.getSelectedFragment().getView() != null);
    }

    private static void next(PriceCalculationActivity calculator, int buttonId, Class<?> nextStep) {
        JobTestSupport.waitUntil(() -> calculator.getSelectedFragment().getView() != null);
        View button = calculator.getSelectedFragment().requireView().findViewById(buttonId);
        JobTestSupport.waitUntil(button::isEnabled);
        button.performClick();
        JobTestSupport.waitUntil(() -> nextStep.isInstance(calculator.getSelectedFragment()) && calculator.getSelectedFragment().getView() != null);
    }

    /** The stand-in's terms (Tariff.terms): hand-over on the first working day, departure the next, arrival four days on. */
    private static String probableArrival() {
        LocalDate handOver = workDay(LocalDate.now());
        LocalDate departure = workDay(handOver.plusDays(1));
        // 1 700 km by road: 1 + ceil(1700 / 600) days.
        return departure.plusDays(4).format(DateTimeFormatter.ofPattern("dd.MM.yy"));
    }

    private static LocalDate workDay(LocalDate day) {
        return day.getDayOfWeek() == DayOfWeek.SUNDAY ? day.plusDays(1) : day;
    }

    @Test
    public void orderIsCreatedFromTheCalculatorTab() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = mainScreen();
        ShadowActivity.IntentForResult calculation = pressCalculatorTab(main);
        PriceCalculationActivity calculator = open(calculation);

        pickRoute(calculator, 0, "Екатеринбург", "Екатеринбург, Машинная");
        pickRoute(calculator, 1, "Москва", "Москва, Нижегородская");
        // Head departments on both sides: no surcharge for handing over or taking the cargo.
        View cargoStep = calculator.getSelectedFragment().requireView();
        RecyclerView directions = cargoStep.findViewById(R.id.directions_list);
        for (int row = 0; row < 2; row++) {
            View side = directions.findViewHolderForAdapterPosition(row).itemView;
            assertEquals(View.GONE, side.findViewById(R.id.price).getVisibility());
        }
        // The step's labels read, and its options scroll with the cargo and route above them.
        JobTestSupport.assertWorded(cargoStep, R.id.cargoTitle, R.id.directions_type_label, R.id.transport_type_label,
                R.id.optional_services_title, R.id.fragment_calculator_cargos_continue_btn);
        assertInside(cargoStep.findViewById(R.id.content_container), cargoStep.findViewById(R.id.listOptions));
        assertEquals(View.GONE, cargoStep.findViewById(R.id.shadow_view).getVisibility());
        // The calculator's bar (the delivery term, the sum and the step) is drawn at the top, above
        // the step's "continue", and names what it shows; the cargo step's edit buttons show their icons.
        View top = calculator.getContainerTop();
        assertEquals(context.getString(R.string.cargo_check_date), JobTestSupport.text(top, R.id.probable_date_hint_text_view));
        assertEquals(context.getString(R.string.final_price), JobTestSupport.text(top, R.id.final_price_hint_text_view));
        JobTestSupport.waitUntil(() -> calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn).isShown());
        assertTrue(JobTestSupport.bottomInWindow(top.findViewById(R.id.check_view)) <= JobTestSupport.topInWindow(calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn)));
        RecyclerView cargoList = cargoStep.findViewById(R.id.list);
        JobTestSupport.waitUntil(() -> cargoList.getChildCount() > 0);
        JobTestSupport.assertPictured(cargoList.getChildAt(0).findViewById(R.id.action));
        JobTestSupport.assertPictured(directions.getChildAt(0).findViewById(R.id.editDestination));
        // Its options read: no empty info button by a kind of transport, the extra services named,
        // and neither the packing boxes (left to the packing screen) nor a second name field shown.
        assertFalse(cargoStep.findViewById(R.id.avtoContainer).findViewById(R.id.info_button).isShown());
        assertEquals(context.getString(R.string.insurance), JobTestSupport.text(cargoStep.findViewById(R.id.insurance), R.id.title));
        assertEquals(context.getString(R.string.packing), JobTestSupport.text(cargoStep.findViewById(R.id.packaging), R.id.title));
        assertEquals(context.getString(R.string.service_documents), JobTestSupport.text(cargoStep.findViewById(R.id.documents), R.id.title));
        assertFalse(cargoStep.findViewById(R.id.packContainer).isShown());
        assertFalse(cargoStep.findViewById(R.id.nominationContainer).isShown());
        assertTrue(JobTestSupport.leftInWindow(cargoStep.findViewById(R.id.cargoTitle)) > 0);

        // Two places with their dimensions.
        ShadowActivity.IntentForResult[] edit = new ShadowActivity.IntentForResult[1];
        EditCargoActivity editor = openCargoEditor(calculator, edit);
        // The tab of places with dimensions.
        ((TabLayout) editor.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView places = editor.findViewById(R.id.cargo_list);
        JobTestSupport.waitUntil(() -> places.isShown());
        fillPlace(places, 0, "0.5", "0.4", "0.5", "65");
        // The place's fields say what they take.
        View first = places.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(context.getString(R.string.length), String.valueOf(((EditText) first.findViewById(R.id.length)).getHint()));
        assertEquals(context.getString(R.string.width), String.valueOf(((EditText) first.findViewById(R.id.width)).getHint()));
        assertEquals(context.getString(R.string.height), String.valueOf(((EditText) first.findViewById(R.id.height)).getHint()));
        assertEquals(context.getString(R.string.cargos_weight),
                String.valueOf(((TextInputLayout) first.findViewById(R.id.itemCargoPlaceWeightTextLayout)).getHint()));
        assertEquals(context.getString(R.string.places_count), String.valueOf(((EditText) first.findViewById(R.id.places)).getHint()));
        editor.findViewById(R.id.add_cargo).performClick();
        fillPlace(places, 1, "0.8", "0.5", "0.5", "90");
        TextView secondVolume = places.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.volume);
        JobTestSupport.waitUntil(() -> "0.2".contentEquals(secondVolume.getText()));
        // The totals keep the screen's side room; the add-place button stands at their end, off them.
        View total = editor.findViewById(R.id.total_weight);
        assertTrue(JobTestSupport.leftInWindow(total) > 0);
        assertTrue(JobTestSupport.leftInWindow(editor.findViewById(R.id.add_cargo)) >= JobTestSupport.leftInWindow(total) + total.getWidth());
        JobTestSupport.shot(editor, "CalculatorOrderJobTest.cargo-places");
        saveCargo(calculator, edit[0], editor);

        // 155 kg, 0.3 m³ in two places: the tariff's price, shown in the calculator's bar.
        JobTestSupport.waitUntil(() -> Math.abs(shownSum(calculator) - tariff(155, 0.3, 2)) < 0.005);
        JobTestSupport.shot(calculator, "CalculatorOrderJobTest.price");

        // The second place weighs 120 kg: the price follows.
        editor = openCargoEditor(calculator, edit);
        RecyclerView placesAgain = editor.findViewById(R.id.cargo_list);
        JobTestSupport.waitUntil(() -> placesAgain.isShown());
        fillPlace(placesAgain, 1, "0.8", "0.5", "0.5", "120");
        saveCargo(calculator, edit[0], editor);
        JobTestSupport.waitUntil(() -> Math.abs(shownSum(calculator) - tariff(185, 0.3, 2)) < 0.005);
        assertEquals(2747.10, shownSum(calculator), 0.005);
        // The bar's close row lies below the status bar's band and above the row of the term, the
        // total and the step, which read side by side; the bar covers the action bar and ends where
        // the step's content starts.
        View checkRow = top.findViewById(R.id.check_view);
        assertTrue(checkRow.isShown());
        assertTrue(JobTestSupport.bottomInWindow(calculator.getStatusBarBg()) <= JobTestSupport.topInWindow(top.findViewById(R.id.left_cancel)));
        JobTestSupport.assertApart(top.findViewById(R.id.left_cancel), checkRow);
        assertTrue(JobTestSupport.bottomInWindow(calculator.getToolbar()) <= JobTestSupport.bottomInWindow(checkRow));
        assertTrue(JobTestSupport.bottomInWindow(checkRow) <= JobTestSupport.topInWindow(cargoStep.findViewById(R.id.content_container)));
        JobTestSupport.assertWorded(top, R.id.probable_date_text_view, R.id.final_price_text_view, R.id.show_check_view);
        JobTestSupport.assertApart(top.findViewById(R.id.probable_date_text_view), top.findViewById(R.id.final_price_hint_text_view));
        JobTestSupport.assertApart(top.findViewById(R.id.final_price_text_view), top.findViewById(R.id.show_check_view));
        assertEquals(1, ((TextView) top.findViewById(R.id.final_price_text_view)).getLineCount());
        // The price's check, open when the screen turns, still shows the price.
        top.findViewById(R.id.show_check_view).performClick();
        CargoCheckActivity check = Robolectric.buildActivity(CargoCheckActivity.class,
                shadowOf(calculator).getNextStartedActivityForResult().intent).setup().recreate().get();
        JobTestSupport.waitUntil(() -> check.findViewById(R.id.total_price) != null);
        assertEquals(JobTestSupport.text(top, R.id.final_price_text_view), JobTestSupport.text(check.getWindow().getDecorView(), R.id.total_price));
        assertTrue(check.findViewById(R.id.total_price).isShown());

        // Going on asks for the cargo's name first; a name is picked from the server's list.
        calculator.findViewById(R.id.fragment_calculator_cargos_continue_btn).performClick();
        JobTestSupport.waitUntil(() -> calculator.findViewById(R.id.nomination_view).isShown());
        assertTrue(calculator.getSelectedFragment() instanceof FragmentCalculatorCargos);
        // The name sheet's close, field and button lie one under another.
        View sheet = calculator.findViewById(R.id.nomination_view);
        // Let a frame pass so the sheet lays out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        JobTestSupport.assertWorded(sheet, R.id.close_text_view, R.id.nominationEditText, R.id.nomination_action);
        JobTestSupport.assertApart(sheet.findViewById(R.id.close_text_view), sheet.findViewById(R.id.nominationTIL));
        JobTestSupport.assertApart(sheet.findViewById(R.id.nominationTIL), sheet.findViewById(R.id.nomination_action));
        ((EditText) calculator.findViewById(R.id.nominationEditText)).setText("Одежда");
        RecyclerView names = calculator.findViewById(R.id.nomination_recycler_view);
        JobTestSupport.waitUntil(() -> names.findViewHolderForAdapterPosition(0) != null);
        names.findViewHolderForAdapterPosition(0).itemView.performClick();
        JobTestSupport.waitUntil(() -> calculator.findViewById(R.id.nomination_action).isShown());
        calculator.findViewById(R.id.nomination_action).performClick();
        JobTestSupport.waitUntil(() -> cargoStep.findViewById(R.id.edit_nomination_button).isShown());
        JobTestSupport.assertPictured(cargoStep.findViewById(R.id.edit_nomination_button));
        next(calculator, R.id.fragment_calculator_cargos_continue_btn, FragmentCalculatorSenderInfo.class);
        // The counterparts step starts below the bar; its cards are titled, their empty fields ask
        // for a counterpart, and the power-of-attorney line, labelled, follows the cards.
        JobTestSupport.waitUntil(() -> calculator.getSelectedFragment().getView() != null
                && calculator.getSelectedFragment().getView().findViewById(R.id.sender_title).isShown());
        View senderStep = calculator.getSelectedFragment().requireView();
        assertEquals(context.getString(R.string.sender), JobTestSupport.text(senderStep, R.id.sender_title));
        assertEquals(context.getString(R.string.receiver), JobTestSupport.text(senderStep, R.id.receiver_title));
        assertTrue(JobTestSupport.bottomInWindow(top.findViewById(R.id.check_view)) <= JobTestSupport.topInWindow(senderStep.findViewById(R.id.sender_title)));
        JobTestSupport.assertPictured(senderStep.findViewById(R.id.sender_icon));
        JobTestSupport.assertPictured(senderStep.findViewById(R.id.receiver_icon));
        JobTestSupport.assertPictured(senderStep.findViewById(R.id.sender_edit_icon));
        JobTestSupport.assertPictured(senderStep.findViewById(R.id.receiver_edit_icon));
        assertEquals(context.getString(R.string.choose_sender), String.valueOf(((EditText) senderStep.findViewById(R.id.sender_edittext)).getHint()));
        assertEquals(context.getString(R.string.choose_receiver), String.valueOf(((EditText) senderStep.findViewById(R.id.receiver_edittext)).getHint()));
        View proxy = senderStep.findViewById(R.id.proxy);
        assertEquals(context.getString(R.string.sender_authority_needed), JobTestSupport.text(proxy, R.id.checkBoxCompat));
        assertTrue(JobTestSupport.bottomInWindow(senderStep.findViewById(R.id.cardview_receiver)) <= JobTestSupport.topInWindow(proxy));
        // The cards and the continue line keep the screen's side room.
        assertTrue(JobTestSupport.leftInWindow(senderStep.findViewById(R.id.cardview_sender)) > 0);
        assertTrue(JobTestSupport.leftInWindow(senderStep.findViewById(R.id.continue_button)) > 0);

        enterPerson(calculator, R.id.sender_clickable_container, "Иванов", "Иван", "9165554433");
        enterPerson(calculator, R.id.receiver_clickable_container, "Петров", "Пётр", "9160001122");
        next(calculator, R.id.continue_button, FragmentCalculatorPaymentInfo.class);
        View payment = calculator.getSelectedFragment().requireView();
        JobTestSupport.assertWorded(payment, R.id.payerLabel, R.id.authorLabel, R.id.action);
        JobTestSupport.assertApart(calculator.getContainerTop().findViewById(R.id.check_view), payment.findViewById(R.id.payerLabel));
        assertInside(payment.findViewById(R.id.contentContainer), payment.findViewById(R.id.payerContainer));
        assertTrue(JobTestSupport.leftInWindow(payment.findViewById(R.id.payerLabel)) > 0);

        // The payer block's field asks for a payer; the sender pays for everything and writes the order.
        View payerBlock = payment.findViewById(R.id.payerContainer);
        assertEquals(context.getString(R.string.choose_payer), String.valueOf(((EditText) payerBlock.findViewById(R.id.sender_edittext)).getHint()));
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        calculator.findViewById(R.id.payerContainer).performClick();
        ChoosePayerActivity payer = started(calculator, ChoosePayerActivity.class, request);
        assertTrue(JobTestSupport.leftInWindow(payer.findViewById(R.id.senderName)) > 0);
        payer.findViewById(R.id.chooseSenderAsSinglePayer).performClick();
        answer(calculator, request[0], payer);
        calculator.findViewById(R.id.authorContainer).performClick();
        ChooseAuthorActivity author = started(calculator, ChooseAuthorActivity.class, request);
        assertTrue(JobTestSupport.leftInWindow(author.findViewById(R.id.senderName)) > 0);
        author.findViewById(R.id.chooseSenderAsAuthor).performClick();
        answer(calculator, request[0], author);
        next(calculator, R.id.action, FragmentCalculatorFullInfo.class);

        // The summary's title starts below the calculator's bar; "send" creates the order.
        View summary = calculator.getSelectedFragment().requireView();
        JobTestSupport.assertApart(calculator.getContainerTop().findViewById(R.id.check_view), summary.findViewById(R.id.title));
        summary.findViewById(R.id.action).performClick();
        JobTestSupport.waitUntil(calculator::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(calculator).getResultCode());
        String code = shadowOf(calculator).getResultIntent().getStringExtra(PriceCalculationActivity.CODE);
        assertNotNull(code);
        OCR ordered = JobTestSupport.loadOcr(context, code);
        assertEquals("Одежда", ordered.getCargo().getName());
        assertEquals(185, ordered.getCargo().getTotalWeight(), 0.001);
        assertEquals("Екатеринбург, Машинная", ordered.getCargo().getSourceDepartment().getDepartmentName());
        assertEquals("Москва, Нижегородская", ordered.getCargo().getTargetDepartment().getDepartmentName());

        // The main screen shows the order: its code and the probable date of its terms.
        answer(main, calculation, calculator);
        JobTestSupport.waitUntil(() -> main.getSelectedFragment() instanceof FragmentCalculatorComplete
                && main.getSelectedFragment().getView() != null);
        View complete = main.getSelectedFragment().requireView();
        assertEquals(code.replaceAll("\\D", ""), ((TextView) complete.findViewById(R.id.cargoCode)).getText().toString().replaceAll("\\D", ""));
        assertEquals(probableArrival(), ((TextView) complete.findViewById(R.id.approximate_term)).getText().toString());
        JobTestSupport.shot(main, "CalculatorOrderJobTest.complete");
    }

    @Test
    public void senderAtATypedAddressIsPricedOnTheMap() throws Exception {
        PriceCalculationActivity calculator = open(pressCalculatorTab(mainScreen()));
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        SelectDepartmentAddressActivity picker = place(calculator, 0, "Екатеринбург", pick);
        picker.findViewById(R.id.address_option).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        SelectAddressActivity onMap = started(picker, SelectAddressActivity.class, request);
        // The town's point is priced; the map fills the space above the address panel, which keeps the side room.
        TextView price = onMap.findViewById(R.id.price);
        View choose = onMap.findViewById(R.id.chooseButton);
        JobTestSupport.waitUntil(() -> choose.isShown() && !onMap.findViewById(R.id.progress).isShown());
        assertEquals("+ 460 ₽", price.getText().toString());
        assertFalse(onMap.findViewById(R.id.retry_calculate).isShown());
        View panel = onMap.findViewById(R.id.headerAddress);
        View map = onMap.findViewById(R.id.map);
        JobTestSupport.shot(onMap, "CalculatorOrderJobTest.address-map");
        assertEquals(JobTestSupport.topInWindow(panel), JobTestSupport.bottomInWindow(map));
        assertTrue(map.getHeight() > panel.getHeight());
        assertTrue(JobTestSupport.leftInWindow(panel) > 0);

        // The address line opens the search: the typed address's suggestion shows under the bar,
        // whose arrow, field and clear icon stand in one row, the typed text readable on the blue.
        onMap.findViewById(R.id.address).performClick();
        ShadowActivity.IntentForResult[] find = new ShadowActivity.IntentForResult[1];
        SearchAddressActivity search = started(onMap, SearchAddressActivity.class, find);
        EditText typed = search.findViewById(R.id.address);
        typed.setText("Екатеринбург Машинная 42");
        RecyclerView found = search.findViewById(R.id.recent_addresses);
        JobTestSupport.waitUntil(() -> found.getChildCount() > 0);
        JobTestSupport.shot(search, "CalculatorOrderJobTest.address-search");
        JobTestSupport.assertBeside(search.findViewById(R.id.back), typed, search.findViewById(R.id.clear_query));
        assertTrue(JobTestSupport.contrast(typed.getCurrentTextColor(), JobTestSupport.drawn(search.findViewById(R.id.appbar_layout)).getPixel(1, 1)) >= 4.5);
        found.getChildAt(0).performClick();
        JobTestSupport.waitUntil(search::isFinishing);
        answer(onMap, find[0], search);

        // The map prices the picked point; "choose" hands the address to the calculator's row.
        String address = "Россия, Екатеринбург, Машинная ул., 42";
        JobTestSupport.waitUntil(() -> choose.isShown() && !onMap.findViewById(R.id.progress).isShown());
        assertEquals(address, JobTestSupport.text(panel, R.id.address));
        assertEquals("+ 460 ₽", price.getText().toString());
        JobTestSupport.shot(onMap, "CalculatorOrderJobTest.address-map-picked");
        choose.performClick();
        answer(picker, request[0], onMap);
        answer(calculator, pick[0], picker);
        JobTestSupport.waitUntil(() -> calculator.getSelectedFragment().getView() != null);
        View from = ((RecyclerView) calculator.findViewById(R.id.directions_list)).getChildAt(0);
        assertEquals(calculator.getString(R.string.take_cargo_from_address), JobTestSupport.text(from, R.id.title));
        assertEquals(address, JobTestSupport.text(from, R.id.destinationAddress));
    }

    /** The view is laid out within the container (scrolls with it). */
    private static void assertInside(View container, View view) {
        ViewParent parent = view.getParent();
        while (parent != null && parent != container) {
            parent = parent.getParent();
        }
        assertSame(container, parent);
    }

    /** The cargo editor's form (no dimensions) with the given values, sent with the toolbar's next button. */
    private static void submitCargo(EditCargoActivity editor, String length, String volume, String weight, String count) {
        View form = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentEditCargos) form = f.requireView();
        }
        assertNotNull(form);
        ((EditText) form.findViewById(R.id.length)).setText(length);
        ((EditText) form.findViewById(R.id.volume)).setText(volume);
        ((EditText) form.findViewById(R.id.weight)).setText(weight);
        ((EditText) form.findViewById(R.id.count)).setText(count);
        editor.findViewById(R.id.toolbar_next_button).performClick();
    }

    @Test
    public void cargoEditorRefusesAWeightlessPlaceAndARefusedCargo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PriceCalculationActivity calculator = open(pressCalculatorTab(mainScreen()));
        // Before the route is chosen the bar has no check row: the action bar is hidden (its back
        // arrow showed below the close row) and carries no app's name; the step starts below where it stood.
        assertFalse(calculator.getSupportActionBar().isShowing());
        assertEquals(null, JobTestSupport.viewWithText(calculator.getToolbar(), calculator.getString(R.string.app_name)));
        assertTrue(JobTestSupport.bottomInWindow(calculator.getToolbar()) <= JobTestSupport.topInWindow(calculator.getSelectedFragment().getView().findViewById(R.id.content_container)));

        // The cargo place in the step's list opens the cargo editor.
        ShadowActivity.IntentForResult[] edit = new ShadowActivity.IntentForResult[1];
        EditCargoActivity editor = openCargoEditor(calculator, edit);
        JobTestSupport.waitUntil(() -> editor.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentEditCargos && f.getView() != null));
        JobTestSupport.assertWorded(editor.getWindow().getDecorView(), R.id.toolbar_back_button, R.id.toolbar_title);
        // The form's fields keep the side room, each under its label, dark enough to read on the white.
        View form = editor.findViewById(R.id.paramsContainer);
        for (int id : new int[]{R.id.weight, R.id.volume, R.id.length, R.id.count}) {
            TextView label = (TextView) JobTestSupport.viewWithText(form, String.valueOf(((EditText) form.findViewById(id)).getHint()));
            assertTrue(JobTestSupport.leftInWindow(form.findViewById(id)) > 0 && JobTestSupport.contrast(label.getCurrentTextColor(), android.graphics.Color.WHITE) >= 3);
        }

        // A place without weight is refused by the form.
        submitCargo(editor, "1", "0.5", "", "1");
        JobTestSupport.waitUntil(() -> ShadowToast.showedToast(context.getString(R.string.empty_cargo_param)));
        assertFalse(editor.isFinishing());

        // A cargo longer than the tariff carries, on the new calculation's default route:
        // Transportation.Calculate refuses it (-33115) and the editor shows the server's message
        // and stays open.
        submitCargo(editor, "13", "1", "10", "1");
        JobTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Превышены допустимые габариты груза", shadowOf(refused).getMessage().toString());
        assertFalse(editor.isFinishing());
    }

    /** The cargo editor, turned with the screen, still leads from a heavy cargo's warning to the places with dimensions. */
    @Test
    public void turnedCargoEditorLeadsFromTheWarningToThePlaces() throws Exception {
        PriceCalculationActivity calculator = open(pressCalculatorTab(mainScreen()));
        RecyclerView list = calculator.getSelectedFragment().requireView().findViewById(R.id.list);
        JobTestSupport.waitUntil(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.clickableView).performClick();
        EditCargoActivity editor = Robolectric.buildActivity(EditCargoActivity.class,
                shadowOf(calculator).getNextStartedActivityForResult().intent).setup().recreate().get();
        JobTestSupport.waitUntil(() -> editor.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentEditCargos && f.getView() != null));
        View form = editor.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentEditCargos)
                .findFirst().get().requireView();
        ((EditText) form.findViewById(R.id.weight)).setText("1000");
        ((EditText) form.findViewById(R.id.length)).setText("1");
        ((EditText) form.findViewById(R.id.volume)).setText("0.5");
        JobTestSupport.waitUntil(() -> form.findViewById(R.id.container_warning).isShown());
        ViewPager pager = editor.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        form.findViewById(R.id.text_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_text_view).performClick();
        JobTestSupport.idle();
        assertEquals(1, pager.getCurrentItem());
    }

    /** With the sender at a pickup point the editor keeps to the places tab: a tap on the first tab comes back, the editor stays open. */
    @Test
    public void cargoEditorOfAPickupPointSenderStaysOnItsPlaces() throws Exception {
        String token = JobTestSupport.nameProfile(JobTestSupport.signIn());
        OCR ocr = JobTestSupport.loadOcr(RuntimeEnvironment.getApplication(), JobTestSupport.createCargo(token, RedirectJobTest.MSK_02, JobTestSupport.ZEL_01));
        PriceCalculationActivity calculator = open(pressCalculatorTab(Robolectric.buildActivity(MainActivity.class, JobTestSupport.startProgram()).setup().get()));
        calculator.getPriceCalculationData().setSenderDepartment(ocr.getCargo().getSourceDepartment());
        EditCargoActivity editor = openCargoEditor(calculator, new ShadowActivity.IntentForResult[1]);
        ((TabLayout) editor.findViewById(R.id.tabs)).getTabAt(0).select();
        JobTestSupport.idle();
        assertFalse(editor.isFinishing());
        assertEquals(1, ((ViewPager) editor.findViewById(R.id.pager)).getCurrentItem());
    }
}
