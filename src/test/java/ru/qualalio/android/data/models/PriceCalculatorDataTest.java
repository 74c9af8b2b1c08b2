/*
 * Unit tests for PriceCalculatorData's totals, cargo check, price choice and Parcel support, run
 * on Robolectric for a working android.os.Parcel. Each test starts from a fresh filled() form of
 * two rows (10 kg, 0.2 m3, 3 places and 5 kg, 0.1 m3, 2 places), dimension mode and auto on and a
 * cargo name, and changes only what it checks.
 */
package ru.qualalio.android.data.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.qualalio.android.enumType.CounterpartyType;
import ru.qualalio.android.network.model2.response.Money;

/**
 * The cargo totals count each row's places only in dimension mode, the auto check caps the summed
 * weight, and the whole form survives a Parcel round trip.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceCalculatorDataTest {

    /**
     * Sets only weight, volume and count; every other field of the row keeps its default.
     */
    private static CargoDataModel cargo(double weight, double volume, int count) {
        CargoDataModel c = new CargoDataModel();
        c.setWeight(weight);
        c.setVolume(volume);
        c.setCount(count);
        return c;
    }

    /**
     * A new object on each call, so changes made by one test never reach another.
     */
    private static PriceCalculatorData filled() {
        PriceCalculatorData data = new PriceCalculatorData();
        List<CargoDataModel> cargos = new ArrayList<>();
        cargos.add(cargo(10.0, 0.2, 3));
        cargos.add(cargo(5.0, 0.1, 2));
        data.setCargoDataModels(cargos);
        data.setCargoWithGabarits(true);
        data.setTransportationTypeAuto(true);
        data.setCargoName("Книги");
        return data;
    }

    @Test
    public void cargoTotalsAndCheckFollowTheCargoRows() {
        PriceCalculatorData data = filled();
        // With dimensions: 10*3 + 5*2 = 40 kg, 0.2*3 + 0.1*2 = 0.8 m3, 3 + 2 = 5 places.
        assertEquals(40.0, data.getCargoTotalWeight(), 1e-9);
        assertEquals(0.8, data.getCargoTotalVolume(), 1e-9);
        assertEquals(5, data.getCountCargoPlaces());
        assertTrue(data.checkCargos());

        // Without dimensions each row counts once; the place count still sums the rows.
        data.setCargoWithGabarits(false);
        assertEquals(15.0, data.getCargoTotalWeight(), 1e-9);
        assertEquals(0.3, data.getCargoTotalVolume(), 1e-9);
        assertEquals(5, data.getCountCargoPlaces());

        // Auto: more than 20000 kg over all rows, or no cargo name, fails the check.
        data.getCargoDataModels().add(cargo(19990.0, 1.0, 1));
        // Dimension mode is off at this point, so the rows sum to 10 + 5 + 19990 = 20005 kg, just
        // over 20000.
        assertFalse(data.checkCargos());
        // Removes the heavy row at index 2 so that only the empty name can fail the next check.
        data.getCargoDataModels().remove(2);
        data.setCargoName("");
        assertFalse(data.checkCargos());
    }

    @Test
    public void survivesParcelRoundTrip() {
        PriceCalculatorData data = filled();
        data.setTemplateId(42L);
        data.setTakePrice(1500.5);
        data.setDeliverPrice(700.0);
        data.setSenderIndividualName("Иванов Иван");
        data.setReceiverIndividualDocumentDate(1700000000000L);
        data.setPayerType(CounterpartyType.RECIPIENT);

        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // The write position after writing is the number of bytes written; the position is then
        // reset to 0 to read from the start.
        int written = parcel.dataPosition();
        parcel.setDataPosition(0);
        PriceCalculatorData back = PriceCalculatorData.CREATOR.createFromParcel(parcel);
        // Every byte written was read back: nothing left over, nothing missing.
        assertEquals(written, parcel.dataPosition());
        // Returns the parcel to the pool; it is not touched after this.
        parcel.recycle();

        assertEquals(Long.valueOf(42L), back.getTemplateId());
        assertEquals(1500.5, back.getTakePrice(), 0.0);
        assertEquals(700.0, back.getDeliverPrice(), 0.0);
        assertEquals("Иванов Иван", back.getSenderIndividualName());
        assertEquals(Long.valueOf(1700000000000L), back.getReceiverIndividualDocumentDate());
        assertEquals(CounterpartyType.RECIPIENT, back.getPayerType());
        assertEquals("Книги", back.getCargoName());
        assertTrue(back.isCargoWithGabarits());
        assertTrue(back.isTransportationTypeAuto());
        assertEquals(2, back.getCargoDataModels().size());
        // Derived values are compared with the original's rather than with constants, so they are
        // checked through the rebuilt rows and flags.
        assertEquals(data.getCargoTotalWeight(), back.getCargoTotalWeight(), 0.0);
        assertEquals(data.getCargoTotalVolume(), back.getCargoTotalVolume(), 0.0);
        assertEquals(data.getCountCargoPlaces(), back.getCountCargoPlaces());
        assertEquals(data.checkCargos(), back.checkCargos());
    }

    @Test
    public void sumOfAnAutoCalculationBeforeItsTypeIsSet() {
        // Data built from a cargo or template: auto, priced, but no transportation type chosen yet.
        PriceCalculatorData data = filled();
        // filled() has auto on, so with only the auto price set the sum must be that price, 1200.
        data.setAutoPrice(new Money(1200.0));
        assertEquals(1200.0, data.getSum(), 1e-9);
    }

    @Test
    public void oversizedAviaCargoIsChargedTheOversizePrice() {
        PriceCalculatorData data = filled();
        data.setTransportationTypeAuto(false);
        // Auto off marks avia; the extra 100 kg, 0.5 m3 row is the change this test makes to the
        // cargo, and the sum must then be the oversize price 1500, not the plain 1000.
        data.getCargoDataModels().add(cargo(100.0, 0.5, 1));
        data.setAviaPrice(new Money(1000.0));
        data.setAviaNegabaritPrice(new Money(1500.0));
        assertEquals(1500.0, data.getSum(), 1e-9);
    }
}
