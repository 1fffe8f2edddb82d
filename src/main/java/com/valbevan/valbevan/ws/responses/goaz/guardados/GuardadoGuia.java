/*
 * Saved item that wraps one ExperienciaFeed and answers as a guide. isGuide always returns true,
 * and getGuide hands back the same object as getExperience, which is null until it is set.
 */
package com.valbevan.valbevan.ws.responses.goaz.guardados;

import android.support.annotation.Nullable;

import com.valbevan.valbevan.ws.responses.goaz.feed.ExperienciaFeed;

public class GuardadoGuia extends Guardado {

    private ExperienciaFeed experience;

    public ExperienciaFeed getExperience() {

        return experience;

    }

    public void setExperience(ExperienciaFeed experience) {

        this.experience = experience;

    }

    @Override
    public boolean isGuide() { return true;}

    @Nullable
    @Override
    public ExperienciaFeed getGuide() { return experience;}

}
