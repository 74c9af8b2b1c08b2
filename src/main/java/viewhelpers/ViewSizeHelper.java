/*
 * Sizes arrive either at once, when the view already has both dimensions, or from a global layout
 * listener that ignores zero and unchanged sizes; without keep, that listener removes itself after
 * its single report.
 */
package viewhelpers;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports a view's width and height once it has been laid out with a non-zero size. With keep set,
 * every later size change is reported too.
 */
public final class ViewSizeHelper {

    public interface SizeListener {
        void onSize(int width, int height);
    }

    private ViewSizeHelper() {
    }

    public static void observeSize(final View view, final boolean keep, final SizeListener listener) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            listener.onSize(view.getWidth(), view.getHeight());
            if (!keep) {
                return;
            }
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Seeding with the current size keeps a size already reported at once from being
            // reported again: with keep, a view reported at 100x50 and laid out again at 100x50 is
            // skipped.
            private int lastWidth = view.getWidth();
            private int lastHeight = view.getHeight();

            @Override
            public void onGlobalLayout() {
                int width = view.getWidth();
                int height = view.getHeight();
                if (width <= 0 || height <= 0 || (width == lastWidth && height == lastHeight)) {
                    return;
                }
                lastWidth = width;
                lastHeight = height;
                if (!keep) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                listener.onSize(width, height);
            }
        });
    }
}
