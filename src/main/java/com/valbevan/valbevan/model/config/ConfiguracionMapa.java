/*
 * Describes how a Mapbox map should be shown: zoom, tilt, center, style URL, bounds and flags for
 * buildings, locking, location engine, location component and interactive mode. Instances come
 * only from Builder, and the private constructor copies its values through the setters. The
 * setters still allow later changes. The class is Parcelable so it can travel inside a Bundle,
 * which needs writeToParcel and the Parcel constructor to keep the same field order. Builder also
 * turns Google Maps bounds into Mapbox bounds.
 */
package com.valbevan.valbevan.model.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class ConfiguracionMapa implements Parcelable {

    /**
     * Used as Builder's starting zoom when setZoom is never called.
     */
    public static final int ZOOM_DEFECTO = 14;
    //region Variables
    private double zoom;
    private double inclinacion;
    private LatLng centro;
    private String estilo;
    private boolean building;
    private LatLngBounds bounds;
    private boolean bloqueado;
    private boolean motorLocalizacion;
    private boolean componenteLocalizacion;
    private boolean modoInteractuable;

    public double getInclinacion() {
        return inclinacion;
    }

    public void setInclinacion(double inclinacion) {
        this.inclinacion = inclinacion;
    }

    public boolean isMotorLocalizacion() {
        return motorLocalizacion;
    }

    public void setMotorLocalizacion(boolean motorLocalizacion) {
        this.motorLocalizacion = motorLocalizacion;
    }

    public boolean isComponenteLocalizacion() {
        return componenteLocalizacion;
    }

    public void setComponenteLocalizacion(boolean componenteLocalizacion) {
        this.componenteLocalizacion = componenteLocalizacion;
    }

    public boolean isModoInteractuable() {
        return modoInteractuable;
    }

    public void setModoInteractuable(boolean modoInteractuable) {
        this.modoInteractuable = modoInteractuable;
    }

    //endregion

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Each Builder field is copied here. A new field must be added here, in writeToParcel and in
     * the Parcel constructor, or it is silently lost.
     */
    private ConfiguracionMapa(final Builder builder) {
        setZoom(builder.zoom);
        setCentro(builder.centro);
        setEstilo(builder.estilo);
        setBuilding(builder.building);
        setBounds(builder.bounds);
        setBloqueado(builder.bloqueado);
        setMotorLocalizacion(builder.motorLocalizacion);
        setComponenteLocalizacion(builder.componenteLocalizacion);
        setModoInteractuable(builder.modoInteractuable);
        setInclinacion(builder.inclinacion);
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    //region Gets y Sets
    public LatLng getCentro() {
        return centro;
    }

    public void setCentro(LatLng centro) {
        this.centro = centro;
    }

    public boolean isBuilding() {
        return building;
    }

    public boolean isBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(boolean bloqueado) {
        this.bloqueado = bloqueado;
    }

    public void setBuilding(boolean building) {
        this.building = building;
    }

    public String getEstilo() {
        return estilo;
    }

    public void setEstilo(String estilo) {
        this.estilo = estilo;
    }

    /**
     * TextUtils.isEmpty counts both null and a zero-length string as empty.
     */
    public boolean isEstiloDefinido() {
        return !TextUtils.isEmpty(this.estilo);
    }
    //endregion

    //region Validadores
    public boolean tieneCentro() {
        return centro != null;
    }

    public boolean tieneBounds() {
        // bounds is null whenever neither Builder setBounds nor the setter supplied a value.
        return bounds != null;
    }
    //endregion

    public LatLngBounds getBounds() {
        return bounds;
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel carries no file descriptors.
        return 0;
    }

    //region Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is zoom, centro, estilo, building, bounds, bloqueado, motorLocalizacion,
        // componenteLocalizacion, inclinacion, modoInteractuable. This order, not the declaration
        // order, is the one the Parcel constructor must mirror. Each boolean takes one byte, 1 or
        // 0.
        dest.writeDouble(this.zoom);
        // writeParcelable accepts null, so a missing centro or bounds round-trips as null.
        dest.writeParcelable(this.centro, flags);
        dest.writeString(this.estilo);
        dest.writeByte(this.building ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.bounds, flags);
        dest.writeByte(this.bloqueado ? (byte) 1 : (byte) 0);
        dest.writeByte(this.motorLocalizacion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.componenteLocalizacion ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.inclinacion);
        dest.writeByte(this.modoInteractuable ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the write order, and any nonzero byte becomes true. Swapping two
     * reads would shift every later value.
     */
    protected ConfiguracionMapa(Parcel in) {
        this.zoom = in.readDouble();
        // The Mapbox class loader is passed so that the Parcel can rebuild its LatLng and
        // LatLngBounds types.
        this.centro = in.readParcelable(LatLng.class.getClassLoader());
        this.estilo = in.readString();
        this.building = in.readByte() != 0;
        this.bounds = in.readParcelable(LatLngBounds.class.getClassLoader());
        this.bloqueado = in.readByte() != 0;
        this.motorLocalizacion = in.readByte() != 0;
        this.componenteLocalizacion = in.readByte() != 0;
        this.inclinacion = in.readDouble();
        this.modoInteractuable = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by reflection to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ConfiguracionMapa> CREATOR = new Parcelable.Creator<ConfiguracionMapa>() {
        @Override
        public ConfiguracionMapa createFromParcel(Parcel source) {
            return new ConfiguracionMapa(source);
        }

        @Override
        public ConfiguracionMapa[] newArray(int size) {
            return new ConfiguracionMapa[size];
        }
    };
    //endregion

    //region Builder Class
    public static final class Builder {
        /**
         * Defaults are zoom 14 and the light style. Tilt is 0, center and bounds are null, and
         * every flag is false.
         */
        private double zoom = ZOOM_DEFECTO;
        private double inclinacion;
        private LatLng centro;
        private boolean building;
        private String estilo = "mapbox://styles/mapbox/light-v10";
        private LatLngBounds bounds;
        private boolean bloqueado;
        private boolean motorLocalizacion;
        private boolean componenteLocalizacion;
        private boolean modoInteractuable;

        private Builder() {
        }

        public Builder setInclinacion(double val) {
            this.inclinacion = val;
            return this;
        }

        /**
         * This sets three fields at once, so call order decides the result.
         * modoInteractuable().setEstilo(s) keeps s, while setEstilo(s).modoInteractuable()
         * switches to the streets style.
         */
        public Builder modoInteractuable() {
            this.modoInteractuable = true;
            this.estilo = "mapbox://styles/mapbox/streets-v11";
            this.building = true;
            return this;
        }

        public Builder setMotorLocalizacion(boolean val) {
            this.motorLocalizacion = val;
            return this;
        }

        public Builder setComponenteLocalizacion(boolean val) {
            this.componenteLocalizacion = val;
            return this;
        }

        public Builder setZoom(double val) {
            this.zoom = val;
            return this;
        }

        public Builder setCentro(LatLng val) {
            this.centro = val;
            return this;
        }

        public Builder setEstilo(String val) {
            this.estilo = val;
            return this;
        }

        public Builder setBuilding(boolean val) {
            this.building = val;
            return this;
        }

        public Builder setBloqueado(boolean val) {
            this.bloqueado = val;
            return this;
        }

        public Builder setBounds(LatLngBounds val) {
            this.bounds = val;
            return this;
        }

        /**
         * Builds Mapbox bounds from the Google northeast and southwest corners. A null argument
         * leaves any earlier bounds unchanged, whereas the Mapbox overload would set null.
         */
        public Builder setBounds(com.google.android.gms.maps.model.LatLngBounds val) {
            if (val != null) {
                this.bounds = new LatLngBounds.Builder()
                        .include(new LatLng(val.northeast.latitude, val.northeast.longitude))
                        .include(new LatLng(val.southwest.latitude, val.southwest.longitude))
                        .build();
            }
            return this;
        }

        public ConfiguracionMapa build() {
            // Each call makes a new instance from the current values, so the Builder can be
            // reused.
            return new ConfiguracionMapa(this);
        }
    }
    //endregion
}
