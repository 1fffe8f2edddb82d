/*
 * Frame layout that slides a front panel down to reveal a back panel beneath it. addView keeps the
 * first children tagged backContainer and foregroundContainer. openLayout and closeLayout animate
 * the front panel's Y translation and set the opened flag, toggleLayout picks between them, and a
 * DropListener hears each change. The toolbar and status bar heights feed the offsets, default to
 * 0, and must be set by the caller before opening.
 */
package goaz.social.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class BackdropLayout extends FrameLayout {

    private static final long DEFAULT_DURATION = 600;

    private View backLayout;
    private View frontLayout;
    private int toolbarHeight;
    private int statusBarHeight;
    private boolean opened;
    private DropListener dropListener;

    public BackdropLayout(@NonNull Context context) {
        super(context);
    }

    public BackdropLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BackdropLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every child needs a tag, since getTag() is used without a null check. Only the first
        // child for each tag is kept; later matches are still added but not tracked.
        if (child.getTag().toString().equals("backContainer") && backLayout == null) {
            this.backLayout = child;
        }

        if (child.getTag().toString().equals("foregroundContainer") && frontLayout == null) {
            this.frontLayout = child;
        }
        super.addView(child, index, params);
    }

    public void toggleLayout() {
        if (opened) {
            closeLayout();
        } else {
            openLayout();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Both tagged panels must already be added, or frontLayout or backLayout is null here. With a
     * back height of 400, toolbar 56 and status bar 24, the offset is 400 + 56 + 12 = 468 px.
     */
    public void openLayout() {
        frontLayout.animate().translationY(backLayout.getHeight() + toolbarHeight + statusBarHeight/2)
                .setInterpolator(new AccelerateInterpolator()).setDuration(DEFAULT_DURATION).start();
        opened = true;
        if (dropListener != null)
            dropListener.onOpen();
    }

    /**
     * Returns to half the toolbar height rather than 0. Unlike openLayout, the listener runs
     * before opened is cleared, so onClose still sees isOpened() as true.
     */
    public void closeLayout() {
        frontLayout.animate().translationY(toolbarHeight/2)
                .setInterpolator(new DecelerateInterpolator()).setDuration(DEFAULT_DURATION).start();

        if (dropListener != null)
            dropListener.onClose();
        opened = false;
    }

    public void setDropListener(DropListener dropListener) {
        this.dropListener = dropListener;
    }

    public interface DropListener {
        void onOpen();
        void onClose();
    }
}
