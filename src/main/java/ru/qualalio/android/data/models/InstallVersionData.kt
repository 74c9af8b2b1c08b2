/*
 * Wraps one mutable version string in a plain holder.
 */
package ru.qualalio.android.data.models

class InstallVersionData(
  var version: String
)
