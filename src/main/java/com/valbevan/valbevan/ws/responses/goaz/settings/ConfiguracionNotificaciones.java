/*
 * Mirrors a notification-settings JSON object as seven string values, one per event kind, with no
 * logic beyond getters and setters. Jackson builds it through the public no-argument constructor
 * and the accessors. The accessors' underscored names give the JSON keys directly, for example
 * getExperience_feedback gives experience_feedback. Renaming an accessor therefore changes the key
 * it reads and writes. Keys that match no accessor are ignored because of the class annotation.
 */
package com.valbevan.valbevan.ws.responses.goaz.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfiguracionNotificaciones {

    /**
     * Held as String, so whatever value the server sends is kept as received, with no conversion
     * or check.
     */
    private String experience_feedback;
    private String usuario_follow;
    private String experience_like;
    private String experience_comment;
    private String mention;
    private String experience_recommend;
    private String experience_buy;

    public ConfiguracionNotificaciones() {
    }

    public String getExperience_feedback() {
        return experience_feedback;
    }

    public void setExperience_feedback(String experience_feedback) {
        this.experience_feedback = experience_feedback;
    }

    public String getUsuario_follow() {
        return usuario_follow;
    }

    public void setUsuario_follow(String usuario_follow) {
        this.usuario_follow = usuario_follow;
    }

    public String getExperience_like() {
        return experience_like;
    }

    public void setExperience_like(String experience_like) {
        this.experience_like = experience_like;
    }

    public String getExperience_comment() {
        return experience_comment;
    }

    public void setExperience_comment(String experience_comment) {
        this.experience_comment = experience_comment;
    }

    public String getMention() {
        return mention;
    }

    public void setMention(String mention) {
        this.mention = mention;
    }

    public String getExperience_recommend() {
        return experience_recommend;
    }

    public void setExperience_recommend(String experience_recommend) {
        this.experience_recommend = experience_recommend;
    }

    public String getExperience_buy() {
        return experience_buy;
    }

    public void setExperience_buy(String experience_buy) {
        this.experience_buy = experience_buy;
    }
}
