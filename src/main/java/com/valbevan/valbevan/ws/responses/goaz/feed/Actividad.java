/*
 * Base model for one activity-feed entry, read from JSON by Jackson. The value of each object's
 * "type" property picks which concrete subclass is built. That subclass fills its own payload
 * fields beside the time, triggering user and type held here. Being abstract, it can only be
 * created through one of the registered subtypes.
 */
package com.valbevan.valbevan.ws.responses.goaz.feed;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.valbevan.valbevan.ws.responses.goaz.GoazContent;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.FeedUsuarioFollow;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.experiencia.FeedExperienceEntry;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.experiencia.FeedExperienceNew;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.experiencia.FeedExperienceNewComment;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.experiencia.FeedExperienceNewPhotos;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.experiencia.FeedExperiencePublish;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.postal.FeedPostalLike;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.postal.FeedPostalNew;
import com.valbevan.valbevan.ws.responses.goaz.feed.tipos.postal.FeedPostalNewComment;
import com.valbevan.valbevan.ws.responses.goaz.usuario.UsuarioBase;

/**
 * JSON keys that match no field are skipped instead of failing deserialization; subclasses repeat
 * this annotation for their own fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSubTypes({
        // Ten names map to nine classes: "experience.entry" and "experience.new_entry" both
        // produce FeedExperienceEntry. A "type" value outside this list has no class here to map
        // to.
        @JsonSubTypes.Type(value = FeedUsuarioFollow.class,name = "usuario.follow"),
        @JsonSubTypes.Type(value = FeedExperienceEntry.class,name = "experience.entry"),
        @JsonSubTypes.Type(value = FeedExperienceEntry.class,name = "experience.new_entry"),
        @JsonSubTypes.Type(value = FeedExperienceNewPhotos.class,name = "experience.new_photos"),
        @JsonSubTypes.Type(value = FeedExperienceNewComment.class,name = "experience.new_comment"),
        @JsonSubTypes.Type(value = FeedExperiencePublish.class,name = "experience.publish"),
        @JsonSubTypes.Type(value = FeedExperienceNew.class,name = "experience.new"),
        @JsonSubTypes.Type(value = FeedPostalNew.class,name = "postal.new"),
        @JsonSubTypes.Type(value = FeedPostalNewComment.class,name = "postal.new_comment"),
        @JsonSubTypes.Type(value = FeedPostalLike.class,name = "postal.like")})
@JsonTypeInfo(
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        use = JsonTypeInfo.Id.NAME,
        visible = true,
        property = "type"
)
public abstract class Actividad implements GoazContent {

    private long at;

    private UsuarioBase triggerer;

    // The type info uses EXISTING_PROPERTY with visible set, so Jackson reads "type" to choose the
    // subclass and also passes the same string to setType; getType then returns the raw name, such
    // as "postal.like".
    private String type;

    public long getAt() {
        return at;
    }

    public void setAt(long at) {
        this.at = at;
    }

    public UsuarioBase getTriggerer() {
        return triggerer;
    }

    public void setTriggerer(UsuarioBase triggerer) {
        this.triggerer = triggerer;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
