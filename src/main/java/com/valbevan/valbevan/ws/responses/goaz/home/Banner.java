/*
 * A plain Jackson bean holding an image address and the Action to run, filled from the JSON keys
 * "image" and "action" or through its setters.
 */
package com.valbevan.valbevan.ws.responses.goaz.home;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.valbevan.valbevan.ws.responses.goaz.home.announce.Action;

/**
 * A picture that runs an action when tapped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Banner {

    private String image;
    /**
     * Decoded with Action's own fields, including its nested arguments.
     */
    private Action action;

    public Banner() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
