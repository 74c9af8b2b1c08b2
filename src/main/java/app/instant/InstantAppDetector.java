/*
 * Decides whether the running app is an instant app and keeps the answer in two static fields. On
 * Android O and later it asks PackageManager. On older releases it checks whether the context's
 * class loader can load an instant-apps runtime class. The class lock serializes calls.
 */
package app.instant;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public final class InstantAppDetector {

  public static Context cachedContext;
  public static Boolean cachedResult;

  // Caches the result for the last seen application context
  public static synchronized boolean isInstantApp(Context context) {
    Context appContext = context.getApplicationContext();
    // Recomputes when either cached field is empty or a different application context arrives. The
    // comparison is by reference, so an equal but distinct context object still forces a fresh
    // check.
    if (cachedContext == null || cachedResult == null || cachedContext != appContext) {
      cachedResult = null;

      if (PlatformVersion.isAtLeastO()) {
        cachedResult = appContext.getPackageManager().isInstantApp();
      } else {
        try {
          context
              .getClassLoader()
              .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
          cachedResult = true;
        } catch (ClassNotFoundException e) {
          cachedResult = false;
        }
      }

      cachedContext = appContext;
    }

    // Both branches above assign a value before this line, so unboxing here never sees null.
    return cachedResult;
  }
}
