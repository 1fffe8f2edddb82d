/*
 * List of Concurso values; existenConcursos is true when it holds at least one.
 */
package com.valbevan.valbevan.ws.responses.goaz.home;

import java.util.ArrayList;

public class Concursos extends ArrayList<Concurso> {


    public Concursos() {

    }

    public boolean existenConcursos() {

        return size() > 0;

    }

}
