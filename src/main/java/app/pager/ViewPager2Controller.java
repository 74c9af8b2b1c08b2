/*
 * Adapts a ViewPager2 to PagerController. The constructor registers one callback that forwards
 * each event to whatever listener is currently stored. Because the callback reads the stored
 * listener on every event, setListener can swap listeners without registering again. Events that
 * arrive before any listener is set are dropped, and the pixel offset from scroll events is
 * discarded.
 */
package app.pager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.utils.Assertions;

/**
 * PagerController backed by a ViewPager2 component.
 */
public final class ViewPager2Controller implements PagerController
{
    public final ViewPager2        viewPager;

    public PageChangeListener listener;

    public ViewPager2Controller   (final ViewPager2 viewPager)
    {
        Assertions.checkNotNull(viewPager, "viewPager");
        this.viewPager = viewPager;
        // Each method below checks for null because listener stays null until setListener is first
        // called.
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public final void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onScrollStateChanged(state);
                }
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int pixelOffset) {
                if (listener != null) {
                    listener.onPageScrolled(position, positionOffset);
                }
            }

            @Override
            public final void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
    }

    @Override
    public final void setListener (PageChangeListener listener) {
        Assertions.checkNotNull(listener, "listener");
        this.listener = listener;
    }

    @Override
    public final void selectPage (int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public final int getCount () {
        final RecyclerView.Adapter adapter = viewPager.getAdapter();
        return (adapter != null)? adapter.getItemCount(): 0;
    }
}
