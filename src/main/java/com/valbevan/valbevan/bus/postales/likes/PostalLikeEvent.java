package com.valbevan.valbevan.bus.postales.likes;

import com.valbevan.valbevan.bus.postales.PostalEvent;
import com.valbevan.valbevan.ws.responses.goaz.postal.Postal;

/**
 * Evento para añadir un like una Postal
 */
public class PostalLikeEvent extends PostalEvent {

    private final int likes;

    public PostalLikeEvent(int postalId, int likes, int likerId) {
        // The Postal is built from the id alone. The liker id is stored as the event's user id.
        super(new Postal(postalId));
        this.likes = likes;
        setUserId(likerId);
    }

    public int getLikes() {
        return likes;
    }

    /**
     * @return Id del usuario que dió el like
     */
    public int getLikerId() {
        return getUserId();
    }
}
