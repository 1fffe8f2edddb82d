/*
 * Place detail response that wraps the GoazPlace and its "visits" block (Visitas). Both are filled
 * by Jackson and written to a Parcel as nested Parcelables, place first and then visitas.
 */
package com.valbevan.valbevan.ws.responses.goaz.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoazPlaceDetalle implements Parcelable
{
	public static final Creator<GoazPlaceDetalle> CREATOR = new Creator<GoazPlaceDetalle>()
	{
		@Override
		public GoazPlaceDetalle createFromParcel(Parcel source)
		{
			return new GoazPlaceDetalle(source);
		}

		@Override
		public GoazPlaceDetalle[] newArray(int size)
		{
			return new GoazPlaceDetalle[size];
		}
	};

	private GoazPlace place;

	@JsonProperty("visits")
	private Visitas visitas;


	public GoazPlaceDetalle() {
	}

	public GoazPlace getPlace() {
		return place;
	}

	public void setPlace(GoazPlace place) {
		this.place = place;
	}

	public Visitas getVisitas()
	{
		return visitas;
	}

	public void setVisitas(Visitas visitas)
	{
		this.visitas = visitas;
	}

	public boolean tieneVisitas()
	{
		// True only when visitas exists and its count is above 0. A count of 0 returns false even
		// if a users list came with it.
		return visitas != null && visitas.getCantidad()>0;
	}


	// PARCELABLE
	// =============================================================================================

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// A null place or visitas is written as a null marker, which readParcelable turns back
		// into null. The constructor must read place before visitas.
		dest.writeParcelable(this.place, flags);
		dest.writeParcelable(this.visitas, flags);
	}

	protected GoazPlaceDetalle(Parcel in)
	{
		this.place = in.readParcelable(GoazPlace.class.getClassLoader());
		this.visitas = in.readParcelable(Visitas.class.getClassLoader());
	}
}
