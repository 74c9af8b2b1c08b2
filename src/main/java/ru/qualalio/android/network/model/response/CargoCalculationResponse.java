/*
 * Models a cargo cost calculation reply: an overall error flag and message, transfers per
 * transport type with their own errors, total cost and service lines, plus transit-time strings
 * and sender/receiver branch terms.
 */
package ru.qualalio.android.network.model.response;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.Setter;

@Data
public class CargoCalculationResponse {

    /**
     * Boxed, so it can be null as well as true or false.
     */
    private final Boolean hasError;

    private final String errorMessage;

    @Setter
    private List<Transfers> transfers;

    @Setter
    private List<String> transportingTimes;

    @Setter
    private List<CommonTerms> commonTerms;

    /**
     * The nested types are non-static inner classes, so each instance keeps a reference to an
     * enclosing CargoCalculationResponse.
     */
    @Data
    @Setter
    public class CommonTerms {

        private final String branchSender;

        private final String branchReceiver;

        private List<String> transporting;

        private List<String> transportingWithDelivery;

        private String transportingWithPickup;

        private String transportingWithDeliveryWithPickup;

    }

    @Data
    @Setter
    public class Transfers {

        private final Integer transportingType;

        private final Boolean hasError;

        private final String errorMessage;

        /**
         * BigDecimal keeps money amounts as exact decimals.
         */
        private final BigDecimal costTotal;

        private List<Services> services;

    }

    @Data
    public class Services {

        private final String serviceType;

        private final String senderCity;

        private final BigDecimal cost;

        private final String info;

    }

}
