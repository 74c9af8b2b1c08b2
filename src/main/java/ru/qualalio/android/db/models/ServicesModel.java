/*
 * Holds one stored set of services for an order document: total sum, discount, debt, four flags
 * kept as ints, and the service list kept as JSON array text in items. Instances come from a
 * database Cursor row through CursorReader, from a JSONObject, or from a JSON string that
 * fromModelString parses and hands to fromJson. getServiceModels, also reached through fill,
 * parses items into ServiceModel objects on first use and caches them in serviceModels.
 * setServicesModel goes the other way and serializes a list with Gson back into items. release
 * drops the cache, so the next access parses items again.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;

import util.CursorReader;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Содержит информацию по услугам, возможным к подключению в созданном заказ документе
 * Имеет методы {@link #fromModelString(String)} и {@link #fromJson(JSONObject)}
 * для разбора данных со строкового представления и объекта {@link JSONObject} соответственно
 */
@DatabaseTable(tableName = "SERVICES_MODEL")
public class ServicesModel {

    /**
     * Each name serves three roles at once: ORMLite column name, cursor column name and JSON key,
     * so renaming one changes all three mappings. DEBT_LIST is used only as a JSON key, because
     * debtList has no DatabaseField annotation and is never stored in the table.
     */
    public static final String ID = "id";
    public static final String ITEMS = "items";
    public static final String SUM = "sum";
    public static final String DISCOUNT = "discount";
    public static final String HARD_PACK = "hardPack";
    public static final String FREE_SERVICE = "freeService";
    public static final String INSURANCE = "insurance";
    public static final String RESEND_DOCS = "resendDocs";
    public static final String DEBT = "debt";
    public static final String DEBT_LIST = "debtList";


    /**
     * Идентификатор данной записи с услугами
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Long id;

    /**
     * перечень услуг - JSON-массив
     */
    @DatabaseField(columnName = ITEMS)
    private String items;

    /**
     * итоговая сумма
     */
    @DatabaseField(columnName = SUM)
    private double sum;

    /**
     * общий размер скидки
     */
    @DatabaseField(columnName = DISCOUNT)
    private double discount;

    /**
     * флаг упаковка
     */
    @DatabaseField(columnName = HARD_PACK)
    private int hardPack;

    /**
     * флаг страхование
     */
    @DatabaseField(columnName = INSURANCE)
    private int insurance;

    /**
     * флаг возврат документов
     */
    @DatabaseField(columnName = RESEND_DOCS)
    private int resendDocs;

    /**
     * флаг Безвозмездная услуга
     */
    @DatabaseField(columnName = FREE_SERVICE)
    private int freeService;

    /**
     * Сумма задолженности
     */
    @DatabaseField(columnName = DEBT)
    private double debt;

    /**
     * список задолженностей
     */
    public List<DebtModel> debtList;

    /**
     * список услуг, полученных при разборе данных, находящихся в поле items
     */
    private List<ServiceModel> serviceModels;

    /**
     * Reads the row at the cursor's current position, so the caller must position the cursor
     * first. debtList and serviceModels stay null; serviceModels is built later from items on
     * demand.
     */
    public static ServicesModel fromCursor(Cursor cursor) {
        final CursorReader cr = new CursorReader(cursor);

        ServicesModel model = new ServicesModel();
        model.setId(cr.readLong(ID));
        model.setItems(cr.readString(ITEMS));
        model.setSum(cr.readDouble(SUM));
        model.setDiscount(cr.readDouble(DISCOUNT));
        // The flags are assigned directly rather than through the boolean setters, so a stored 2
        // stays 2 instead of collapsing to 1; the getters still read any non-zero value as true.
        model.hardPack = cr.readInt(HARD_PACK);
        model.insurance = cr.readInt(INSURANCE);
        model.resendDocs = cr.readInt(RESEND_DOCS);
        model.freeService = cr.readInt(FREE_SERVICE);
        model.setDebt(cr.readDouble(DEBT));
        return model;
    }


    /**
     * Парсинг JSON объекта в экземпляр класса ServicesModel
     *
     * @param jsonItem - JSON объект, описывающий услуги, возможные к подключению в созданном заказе документе
     * @return ServicesModel - объект, содержащий перечень услуг, возможных к подключению в созданном заказе документе
     */
    public static ServicesModel fromJson(JSONObject jsonItem) {

        ServicesModel model = new ServicesModel();
        // Each key is copied only when it is present and not JSON null; otherwise the field keeps
        // its default (null id, 0 for numbers and flags). If getLong cannot read the value as a
        // number, the exception is printed, id stays null and parsing goes on.
        if (!jsonItem.isNull(ID)) {
            try {
                model.setId(jsonItem.getLong(ID));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!jsonItem.isNull(ITEMS)) {
            // optString returns the text form of whatever the value is, so an embedded JSON array
            // arrives here as its JSON text, ready for getServiceModels to parse.
            model.setItems(jsonItem.optString(ITEMS));
        }
        if (!jsonItem.isNull(SUM)) {
            // optDouble yields NaN when the value cannot be converted, so a value such as "abc" is
            // stored as a NaN sum rather than skipped.
            model.setSum(jsonItem.optDouble(SUM));
        }
        if (!jsonItem.isNull(DISCOUNT)) {
            model.setDiscount(jsonItem.optDouble(DISCOUNT));
        }
        if (!jsonItem.isNull(HARD_PACK)) {
            // optInt falls back to 0 when the value cannot be converted to a number, which leaves
            // the flag off.
            model.hardPack = jsonItem.optInt(HARD_PACK);
        }
        if (!jsonItem.isNull(INSURANCE)) {
            model.insurance = jsonItem.optInt(INSURANCE);
        }
        if (!jsonItem.isNull(RESEND_DOCS)) {
            model.resendDocs = jsonItem.optInt(RESEND_DOCS);
        }
        if (!jsonItem.isNull(FREE_SERVICE)) {
            model.freeService = jsonItem.optInt(FREE_SERVICE);
        }
        if (!jsonItem.isNull(DEBT)) {
            model.setDebt(jsonItem.optDouble(DEBT));
        }


        // debtList is assigned only when the key is present; otherwise it stays null, so callers
        // of getDebtList must handle null. If the value is not an array, optJSONArray returns null
        // and debtList becomes an empty list.
        if (!jsonItem.isNull(DEBT_LIST)) {
            JSONArray jsonArr = jsonItem.optJSONArray(DEBT_LIST);
            List<DebtModel> listDebtList = new ArrayList<>();
            if (jsonArr != null) {
                int n = jsonArr.length();
                for (int i = 0; i < n; ++i) {
                    try {
                        final JSONObject person = jsonArr.getJSONObject(i);
                        // The debt is read as a string into a BigDecimal, which keeps the exact
                        // decimal, e.g. "1250.50" stays 1250.50. An entry missing debt or
                        // currency, or with non-numeric debt, is printed and skipped, so the list
                        // can be shorter than the array.
                        BigDecimal sum = new BigDecimal(person.getString("debt"));
                        String currency = person.getString("currency");
                        listDebtList.add(new DebtModel(sum, currency));
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            model.debtList = listDebtList;


        }

        return model;
    }

    /**
     * Разбор строкового представления экземпляра данного класса в объект класса {@link ServicesModel}
     *
     * @param jsonContent - строкое представление экземпляра данного класса
     * @return ServicesModel - получаемый экземпляр класса, содержащий данные по услугам
     * @throws JSONException - исключение, содержащее сведения об ошибке в разборе JSON объекта
     */
    public static ServicesModel fromModelString(String jsonContent) throws JSONException {
        ServicesModel model;
        // Malformed JSON throws JSONException from here to the caller; once the text parses,
        // fromJson handles errors in individual fields itself.
        JSONObject jsonItem = new JSONObject(jsonContent);
        model = fromJson(jsonItem);
        return model;
    }

    /**
     * Получение списка услуг, возможных к подключению в созданном заказе документе
     *
     * @return List<ServiceModel> serviceModels - список услуг
     */
    public List<ServiceModel> getServiceModels() {
        // Parses only on the first call and afterwards returns the same cached list until release
        // clears it. Null or empty items gives an empty list. If an element fails to parse, the
        // error is printed, the elements read before it stay in the cache, and no later call
        // retries. Each ServiceModel has fill called on it before it is added.
        if (serviceModels == null) {
            serviceModels = new ArrayList<>();
            if (items != null && items.length() > 0) {
                try {
                    final JSONArray jsonArr = new JSONArray(items);
                    for (int i = 0; i < jsonArr.length(); i++) {
                        final JSONObject jsonItem = jsonArr.getJSONObject(i);
                        ServiceModel item = ServiceModel.fromJson(jsonItem);
                        item.fill();
                        serviceModels.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return serviceModels;
    }


    private String getItems() {
        return items;
    }

    private ServicesModel setItems(String items) {
        this.items = items;
        return this;
    }

    /**
     * Заполнение списка serviceModels - результатов десериализации поля items, имеющего строку JSON,
     * в список объектов {@link ServiceModel}
     */
    public void fill() {
        // Called only for its side effect: it forces items to be parsed into serviceModels now
        // rather than on first access.
        getServiceModels();
    }

    public double getDebt() {
        return debt;
    }

    public List<DebtModel> getDebtList() {
        return debtList;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Any non-zero stored value reads as true, so 1 and 2 both give true.
     */
    public boolean getFreeService() {
        return freeService != 0;
    }

    public boolean getHardPack() {
        return hardPack != 0;
    }

    public Long getId() {
        return id;
    }

    public boolean getInsurance() {
        return insurance != 0;
    }

    public boolean getResendDocs() {
        return resendDocs != 0;
    }

    public double getSum() {
        return sum;
    }

    public ServicesModel setDebt(double debt) {
        this.debt = debt;
        return this;
    }

    public ServicesModel setDiscount(double discount) {
        this.discount = discount;
        return this;
    }


    /**
     * The boolean setters store only 1 or 0.
     */
    public ServicesModel setFreeService(boolean freeService) {
        if (freeService) {
            this.freeService = 1;
        } else {
            this.freeService = 0;
        }
        return this;
    }

    public ServicesModel setHardPack(boolean hardPack) {
        if (hardPack) {
            this.hardPack = 1;
        } else {
            this.hardPack = 0;
        }
        return this;
    }

    public ServicesModel setId(Long id) {
        this.id = id;
        return this;
    }

    public ServicesModel setInsurance(boolean insurance) {
        if (insurance) {
            this.insurance = 1;
        } else {
            this.insurance = 0;
        }
        return this;
    }

    public ServicesModel setResendDocs(boolean resendDocs) {
        if (resendDocs) {
            this.resendDocs = 1;
        } else {
            this.resendDocs = 0;
        }
        return this;
    }

    public ServicesModel setSum(double sum) {
        this.sum = sum;
        return this;
    }

    /**
     * Keeps the cache and the stored text in step: the list becomes the cache and its Gson JSON
     * goes into items, while null clears both. The list passed in is kept as-is, so later changes
     * to it appear in getServiceModels but reach items only when this method is called again.
     */
    public ServicesModel setServicesModel(List<ServiceModel> serviceModels) {
        this.serviceModels = serviceModels;
        if (serviceModels != null) {
            Gson gson = new Gson();
            this.items = gson.toJson(serviceModels);
        } else {
            this.items = null;
        }
        return this;
    }

    /**
     * Освобождение ресурсов для списка объектов на которые ссылается данный класс
     */
    public void release() {
        // Calls release on each non-null entry, then empties and drops the list, so the next
        // getServiceModels parses items again. Clearing also empties the list for anyone still
        // holding it, including a list passed to setServicesModel.
        if (serviceModels != null) {
            for (ServiceModel item : serviceModels)
                if (item != null)
                    item.release();
            serviceModels.clear();
            serviceModels = null;
        }
    }
}
