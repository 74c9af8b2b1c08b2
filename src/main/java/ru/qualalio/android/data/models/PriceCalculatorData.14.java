package ru.qualalio.android.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import h5.k_2;
import java.util.ArrayList;

import org.joda.time.DateTime;
import ru.qualalio.android.R;
import ru.qualalio.android.db.models.WarehouseModel;
import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.helper.NumberFormatter;
import ru.qualalio.android.network.model2.response.TransportationType;

public class PriceCalculatorData implements Parcelable {

    /* Общие данные */
    private String toBranchModelId; // ID филиала получения
    private String senderIndividualName; // Данные о физ. лице отправителе
    private String senderIndividualPhone;// Данные о физ. лице отправителе
    private String senderIndividualEmail;// Данные о физ. лице отправителе
    @k_2
    private ArrayList<DateTime> transportationCalendar; // Даты отправки
    private TransportationType transportationType; // Тип отправки
    private boolean isTransportTypeSelectedByUser;
    private boolean transportationTypeAuto;
    private boolean transportationTypeAutoAvalable;
    private boolean transportationTypeAviaAvalable;
    private String templeteName; // Название добавляемого шаблона
    private Long templateId; // ID добавляемого шаблона
    private boolean singlePayer; // Единый плательщик
    private CounterpartyType payerType; // Плательщик
    private CounterAgentType senderType; // Тип отравителя
    /* Данные о Отправителе */
    private WarehouseModel senderWarehouse; // Склад забора
    private boolean senderUrgently; // Срочная забор
    private boolean senderSideLoad; // Загрузка сбоку
    private boolean senderSpecialEquepment; // Краноманипуляторная установка
    private boolean senderOpenCar; // Тентованная машина
    private long senderSendingDate; // Дата отправки
    /* Данные о плательщике */

    /*** 3-е лицо  ***/
    private boolean thirdIndividual; // Физ. лицо
    private boolean thirdIndividualProxyRequre; // Физ. лицо
    // Вид документа, Здесь будет код документа
    private String thirdIndividualDocumentType; // Физ. лицо
    private String thirdIndividualDocumentSeries; // Физ. лицо
    private String thirdIndividualDocumentNumber; // Физ. лицо
    private Long thirdIndividualDocumentDate; // Физ. лицо
    private String thirdPayerIndividualEmail; // Физ. лицо
    private String thirdIndividualName; // Физ. лицо
    private String thirdIndividualPhone; // Физ. лицо
    private String thirdEntityInn; // Юр. лицо
    private String thirdPayerEntityKpp; // Юр. лицо
    private String thirdEntityOrganizationOPF; // Юр. лицо
    private String thirdEntityOrganizationName; // Юр. лицо
    private String thirdEntityContactPerson; // Юр. лицо
    private String thirdEntityContactPhone; // Юр. лицо
    private String thirdEntityContactPhoneAdditional; // Юр. лицо
    private String thirdEntityEmail; // Юр. лицо
    private CounterAgentType thirdPartType;
    /* Доп услуги */

    private double takePrice;
    private boolean isTengeOnly;

    private boolean isStandartHardPackage;

    private Double transportationAtNightPrice;
    private double standartHardPackagePrice;

    public void setSenderIndividualEmail(String senderIndividualEmail) {
        this.senderIndividualEmail = senderIndividualEmail;
    }

    public void setSenderIndividualName(String senderIndividualName) {
        this.senderIndividualName = senderIndividualName;
    }

    public void setSenderIndividualPhone(String senderIndividualPhone) {
        this.senderIndividualPhone = senderIndividualPhone;
    }

    public void setSenderOpenCar(boolean senderOpenCar) {
        this.senderOpenCar = senderOpenCar;
    }

    public void setSenderSendingDate(long senderSendingDate) {
        this.senderSendingDate = senderSendingDate;
    }

    public void setSenderSideLoad(boolean senderSideLoad) {
        this.senderSideLoad = senderSideLoad;
    }

    public void setSenderSpecialEquepment(boolean senderSpecialEquepment) {
        this.senderSpecialEquepment = senderSpecialEquepment;
    }

    public void setSenderType(CounterAgentType senderType) {
        this.senderType = senderType;
    }

    public void setSenderUrgently(boolean senderUrgently) {
        this.senderUrgently = senderUrgently;
    }

    public void setSenderWarehouse(WarehouseModel senderWarehouse) {
        this.senderWarehouse = senderWarehouse;
    }

    public void setSinglePayer(boolean singlePayer) {
        this.singlePayer = singlePayer;
    }

    public void setStandartHardPackage(boolean isStandartHardPackage) {
        this.isStandartHardPackage = isStandartHardPackage;
    }

    public void setStandartTarifPrice(Double price) { this.standartHardPackagePrice = price; }

    public void setTakePrice(double takePrice) {
        this.takePrice = takePrice;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setTempleteName(String templeteName) {
        this.templeteName = templeteName;
    }

    public void setTengeOnly(boolean tengeOnly) {
        isTengeOnly = tengeOnly;
    }

    public void setThirdEntityOrganizationOPF(String thirdEntityOrganizationOPF) {
        this.thirdEntityOrganizationOPF = thirdEntityOrganizationOPF;
    }

    public void setThirdPartType(CounterAgentType thirdPartType) {
        this.thirdPartType = thirdPartType;
    }

    public void setThirdPayerEntityContactPerson(String thirdEntityContactPerson) {
        this.thirdEntityContactPerson = thirdEntityContactPerson;
    }

    public void setThirdPayerEntityContactPhone(String thirdEntityContactPhone) {
        this.thirdEntityContactPhone = thirdEntityContactPhone;
    }

    public void setThirdPayerEntityContactPhoneAdditional(String thirdEntityContactPhoneAdditional) {
        this.thirdEntityContactPhoneAdditional = thirdEntityContactPhoneAdditional;
    }

    public void setThirdPayerEntityEmail(String thirdEntityEmail) {
        this.thirdEntityEmail = thirdEntityEmail;
    }

    public void setThirdPayerEntityInn(String thirdEntityInn) {
        this.thirdEntityInn = thirdEntityInn;
    }

    public void setThirdPayerEntityKpp(String thirdPayerEntityKpp) {
        this.thirdPayerEntityKpp = thirdPayerEntityKpp;
    }

    public void setThirdPayerEntityOrganizationName(String thirdEntityOrganizationName) {
        this.thirdEntityOrganizationName = thirdEntityOrganizationName;
    }

    public void setThirdPayerIndividual(boolean thirdIndividual) {
        this.thirdIndividual = thirdIndividual;
    }

    public void setThirdPayerIndividualDocumentDate(Long thirdIndividualDocumentDate) {
        this.thirdIndividualDocumentDate = thirdIndividualDocumentDate;
    }

    public void setThirdPayerIndividualDocumentNumber(String thirdIndividualDocumentNumber) {
        this.thirdIndividualDocumentNumber = thirdIndividualDocumentNumber;
    }

    public void setThirdPayerIndividualDocumentSeries(String thirdIndividualDocumentSeries) {
        this.thirdIndividualDocumentSeries = thirdIndividualDocumentSeries;
    }

    public void setThirdPayerIndividualDocumentType(String thirdIndividualDocumentType) {
        this.thirdIndividualDocumentType = thirdIndividualDocumentType;
    }

    public void setThirdPayerIndividualEmail(String thirdPayerIndividualEmail) {
        this.thirdPayerIndividualEmail = thirdPayerIndividualEmail;
    }

    public void setThirdPayerIndividualName(String thirdIndividualName) {
        this.thirdIndividualName = thirdIndividualName;
    }

    public void setThirdPayerIndividualPhone(String thirdIndividualPhone) {
        this.thirdIndividualPhone = thirdIndividualPhone;
    }

    public void setThirdPayerIndividualProxyRequre(boolean thirdIndividualProxyRequre) {
        this.thirdIndividualProxyRequre = thirdIndividualProxyRequre;
    }

    public void setToBranchModelId(String toBranchModelId) {
        this.toBranchModelId = toBranchModelId;
    }

    public void setTransportTypeSelectedByUser(boolean transportTypeSelectedByUser) {
        isTransportTypeSelectedByUser = transportTypeSelectedByUser;
    }

    public void setTransportationAtNightPrice(double transportationAtNightPrice) {
        this.transportationAtNightPrice = transportationAtNightPrice;
    }

    @k_2
    public void setTransportationCalendar(ArrayList<DateTime> transportationCalendar) {
        this.transportationCalendar = transportationCalendar;
    }

    public void setTransportationType(TransportationType transportationType) {
        this.transportationType = transportationType;
    }

    public void setTransportationTypeAuto(boolean transportationTypeAuto) {
        this.transportationTypeAuto = transportationTypeAuto;
    }

    public void setTransportationTypeAutoAvalable(boolean transportationTypeAutoAvalable) {
        this.transportationTypeAutoAvalable = transportationTypeAutoAvalable;
    }

    public void setTransportationTypeAviaAvalable(boolean transportationTypeAviaAvalable) {
        this.transportationTypeAviaAvalable = transportationTypeAviaAvalable;
    }

    public static class SelectPayerServiceModel implements Parcelable {
        private String name;
        private ServiceType serviceType;
        private CounterpartyType payerType;
        private Double cost;

        public SelectPayerServiceModel() {
        }

        public SelectPayerServiceModel(String name, Double cost, ServiceType serviceType, CounterpartyType payerType) {
            this.name = name;
            this.cost = cost;
            this.serviceType = serviceType;
            this.payerType = payerType;
        }

        public Double getCost() {
            return cost;
        }

        public String getFormattedCost(Context context, boolean tenge) {
            if (getCost() != null) {
                return context.getString(tenge ? R.string.tenge : R.string.rub, NumberFormatter.formatAsDecimal(getCost()) + " ");
            } else {
                return "";
            }
        }

        public String getName() {
            return name;
        }

        public CounterpartyType getPayerType() {
            return payerType;
        }

        public ServiceType getServiceType() {
            return serviceType;
        }

        public void setCost(Double cost) {
            this.cost = cost;
        }

        public void setPayerType(CounterpartyType payerType) {
            this.payerType = payerType;
        }

        public static final Parcelable.Creator<SelectPayerServiceModel> CREATOR = new Parcelable.Creator<SelectPayerServiceModel>() {
            @Override
            public SelectPayerServiceModel createFromParcel(Parcel parcel) {
                return new SelectPayerServiceModel(parcel);
            }

            @Override
            public SelectPayerServiceModel[] newArray(int size) {
                return new SelectPayerServiceModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeParcelable(serviceType, flags);

            if (payerType == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(payerType.getId());
            }

            if (cost == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(cost);
            }
        }

        public SelectPayerServiceModel(Parcel in) {
            name = in.readString();
            serviceType = in.readParcelable(ServiceType.class.getClassLoader());

            if (in.readByte() == 0) {
                payerType = null;
            } else {
                payerType = CounterpartyType.getById(in.readInt());
            }

            if (in.readByte() == 0) {
                cost = null;
            } else {
                cost = in.readDouble();
            }
        }
    }

    public enum EntityCountry { RU, KZ }

    public enum RfRfInsuranceState { FORCE_ENABLED, FORCE_DISABLED, NOT_USED }
    public interface ServiceMatchFunction {
        void execute();
    }

    // Parcelled by its constant name
    public enum ServiceType implements Parcelable {
        TRANSPORTATION_TYPE_AUTO,
        TRANSPORTATION_TYPE_AVIA,
        INSURANCE,
        SEND_FROM_ADDRESS,
        RECEIVE_TO_ADDRESS,
        PACKAGE_LIQUID,
        PACKAGE_FRAGILE,
        PACKAGE_HARD,
        PACKAGE_SEALING,
        PACKAGE_CARDBOARD,
        PACKAGE_STRAPPING,
        PACKAGE_POLYPROPYLENE,
        PACKAGE_CAR_GLASSES,
        PACKAGE_CAR_DOORS,
        PACKAGE_CAR_BUMPERS,
        PACKAGE_CAR_HOODS,
        PACKAGE_MATTRESSES,
        PACKAGE_PICKING,
        PACKAGE_DELIVERY,
        DOCUMENTS;

        public static final Parcelable.Creator<ServiceType> CREATOR = new Parcelable.Creator<ServiceType>() {
            @Override
            public ServiceType createFromParcel(Parcel parcel) {
                return ServiceType.valueOf(parcel.readString());
            }

            @Override
            public ServiceType[] newArray(int size) {
                return new ServiceType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name());
        }
    }

}
