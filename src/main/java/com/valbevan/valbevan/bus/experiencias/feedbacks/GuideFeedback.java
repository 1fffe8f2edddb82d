/*
 * Abstract base for feedback events that stores a Feedback and one FeedbackItem beside the
 * experience id kept by GuideEvent. Its constructor is package-private, so only classes in this
 * package, such as the edit, new and remove events, can extend it.
 */
package com.valbevan.valbevan.bus.experiencias.feedbacks;

import com.valbevan.valbevan.bus.experiencias.GuideEvent;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.Feedback;
import com.valbevan.valbevan.ws.responses.goaz.experiencias.FeedbackItem;

public abstract class GuideFeedback extends GuideEvent {
    private Feedback feedback;
    private FeedbackItem feedbackItem;

    GuideFeedback(int idExperiencia, Feedback feedback, FeedbackItem feedbackItem) {
        super(idExperiencia);

        this.feedback = feedback;
        this.feedbackItem = feedbackItem;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public FeedbackItem getFeedbackItem() {
        return feedbackItem;
    }
}
