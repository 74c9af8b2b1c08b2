/*
 * Holds the optional service flags and figures of one template, filled by Gson from the JSON keys
 * named in each @SerializedName and carried between Android components as a Parcelable. Every
 * field is a nullable wrapper or Object, so a key absent from the JSON stays null rather than
 * becoming false or zero. writeToParcel and CREATOR.createFromParcel must handle the same eleven
 * fields in the same order, because Parcel values carry no names. Static setters with a 2 suffix
 * assign the same fields as the instance setters, but on an instance passed in.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Services implements Serializable, Parcelable
{

	/**
	 * Typed as Object, so Gson keeps whatever JSON kind arrives: a number becomes a Double, a
	 * string a String, true or false a Boolean, an object a map. Whatever it holds must also be a
	 * type Parcel.writeValue can write.
	 */
	@SerializedName("isAllInclusive")
	private Object isAllInclusive;
	@SerializedName("isCartBox")
	private Boolean isCartBox;
	@SerializedName("isDocumentsReturn")
	private Boolean isDocumentsReturn;
	@SerializedName("isHP")
	private Boolean isHP;
	/**
	 * Gson reads this as an int, so a fractional JSON number such as 2.5 makes deserialization
	 * fail instead of being rounded.
	 */
	@SerializedName("isHPPositionsCount")
	private Integer isHPPositionsCount;
	@SerializedName("isInsurance")
	private Boolean isInsurance;
	@SerializedName("isInsurancePrice")
	private Double isInsurancePrice;
	@SerializedName("isLoading")
	private Boolean isLoading;
	@SerializedName("isSealing")
	private Boolean isSealing;
	/**
	 * Unlike isHPPositionsCount this count is an Object, so a JSON value of 3 arrives from Gson as
	 * the Double 3.0, not as an Integer.
	 */
	@SerializedName("isSealingPositionsCount")
	private Object isSealingPositionsCount;
	@SerializedName("isStrapping")
	private Boolean isStrapping;
	/**
	 * Fixed so that Java-serialized instances still read back while the fields stay compatible.
	 */
	private final static long serialVersionUID = -5211726284712209270L;

	/**
	 * Android locates this public static final field by the name CREATOR to rebuild instances from
	 * a Parcel.
	 */
	public final static Parcelable.Creator<Services> CREATOR = new Creator<Services>()
			{

				@SuppressWarnings({
						"unchecked"
				})
				public Services createFromParcel(Parcel in)
				{
					// Fields are assigned directly on an empty instance, bypassing the setters.
					Services instance = new Services();
					// Reads follow writeToParcel's order exactly: isHP first, isAllInclusive last;
					// swapping two reads would put values into the wrong fields or fail a cast.
					instance.isHP = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
					instance.isCartBox = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
					// readValue restores the Integer from the type tag that writeValue stored, so
					// the cast holds; the class loader is only consulted for class-based values
					// such as Parcelables.
					instance.isHPPositionsCount = ((Integer) in.readValue((Long.class.getClassLoader())));
					instance.isInsurance = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
					instance.isInsurancePrice = ((Double) in.readValue((Double.class.getClassLoader())));
					instance.isSealing = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
					// No cast, because the Object field takes back whatever type was written.
					instance.isSealingPositionsCount = in.readValue((Object.class.getClassLoader()));
					instance.isStrapping = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
					instance.isDocumentsReturn = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
					instance.isLoading = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
					instance.isAllInclusive = in.readValue((Object.class.getClassLoader()));
					return instance;
				}

				public Services[] newArray(int size)
				{
					return (new Services[size]);
				}

			};

	/**
	 * Zero declares that the parcel carries no file descriptors.
	 */
	public int describeContents()
	{
		return 0;
	}

	public Object getIsAllInclusive()
	{
		return isAllInclusive;
	}

	public Boolean getIsCartBox()
	{
		return isCartBox;
	}

	public Boolean getIsDocumentsReturn()
	{
		return isDocumentsReturn;
	}

	public Boolean getIsHP()
	{
		return isHP;
	}

	public Integer getIsHPPositionsCount()
	{
		return isHPPositionsCount;
	}

	public Boolean getIsInsurance()
	{
		return isInsurance;
	}

	public Double getIsInsurancePrice()
	{
		return isInsurancePrice;
	}

	public Boolean getIsLoading()
	{
		return isLoading;
	}

	public Boolean getIsSealing()
	{
		return isSealing;
	}

	/**
	 * Callers must check the runtime type, which depends on the JSON or on what was passed to the
	 * setter.
	 */
	public Object getIsSealingPositionsCount()
	{
		return isSealingPositionsCount;
	}

	public Boolean getIsStrapping()
	{
		return isStrapping;
	}

	public void setIsAllInclusive(Object isAllInclusive)
	{
		this.isAllInclusive = isAllInclusive;
	}

	public void setIsCartBox(Boolean isCartBox)
	{
		this.isCartBox = isCartBox;
	}

	public void setIsDocumentsReturn(Boolean isDocumentsReturn)
	{
		this.isDocumentsReturn = isDocumentsReturn;
	}

	public void setIsHP(Boolean isHP)
	{
		this.isHP = isHP;
	}

	public void setIsHPPositionsCount(Integer isHPPositionsCount)
	{
		this.isHPPositionsCount = isHPPositionsCount;
	}

	public void setIsInsurance(Boolean isInsurance)
	{
		this.isInsurance = isInsurance;
	}

	public void setIsInsurancePrice(Double isInsurancePrice)
	{
		this.isInsurancePrice = isInsurancePrice;
	}

	public void setIsLoading(Boolean isLoading)
	{
		this.isLoading = isLoading;
	}

	public void setIsSealing(Boolean isSealing)
	{
		this.isSealing = isSealing;
	}

	public void setIsSealingPositionsCount(Object isSealingPositionsCount)
	{
		this.isSealingPositionsCount = isSealingPositionsCount;
	}

	public void setIsStrapping(Boolean isStrapping)
	{
		this.isStrapping = isStrapping;
	}

	/**
	 * flags is ignored. A null wrapper is written as a null tag and read back as null, so unset
	 * fields survive the round trip.
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(isHP);
		dest.writeValue(isCartBox);
		dest.writeValue(isHPPositionsCount);
		dest.writeValue(isInsurance);
		dest.writeValue(isInsurancePrice);
		dest.writeValue(isSealing);
		dest.writeValue(isSealingPositionsCount);
		dest.writeValue(isStrapping);
		dest.writeValue(isDocumentsReturn);
		dest.writeValue(isLoading);
		dest.writeValue(isAllInclusive);
	}

	/**
	 * Assigns without checks, so a null instance throws NullPointerException.
	 */
	public static void setIsAllInclusive2(Services instance, Object value)
	{
		instance.isAllInclusive = value;
	}

	public static void setIsCartBox2(Services instance, Boolean value)
	{
		instance.isCartBox = value;
	}

	public static void setIsDocumentsReturn2(Services instance, Boolean value)
	{
		instance.isDocumentsReturn = value;
	}

	public static void setIsHP2(Services instance, Boolean value)
	{
		instance.isHP = value;
	}

	public static void setIsHPPositionsCount2(Services instance, Integer value)
	{
		instance.isHPPositionsCount = value;
	}

	public static void setIsInsurance2(Services instance, Boolean value)
	{
		instance.isInsurance = value;
	}

	public static void setIsInsurancePrice2(Services instance, Double value)
	{
		instance.isInsurancePrice = value;
	}

	public static void setIsLoading2(Services instance, Boolean value)
	{
		instance.isLoading = value;
	}

	public static void setIsSealing2(Services instance, Boolean value)
	{
		instance.isSealing = value;
	}

	public static void setIsSealingPositionsCount2(Services instance, Object value)
	{
		instance.isSealingPositionsCount = value;
	}

	public static void setIsStrapping2(Services instance, Boolean value)
	{
		instance.isStrapping = value;
	}

}
