/*
 * Carries the settings of a photo-picking screen: title and tutorial string resources, whether the
 * camera is offered, the Foto list already chosen, the photo limit and several display flags.
 * Instances are made through newBuilder. Its defaults are the anadir_fotos title, camera on and
 * rotation allowed, and every other field is false, zero or null. The setters let a built instance
 * be adjusted afterwards. The class is Parcelable so it can be passed between Android components,
 * and it writes and reads its fields in one shared order.
 */
package com.valbevan.valbevan.model.fotos;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringRes;

import com.valbevan.valbevan.R;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Foto;

import java.util.ArrayList;

public class ConfiguracionFotos implements Parcelable {


    @StringRes
    private int titulo;

    private boolean camara;
    /**
     * String resource id of the tutorial; 0 means no tutorial, which is what debeMostrarTutorial
     * tests.
     */
    @StringRes
    private int tutorial;

    /**
     * Photos already chosen; this may be null, and tieneImagenesSeleccionadas treats null the same
     * as an empty list.
     */
    private ArrayList<Foto> seleccionadas;

    private int maxFotos;
    private boolean mostrarMaximoAlcazando;
    private boolean esconderTamTotal;
    private boolean forzarModoMultiple;
    private boolean permitirRotacion;

    private ConfiguracionFotos(Builder builder) {
        this.titulo = builder.titulo;
        this.camara = builder.camara;
        this.tutorial = builder.tutorial;
        this.seleccionadas = builder.seleccionadas;
        this.maxFotos = builder.maxFotos;
        this.mostrarMaximoAlcazando = builder.mostrarMaximoAlcazando;
        this.esconderTamTotal = builder.esconderTamTotal;
        this.forzarModoMultiple = builder.forzarModoMultiple;
        this.permitirRotacion = builder.permitirRotacion;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isPermitirRotacion() {
        return permitirRotacion;
    }


    public boolean permiteModoMultiple() {
        // Multiple mode needs a limit above one: maxFotos 1 gives false, 5 gives true, and the
        // builder default of 0 gives false.
        return this.maxFotos > 1;
    }

    public boolean isForzarModoMultiple() {
        return forzarModoMultiple;
    }

    public void setTitulo(int titulo) {
        this.titulo = titulo;
    }

    public void setMaxFotos(int maxFotos) {
        this.maxFotos = maxFotos;
    }

    public void setCamara(boolean camara) {
        this.camara = camara;
    }

    public void setTutorial(int tutorial) {
        this.tutorial = tutorial;
    }

    public boolean isEsconderTamTotal() {
        return esconderTamTotal;
    }

    public void setEsconderTamTotal(boolean esconderTamTotal) {
        this.esconderTamTotal = esconderTamTotal;
    }

    public boolean isMostrarMaximoAlcazando() {
        return mostrarMaximoAlcazando;
    }

    public void setMostrarMaximoAlcazando(boolean mostrarMaximoAlcazando) {
        this.mostrarMaximoAlcazando = mostrarMaximoAlcazando;
    }

    public boolean debeMostrarTutorial() {
        return this.tutorial != 0;
    }

    public int getMaxFotos() {
        return maxFotos;
    }

    public ArrayList<Foto> getSeleccionadas() {
        return seleccionadas;
    }

    public int getTitulo() {
        return titulo;
    }

    public boolean isCamara() {
        return camara;
    }

    public int getTutorial() {
        return tutorial;
    }

    public boolean tieneImagenesSeleccionadas() {
        return this.seleccionadas != null && this.seleccionadas.size() > 0;
    }

    public void setSeleccionadas(ArrayList<Foto> seleccionadas) {
        this.seleccionadas = seleccionadas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ConfiguracionFotos(Parcel) must read in this exact sequence; titulo and maxFotos come
        // first here even though they are declared apart.
        dest.writeInt(this.titulo);
        dest.writeInt(this.maxFotos);
        // Each boolean is written as one byte, 1 for true and 0 for false, and any nonzero byte is
        // read back as true.
        dest.writeByte(this.camara ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tutorial);
        // A null list is written as null and comes back null from createTypedArrayList.
        dest.writeTypedList(this.seleccionadas);
        dest.writeByte(this.mostrarMaximoAlcazando ? (byte) 1 : (byte) 0);
        dest.writeByte(this.esconderTamTotal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forzarModoMultiple ? (byte) 1 : (byte) 0);
        dest.writeByte(this.permitirRotacion ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<ConfiguracionFotos> CREATOR = new Parcelable.Creator<ConfiguracionFotos>() {
        @Override
        public ConfiguracionFotos createFromParcel(Parcel source) {
            return new ConfiguracionFotos(source);
        }

        @Override
        public ConfiguracionFotos[] newArray(int size) {
            return new ConfiguracionFotos[size];
        }
    };

    protected ConfiguracionFotos(Parcel in) {
        this.titulo = in.readInt();
        this.maxFotos = in.readInt();
        this.camara = in.readByte() != 0;
        this.tutorial = in.readInt();
        this.seleccionadas = in.createTypedArrayList(Foto.CREATOR);
        this.mostrarMaximoAlcazando = in.readByte() != 0;
        this.esconderTamTotal = in.readByte() != 0;
        this.forzarModoMultiple = in.readByte() != 0;
        this.permitirRotacion = in.readByte() != 0;
    }

    /**
     * Fluent builder: every setter returns the same Builder, so calls can be chained before build.
     */
    public static final class Builder {
        private int titulo;
        private boolean forzarModoMultiple;
        private boolean camara;
        private int tutorial;
        private ArrayList<Foto> seleccionadas;
        /**
         * This field is public, like esconderTamTotal and permitirRotacion, so it can also be set
         * directly without its setter.
         */
        public int maxFotos;
        private boolean mostrarMaximoAlcazando;
        public boolean esconderTamTotal;
        public boolean permitirRotacion;

        private Builder() {
            this.titulo = R.string.anadir_fotos;
            this.camara = true;
            this.permitirRotacion = true;
        }


        public Builder setTitulo(int val) {
            titulo = val;
            return this;
        }

        /**
         * Kept apart from maxFotos: permiteModoMultiple looks only at the limit, and this flag is
         * read separately through isForzarModoMultiple.
         */
        public Builder setForzarModoMultiple(boolean forzarModoMultiple) {
            this.forzarModoMultiple = forzarModoMultiple;
            return this;
        }

        public Builder setCamara(boolean val) {
            camara = val;
            return this;
        }

        public Builder setTutorial(int val) {
            tutorial = val;
            return this;
        }

        public Builder setSeleccionadas(ArrayList<Foto> seleccionadas) {
            this.seleccionadas = seleccionadas;
            return this;
        }

        public Builder setMaxFotos(int maxFotos) {
            this.maxFotos = maxFotos;
            return this;
        }

        public Builder setMostrarMaximoAlcazando(boolean mostrarMaximoAlcazando) {
            this.mostrarMaximoAlcazando = mostrarMaximoAlcazando;
            return this;
        }

        public Builder setEsconderTamTotal(boolean esconderTamTotal) {
            this.esconderTamTotal = esconderTamTotal;
            return this;
        }

        public Builder setPermitirRotacion(boolean val) {
            permitirRotacion = val;
            return this;
        }

        /**
         * Copies the builder's current values into a new instance, so the builder can be reused;
         * the seleccionadas list is shared by reference with every instance it builds.
         */
        public ConfiguracionFotos build() {
            return new ConfiguracionFotos(this);
        }
    }
}
