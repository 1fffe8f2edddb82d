/*
 * Rounded image view that crops to fill and reads corner radii and an optional aspect ratio from
 * XML attributes. When a ratio is set and the parent fixes the width, it derives its height from
 * that width. init runs from every constructor, and corners default to 4 dp when no attributes are
 * given. Per-corner values replace the uniform radius when any of them is non-zero, and
 * setAspectRatio can change the ratio later.
 */
package goaz.social.widgets.goaz;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import goaz.social.DimensionUtils;
import goaz.social.widgets.R;

public class GoazImageView extends RoundedImageView {

	/**
	 * The value -1 means no ratio, and onMeasure then leaves measuring entirely to the parent
	 * class.
	 */
	protected float mAspectRatio = -1;

	public GoazImageView(Context context) {
		super(context);
		init(null);
	}

	public GoazImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public GoazImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	protected void init(AttributeSet attrs) {
		this.setScaleType(ScaleType.CENTER_CROP);
		if (attrs != null) {
			try {
				TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CustomImageView, 0, 0);
				setCornerRadius(typedArray.getDimensionPixelSize(R.styleable.CustomImageView_radio, DimensionUtils.convertDpToPixelInt(4f, getContext())));
				float topLeft = typedArray.getDimensionPixelSize(R.styleable.CustomImageView_radioTopStart, 0);
				float topRight = typedArray.getDimensionPixelSize(R.styleable.CustomImageView_radioTopEnd, 0);
				float bottomLeft = typedArray.getDimensionPixelSize(R.styleable.CustomImageView_radioBottomStart, 0);
				float bottomRight = typedArray.getDimensionPixelSize(R.styleable.CustomImageView_radioBottomEnd, 0);

				// All four per-corner attributes at zero means none were given, so the uniform
				// radio value, 4 dp by default, applies instead.
				if (topLeft != 0 || topRight != 0 || bottomLeft != 0 || bottomRight != 0) {
					setCornerRadius(topLeft, topRight, bottomLeft, bottomRight);
				} else {
					setCornerRadius(typedArray.getDimensionPixelSize(R.styleable.CustomImageView_radio, DimensionUtils.convertDpToPixelInt(4f, getContext())));
				}

				mAspectRatio = typedArray.getFloat(R.styleable.CustomImageView_aspectRadio, -1);
				typedArray.recycle();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			setCornerRadius(DimensionUtils.convertDpToPixelInt(4f, getContext()));
		}
	}

	@Override
	public void setCornerRadius(float radius) {
		// Applies one radius to all four corners through the four-value overload.
		super.setCornerRadius(radius, radius, radius, radius);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mAspectRatio == -1) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int originalWidth = MeasureSpec.getSize(widthMeasureSpec);

			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);

			int calculatedWidth;
			int calculatedHeight;

			// Only an exact width with a non-exact height lets the ratio set the height; for
			// example, width 300 px and ratio 1.5 give a height of 200, capped by an AT_MOST
			// limit.
			boolean heightFromWidth = (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY);

			if (heightFromWidth) {
				calculatedWidth = originalWidth;
				calculatedHeight = (int) (calculatedWidth / mAspectRatio);

				if (heightMode == MeasureSpec.AT_MOST) {
					calculatedHeight = Math.min(calculatedHeight, MeasureSpec.getSize(heightMeasureSpec));
				}
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			setMeasuredDimension(calculatedWidth, calculatedHeight);
		}
	}

	public void setAspectRatio(float aspectRatio) {
		mAspectRatio = aspectRatio;
	}
}
