/*
 * Groups the five sections of a template (common, payments, receiver, sender and services), built
 * by Gson from JSON, sent through a Parcel, or turned back into an org.json object. fromJson and
 * toJson each build a default Gson, so both directions use the same field-name mapping. Both
 * writeToParcel and createFromParcel use the order common, services, sender, receiver, payments,
 * which differs from the declaration order, and any change must be made to both together.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class TemplateObject implements Serializable, Parcelable
{

	@SerializedName("common")
	private Common common;
	@SerializedName("payments")
	private Payments payments;
	@SerializedName("receiver")
	private Receiver receiver;
	@SerializedName("sender")
	private Sender sender;
	@SerializedName("services")
	private Services services;
	private final static long serialVersionUID = 6906690186862187347L;

	public final static Parcelable.Creator<TemplateObject> CREATOR = new Parcelable.Creator<TemplateObject>()
	{
		@SuppressWarnings({"unchecked"})
		public TemplateObject createFromParcel(Parcel in)
		{
			TemplateObject instance = new TemplateObject();
			// Each cast relies on the section having been written by writeToParcel in this same
			// position.
			instance.common = (Common) in.readValue((Common.class.getClassLoader()));
			instance.services = (Services) in.readValue((Services.class.getClassLoader()));
			instance.sender = (Sender) in.readValue((Sender.class.getClassLoader()));
			instance.receiver = (Receiver) in.readValue((Receiver.class.getClassLoader()));
			instance.payments = (Payments) in.readValue((Payments.class.getClassLoader()));
			return instance;
		}

		public TemplateObject[] newArray(int size)
		{
			return (new TemplateObject[size]);
		}

	};

	public int describeContents()
	{
		return 0;
	}

	public Common getCommon()
	{
		return common;
	}

	public Payments getPayments()
	{
		return payments;
	}

	public Receiver getReceiver()
	{
		return receiver;
	}

	public Sender getSender()
	{
		return sender;
	}

	public Services getServices()
	{
		return services;
	}

	public void setCommon(Common common)
	{
		this.common = common;
	}

	public void setPayments(Payments payments)
	{
		this.payments = payments;
	}

	public void setReceiver(Receiver receiver)
	{
		this.receiver = receiver;
	}

	public void setSender(Sender sender)
	{
		this.sender = sender;
	}

	public void setServices(Services services)
	{
		this.services = services;
	}

	/**
	 * Each section goes through Parcel.writeValue, so its runtime type must be one that Parcel can
	 * write, such as a Parcelable or a Serializable.
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(common);
		dest.writeValue(services);
		dest.writeValue(sender);
		dest.writeValue(receiver);
		dest.writeValue(payments);
	}

	/**
	 * Assigns directly on the given instance with no null check.
	 */
	public static void setCommon2(TemplateObject instance, Common value)
	{
		instance.common = value;
	}

	public static void setPayments2(TemplateObject instance, Payments value)
	{
		instance.payments = value;
	}

	public static void setReceiver2(TemplateObject instance, Receiver value)
	{
		instance.receiver = value;
	}

	public static void setSender2(TemplateObject instance, Sender value)
	{
		instance.sender = value;
	}

	public static void setServices2(TemplateObject instance, Services value)
	{
		instance.services = value;
	}

	/**
	 * Returns null for a null string, and sections missing from the JSON stay null.
	 */
	public static TemplateObject fromJson(String jsonResponse) throws JSONException
	{
		Gson gson = new Gson();
		return gson.fromJson(jsonResponse, TemplateObject.class);
	}

	/**
	 * Gson leaves out null fields and static ones such as CREATOR and serialVersionUID, so a
	 * template with no services yields an object without a "services" key. The string is then
	 * parsed again into a JSONObject.
	 */
	public JSONObject toJson() throws JSONException
	{
		Gson gson = new Gson();
		return new JSONObject(gson.toJson(this));
	}
}
