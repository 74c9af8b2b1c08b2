/*
 * Keeps the last known hash of the full branches directory in app-private preferences, so callers
 * can compare a new hash to decide whether to reload, then store it.
 */
package ru.qualalio.android.data

import android.content.Context
import android.content.SharedPreferences
import ru.qualalio.android.App

/**
 * Класс для хранения версий справочников
 */
object DirectoriesVersionsData {

    private const val BRANCHES_ALL_HASH = "branches_all_hash"

    private val PREFS_FILENAME = DirectoriesVersionsData::class.java.name

    private val prefs: SharedPreferences by lazy {
        App.getContext().getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)
    }

    /**
     * True if no hash is stored, the stored one is empty, or it differs from newHash; stored "a"
     * with new "a" gives false.
     */
    fun isBranchesAllNeedUpdate(newHash: String) =
        getBranchesAllHash().let { hash -> hash.isNullOrEmpty() || hash != newHash }

    /**
     * Returns this object, so calls can be chained.
     */
    fun setBranchesAllHash(branchesAllHash: String?) = this.apply {
        with(prefs.edit()) {
            putString(BRANCHES_ALL_HASH, branchesAllHash)
            // Updates memory at once and writes to disk in the background, so a following check
            // already sees the new hash.
            apply()
        }
    }

    private fun getBranchesAllHash(): String? = prefs.getString(BRANCHES_ALL_HASH, null)

}
