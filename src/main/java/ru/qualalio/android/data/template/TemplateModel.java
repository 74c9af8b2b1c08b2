/*
 * Pairs a numeric id and a title with the TemplateObject body of one template, parsed from JSON by
 * fromJson and passed between components as a Parcelable. Parceling nests: Parcel.writeValue
 * treats TemplateObject as a Parcelable and calls its writeToParcel, so the whole template travels
 * in one Parcel.
 */
package ru.qualalio.android.data.template;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;

import com.google.gson.annotations.SerializedName;

public class TemplateModel implements Serializable, Parcelable
{

	@SerializedName("id")
	private Long id;
	@SerializedName("templateObject")
	private TemplateObject templateObject;
	@SerializedName("title")
	private String title;
	private final static long serialVersionUID = -139520012536675800L;

	public final static Parcelable.Creator<TemplateModel> CREATOR = new Parcelable.Creator<TemplateModel>()
	{
		@SuppressWarnings({"unchecked"})
		public TemplateModel createFromParcel(Parcel in)
		{
			TemplateModel instance = new TemplateModel();
			// Read order templateObject, id, title mirrors writeToParcel; the class loader is what
			// lets readValue find TemplateObject's CREATOR.
			instance.templateObject = (TemplateObject) in.readValue((TemplateObject.class.getClassLoader()));
			instance.id = (Long) in.readValue((Long.class.getClassLoader()));
			instance.title = (String) in.readValue((String.class.getClassLoader()));
			return instance;
		}

		public TemplateModel[] newArray(int size)
		{
			return (new TemplateModel[size]);
		}
	};

	public int describeContents()
	{
		return 0;
	}

	public Long getId()
	{
		return id;
	}

	public TemplateObject getTemplateObject()
	{
		return templateObject;
	}

	public String getTitle()
	{
		return title;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setTemplateObject(TemplateObject templateObject)
	{
		this.templateObject = templateObject;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * A null templateObject, id or title is written as a null tag and comes back null.
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(templateObject);
		dest.writeValue(id);
		dest.writeValue(title);
	}

	public static void setId2(TemplateModel instance, Long value)
	{
		instance.id = value;
	}

	public static void setTemplateObject2(TemplateModel instance, TemplateObject value)
	{
		instance.templateObject = value;
	}

	/**
	 * Static setter for title, matching setTitle.
	 */
	public static void setTitle4(TemplateModel instance, String value)
	{
		instance.title = value;
	}

	public static TemplateModel fromJson(String jsonResponse) throws JSONException
	{
		Gson gson = new Gson();
		return gson.fromJson(jsonResponse, TemplateModel.class);
	}
}
