/*
 * Place model that Jackson fills from JSON and Android passes between components as a Parcelable,
 * with the parent Place state parceled first. The server fields are written in a fixed order, and
 * the Parcel constructor reads them back in that same order. cargado and direccion are local state
 * set after the detail loads and are never parceled. Equality and hashing depend on id alone.
 */
package com.valbevan.valbevan.ws.responses.goaz.place;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.valbevan.valbevan.ws.responses.goaz.Place;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Imagen;
import com.valbevan.valbevan.ws.responses.goaz.guardados.Region;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoazPlace extends Place implements Parcelable
{
	/**
	 * CREATOR hands the Parcel to the protected constructor, which mirrors writeToParcel step by
	 * step.
	 */
	public static final Creator<GoazPlace> CREATOR = new Creator<GoazPlace>()
	{
		@Override
		public GoazPlace createFromParcel(Parcel source)
		{
			return new GoazPlace(source);
		}

		@Override
		public GoazPlace[] newArray(int size)
		{
			return new GoazPlace[size];
		}
	};

	private String id;
	private String url;
	private Imagen media;
	private long createdAt;
	private Region region;

	/*
	 * Variables usadas en el móvil
	 */
	private transient boolean cargado; // Me permite saber si está cargado el detalle del lugar
	private transient String direccion; // Cargado en los detalles del lugar

	/**
	 * Bound to the JSON key "saved".
	 */
	@JsonProperty("saved")
	private boolean guardado;



	public GoazPlace() {
	}

	public boolean isGuardado() {
		return guardado;
	}

	public void setGuardado(boolean guardado) {
		this.guardado = guardado;
	}

	public Region getRegion()
	{
		return region;
	}

	public void setRegion(Region region)
	{
		this.region = region;
	}

	public long getCreatedAt()
	{
		return createdAt;
	}

	public void setCreatedAt(long createdAt)
	{
		this.createdAt = createdAt;
	}

	public String getId()
	{
		return id;
	}

	public boolean isCargado()
	{
		return cargado;
	}

	public void setCargado(boolean cargado)
	{
		this.cargado = cargado;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getDireccion()
	{
		return direccion;
	}

	public void setDireccion(String direccion)
	{
		this.direccion = direccion;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public Imagen getMedia()
	{
		return media;
	}

	public void setMedia(Imagen media)
	{
		this.media = media;
	}

	public boolean tieneDireccion()
	{
		return !TextUtils.isEmpty(direccion);
	}

	public boolean tieneFoto()
	{
		// Returns false when media is null, when its thumbnail is empty, or when the thumbnail
		// equals that fixed asset URL. A place whose thumbnail is exactly that URL counts as
		// having no photo.
		return media != null && !TextUtils.isEmpty(media.getThumbnail()) && !(media.getThumbnail().equals("https://assets.example/place/places.png"));
	}

	public boolean tieneRegion()
	{
		// A Region object whose name is empty still counts as no region.
		return region != null && !TextUtils.isEmpty(region.getNombre());
	}

	public boolean tieneUrl()
	{
		return !TextUtils.isEmpty(url);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		GoazPlace goazPlace = (GoazPlace) o;
		// Two places with the same id are equal even when url, media or the saved flag differ.
		// This object's id must be non-null here.
		return id.equals(goazPlace.id);
	}

	@Override
	public int hashCode()
	{
		// Hashes only id to match equals. Objects.hash also accepts a null id.
		return Objects.hash(id);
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
		// Place's fields go first, and the constructor calls super(in) before reading anything.
		// Changing either order misaligns every later read.
		super.writeToParcel(dest, flags);
		dest.writeString(this.id);
		dest.writeString(this.url);
		dest.writeParcelable(this.media, flags);
		dest.writeLong(this.createdAt);
		dest.writeParcelable(this.region, flags);
		// The boolean travels as a byte, 1 or 0, and is read back as true for any non-zero byte.
		dest.writeByte(this.guardado ? (byte) 1 : (byte) 0);
	}

	protected GoazPlace(Parcel in)
	{
		super(in);
		this.id = in.readString();
		this.url = in.readString();
		this.media = in.readParcelable(Imagen.class.getClassLoader());
		this.createdAt = in.readLong();
		this.region = in.readParcelable(Region.class.getClassLoader());
		this.guardado = in.readByte() != 0;
	}
}
