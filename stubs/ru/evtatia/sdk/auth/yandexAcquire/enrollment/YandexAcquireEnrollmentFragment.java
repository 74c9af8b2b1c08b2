// Stand-in for the sign-in SDK's acquire enrollment screen (YandexAcquireEnrollmentFragment): the sign-in SDK is not rebuilt; its
// click handlers, which the app's shared click listeners call, have nothing to act on here.
package ru.evtatia.sdk.auth.yandexAcquire.enrollment;

import android.view.View;

import androidx.fragment.app.Fragment;

public class YandexAcquireEnrollmentFragment extends Fragment {

    public static void a(YandexAcquireEnrollmentFragment fragment, View view) {
    }

    public static void b(YandexAcquireEnrollmentFragment fragment, View view) {
    }

    public static void c(YandexAcquireEnrollmentFragment fragment, View view) {
    }
}
