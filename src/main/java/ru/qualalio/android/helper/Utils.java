package ru.qualalio.android.helper;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.qualalio.android.db.models.CargoContentModel;
import ru.qualalio.android.network.model2.response.Addresses;
import ru.qualalio.android.network.model2.response.Department;

public final class Utils {

    /** The department's own address where it receives clients. */
    private static final String ACTUAL_ADDRESS_TYPE = "Фактический";

    private Utils() {
    }

    /**
     * The department's actual address; null when it has none.
     */
    public static Addresses getActualAddressFromDepartment(Department department) {
        if (department == null || department.getAddressesList() == null) {
            return null;
        }
        for (Addresses addresses : department.getAddressesList()) {
            if (addresses.getAddressType() != null
                    && ACTUAL_ADDRESS_TYPE.equals(addresses.getAddressType().getAddressType())) {
                return addresses;
            }
        }
        return null;
    }

    /**
     * The address the client chose for pick-up or delivery: the last address of the department
     * that is not one of its own typed addresses; null when none was chosen.
     */
    public static Addresses getSelectedAddressFromDepartment(Department department) {
        if (department == null || department.getAddressesList() == null) {
            return null;
        }
        Addresses selected = null;
        for (Addresses addresses : department.getAddressesList()) {
            // Each later match replaces the earlier one, so the last address without a type wins.
            if (addresses.getAddressType() == null && addresses.getAddress() != null) {
                selected = addresses;
            }
        }
        return selected;
    }

    public static boolean containsCargoContentModelWithName(List<CargoContentModel> models, String name) {
        // A null list or name never matches.
        if (models == null || name == null) {
            return false;
        }
        for (CargoContentModel model : models) {
            if (name.equals(model.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the text into the field in capitals, keeping the cursor at its end; a text already in
     * capitals is left alone, so a watcher calling this does not loop.
     */
    public static void toUpperCase(EditText editText, String text) {
        // The Russian locale applies that language's case rules to Cyrillic letters.
        String upperCase = text.toUpperCase(new Locale("ru"));
        if (!upperCase.equals(editText.getText().toString())) {
            editText.setText(upperCase);
            // setText puts the cursor back at the start, so it is moved to the end again.
            editText.setSelection(upperCase.length());
        }
    }

    public static int dp2px(Context context, float dp) {
        // Rounded to the nearest pixel; 16 dp at a density of 2.0 gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * The query parameters of a link, decoded; a name given twice keeps its last value.
     */
    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        // Keeps the parameters in the order they appear in the query.
        Map<String, String> params = new LinkedHashMap<>();
        String query = url.getQuery();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int index = pair.indexOf('=');
            // A pair without '=' becomes a name with the value "".
            String name = index > 0 ? pair.substring(0, index) : pair;
            String value = index > 0 ? pair.substring(index + 1) : "";
            // URLDecoder also turns '+' into a space.
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /**
     * The organization name without its leading legal form, e.g. "ИП Иванов" gives "Иванов".
     */
    public static String getOrganizationNameWithoutOPF(String organizationName) {
        // A name without a space comes back whole, since indexOf gives -1 and the substring starts
        // at 0.
        return organizationName.substring(organizationName.indexOf(' ') + 1);
    }
}
