/*
 * Holds a parsed cargo status reply: a list of entries, each bundling info, cargo data, services,
 * and sender and receiver details. Since every field is final, Lombok's @Data gives each class
 * getters, equals, hashCode, toString and a constructor over all fields, but no setters.
 */
package ru.qualalio.android.network.model.response;

import java.util.List;

import lombok.Data;

@Data
public class CargoStatusResponse {

    private final List<CargoStatusResponseEntry> cargos;

    @Data
    public static class CargoStatusResponseEntry {
        private final CargoInfo info;
        private final CargoData cargo;
        private final CargoService services;
        private final CargoUserInfo sender;
        private final CargoUserInfo receiver;
    }

    @Data
    public static class CargoService {
        private final List<CargoServiceItem> items;
        private final double sum;
        private final double discount;
        private final boolean hardPack;
        private final boolean insurance;
        private final boolean resendDocs;
        private final boolean freeService;
        private final double debt;

        /**
         * Static nesting lets items be built without a CargoService instance.
         */
        @Data
        public static class CargoServiceItem {
            private final String branch;
            private final String description;
            private final double price;
            private final int payerType;
            private final String payerName;
        }
    }
}
