package goaz.social.widgets.goaz;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import goaz.social.widgets.R;

/**
 * TextInput que contiene un TextEdit con algunas caracteristicas adicionales.
 * <p>
 * Se bindea el textLayout con el textedit haciendo click en el textLayout completo.
 */

public class GoazTextLayout extends TextInputLayout {

	/**
	 * When true, the error line uses the default appearance and reads as a hint, not as an error.
	 */
	private boolean isErrorHint;
	private String errorText;

	public GoazTextLayout(Context context) {
		super(context);
	}

	public GoazTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Only this constructor reads attributes and sets the font. Views built with the
		// single-argument constructor have a null errorText.
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.GoazTextLayout);
		errorText = arr.getString(R.styleable.GoazTextLayout_errorText);
		isErrorHint = arr.getBoolean(R.styleable.GoazTextLayout_isErrorHint, false);
		arr.recycle();

		setTypeface(ResourcesCompat.getFont(context, R.font.libre_franklin));
		setErrorTextAppearance(isErrorHint ? R.style.default_appearance : R.style.error_appearance);

		// The click listener looks up the EditText on each click, so children added after the
		// constructor are handled too.
		this.setOnClickListener(v -> {
			EditText editText = getEditText();
			if (editText == null)
				return;
			editText.requestFocus();
			int length = editText.getText().length();
			// Clicking anywhere on the layout focuses the field and puts the cursor at the
			// end.
			if (length > 0)
				editText.setSelection(editText.getText().length());
		});
	}

	/**
	 * Obtiene el texto de error asignado al control.
	 */
	public String getErrorText() {
		return errorText;
	}

	/**
	 * Indica si el error message se muestra como hint o como error.
	 * <p>
	 * La apariencia se aplica al llamar {@link #mostrarSubText(boolean)}
	 */
	public void setErrorHintMode(boolean isError) {
		this.isErrorHint = isError;
	}

	/**
	 * Muestra el texto de subraya o texto errores que se le coloco en la definicion del TextLayout
	 */
	public void mostrarSubText(boolean mostrar) {

		if (mostrar) {
			this.setError(errorText);
		} else {
			this.setError(null);
		}
		// The appearance is applied again on each call, so setErrorHintMode takes effect here.
		this.setErrorTextAppearance(isErrorHint ? R.style.default_appearance : R.style.error_appearance);
	}

	/**
	 * Obtener el Textview que muestra el error message.
	 */
	public TextView getTextView() {
		// Relies on the error TextView being child 1. Any other view there throws
		// ClassCastException on the cast.
		return (TextView) this.getChildAt(1);
	}

	@Override
	public void setError(@Nullable CharSequence error) {
		super.setError(error);
		// A single-space error keeps the error state but hides the error text view.
		if (error != null && error.equals(" "))
			this.findViewById(R.id.textinput_error).setVisibility(GONE);
	}

	public void setErrorText(String error) {
		this.errorText = error;
	}

	public void setErrorText(@StringRes int errorID) {
		// The string is resolved now but shown only through mostrarSubText(true).
		this.errorText = this.getContext().getString(errorID);
	}
}
