/*
 * Hosts FragmentDepartments so the user can pick a warehouse, and returns the chosen
 * WarehouseModel to the fragment that started it. Optional starting coordinates travel in the
 * launch intent. The fragment calls setResultAndFinish, and the choice is sent back as OK, or as
 * cancelled when it is null.
 */
package ru.qualalio.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import by.soldeto.lib.helper.array.SweetList;

import com.yandex.mapkit.geometry.Point;

import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.fragment.FragmentDepartments;

public class DepartmentsActivity extends BaseActivity {

	public static final int REQUEST_CODE = 851;
	private static final String TAG = DepartmentsActivity.class.getSimpleName();
	public static final String WAREHOUSE_MODEL = "WAREHOUSE_MODEL";
	public static final String LONGITUDE = "longitude";
	public static final String LATITUDE = "latitude";

	static {
		// Allow vector drawables to be loaded from resources
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	/**
	 * Refers to this same instance, and setResultAndFinish calls go through it.
	 */
	private DepartmentsActivity activity = this;

	public DepartmentsActivity() {
		super(TAG);
	}

	/**
	 * Запуск активити из фрагмента
	 *
	 * @param fragment Фрагмент
	 */
	public static void startActivityForResult(Fragment fragment, Point coords) {
		Intent i = new Intent(fragment.requireActivity(), DepartmentsActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// The longitude and latitude extras are added only when coords are given, so the receiver
		// can tell that no start point was passed.
		if (coords != null) {
			i.putExtra(LONGITUDE, coords.getLongitude());
			i.putExtra(LATITUDE, coords.getLatitude());
		}
		// Starting through the fragment sends the result to that fragment's onActivityResult, not
		// to its host activity's.
		fragment.startActivityForResult(i, REQUEST_CODE);
	}

	@Override
	public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
		SweetList<BaseFragment> fragments = new SweetList<>();
		fragments.appendTrimmed(FragmentDepartments.newInstance(savedInstanceState));
		return fragments;
	}

	public static void kill(Context context) {
		// Delegates to BaseActivity.kill with this class's tag.
		BaseActivity.kill(context, TAG);
	}

	public void setResultAndFinish(WarehouseModel warehouseModel) {
		Intent intent = new Intent();
		if (warehouseModel != null) {
			intent.putExtra(WAREHOUSE_MODEL, warehouseModel);
			activity.setResult(Activity.RESULT_OK, intent);
		} else {
			// A null model still finishes the screen, but with RESULT_CANCELED and no warehouse
			// extra.
			activity.setResult(Activity.RESULT_CANCELED, intent);
		}
		activity.finish();
	}
}
