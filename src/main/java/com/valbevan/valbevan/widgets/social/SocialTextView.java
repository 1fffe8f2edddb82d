package com.valbevan.valbevan.widgets.social;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView that colours #hashtags and @mentions and turns web addresses into links. Each kind can
 * be switched off; all are on by default.
 */
public class SocialTextView extends AppCompatTextView {

    private static final Pattern HASHTAG = Pattern.compile("#\\w+");
    private static final Pattern MENTION = Pattern.compile("@\\w+");

    // Still false while the TextView constructor sets the first text, so that text stays plain.
    private boolean mHashtagEnabled;
    private boolean mMentionEnabled;
    private boolean mHyperlinkEnabled;

    public SocialTextView(Context context) {
        super(context);
        init();
    }

    public SocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SocialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mHashtagEnabled = true;
        mMentionEnabled = true;
        mHyperlinkEnabled = true;
    }

    public void setHashtagEnabled(boolean enabled) {
        mHashtagEnabled = enabled;
    }

    public void setMentionEnabled(boolean enabled) {
        mMentionEnabled = enabled;
    }

    public void setHyperlinkEnabled(boolean enabled) {
        mHyperlinkEnabled = enabled;
    }

    /**
     * A tap on a web address opens it in the browser.
     */
    public void automticallylOpenHyperlinks() {
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Every later text is kept as a Spannable, so its spans can still change.
     */
    public void mantenerSpannable() {
        setText(getText(), BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || !(mHashtagEnabled || mMentionEnabled || mHyperlinkEnabled)) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (mHashtagEnabled) colorear(spannable, HASHTAG);
        if (mMentionEnabled) colorear(spannable, MENTION);
        if (mHyperlinkEnabled) Linkify.addLinks(spannable, Linkify.WEB_URLS);
        super.setText(spannable, type);
    }

    private void colorear(Spannable spannable, Pattern pattern) {
        Matcher matcher = pattern.matcher(spannable);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(getLinkTextColors().getDefaultColor()),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
