/*
 * Wraps a single event alias string and collects the alias values known to the app as string
 * constants. Instances compare and hash by alias alone, so two objects built from the same
 * constant are equal and interchangeable as set elements or map keys. The no-argument constructor
 * leaves the alias null until it is set.
 */
package ru.qualalio.android.data.models;

import java.io.Serializable;
import java.util.Objects;

public class APIEvents implements Serializable {
    public static final String CIS_REGISTRATION_ALIAS = "CISRegistration";
    public static final String CIS_RECOVER_PASS_ALIAS = "CISPasswordRecover";
    public static final String CIS_UPDATE_ALIAS = "CISUpdate";
    public static final String CIS_AUTH_ALIAS = "CISAuth";
    public static final String REQUEST_EXTEND_ALIAS = "PARequestExtended";
    public static final String CARGO_ONLINE_REG_ALIAS = "OCRCargoOnlineRegistration";

    public static final String CANCEL_CARGO_SUSPEND = "OCRCancelCargoSuspend";

    public static final String CARGO_DELIVERY_INSIDE_BRANCH = "OCRCargoDeliveryInsideBranch";
    public static final String CARGO_DELIVERY_BETWEEN_BRANCH = "OCRCargoDeliveryBetweenBranch";

    public static final String CARGO_REDIRECTION_CHANGE_RECIPIENT = "OCRCargoChangeRecipient";
    public static final String CARGO_REDIRECTION_INSIDE_BRANCH = "OCRCargoRedirectionInsideBranch";
    public static final String CARGO_REDIRECTION_BETWEEN_BRANCH = "OCRCargoRedirectionBetweenBranch";
    public static final String CARGO_REDIRECTION_INSIDE_BRANCH_WITH_DELIVERY = "OCRCargoChangeDeliveryAddressInsideBranch";
    public static final String CARGO_REDIRECTION_BETWEEN_BRANCH_WITH_DELIVERY = "OCRCargoChangeDeliveryAddressBetweenBranch";

    public static final String CARGO_SUSPEND = "OCRCargoSuspend";

    //Запрос на оформление доверенности на водителя
    public static final String POA_FOR_DRIVER = "POAForDriver";

    //ссылка для подтверждения учетной записи
    public static final String CIS_EMAIL_CONFIRM = "LPEmailConfirm";


    private String alias;

    public APIEvents() {
    }

    public APIEvents(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Changing the alias changes hashCode, so an instance should not be mutated while it sits in a
     * hash-based collection.
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain APIEvents, even with the same alias.
        if (o == null || getClass() != o.getClass())
            return false;
        APIEvents apiEvents = (APIEvents) o;
        // Objects.equals treats two null aliases as equal, so two instances from the no-argument
        // constructor are equal.
        return Objects.equals(alias, apiEvents.alias);
    }

    @Override
    public int hashCode() {
        return Objects.hash(alias);
    }
}
