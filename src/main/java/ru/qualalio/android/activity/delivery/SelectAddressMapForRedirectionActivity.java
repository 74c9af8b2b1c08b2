/*
 * Hosts one FragmentSelectAddressMapForRedirection screen, which BaseActivity builds from
 * onCreateFragments. Four static starters put an OCR into the Intent, and depending on the variant
 * they add a FeatureMember, Department, address, coordinates or RCSType under the public keys.
 * When a launched activity returns RESULT_OK for request 4412, onActivityResult reads an address
 * and a GeoPosition and forwards them to that fragment. kill passes the same TAG that the
 * constructor gives to BaseActivity.
 */
package ru.qualalio.android.activity.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import by.soldeto.lib.helper.array.SweetList;

import java.util.List;

import helpers.ActivityHelper;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.activity.delivery.fragment.FragmentSelectAddressMapForRedirection;
import ru.qualalio.android.data.models.RCSType;
import ru.qualalio.android.network.model.response.FeatureMember;
import ru.qualalio.android.network.model2.GeoPosition;
import ru.qualalio.android.network.model2.response.Department;
import ru.qualalio.android.network.model2.response.OCR;

public class SelectAddressMapForRedirectionActivity extends BaseActivity {

  /**
   * ADDRESS_KEY and POINT_KEY are also the keys onActivityResult reads from a returned result.
   */
  public static String ADDRESS_KEY = "ADDRESS_KEY";
  public static String LAT_KEY = "LAT_KEY";
  public static String LON_KEY = "LON_KEY";
  public static String FEATURE_MODEL = "FEATURE_MODEL";
  public static String POINT_KEY = "POINT_KEY";

  private static final String TAG = "SelectAddressMapForRedirectionActivity";

  static {
    // Runs once when the class loads, before any instance exists, and turns on AppCompat's loading
    // of vector drawables from resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public Activity activity = this;

  public SelectAddressMapForRedirectionActivity() {
    super(TAG);
  }

  public static void startActivity(Activity activity,
      FeatureMember model,
      OCR ocr,
      Department dep) {

    Intent intent = new Intent(activity, SelectAddressMapForRedirectionActivity.class);
    intent.putExtra(FEATURE_MODEL, model);
    // REORDER_TO_FRONT brings an existing instance of this activity forward instead of stacking a
    // new one. The variants that carry an address and coordinates do not set this flag.
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtra(OCR.class.getName(), ocr);
    intent.putExtra(Department.class.getName(), dep);
    activity.startActivity(intent);
  }

  public static void startActivity(Activity activity,
      FeatureMember model,
      OCR ocr,
      Department dep,
      String address_,
      double lat,
      double lon) {

    Intent intent = new Intent(activity, SelectAddressMapForRedirectionActivity.class);
    intent.putExtra(FEATURE_MODEL, model);
    intent.putExtra(OCR.class.getName(), ocr);
    intent.putExtra(Department.class.getName(), dep);
    intent.putExtra(ADDRESS_KEY, address_);
    intent.putExtra(LAT_KEY, lat);
    intent.putExtra(LON_KEY, lon);
    activity.startActivity(intent);

  }

  public static void startActivity(Activity activity,
      FeatureMember model,
      OCR ocr,
      Department dep,
      String address_,
      double lat,
      double lon,
      RCSType type) {

    Intent intent = new Intent(activity, SelectAddressMapForRedirectionActivity.class);
    intent.putExtra(FEATURE_MODEL, model);
    intent.putExtra(OCR.class.getName(), ocr);
    intent.putExtra(Department.class.getName(), dep);
    intent.putExtra(ADDRESS_KEY, address_);
    intent.putExtra(LAT_KEY, lat);
    intent.putExtra(LON_KEY, lon);
    intent.putExtra(RCSType.class.getName(), type);
    activity.startActivity(intent);
  }

  /**
   * Sends only the OCR and RCSType, so the FeatureMember, Department, address and coordinate
   * extras are absent in this case.
   */
  public static void startActivityFromInnerDelivery(Activity activity, OCR ocr,
      RCSType rcsType) {
    Intent intent = new Intent(activity, SelectAddressMapForRedirectionActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtra(OCR.class.getName(), ocr);
    intent.putExtra(RCSType.class.getName(), rcsType);
    activity.startActivity(intent);
  }

  public static void kill(Context context) {
    BaseActivity.kill(context, TAG);
  }

  @Override public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
    SweetList<BaseFragment> fragments = new SweetList<>();
    // The returned list holds at most this fragment, which onActivityResult later expects at index
    // 0.
    fragments.appendTrimmed(FragmentSelectAddressMapForRedirection.newInstance(savedInstanceState));
    return fragments;
  }

  @Override public void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Both conditions must hold, so any other request code or a cancelled result is ignored.
    if (resultCode == RESULT_OK && requestCode == 4412) {
      if (data.getExtras() != null) {
        // The instanceof check skips the update if a fragment of another type sits first.
        BaseFragment fragment = getFragments().get(0);
        if (fragment instanceof FragmentSelectAddressMapForRedirection) {
          FragmentSelectAddressMapForRedirection fragmentCalc =
              (FragmentSelectAddressMapForRedirection) fragment;

          String address = data.getExtras().getString(ADDRESS_KEY, "");
          // point is used without a null check, so a result that carries extras must also carry
          // POINT_KEY.
          GeoPosition point =
              (GeoPosition) data.getExtras().getSerializable(POINT_KEY);
          // A missing or empty address makes getString return "", and then only the location
          // moves. A non-empty address sets the address and the point together.
          if (address.equals("")) {
            fragmentCalc.updateLocation(point.toPoint());
          } else {
            fragmentCalc.setLocation(address, point.toPoint());
          }
        }
      }
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home arrow acts as back, and any other item is reported as unhandled.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return false;
  }

  @Override public void onResume() {
    super.onResume();
    // Called on every resume, after the superclass has resumed.
    ActivityHelper.prepare(this);
  }
}
