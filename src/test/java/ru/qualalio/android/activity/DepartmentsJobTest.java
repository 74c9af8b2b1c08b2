package ru.qualalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ru.qualalio.android.R;
import ru.qualalio.android.adapter.DepartmentsAdapter;
import ru.qualalio.android.adapter.MainMenuAdapter;
import ru.qualalio.android.database.service.DatabaseService;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.fragment.FragmentDepartmentsOnMap;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.OCR;

/**
 * From the program's start the departments tab shows the map, its search opens the list of
 * departments, a department picked there is selected on the map; a cargo's department page shows
 * the department it was sent from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DepartmentsJobTest {

    @Rule
    public final TestRule server = JobTestSupport.server();

    @Test
    public void departmentPickedFromListIsSelectedOnMap() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(context, SplashActivity.class.getName());
        // Splash starts the main screen through the application once its directories are loaded.
        // That is why the wait watches the application's started activities and not the splash's.
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        JobTestSupport.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent mainIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // A condition that is always true runs the pending TasksService commands and the main
        // looper exactly once.
        JobTestSupport.waitUntil(() -> true);
        main.onBackPressed();

        // The user has let the app use the location; the third tab: departments on the map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The bottom bar, not the tracking tab's list of the same id.
        RecyclerView tabs = main.getContainerTop().findViewById(R.id.list);
        // Bound click handlers are called directly: their listeners debounce through a static flag
        // that outlives a test's main looper.
        MainMenuAdapter.BottomBarItem tab = (MainMenuAdapter.BottomBarItem) tabs.findViewHolderForAdapterPosition(2);
        // Adapter position 2 is the third tab, departments. JobTestSupport.cabinet uses item 3 for
        // the cabinet.
        tab.onClickItem(tab.itemView.findViewById(R.id.clickableView));
        JobTestSupport.waitUntil(() -> main.getSelectedFragment() instanceof FragmentDepartmentsOnMap
                && main.findViewById(R.id.searchClickable) != null);

        main.findViewById(R.id.searchClickable).performClick();
        ShadowActivity.IntentForResult listRequest = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DepartmentsActivity.class.getName(), listRequest.intent.getComponent().getClassName());

        DepartmentsActivity list = Robolectric.buildActivity(DepartmentsActivity.class, listRequest.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.fragment_departments_list_rv);
        // Waits for more than one row, so the list has loaded past a single entry. Its count is
        // then kept as the full list.
        JobTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() > 1);
        int all = rows.getAdapter().getItemCount();

        // A query that matches no department leaves the list empty and shows the stub; clearing it
        // brings every department back.
        EditText search = list.findViewById(R.id.searchEdit);
        search.setText("нет такого отделения");
        JobTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, list.findViewById(R.id.stub).getVisibility());
        search.setText("");
        // Clearing the query must bring back exactly the count seen before filtering, not just
        // some rows.
        JobTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == all);

        rows.measure(0, 0);
        // 720 × 1280 px is the configured 360 × 640 dp screen at xhdpi, which is 2 px per dp.
        // measure(0, 0) passes unspecified specs, and this layout gives the rows their places so
        // that their holders exist.
        rows.layout(0, 0, 720, 1280);
        // The cast fails if the first row is held by another holder type.
        DepartmentsAdapter.PointViewHolder first = (DepartmentsAdapter.PointViewHolder) rows.findViewHolderForAdapterPosition(0);
        String picked = first.title.getText().toString();
        first.onClick(first.itemView.findViewById(R.id.clickableView));
        // The click finishes the list at once, with its result already set.
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        WarehouseModel chosen = result.getParcelableExtra(DepartmentsActivity.WAREHOUSE_MODEL);
        assertEquals(picked, chosen.getDivisionName());

        shadowOf(main).receiveResult(listRequest.intent, Activity.RESULT_OK, result);
        // The map selects that department's pin and shows the department in its panel.
        String departmentName = null;
        // The panel shows the department's name from the database, which need not equal the list
        // row's title. The department is matched to the picked one by the result's id.
        for (Department department : DatabaseService.with(context).api().getAllDepartments().blockingGet()) {
            if (department.getUid().equals(chosen.getId())) departmentName = department.getDepartmentName();
        }
        // An effectively final copy for the lambda. If no department has that id it stays null,
        // and the wait then fails with a NullPointerException.
        String expected = departmentName;
        View map = main.getSelectedFragment().requireView();
        JobTestSupport.waitUntil(() -> expected.equals(((TextView) map.findViewById(R.id.warehouse)).getText().toString()));
    }

    @Test
    public void departmentWithoutOpeningHoursShowsNoOpeningTime() {
        // A department with no working day in its schedule: the map's panel shows no time to opening.
        assertEquals("", new Department().getHowLongWorking());
    }

    @Test
    public void departmentPageShowsTheCargosSourceDepartment() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String token = JobTestSupport.signIn();
        String cargoIndex = JobTestSupport.createCargo(token, JobTestSupport.MSK_01, JobTestSupport.ZEL_01);
        OCR ocr = JobTestSupport.loadOcr(context, cargoIndex);

        // The intent as the suspension screen's "about the department" builds it.
        Intent page = new Intent(context, DepartmentInfoActivityRework.class).putExtra("OCR", ocr);
        DepartmentInfoActivityRework info = Robolectric.buildActivity(DepartmentInfoActivityRework.class, page).setup().get();
        assertEquals(ocr.getCargo().getSourceDepartment().getDepartmentName(),
                ((TextView) info.findViewById(R.id.department_name)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.work_time_scheduler).getVisibility());
        // The day rows do not take the place of the page's buttons, transport table and limits.
        JobTestSupport.assertWorded(info.getWindow().getDecorView(), R.id.close, R.id.icon_direction, R.id.desc_direction,
                R.id.icon_call, R.id.desc_call, R.id.icon_message, R.id.desc_message, R.id.transport_type, R.id.acceptance,
                R.id.gives, R.id.transport_type_auto, R.id.transport_type_auto_acceptance_status,
                R.id.transport_type_auto_gives_status, R.id.transport_type_avia, R.id.transport_type_avia_acceptance_status,
                R.id.transport_type_avia_gives_status, R.id.cargo_limitation, R.id.cargo_limitation_arrow);
        // The close icon lies below the status bar's band.
        assertTrue(JobTestSupport.topInWindow(info.findViewById(R.id.close)) >= ru.qualalio.android.helper.StausBarHelper.getStatusBarHeight(info));

        // Without a cargo there is no department to show and the page closes.
        DepartmentInfoActivityRework empty = Robolectric.buildActivity(DepartmentInfoActivityRework.class,
                new Intent(context, DepartmentInfoActivityRework.class)).setup().get();
        // Checked straight after setup, since the page closes while it is being created.
        assertTrue(empty.isFinishing());
    }
}
