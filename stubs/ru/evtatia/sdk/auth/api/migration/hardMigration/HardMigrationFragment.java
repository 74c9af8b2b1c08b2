// Stand-in for the sign-in SDK's account migration screen (HardMigrationFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.api.migration.hardMigration;

import android.view.View;

import androidx.fragment.app.Fragment;

public class HardMigrationFragment extends Fragment {

    public static void a(HardMigrationFragment fragment, View view) {
    }
}
