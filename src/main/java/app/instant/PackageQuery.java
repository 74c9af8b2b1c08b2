/*
 * Wraps one Context to answer package lookups for this app and for binder callers.
 * isCallerInstantApp compares the binder calling uid with this process's uid. A match defers to
 * InstantAppDetector; otherwise the caller's package is looked up by uid. The two getters pass
 * straight through to PackageManager and propagate NameNotFoundException.
 */
package app.instant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.PlatformVersion;

public final class PackageQuery {
  public final Context context;

  public PackageQuery(Context context) {
    this.context = context;
  }

  public final boolean isCallerInstantApp() {
    // Outside a binder transaction, getCallingUid returns this process's own uid, so local calls
    // take this branch.
    if (Binder.getCallingUid() == Process.myUid()) {
      return InstantAppDetector.isInstantApp(context);
    } else {
      // Before Android O there is no lookup for a foreign caller, so it is reported as not instant.
      if (PlatformVersion.isAtLeastO()) {
        // getNameForUid gives null for an unknown uid, and that case falls through to false.
        String pkgName =  context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (pkgName != null) {
          return context.getPackageManager().isInstantApp(pkgName);
        }
      }
      return false;
    }
  }

  public final ApplicationInfo getApplicationInfo2(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  public final PackageInfo getPackageInfo2(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }
}
