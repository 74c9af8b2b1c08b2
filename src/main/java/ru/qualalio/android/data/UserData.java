/*
 * Keeps the signed-in user's profile fields, SMS timer values and address search history as
 * strings in the UserData preferences file, which CalculatorCitysData also opens. One process-wide
 * instance is built lazily from the application context. Every setter writes with apply and
 * returns that instance for chaining. Profile responses are copied in through
 * fillFromProfileResponse, lists are stored as Gson JSON strings, and a FeatureService flag
 * controls the address history.
 */
package ru.qualalio.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.cells.StringConcat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.qualalio.android.CrashHelper;
import ru.qualalio.android.FeatureService.FeatureService;
import ru.qualalio.android.network.model.response.ProfileDataResponse;
import ru.qualalio.android.network.model.response.UserProfile;

public class UserData {

    public static final String PREFS_FILENAME = "UserData";

    private static final String SMS_TIMER_PERSONAL_DATA = "smsTimerPersonalData";
    private static final String SMS_TIMER_NEW_ORDER_DATA = "smsTimerNewOrderData";


    private static final String LOGIN = "login";
    public static final String PHONE = "phone";
    private static final String EMAIL = "email";
    private static final String KPP = "kpp";
    private static final String INN = "inn";
    private static final String NAME = "name";
    private static final String ADDITIONAL_PHONES = "additionalPhones";
    private static final String ADDITIONAL_EMAILS = "additionalEmails";
    private static final String EXTENTENDED_PERSONAL_PARAM = "extendedPersonalParam";
    private static final String ADDRESS = "address";
    private static final String SEARCH_ADDRESS_HISTORY = "searchAddressHistory";

    private Context context;
    private SharedPreferences prefs;

    /**
     * Volatile so the double-checked lock in create sees a fully built instance from any thread.
     */
    private static volatile UserData instance;
    private static final Object lock = new Object();

    /**
     * After the first call the context argument is ignored; the application context is kept, so
     * the singleton holds no reference to the caller's own context.
     */
    public static UserData create(Context context) {
        if(UserData.instance == null){
            synchronized(lock){
                if(UserData.instance == null){
                    UserData.instance = new UserData(context.getApplicationContext());
                }
            }
        }
        return UserData.instance;
    }

    private UserData(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE);
    }

    public String getFormattedPhone(){
        return getFormattedPhone(getPhone());
    }

    /**
     * Strips every non-digit and drops the first 7 if the digits start with it. It then formats
     * the first ten digits as +7 (XXX) XXX-XX-XX; for example +7 912 345-67-89 becomes 9123456789
     * and then +7 (912) 345-67-89. Null input or fewer than ten digits gives an empty string, and
     * digits past the tenth are dropped.
     */
    public static String getFormattedPhone(String phone) {
        if (phone != null) {
            phone = phone.replaceAll("\\D+", "");
            if (phone.startsWith("7")) phone = phone.replaceFirst("7", "");
            if (phone.length() >= 10)
                return StringConcat.builderWith("+7 (")
                        .append(phone.substring(0, 3))
                        .append(") ")
                        .append(phone.substring(3, 6))
                        .append("-")
                        .append(phone.substring(6, 8))
                        .append("-")
                        .append(phone.substring(8, 10))
                        .toString();
        }
        return "";
    }

    /**
     * Writing null removes each listed key, so the getters return null or, for the additional
     * lists, an empty list. The KPP, new-order timer and search history keys are not touched.
     */
    public void clear() {
        setLogin(null);
        setName(null);
        setPhone(null);
        setExtendedPersonalParam(null);
        setEmail(null);
        setInn(null);
        setPhone(null);
        setAdditionalPhones(null);
        setAdditionalEmails(null);
        setSignPersonalTimerParam(null);
    }

    public String getEmail() {
        return prefs.getString(EMAIL, null);
    }

    public UserData setEmail(String email) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(EMAIL, email);
        e.apply();
        return this;
    }

    public String getExtendedPersonalParam() {
        return prefs.getString(EXTENTENDED_PERSONAL_PARAM, null);
    }

    public UserData setExtendedPersonalParam(String param) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(EXTENTENDED_PERSONAL_PARAM, param);
        e.apply();
        return this;
    }

    public String getName() {
        return prefs.getString(NAME, null);
    }

    public UserData setName(String name) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(NAME, name);
        e.apply();
        return this;
    }

    public String getKpp() {
        return prefs.getString(KPP, null);
    }

    public UserData setKpp(String kpp) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(KPP, kpp);
        e.apply();
        return this;
    }

    public String getInn() {
        return prefs.getString(INN, null);
    }

    public UserData setInn(String inn) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(INN, inn);
        e.apply();
        return this;
    }

    public String getLogin() {
        return prefs.getString(LOGIN, null);
    }

    /**
     * Also hands the login to CrashHelper, including null when clear runs.
     */
    public UserData setLogin(String login) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(LOGIN, login);
        e.apply();
        CrashHelper.setUserLoginToCrashlytics(login);
        return this;
    }

    public String getPhone() {
        return prefs.getString(PHONE, null);
    }

    public UserData setPhone(String phone) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(PHONE, phone);
        e.apply();
        return this;
    }

    /**
     * Parses the stored JSON with Gson into an untyped List, so element types come from the JSON
     * itself; a missing key gives a new empty list.
     */
    public List<String> getAdditionalPhones() {
        String phones = prefs.getString(ADDITIONAL_PHONES, null);
        return phones != null ? new Gson().fromJson(phones, List.class) : new ArrayList<>();
    }

    public UserData setAdditionalPhones(String additionalPhones) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(ADDITIONAL_PHONES, additionalPhones);
        e.apply();
        return this;
    }

    /**
     * Works like getAdditionalPhones, but on the emails key.
     */
    public List<String> getAdditionalEmails() {
        String phones = prefs.getString(ADDITIONAL_EMAILS, null);
        return phones != null ? new Gson().fromJson(phones, List.class) : new ArrayList<>();
    }

    public UserData setAdditionalEmails(String additionalEmails) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(ADDITIONAL_EMAILS, additionalEmails);
        e.apply();
        return this;
    }

    /**
     * The timer values are stored as plain strings; nothing in this class parses them.
     */
    public String getSignNewOrderTimerParam() {
        return prefs.getString(SMS_TIMER_NEW_ORDER_DATA, null);
    }

    public UserData setSignNewOrderTimerParam(String smsTimerNewOrderParam) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(SMS_TIMER_NEW_ORDER_DATA, smsTimerNewOrderParam);
        e.apply();
        return this;
    }

    public String getSignPersonalTimerParam() {
        return prefs.getString(SMS_TIMER_PERSONAL_DATA, null);
    }

    public UserData setSignPersonalTimerParam(String smsTimerPersonalParam) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(SMS_TIMER_PERSONAL_DATA, smsTimerPersonalParam);
        e.apply();
        return this;
    }

    /**
     * Copies only login, name, phone and email; the additional lists keep whatever was stored
     * before.
     */
    public void fillFromProfileResponse(ProfileDataResponse profileDataResponse){
        setLogin(profileDataResponse.getLogin());
        setName(profileDataResponse.getName());
        setPhone(profileDataResponse.getPhone());
        setEmail(profileDataResponse.getEmail());
    }

    /**
     * Also replaces the additional phones and emails; a null or empty list from the response
     * removes the stored key through listToString.
     */
    public void fillFromProfileResponse(UserProfile response){
        setLogin(response.getLogin());
        setName(response.getName());
        setPhone(response.getPhone());
        setEmail(response.getEmail());
        setAdditionalPhones(listToString(response.getAdditionalPhones()));
        setAdditionalEmails(listToString(response.getAdditionalEmails()));
    }

    /**
     * Returns null for null or empty input, so the setter removes the key instead of storing an
     * empty JSON array. Otherwise it returns a JSON array such as ["a","b"].
     */
    private String listToString(List<String> list) {
        if (list == null || list.isEmpty()) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.toJson(list);
        }
    }

    /**
     * While FeatureService asks to hide search history, reads return null and writes are dropped,
     * though any value already stored stays in the file.
     */
    public String getSearchAddressHistory() {
        if(!FeatureService.getInstance().needHideAddressSearchHistory()) {
            return prefs.getString(SEARCH_ADDRESS_HISTORY, null);
        }

        return null;
    }

    /**
     * Returns this on both paths, so chaining works whether or not the write happened.
     */
    public UserData setSearchAddressHistory(String searchAddressHistory) {
        if(!FeatureService.getInstance().needHideAddressSearchHistory()) {
            SharedPreferences.Editor e = prefs.edit();
            e.putString(SEARCH_ADDRESS_HISTORY, searchAddressHistory);
            e.apply();
            return this;
        }
        return this;
    }
}
