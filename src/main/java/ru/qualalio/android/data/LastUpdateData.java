/*
 * Tracks when cached data was last refreshed, keeping epoch-millisecond timestamps in its own
 * preferences file. Each staleness check compares a stored time with the current clock and reports
 * stale once a full day has passed. Callers record a refresh through resetLastUpdateTime or the
 * per-kind setters, and clear zeroes the per-kind times so those checks report stale again.
 */
package ru.qualalio.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

public class LastUpdateData {

	private static final String PREFS_FILENAME = "LastUpdateData";
	private static final String CACHE_LAST_UPDATE_TIME = "cache_last_update_time";
	private final SharedPreferences prefs;
	public static final String BRANCHES_LAST_UPDATE_TIME = "branches_last_update_time";
	public static final String TOWNS_LAST_UPDATE_TIME = "towns_last_update_time";
	public static final String CARGO_CONTENT_LAST_UPDATE_TIME = "cargo_content_last_update_time";


	private LastUpdateData(Context context) {
		prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
	}

	public static LastUpdateData create(Context context){
		return new LastUpdateData(context);
	}

	/**
	 * A missing key defaults to 0, so the first check returns true. For example, a refresh 25
	 * hours ago gives a diff of 90,000,000 ms, above the 86,400,000 ms day, so it returns true. A
	 * clock set back before the stored time gives a negative diff and false.
	 */
	public boolean isNeedUpdate(){
		long lastUpdateTime = prefs.getLong(CACHE_LAST_UPDATE_TIME, 0L);
		long dayms = TimeUnit.DAYS.toMillis(1L);
		long now = System.currentTimeMillis();
		long diff = now - lastUpdateTime;

		return diff >= dayms;
	}

	/**
	 * Uses apply, so the in-memory value updates immediately and the disk write happens in the
	 * background.
	 */
	public void resetLastUpdateTime(){
		prefs.edit().putLong(CACHE_LAST_UPDATE_TIME, System.currentTimeMillis()).apply();
	}

	public long getBranchesLastUpdateTime() {
		return prefs.getLong(BRANCHES_LAST_UPDATE_TIME, 0L);
	}

	public LastUpdateData setBranchesLastUpdateTime(long branchesLastUpdateTime) {
		SharedPreferences.Editor e = prefs.edit();
		e.putLong(BRANCHES_LAST_UPDATE_TIME, branchesLastUpdateTime);
		e.commit();
		return this;
	}

	public long getTownsLastUpdateTime() {
		return prefs.getLong(TOWNS_LAST_UPDATE_TIME, 0L);
	}

	public LastUpdateData setTownsLastUpdateTime(long townsLastUpdateTime) {
		SharedPreferences.Editor e = prefs.edit();
		e.putLong(TOWNS_LAST_UPDATE_TIME, townsLastUpdateTime);
		e.commit();
		return this;
	}

	public boolean isBranchesNeedUpdeate(){
		long deliveryTypesLastUpdateTime = getBranchesLastUpdateTime();
		// Zero means never loaded or cleared, so an update is reported without looking at the
		// clock.
		if (deliveryTypesLastUpdateTime == 0L) return true;

		long dayms = TimeUnit.DAYS.toMillis(1L);
		long now = System.currentTimeMillis();
		long diff = now - deliveryTypesLastUpdateTime;

		return diff >= dayms;
	}

	public boolean isTownsNeedUpdate(){
		long switzerlandLastUpdateTime = getTownsLastUpdateTime();
		if (switzerlandLastUpdateTime == 0L) return true;

		long dayms = TimeUnit.DAYS.toMillis(1L);
		long now = System.currentTimeMillis();
		long diff = now - switzerlandLastUpdateTime;

		return diff >= dayms;
	}

	/**
	 * The cache timestamp read by isNeedUpdate is left untouched.
	 */
	public void clear() {
		setTownsLastUpdateTime(0L);
		setCargoContentLastUpdateTime(0L);
		setBranchesLastUpdateTime(0L);
	}

	public long getCargoContentLastUpdateTime() {
		return prefs.getLong(CARGO_CONTENT_LAST_UPDATE_TIME, 0L);
	}

	public LastUpdateData setCargoContentLastUpdateTime(long cargoContentLastUpdateTime) {
		SharedPreferences.Editor e = prefs.edit();
		e.putLong(CARGO_CONTENT_LAST_UPDATE_TIME, cargoContentLastUpdateTime);
		e.commit();
		return this;
	}

	public boolean isCargoContentNeedUpdeate() {
		long cargoContentLastUpdateTime = getCargoContentLastUpdateTime();
		if (cargoContentLastUpdateTime == 0L) return true;

		long dayms = TimeUnit.DAYS.toMillis(1L);
		long now = System.currentTimeMillis();
		long diff = now - cargoContentLastUpdateTime;

		return diff >= dayms;

	}
}
