/*
 * Edit text that tells a registered listener when the back key is released while the soft keyboard
 * holds input, passing the current text. The key event then goes on through the view's normal key
 * dispatch.
 */
package goaz.social.widgets.goaz;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class GoazBackEventEditText extends AppCompatEditText {
	private OnBackListener mListener;

	public GoazBackEventEditText(Context context) {
		super(context);
	}

	public GoazBackEventEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the release fires the listener, so one back press notifies once; with no
			// listener set, the event just passes on.
			if (event.getAction() == KeyEvent.ACTION_UP && mListener != null) {
				mListener.onImeBackClick(this, getText().toString());
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public void setOnBackListener(OnBackListener listener) {
		this.mListener = listener;
	}

	public interface OnBackListener {
		void onImeBackClick(GoazBackEventEditText editText, String text);
	}
}
