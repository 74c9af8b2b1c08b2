/*
 * Lazily creates one shared PackageQuery while holding the lock on the static instance. The first
 * caller's context is kept, and later callers' contexts are ignored.
 */
package app.instant;

import android.content.Context;

public final class PackageQueryHolder {

  public static PackageQueryHolder instance = new PackageQueryHolder();

  public static PackageQuery get(Context context) {
    synchronized (instance) {
      if (instance.packageQuery == null) {
        Context updatedContext =
            (context.getApplicationContext() != null)
                ? context.getApplicationContext()
                : context;
        instance.packageQuery = new PackageQuery(updatedContext);
      }
      return instance.packageQuery;
    }
  }

  public PackageQuery packageQuery = null;
}
