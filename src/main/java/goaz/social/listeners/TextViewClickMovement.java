/*
 * Movement method that feeds every touch on a text view to a gesture detector and turns taps and
 * long presses into listener calls, looking up the URLSpan under the finger. onTouchEvent stores
 * the widget and its text before passing the event on, because the detector's callbacks reach them
 * through getSpan. It returns true without calling super, so LinkMovementMethod never opens the
 * link itself.
 */
package goaz.social.listeners;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that reports taps on a text view to a listener instead of opening links: a tap
 * on a link gives its URL and kind, a tap elsewhere gives an empty text and {@link LinkType#NONE}.
 * A long press gives the link under the finger, or an empty text.
 */
public class TextViewClickMovement extends LinkMovementMethod {

    public enum LinkType {
        NONE, WEB_URL, EMAIL_ADDRESS, PHONE
    }

    public interface OnTextViewClickMovementListener {
        void onLinkClicked(String linkText, LinkType linkType);

        void onLongClick(String text);
    }

    private final OnTextViewClickMovementListener mListener;
    private final GestureDetector mGestureDetector;
    private TextView mWidget;
    private Spannable mBuffer;

    public TextViewClickMovement(OnTextViewClickMovementListener listener, Context context) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report a tap or a
                // long press for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                URLSpan span = getSpan(e);
                if (span == null) {
                    mListener.onLinkClicked("", LinkType.NONE);
                } else {
                    String url = span.getURL();
                    if (url.startsWith("mailto:")) {
                        mListener.onLinkClicked(url.substring("mailto:".length()), LinkType.EMAIL_ADDRESS);
                    } else if (url.startsWith("tel:")) {
                        mListener.onLinkClicked(url.substring("tel:".length()), LinkType.PHONE);
                    } else {
                        mListener.onLinkClicked(url, LinkType.WEB_URL);
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                URLSpan span = getSpan(e);
                // Unlike a tap, a long press passes the URL with any mailto: or tel: prefix still
                // on it.
                mListener.onLongClick(span != null ? span.getURL() : "");
            }
        });
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        mWidget = widget;
        mBuffer = buffer;
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Link under the touch point, or null.
     */
    private URLSpan getSpan(MotionEvent event) {
        // Converts the touch to text-layout coordinates by removing the view's padding and adding
        // its scroll; the line at y and the character offset at x on that line then pick the span.
        int x = (int) event.getX() - mWidget.getTotalPaddingLeft() + mWidget.getScrollX();
        int y = (int) event.getY() - mWidget.getTotalPaddingTop() + mWidget.getScrollY();
        Layout layout = mWidget.getLayout();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        URLSpan[] spans = mBuffer.getSpans(offset, offset, URLSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
