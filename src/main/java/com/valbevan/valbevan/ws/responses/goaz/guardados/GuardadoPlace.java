/*
 * Saved item that wraps a GoazPlace and answers true to isPlace. The no-argument constructor
 * leaves place null until setPlace is called.
 */
package com.valbevan.valbevan.ws.responses.goaz.guardados;

import com.valbevan.valbevan.ws.responses.goaz.place.GoazPlace;

public class GuardadoPlace extends Guardado {

    private GoazPlace place;

    public GuardadoPlace(){

    }

    public GuardadoPlace(GoazPlace place){

        this.place=place;

    }

    @Override
    public GoazPlace getPlace() {

        return place;

    }

    public void setPlace(GoazPlace place) {

        this.place = place;

    }

    @Override
    public boolean isPlace() { return true; }

}
