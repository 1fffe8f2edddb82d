/*
 * Adds no data of its own; it passes the experience id, feedback and item to GuideFeedback
 * unchanged, and only its type differs.
 */
package com.valbevan.valbevan.bus.experiencias.feedbacks;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Feedback;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackItem;

public class GuideFeedbackEditEvent extends GuideFeedback {

    public GuideFeedbackEditEvent(int idExperiencia, Feedback feedback, FeedbackItem feedbackItem) {
        super(idExperiencia, feedback, feedbackItem);
    }
}
