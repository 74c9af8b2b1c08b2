package ru.qualalio.android.data.models;

import ru.qualalio.android.network.model2.response.Money;

/**
 * One row of the cargo price check: a title and its price.
 */
public class CargoCheckPriceItemModel {

    /**
     * Both fields are set once; neither is checked for null.
     */
    private final String title;
    private final Money price;

    public CargoCheckPriceItemModel(String title, Money price) {
        this.title = title;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public Money getPrice() {
        return price;
    }
}
