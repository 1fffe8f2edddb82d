package com.valbevan.valbevan.bus.postales.likes;

import com.valbevan.valbevan.bus.postales.PostalEvent;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento para quitar un like a una Postal
 */
public class PostalUnlikeEvent extends PostalEvent {

    private final int likes;

    public PostalUnlikeEvent(final int postalId, int likes, int unlikerId) {
        // The Postal is built from the id alone. The user who removed the like is stored as the
        // user id.
        super(new Postal(postalId));
        this.likes = likes;
        setUserId(unlikerId);
    }

    public int getLikes() {
        return likes;
    }

    /**
     * @return Id del usuario que quitó el like
     */
    public int getLikerId() {
        // Returns the user who removed the like, the same value as getUserId.
        return getUserId();
    }
}
