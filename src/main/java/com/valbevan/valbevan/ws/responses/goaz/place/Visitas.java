/*
 * Visits block of a place detail, holding the JSON "count" as cantidad and the "users" array as a
 * list of UsuarioBase. Both are parceled in that order.
 */
package com.valbevan.valbevan.ws.responses.goaz.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Visitas implements Parcelable
{
	public static final Creator<Visitas> CREATOR = new Creator<Visitas>()
	{
		@Override
		public Visitas createFromParcel(Parcel source)
		{
			return new Visitas(source);
		}

		@Override
		public Visitas[] newArray(int size)
		{
			return new Visitas[size];
		}
	};

	/**
	 * cantidad is taken as the server sends it and is never derived from the size of usuarios, so
	 * the two values may differ.
	 */
	@JsonProperty("count")
	private int cantidad;

	@JsonProperty("users")
	private ArrayList<UsuarioBase> usuarios;


	public Visitas() {
	}

	public int getCantidad()
	{
		return cantidad;
	}

	public void setCantidad(int cantidad)
	{
		this.cantidad = cantidad;
	}

	public ArrayList<UsuarioBase> getUsuarios()
	{
		return usuarios;
	}

	public void setUsuarios(ArrayList<UsuarioBase> usuarios)
	{
		this.usuarios = usuarios;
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
		dest.writeInt(this.cantidad);
		// writeTypedList marks a null list, and createTypedArrayList returns null for that mark,
		// so a missing users list comes back as null. Reading needs UsuarioBase.CREATOR, so each
		// element is rebuilt as a UsuarioBase.
		dest.writeTypedList(this.usuarios);
	}

	protected Visitas(Parcel in)
	{
		this.cantidad = in.readInt();
		this.usuarios = in.createTypedArrayList(UsuarioBase.CREATOR);
	}
}
