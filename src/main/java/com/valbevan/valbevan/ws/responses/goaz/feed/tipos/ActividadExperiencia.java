/*
 * Feed activity whose payload is an experience, read from the JSON "experience" property and
 * exposed through GoazContent as a guide. isGuide reports true whether or not that property was
 * present, so getGuide may still return null.
 */
package com.valbevan.valbevan.ws.responses.goaz.feed.tipos;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.GoazContent;
import com.valbevan.valbevan.ws.responses.goaz.feed.Actividad;
import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActividadExperiencia extends Actividad implements GoazContent {

    private ExperienciaFeed experience;

    public ExperienciaFeed getExperience() {
        return experience;
    }

    public void setExperience(ExperienciaFeed experience) {
        this.experience = experience;
    }

    @Override
    public boolean isGuide() {
        return true;
    }

    @Nullable
    @Override
    public ExperienciaFeed getGuide() {
        return experience;
    }
}
