/*
 * Edit text for slug names. A filter turns typed spaces into underscores and drops characters that
 * are not letters, digits or underscores, and a length filter caps input at 25 characters. Pasted
 * text has every character outside a-z, A-Z and 0-9 rewritten to an underscore.
 */
package goaz.social.widgets.goaz;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.util.AttributeSet;

import goaz.social.widgets.R;

public class GoazSlugnameEditText extends AppCompatEditText {

	public static final int NAME_MINIMO_CARACTERES = 1;
	public static final int USERNAME_MAXIMO_CARACTERES = 25;
	public static final int USERNAME_MINIMO_CARACTERES = 5;

	public GoazSlugnameEditText(Context context) {
		super(context);
		setupFilter();
	}

	public GoazSlugnameEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupFilter();
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean consumed = super.onTextContextMenuItem(id);
		//Replace every non-alphanumeric character of pasted text with underscore
		if (id == android.R.id.paste) {
			if (consumed) {
				this.setText(this.getText().toString().replaceAll("[^a-zA-Z0-9]", "_"));
			}
		}
		return consumed;
	}

	private void setupFilter() {
		// Only the last character of each inserted chunk is checked, and the returned value
		// replaces the whole chunk; typing a space yields "_", and an invalid character yields an
		// empty insertion.
		InputFilter spaceFilter = (source, start, end, dest, dstart, dend) -> {
			try {
				//Replace spaces for underscore("_")
				if (source.length() > 0 && source.charAt(source.length() - 1) == ' ') {
					return "_";
				} else if (source.length() > 0 && !isValidSlugnameChar(source.charAt(source.length() - 1))) {
					//Prevent input of invalid characters!
					if (getText().length() < USERNAME_MINIMO_CARACTERES) {
						// When an invalid character is dropped, the minimum-length message shows
						// only while the text is under 5 characters.
						setError(this.getContext().getString(R.string.registro_min_caracteres_usuario));
					}
					return "";
				} else {
					return source;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return dest;
		};

		setFilters(new InputFilter[]{
				spaceFilter, new InputFilter.LengthFilter(USERNAME_MAXIMO_CARACTERES),
		});
	}

	private boolean isValidSlugnameChar(Character character) {
		return Character.isLetterOrDigit(character) || character == '_';
	}
}
