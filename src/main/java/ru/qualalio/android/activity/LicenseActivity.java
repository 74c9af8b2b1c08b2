/*
 * Shows the license text as a single fragment hosted by the base activity. It opens through start
 * and closes by tag through kill.
 */
package ru.qualalio.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.activity.base.BaseActivity;
import ru.qualalio.android.activity.base.BaseFragment;
import ru.qualalio.android.fragment.FragmentLicense;

public class LicenseActivity extends BaseActivity {
    private static final String TAG = LicenseActivity.class.getSimpleName();

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LicenseActivity.class);
        // An existing instance in the task is brought to the front rather than duplicated.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public LicenseActivity() {
        super(TAG);
    }


    public static void kill(Context context) {
        BaseActivity.kill(context, TAG);
    }

    @Override
    public List<BaseFragment> onCreateFragments(Bundle savedInstanceState) {
        Fragment fragment = FragmentLicense.newInstance();
        // The saved state, possibly null, becomes the fragment's arguments, so a fresh launch
        // leaves the fragment without arguments.
        fragment.setArguments(savedInstanceState);
        // The raw list type lets the Fragment be returned as List<BaseFragment> without a cast.
        List fragments = new ArrayList<>();
        fragments.add(fragment);
        return fragments;
    }
}
