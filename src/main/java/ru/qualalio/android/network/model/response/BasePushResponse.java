package ru.qualalio.android.network.model.response;

import lombok.Data;
import lombok.ToString;
import qc.b_2;

@Data
@ToString
public class BasePushResponse {
    @b_2("descr")
    private final String descr;
}
