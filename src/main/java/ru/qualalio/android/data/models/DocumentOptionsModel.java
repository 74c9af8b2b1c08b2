/*
 * Pairs a choice to send documents with the price of that service; both are set in the constructor
 * and can be changed later through setters.
 */
package ru.qualalio.android.data.models;

import java.io.Serializable;

public class DocumentOptionsModel implements Serializable {

    private boolean sendDocuments;

    /**
     * Kept independently of the flag, so a price stays stored while sendDocuments is false.
     */
    private double sendDocumentsPrice;

    public DocumentOptionsModel(boolean sendDocuments, double sendDocumentsPrice) {
        this.sendDocuments = sendDocuments;
        this.sendDocumentsPrice = sendDocumentsPrice;
    }

    public double getSendDocumentsPrice() {
        return sendDocumentsPrice;
    }

    public boolean isSendDocuments() {
        return sendDocuments;
    }

    public void setSendDocuments(boolean sendDocuments) {
        this.sendDocuments = sendDocuments;
    }

    public void setSendDocumentsPrice(double sendDocumentsPrice) {
        this.sendDocumentsPrice = sendDocumentsPrice;
    }
}
