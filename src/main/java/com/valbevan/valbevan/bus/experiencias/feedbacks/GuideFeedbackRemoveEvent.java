/*
 * Carries the same id, feedback and item as its siblings; only its class marks it apart from them
 * for subscribers.
 */
package com.valbevan.valbevan.bus.experiencias.feedbacks;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Feedback;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackItem;

public class GuideFeedbackRemoveEvent extends GuideFeedback {

    public GuideFeedbackRemoveEvent(int idExperiencia, Feedback feedback, FeedbackItem feedbackItem) {
        super(idExperiencia, feedback, feedbackItem);
    }
}
