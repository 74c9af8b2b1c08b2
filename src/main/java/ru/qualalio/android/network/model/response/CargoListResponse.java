/*
 * Wraps a cargo list; @Data gives the non-final field a getter and setter.
 */
package ru.qualalio.android.network.model.response;

import lombok.Data;

import java.util.List;

@Data
public class CargoListResponse {
    private List<CargoListResponseData> cargos;
}
