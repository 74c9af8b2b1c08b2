/*
 * Checks whether an enabled installed application has the given package name.
 */
package ru.qualalio.android.extensions

import android.content.pm.PackageManager

fun PackageManager.isInstalled(packageName: String): Boolean =
        this.getInstalledApplications(PackageManager.GET_META_DATA).any { it.enabled && it.packageName == packageName }
