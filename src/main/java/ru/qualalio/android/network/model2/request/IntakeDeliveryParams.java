/*
 * Holds intake and delivery parameters that Jackson reads and writes straight from the fields,
 * since getters and setters are hidden from it. The date is kept as a formatted string, which the
 * date methods parse and rewrite through DateHelper. Boxed fields are left out when null, but the
 * three double totals are always written, as 0.0 when never set.
 */
package ru.qualalio.android.network.model2.request;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

import lombok.NoArgsConstructor;
import lombok.Setter;

import org.joda.time.DateTime;

import ru.qualalio.android.helper.DateHelper;
import ru.qualalio.android.network.model2.response.Address;
import ru.qualalio.android.network.model2.response.CargoPlaces;
import ru.qualalio.android.network.model2.response.Service;

@Setter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
                getterVisibility = JsonAutoDetect.Visibility.NONE,
                setterVisibility = JsonAutoDetect.Visibility.NONE)
public class IntakeDeliveryParams {
  /**
   * This is the only field the date methods read or write, and each write replaces it with a
   * DateHelper-formatted string.
   */
  @JsonProperty("date")
  private String                  dateTime;
  @JsonProperty("plannedArrivalDate")
  public String                   plannedArrivalDate;
  @JsonProperty("isOnePlace")
  private Boolean                 isOnePlace;
  /**
   * Primitive, so NON_NULL never drops it; totalWeight and totalVolume below behave the same way.
   */
  @JsonProperty("maxDimension")
  private double                  maxDimension;
  @JsonProperty("totalWeight")
  private double                  totalWeight;
  @JsonProperty("totalVolume")
  private double                  totalVolume;
  @JsonProperty("totalCountPlaces")
  private Integer                 totalCountPlaces;
  @JsonProperty("isExceptionSuppress")
  private Boolean                 isExceptionSuppress;
  @JsonProperty("cargoPlaces")
  private List<CargoPlaces>       cargoPlaces;
  @JsonProperty("services")
  private List<Service>           services;
  @JsonProperty("address")
  private Address                 address;


  /**
   * Private, and it depends on dateTime already holding a string that DateHelper can parse.
   */
  @JsonIgnore
  private DateTime   getIntakeDate() {
    Date date = DateHelper.parseDateTime(dateTime);
    return new DateTime(date);
  }

  /**
   * Parses the stored string, adds one day and formats the result back into the same field, so a
   * date must be set before this is called.
   */
  public void incrementIntakeDateToOneDay() {
    setIntakeDate(getIntakeDate().plusDays(1));
  }

  /**
   * Writes the field that is serialized as "isOnePlace".
   */
  public void setOnePlace(Boolean isOnePlace) {
    this.isOnePlace = isOnePlace;
  }

  // An intake falling on the current day moves delivery to the next day
  @JsonIgnore
  public void setDeliveryDateByIntakeDate(DateTime intakeDate) {
    // Compares day-of-year numbers only, not years. For example, an intake dated tomorrow is
    // stored unchanged, while one dated today is stored as tomorrow.
    DateTime deliveryDate = intakeDate.getDayOfYear() != new DateTime().getDayOfYear() ?
        intakeDate :
        intakeDate.plusDays(1);
    dateTime = DateHelper.getFormatedDate(deliveryDate.getMillis());
  }

  @JsonIgnore
  public void setIntakeDate(DateTime intakeDate) {
    // Stores the instant as it is, with no same-day adjustment, unlike
    // setDeliveryDateByIntakeDate.
    dateTime = DateHelper.getFormatedDate(intakeDate.getMillis());
  }
}
