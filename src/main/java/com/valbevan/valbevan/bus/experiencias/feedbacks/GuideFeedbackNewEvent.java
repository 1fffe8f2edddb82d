/*
 * Subclass of GuideFeedback that adds only its type, so bus subscribers can handle this case apart
 * from edit and remove.
 */
package com.valbevan.valbevan.bus.experiencias.feedbacks;

import com.valbevan.valbevan.ws.responses.goaz.experiencias.Feedback;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackItem;

public class GuideFeedbackNewEvent extends GuideFeedback {

    public GuideFeedbackNewEvent(int idExperiencia, Feedback feedback, FeedbackItem feedbackItem) {
        super(idExperiencia, feedback, feedbackItem);
    }
}
