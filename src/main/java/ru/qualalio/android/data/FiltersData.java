/*
 * Stores a list filter in its own preferences file: sender city, receiver city, sending date,
 * receiving date and a status id. Each instance takes a snapshot of the stored values when it is
 * built. isFilterChanged compares the cities against that snapshot, while the other checks look
 * only at current values. Unset values are null strings or zero longs, and getStatus turns a
 * stored zero into null.
 */
package ru.qualalio.android.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class FiltersData {

    private static final String PREFS_FILENAME = "FiltersData";
    private static final String CITY_SENDER = "CITY_SENDER";
    private static final String CITY_RECEIVER = "CITY_RECEIVER";
    private static final String DATE_SENDING = "DATE_SENDING";
    private static final String DATE_RECEIVING = "DATE_RECEIVING";
    private static final String STATUS = "STATUS";

    private SharedPreferences prefs;

    /**
     * Read once in the constructor and never updated by later writes, so build a new instance to
     * get a fresh snapshot.
     */
    private final String oldCitySender;
    private final String oldCityReceiver;
    private final long oldDateSending;
    private final long oldDateReceiving;
    private final Long oldStatus;

    private Context context;


    private FiltersData(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
        oldCitySender = getCitySender();
        oldCityReceiver = getCityReceiver();
        oldDateSending = getDateSending();
        oldDateReceiving = getDateReceiving();
        oldStatus = getStatus() != null ? getStatus() : null;
    }

    public static FiltersData create(Context context) {
        return new FiltersData(context);
    }

    /**
     * Removes every key in the file, while clear writes null and zero values; both leave the
     * getters returning their defaults.
     */
    public void clearAll() {
        this.prefs.edit().clear().commit();
    }

    /**
     * A null string removes the city key; zero is the not-set value for dates and status.
     */
    public void clear() {
        setCitySender(null);
        setCityReceiver(null);
        setDateSending(0);
        setDateReceiving(0);
        setStatus(0);
    }


    public String getCitySender() {
        return prefs.getString(CITY_SENDER, null);
    }

    public FiltersData setCitySender(String citySender) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(CITY_SENDER, citySender);
        e.commit();
        return this;
    }

    public String getCityReceiver() {
        return prefs.getString(CITY_RECEIVER, null);
    }

    public FiltersData setCityReceiver(String cityReceiver) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(CITY_RECEIVER, cityReceiver);
        e.commit();
        return this;
    }

    public long getDateSending() {
        return prefs.getLong(DATE_SENDING, 0);
    }

    public FiltersData setDateSending(long dateSending) {
        SharedPreferences.Editor e = prefs.edit();
        e.putLong(DATE_SENDING, dateSending);
        e.commit();
        return this;
    }

    public long getDateReceiving() {
        return prefs.getLong(DATE_RECEIVING, 0);
    }

    public FiltersData setDateReceiving(long dateReceiving) {
        SharedPreferences.Editor e = prefs.edit();
        e.putLong(DATE_RECEIVING, dateReceiving);
        e.commit();
        return this;
    }

    /**
     * Zero stands for no status, so an id of 0 can never be reported as a real status; for example
     * a stored 5 returns 5 and a stored 0 returns null.
     */
    public Long getStatus() {
        long statusId = prefs.getLong(STATUS, 0);
        return statusId == 0 ? null : statusId;
    }

    public FiltersData setStatus(long statusId) {
        SharedPreferences.Editor e = prefs.edit();
        e.putLong(STATUS, statusId);
        // Unlike the other setters this uses apply, which updates the in-memory value at once and
        // writes to disk in the background.
        e.apply();
        return this;
    }

    /**
     * Cities count as changed only when they differ from the construction-time snapshot, but any
     * nonzero date or any status counts whatever the snapshot held.
     */
    public boolean isFilterChanged() {
        return !TextUtils.equals(getOldCitySender(), getCitySender())
            || !TextUtils.equals(getOldCityReceiver(), getCityReceiver())
            || getDateSending() != 0
            || getDateReceiving() != 0
            || getStatus() != null;
    }

    public boolean filteringEnabled() {
        return getCitySender() != null
            || getCityReceiver() != null
            || getDateSending() != 0
            || getDateReceiving() != 0
            || getStatus() != null;
    }

    /**
     * Counts set criteria from 0 to 5; for example a sender city plus a sending date gives 2.
     */
    public int getFiltersQuantity() {
        int quantity = 0;
        if (getCitySender() != null) quantity ++;
        if (getCityReceiver() != null) quantity ++;
        if (getDateSending() != 0) quantity ++;
        if (getDateReceiving() != 0) quantity ++;
        if (getStatus() != null && getStatus() != 0) quantity ++;
        return quantity;
    }

    public String getOldCitySender() {
        return oldCitySender;
    }

    public String getOldCityReceiver() {
        return oldCityReceiver;
    }

    public long getOldDateSending() {
        return oldDateSending;
    }

    public long getOldDateReceiving() {
        return oldDateReceiving;
    }

    public Long getOldStatus() {
        return oldStatus;
    }
}
