/*
 * Holds the data a user enters in the personal area (a person's name, document and contacts,
 * organization fields, document types and a template name and id) and keeps it in an app-private
 * file whose name is the current user's login. save turns the object into a JSON string with
 * Jackson and writes that string with Java serialization; read parses it back with Jackson, while
 * readFromJson and fromJson go through org.json and Gson instead. getCounterPart copies the person
 * fields into a CounterPart request object. Parceling carries only the template fields, the
 * completion flag and the document types, and the Context constructor rewrites the shared static
 * FILE_NAME.
 */
package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import org.joda.time.format.DateTimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import ru.qualalio.android.data.UserData;
import ru.qualalio.android.network.model2.response.ContactInformationTypes;
import ru.qualalio.android.network.model2.response.CounterPart;
import ru.qualalio.android.network.model2.response.CounterPartContactInformation;
import ru.qualalio.android.network.model2.response.CounterPartDocuments;
import ru.qualalio.android.network.model2.response.CounterPartDocumentsFiles;
import ru.qualalio.android.network.model2.response.CounterPartPerson;
import ru.qualalio.android.network.model2.response.DocumentTypes;

/**
 * Additional personal area data of the user, kept in the user's private storage
 */
@Getter
@Setter
public class ExtendedPersonalAreaData implements Parcelable {

    /**
     * Mutable and shared by every instance: constructing an instance with a Context overwrites it
     * with the current login.
     */
    public static String FILE_NAME = "ExtendedPersonalAreaData";

    private final static String[] documentsArray = {"Паспорт гражданина РФ", "Водительское удостоверение",
            "Паспорт иностранного гражданина", "Разрешение на временное проживание",
            "Вид на жительство", "Заграничный паспорт",
            "Удостоверение беженца", "Временное удостоверение личности гражданина РФ",
            "Свидетельство о предоставлении временного убежища на территории РФ", "Паспорт моряка",
            "Свидетельство о рассмотрении ходатайства о признании беженцем", "Военный билет"};

    private final static String[] personTypeArray = {"Только от себя как физического лица",
            "От физического и юридического лица",
            "От физического лица и индивидуального предпринимателя"};

    private final static Integer[] documentsIdsArray = {10, 3, 1, 2, 4, 5, 6, 7, 8, 9, 11, 12};

    /**
     * Legal-form abbreviations, each entry ending with a space.
     */
    private final static String[] recipientPrefixArray = {"ООО ", "ИП ", "АНО ", "АО ", "АОУ ВПО ",
            "ГАУК ", "ГОБУ ", "ГОУ ВПО ", "ГП ", "ГУ ", "ГУЗ ", "ГУП ", "ДОАО ", "ЗАО ",
            "КГБУЗ ", "КТ ", "МАОУ ", "МБУК ", "МКП ", "МУП ", "НАО ", "НОУ ВПО ", "ОАО ", "ОДО ",
            "ОПФ ", "ПАО ", "ПК ", "ПТ ", "СООО ", "СПК ", "ТДО ", "ТОО ", "УП ",
            "ФБУ ", "ФБУЗ ", "ФГАОУ ВПО ", "ФГБОУ ВПО ", "ФГБУ ", "ФГУП ", "ФКП ", "ФКУ ", "ФС ГАОУ ", "ЧНОУ ВПО ", "ЧП "};

    /**
     * Rebuilds instances through the Parcel constructor, so a parceled copy has only the template
     * name and id, the completion flag and the document types; every other field keeps its
     * default.
     */
    public static final Creator<ExtendedPersonalAreaData> CREATOR = new Creator<ExtendedPersonalAreaData>() {
        @Override
        public ExtendedPersonalAreaData createFromParcel(Parcel source) {
            return new ExtendedPersonalAreaData(source);
        }

        @Override
        public ExtendedPersonalAreaData[] newArray(int size) {
            return new ExtendedPersonalAreaData[size];
        }
    };

    /**
     * Initialized here because the Parcel constructor fills this list in place with readTypedList,
     * and getCounterPart iterates it even when no types were set.
     */
    private List<DocumentTypes> documentTypesList = new ArrayList<>();
    private int selectedPostition = 0;

    private CounterAgentType individualPersonType;
    private String individualSurname;
    private String individualName;
    private String individualMiddlename;
    private String individualDocumentType;
    private String individualDocumentSeries;
    private String individualDocumentNumber;
    /**
     * Treated as a millisecond instant by the Joda formatter in getCounterPart; 0 until set.
     */
    private long individualDocumentDate;
    private String individualDocumentData;
    private String individualEmail;
    private String individualPhone;

    private String entityOrganizationName;
    private String entityOrganizationOPF;
    /**
     * Lombok generates only a getter, and no shown code assigns this field directly.
     */
    @Setter(AccessLevel.NONE)
    private String entityInn;
    private String entityContactPerson;
    private String entityContactPhone;
    private String entityContactPhoneAdditional;
    private String entityEmail;
    private String entityKPP;

    /**
     * No accessors are generated, but Gson in fromJson still fills it from a matching JSON key
     * because Gson binds fields directly.
     */
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private boolean authorityNeeded;

    @Setter(AccessLevel.NONE)
    private boolean fullInfoWasComplete;

    /**
     * Written as null by save and restored afterwards, so these two values reach the Parcel but
     * not the saved file.
     */
    private String templeteName;
    private Long templateId;

    /**
     * No-argument constructor for JSON libraries, which leaves FILE_NAME untouched.
     */
    private ExtendedPersonalAreaData() {
    }

    public ExtendedPersonalAreaData(Context context) {
        FILE_NAME = UserData.create(context).getLogin();
    }

    /**
     * Get data from storage and creates an object
     *
     * @param context Context
     * @return the stored object, can be null
     * @throws IOException
     */
    public static ExtendedPersonalAreaData read(Context context) throws IOException {
        // A missing file makes openFileInput throw FileNotFoundException, which propagates as
        // IOException; null is returned only when the deserialized object is null, for instance
        // after the caught ClassNotFoundException.
        Object object = null;
        try {
            FileInputStream fileInputStream = context.openFileInput(UserData.create(context).getLogin());
            ObjectInputStream inputStream = new ObjectInputStream(fileInputStream);
            object = inputStream.readObject();
            inputStream.close();
            fileInputStream.close();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // The stored object must be a String, as save writes it; any other type fails this cast
        // with ClassCastException.
        String json = (String) (object);

        if (json != null) {
            ObjectMapper mapper = new ObjectMapper();
            // Jackson maps the JSON through getters and setters, so properties with @JsonIgnore
            // getters are skipped.
            return mapper.readValue(json, ExtendedPersonalAreaData.class);
        }
        return null;
    }

    public static ExtendedPersonalAreaData readFromJson(Context context) throws IOException {
        Object object = null;
        // jsonString holds the login, which is the file name, not JSON.
        String jsonString = UserData.create(context).getLogin();
        try {
            FileInputStream fileInputStream = context.openFileInput(jsonString);
            ObjectInputStream inputStream = new ObjectInputStream(fileInputStream);
            object = inputStream.readObject();
            inputStream.close();
            fileInputStream.close();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        String json = (String) (object);

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Gson matches JSON keys to Java field names; Jackson's keys from save agree because
            // each getter name derives from its field.
            return ExtendedPersonalAreaData.fromJson(jsonObject);
        } catch (JSONException e) {
            Log.d("Error", e.toString());
            return null;
        }
    }

    /**
     * Deletes user data from storage
     *
     * @param context Context
     */
    public static void remove(Context context) {
        // The file name is the login, the same one save writes to.
        String jsonString = UserData.create(context).getLogin();
        context.deleteFile(jsonString);
        jsonString = UserData.create(context).getLogin();
        context.deleteFile(jsonString);
    }

    /**
     * Gson ignores Jackson annotations, so fields such as fullInfoWasComplete are set whenever the
     * JSON carries them.
     */
    public static ExtendedPersonalAreaData fromJson(JSONObject json) {
        Gson gson = new Gson();
        return gson.fromJson(json.toString(), ExtendedPersonalAreaData.class);
    }

    @JsonIgnore
    public static String[] getDocumentsArray() {
        return documentsArray;
    }

    public static String[] getPersonTypeArray() {
        return personTypeArray;
    }

    public static String[] getRecipientPrefixArray() {
        return recipientPrefixArray;
    }

    /**
     * Replaces Lombok's long getter with a boxed Long, so Jackson sees a Long property.
     */
    public Long getIndividualDocumentDate() {
        return individualDocumentDate;
    }

    @JsonIgnore
    public boolean isFullInfoWasComplete() {
        return fullInfoWasComplete;
    }

    /**
     * Gets CounterPart object with data that user fulfill
     *
     * @return CounterPart
     */
    @JsonIgnore
    public CounterPart getCounterPart() {
        // Builds a person-type CounterPart with one phone contact, one document and the three name
        // parts; entrepreneur and legal parts are set to null and no entity field is used.
        CounterPart counterPart = new CounterPart();

        counterPart.setCounterAgentType(CounterAgentType.PERSON);

        counterPart.setEtalonGUID("00000000-0000-0000-0000-000000000000");

        List<CounterPartContactInformation> CounterPartContactInformation = new ArrayList<>();
        CounterPartContactInformation cpci = new CounterPartContactInformation();

        cpci.setContactInformationTypes(new ContactInformationTypes("73c4c4e6-96ac-4625-97e2-802bf046729e"));
        cpci.setPhone(this.getIndividualPhone());
        cpci.setPhoneAdditional("");

        CounterPartContactInformation.add(cpci);

        counterPart.setContactInformationList(CounterPartContactInformation);

        List<CounterPartDocuments> documentList = new ArrayList<CounterPartDocuments>();
        CounterPartDocuments cpd = new CounterPartDocuments();

        // No zone is given, so printing uses the default time zone: an individualDocumentDate of 0
        // prints as 1970-01-01T00:00:00 when that zone is UTC.
        final DateTimeFormatter IsoFormat = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss");

        // The first type whose name equals individualDocumentType ignoring case is used, e.g.
        // "паспорт гражданина рф" matches "Паспорт гражданина РФ"; with no match the document type
        // stays unset.
        for (DocumentTypes docType : this.getDocumentTypesList()
        ) {
            if (docType.getName().toLowerCase().equals(this.getIndividualDocumentType().toLowerCase())) {
                cpd.setDocumentType(docType);
                break;
            }

        }

        // A photo is attached only when document data is present, as a single active file with a
        // fixed name.
        if (this.getIndividualDocumentData() != null) {
            List<CounterPartDocumentsFiles> files = new ArrayList<CounterPartDocumentsFiles>();
            CounterPartDocumentsFiles file = new CounterPartDocumentsFiles();

            file.setActive(true);
            file.setData(this.getIndividualDocumentData());
            file.setName("document_photo.png");

            files.add(file);

            cpd.setDocumentsFiles(files);
        }

        cpd.setSeries(this.getIndividualDocumentSeries());
        cpd.setNumber(this.getIndividualDocumentNumber());
        cpd.setIssuedBy("");
        cpd.setIssuedDate(IsoFormat.print(this.getIndividualDocumentDate()));
        cpd.setExpiredDate(null);

        documentList.add(cpd);

        counterPart.setDocumentList(documentList);

        counterPart.setIndividualEnterpreneur(null);

        counterPart.setLegal(null);

        CounterPartPerson cpp = new CounterPartPerson();

        cpp.setFirstName(this.getIndividualName());
        cpp.setLastName(this.getIndividualSurname());
        cpp.setMiddleName(this.getIndividualMiddlename());

        counterPart.setPerson(cpp);

        return counterPart;
    }

    /**
     * Saves an object in storage
     *
     * @param context Context
     * @throws IOException
     */
    public void save(Context context) throws IOException {
        String jsonString = UserData.create(context).getLogin();

        // The template fields are nulled only around serialization, so the saved JSON carries them
        // as null while this object keeps its values.
        String templeteName = this.templeteName;
        Long templateId = this.templateId;

        this.templeteName = null;
        this.templateId = null;

        ObjectMapper mapper = new ObjectMapper();
        String json = mapper.writeValueAsString(this);

        this.templeteName = templeteName;
        this.templateId = templateId;

        // MODE_PRIVATE replaces any earlier file for this login.
        FileOutputStream fileOutputStream = context.openFileOutput(jsonString, context.MODE_PRIVATE);

        fileOutputStream.flush();
        // The JSON string is wrapped in Java serialization, matching the ObjectInputStream that
        // read and readFromJson use.
        ObjectOutputStream outputStream = new ObjectOutputStream(fileOutputStream);
        outputStream.flush();
        outputStream.writeObject(json);

        fileOutputStream.getFD().sync();

        fileOutputStream.close();
    }

    /**
     * Fills default values from the current user's data
     *
     * @param activityContext Context
     */
    public void setDefParams(Context activityContext) {
        // The name from UserData is split on single spaces into surname, name and middle name:
        // "Ivanov Ivan Ivanovich" fills all three; with "Ivanov Ivan" the missing third part is
        // swallowed and the middle name stays unchanged; with "Ivanov" the surname becomes
        // "Ivanov" and the name stays the whole string.
        this.setSelectedPostition(0);
        this.setIndividualName(UserData.create(activityContext).getName());
        String name = this.getIndividualName();
        if (name != null) {
            String[] nameArray = name.split(" ");

            try {
                this.setIndividualSurname(nameArray[0]);
                this.setIndividualName(nameArray[1]);
                this.setIndividualMiddlename(nameArray[2]);
            } catch (IndexOutOfBoundsException e) {
            }
        }
        this.setIndividualPhone(UserData.create(activityContext).getPhone());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reads in the Parcel constructor; writeValue lets a null
        // templateId pass.
        dest.writeString(this.templeteName);
        dest.writeValue(this.templateId);
        dest.writeByte(this.fullInfoWasComplete ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.documentTypesList);
    }

    public ExtendedPersonalAreaData(Parcel in) {
        this.templeteName = in.readString();
        this.templateId = (Long) in.readValue(Long.class.getClassLoader());
        this.fullInfoWasComplete = in.readByte() != 0;
        // Appends into the list created by the field initializer, which runs before this
        // constructor body.
        in.readTypedList(this.documentTypesList, DocumentTypes.CREATOR);
    }
}
