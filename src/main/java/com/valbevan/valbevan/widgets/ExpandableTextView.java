package com.valbevan.valbevan.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.valbevan.valbevan.widgets.social.SocialTextView;

import goaz.social.widgets.R;

/**
 * TextView that shows only the first _maxLines lines with "..." and toggles to the full text on
 * click, on its own or on the optional read-more view.
 */
public class ExpandableTextView extends SocialTextView implements ViewTreeObserver.OnGlobalLayoutListener,
        View.OnClickListener {

    /**
     * Sentinel line limit meaning "expanded". isExpanded compares the real limit against it.
     */
    private final static int LINEAS_EXPANDIDO = 1000;

    /**
     * El numero de lineas por defecto visible si no es expandido.
     */
    private int _maxLines = 4;

    /**
     * Listener captor del evento de expandir el widget para notificar al
     * elemento contenedor.
     */
    private ExpandbleTextViewListener mListener;

    /**
     * Indica si ya se notificó al listener si el texto es expandible.
     */
    private boolean isTextExpandibleConsumed;

    public interface ExpandbleTextViewListener {

        void isTextExpandible(boolean value);
        void onChange();
    }

    /**
     * La vista para notificar la opcion de expandir el contenido del texto.
     */
    private View tvReadMoreText;
    /**
     * Texto fuente del widget para la opcion de truncar ó normalizar.
     */
    private CharSequence originalText;

    private boolean hideExpandView;

    public ExpandableTextView(Context context) {
        super(context);
        init(null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Runs after the superclass constructor, so values read here replace the field defaults.
     */
    private void init(AttributeSet attr) {
        if (attr != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attr,
                    R.styleable.ExpandableTextView, 0, 0);
            try {
                _maxLines = a.getInt(R.styleable.ExpandableTextView_maxLinesCollapsed, 4);
                hideExpandView = a.getBoolean(R.styleable.ExpandableTextView_hideExpandView, true);
            } finally {
                a.recycle();
            }
        }
        setOnClickListener(this);

        // Text set from XML becomes the source and is truncated after the first layout.
        if (getText().length() > 0) {
            setOriginalText(getText().toString());
        }
    }

    /**
     * Se conserva el texto fuente si aún no ha sido asignado.
     *
     * @param text El {@link CharSequence} fuente princial.
     * @param type El tipo del bufferizado transversal.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Keeps the first non-empty text as the source. Truncated text set later does not
        // overwrite it.
        if (TextUtils.isEmpty(originalText))
            originalText = text;
    }

    /**
     * Returns the configured limit, not the one applied to the view. The applied one is
     * super.getMaxLines.
     */
    @Override
    public int getMaxLines() {
        return _maxLines;
    }

    /**
     * Se cambia la variable responsable del texto truncado inicial, no se refleja el cambio.
     *
     * @param maxlines El numero de lineas de truncamiento.
     */
    @Override
    public void setMaxLines(int maxlines) {
        _maxLines = maxlines;
    }

    @Override
    public void onClick(View view) {
        if (isExpanded()) {
            truncateText();
        } else {
            expandText();
        }
    }

    /**
     * With no layout yet the line count is 0. Truncation is deferred to the next global layout.
     */
    public void truncateText() {
        if (getLineCount() == 0)
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        else
            doTruncateText();
    }

    /**
     * El chiste es encontrar el indice del caracter en el variable original que soportara
     * el truncamiento a las lineas predefinidas.
     * No todas las lineas tienen el mismo numero de caracteres.
     */
    private void doTruncateText() {
        try {
            int lineMaxlines = getMaxLines();
            if (getLineCount() > lineMaxlines) {
                // Index just past the last character of the last visible line.
                int lineEndIndex = getLayout().getLineEnd(lineMaxlines-1);
                String text = getText().toString().substring(0, lineEndIndex);

                char caracter = text.charAt(text.length() - 1);
                // Character 10 is a newline. If the visible part ends at a line break, only that
                // break is dropped and no ellipsis is added.
                if (caracter == 10) {
                    text = text.substring(0, text.length() - 1);
                } else {
                    // Leaves room for "..." by cutting 14 more characters. For example, an end
                    // index of 120 keeps 106 characters. An index under 14 throws, and the catch
                    // leaves the text unchanged.
                    text = getText().toString().substring(0, text.length() - 14);
                    if (text.charAt(text.length() - 1) == ' ')
                        text = text.substring(0, text.length() - 1);
                    text = text.concat("...");
                }

                setText(text, BufferType.SPANNABLE);

                if (tvReadMoreText != null)
                    tvReadMoreText.setVisibility(VISIBLE);
                // Applies the real limit, which also takes the view out of the expanded state.
                super.setMaxLines(lineMaxlines);

                if (mListener != null)
                    mListener.onChange();

                //Se notifica una sola vez si el texto es expandible.
                if (!isTextExpandibleConsumed && mListener != null) {
                    isTextExpandibleConsumed = true;
                    mListener.isTextExpandible(Boolean.TRUE);
                }

            } else {

                //Caso en el cual el texto no rebasa las lineas máximas.
                goneReadMore();

                if (!isTextExpandibleConsumed && mListener != null) {
                    isTextExpandibleConsumed = true;
                    mListener.isTextExpandible(Boolean.FALSE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Restores the stored source. A null source shows as empty text.
     */
    public void expandText() {
        setText(originalText);
        if (tvReadMoreText != null && hideExpandView)
            tvReadMoreText.setVisibility(GONE);
        super.setMaxLines(LINEAS_EXPANDIDO);
    }

    public boolean isExpanded() {
        return super.getMaxLines() == LINEAS_EXPANDIDO;
    }

    /**
     * En este caso se reinicia como si acabara de ser creado.
     */
    public void reset() {
        originalText = null;
        isTextExpandibleConsumed = false;
    }

    /**
     * Caso en el cual el texto fuente ha sido modificado.
     */
    public void update() {
        // The displayed text becomes the new source, so it should be the full text when this is
        // called.
        try {
            originalText = getText().toString();
            truncateText();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * La vista que notificará de la acción de expandir el texto contenido.
     */
    public void setTvReadMoreText(View tvReadMoreText) {
        this.tvReadMoreText = tvReadMoreText;
        this.tvReadMoreText.setOnClickListener(this);
    }

    public void goneReadMore() {
        if (tvReadMoreText != null)
            tvReadMoreText.setVisibility(GONE);
    }

    public void setListener(ExpandbleTextViewListener listener) {
        this.mListener = listener;
    }

    /**
     * Texto fuente a utilizar por nuestro widget.
     *
     * @param spannableString El texto fuente.
     */
    public void setOriginalText(CharSequence spannableString) {
        setVisibility(VISIBLE);
        originalText = spannableString;
        setText(originalText);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Stores the source without redrawing or truncating.
     */
    public void setOriginalTextManually(CharSequence value) {
        this.originalText = value;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself first so that each registration truncates only once.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        doTruncateText();
    }
}
