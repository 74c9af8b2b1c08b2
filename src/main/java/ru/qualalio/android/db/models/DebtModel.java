/*
 * Holds a debt amount as a BigDecimal together with its currency text, both public and mutable.
 */
package ru.qualalio.android.db.models;

import java.math.BigDecimal;

public class DebtModel {
    public String currency;
    public BigDecimal debt;

    public DebtModel(BigDecimal debt, String currency){

        this.debt = debt;
        this.currency = currency;
    }
}
