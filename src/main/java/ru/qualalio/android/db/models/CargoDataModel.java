/*
 * Persists one cargo record in the ORMLite table MODEL as five JSON text sections (info, cargo,
 * services, sender, receiver) plus a generated id, and passes it between Android components as a
 * Parcelable. Each section has a typed model that its getter parses from the text on first use and
 * caches. fill parses all five at once, and release drops the caches so later getters parse again.
 * Only the id and the five strings travel through the database and the Parcel; the parsed models
 * and debtlist do not.
 */
package ru.qualalio.android.db.models;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import util.CursorReader;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable(tableName = "MODEL")
public class CargoDataModel implements Parcelable {
    public static final String ID = "id";
    public static final String INFO = "info";
    public static final String CARGO = "cargo";
    public static final String SERVICES = "services";
    public static final String SENDER = "sender";
    public static final String RECEIVER = "receiver";
    public static final String DEBT = "debt";

    /**
     * Generated by ORMLite on insert, so it stays null for an unsaved record unless set from a
     * cursor, JSON or setId.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Long id;
    @DatabaseField(columnName = INFO)
    private String info;
    @DatabaseField(columnName = CARGO)
    private String cargo;
    @DatabaseField(columnName = SERVICES)
    private String services;
    @DatabaseField(columnName = SENDER)
    private String sender;
    @DatabaseField(columnName = RECEIVER)
    private String receiver;

    private CargoInfoModel cargoInfoModel;
    private CargoModel cargoModel;

    /**
     * Not a database column and not written to the Parcel, so it is lost on both round trips.
     */
    public List<DebtModel> debtlist;

    private ServicesModel servicesModel;
    private SenderModel senderModel;
    private ReceiverModel receiverModel;

    public CargoDataModel() {

    }

    /**
     * Reads the id with getLong and the five sections as raw text; nothing is parsed until a
     * getter or fill asks for it.
     */
    public static CargoDataModel fromCursor(Cursor cursor) {
        CursorReader cr = new CursorReader(cursor);
        CargoDataModel model = new CargoDataModel();
        model.id = cr.getLong(ID);
        model.info = cr.getString(INFO);
        model.cargo = cr.getString(CARGO);
        model.services = cr.getString(SERVICES);
        model.sender = cr.getString(SENDER);
        model.receiver = cr.getString(RECEIVER);
        return model;
    }

    public static CargoDataModel fromJson(JSONObject json) {
        CargoDataModel model = new CargoDataModel();

        // getLong accepts a number or numeric text; a value such as "abc" throws, the catch logs
        // it and the id stays null.
        if (!json.isNull("id")) {
            try {
                model.id = json.getLong("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!json.isNull("info")) {
            model.info = json.optString("info");
        }
        if (!json.isNull("cargo")) {
            model.cargo = json.optString("cargo");
        }
        if (!json.isNull("services")) {
            model.services = json.optString("services");
        }
        if (!json.isNull("sender")) {
            model.sender = json.optString("sender");
        }
        if (!json.isNull("receiver")) {
            model.receiver = json.optString("receiver");
        }

        return model;
    }

    public static CargoDataModel fromModelString(String modelString) throws JSONException {
        return fromJson(new JSONObject(modelString));
    }

    /**
     * Parses every section up front so later getters only read the caches.
     */
    public void fill() {
        getCargoInfoModel();
        getCargoModel();
        getReceiverModel();
        getSenderModel();
        getServicesModel();
    }

    /**
     * Returns null while the info text is null, empty or not a JSON object; nothing is cached in
     * those cases, so each call tries to parse again. The four getters below follow the same
     * pattern for their own sections.
     */
    public CargoInfoModel getCargoInfoModel() {
        if (cargoInfoModel == null) {
            if (info != null && info.length() > 0) {
                try {
                    cargoInfoModel = CargoInfoModel.fromJson(new JSONObject(info));
                    cargoInfoModel.fill();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return cargoInfoModel;
    }

    public CargoModel getCargoModel() {
        if (cargoModel == null) {
            if (cargo != null && cargo.length() > 0) {
                try {
                    cargoModel = CargoModel.fromJson(new JSONObject(cargo));
                    cargoModel.fill();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return cargoModel;
    }

    public ReceiverModel getReceiverModel() {
        if (receiverModel == null) {
            if (receiver != null && receiver.length() > 0) {
                try {
                    receiverModel = ReceiverModel.fromJson(new JSONObject(receiver));
                    receiverModel.fill();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return receiverModel;
    }

    public SenderModel getSenderModel() {
        if (senderModel == null) {
            if (sender != null && sender.length() > 0) {
                try {
                    senderModel = SenderModel.fromJson(new JSONObject(sender));
                    senderModel.fill();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return senderModel;
    }

    public ServicesModel getServicesModel() {
        if (servicesModel == null) {
            if (services != null && services.length() > 0) {
                try {
                    servicesModel = ServicesModel.fromJson(new JSONObject(services));
                    servicesModel.fill();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return servicesModel;
    }

    public void release() {
        // Each child releases its own state before the reference is dropped. A model set through
        // setReceiverModel or setSenderModel is dropped too, and the next getter parses the stored
        // text instead.
        if (cargoModel != null) {
            cargoModel.release();
            cargoModel = null;
        }
        if (cargoInfoModel != null) {
            cargoInfoModel.release();
            cargoInfoModel = null;
        }
        if (receiverModel != null) {
            receiverModel.release();
            receiverModel = null;
        }
        if (senderModel != null) {
            senderModel.release();
            senderModel = null;
        }
        if (servicesModel != null) {
            servicesModel.release();
            servicesModel = null;
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte lets a null id survive the Parcel: 0 means null, and 1 is followed by
        // the long value.
        if (id == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(id);
        }
        // The strings must be written in the same order the Parcel constructor reads them: info,
        // cargo, services, sender, receiver.
        dest.writeString(this.info);
        dest.writeString(this.cargo);
        dest.writeString(this.services);
        dest.writeString(this.sender);
        dest.writeString(this.receiver);
    }

    /**
     * Mirrors writeToParcel; the nested models come back null and are parsed again on the first
     * getter call.
     */
    public CargoDataModel(Parcel in) {
        if (in.readByte() == 0x00) {
            id = null;
        } else {
            id = in.readLong();
        }
        this.info = in.readString();
        this.cargo = in.readString();
        this.services = in.readString();
        this.sender = in.readString();
        this.receiver = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, for example when this model is
     * passed in an Intent or Bundle.
     */
    public static final Creator<CargoDataModel> CREATOR = new Creator<CargoDataModel>() {
        @Override
        public CargoDataModel createFromParcel(Parcel source) {
            return new CargoDataModel(source);
        }

        @Override
        public CargoDataModel[] newArray(int size) {
            return new CargoDataModel[size];
        }
    };

    private String getCargo() {
        return cargo;
    }

    private CargoDataModel setCargo(String p_value) {
        cargo = p_value;
        return this;
    }

    private String getInfo() {
        return info;
    }

    private CargoDataModel setInfo(String p_value) {
        info = p_value;
        return this;
    }

    private String getReceiver() {
        return receiver;
    }

    private CargoDataModel setReceiver(String p_value) {
        receiver = p_value;
        return this;
    }

    private String getSender() {
        return sender;
    }

    private CargoDataModel setSender(String p_value) {
        sender = p_value;
        return this;
    }

    private String getServices() {
        return services;
    }

    private CargoDataModel setServices(String p_value) {
        services = p_value;
        return this;
    }

    public List<DebtModel> getDebtlist() {
        return debtlist;
    }

    public void setDebtlist(List<DebtModel> debtlist) {
        this.debtlist = debtlist;
    }

    public Long getId() {
        return id;
    }

    public CargoDataModel setId(Long id) {
        this.id = id;
        return this;
    }

    public void setReceiverModel(ReceiverModel receiverModel) {
        // Sets only the cached model; the receiver text is unchanged, so the database and the
        // Parcel still carry the old section.
        this.receiverModel = receiverModel;
    }

    public void setSenderModel(SenderModel senderModel) {
        // Same as setReceiverModel: the sender text is not updated from the model.
        this.senderModel = senderModel;
    }
}
