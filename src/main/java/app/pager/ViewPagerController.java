/*
 * Adapts a ViewPager to PagerController. The constructor adds one page change listener that relays
 * each event to the currently stored listener, so replacing that listener needs no new
 * registration. Events that arrive before setListener is called are ignored, and the pixel offset
 * is dropped.
 */
package app.pager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.utils.Assertions;

public final class ViewPagerController implements PagerController
{
    public final ViewPager viewPager;

    public PageChangeListener listener;

    public ViewPagerController (ViewPager viewPager)
    {
        Assertions.checkNotNull(viewPager, "viewPager");
        this.viewPager = viewPager;
        // Forwarding depends on the listener field, which is read on each event rather than
        // captured at construction.
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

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
        final PagerAdapter adapter = viewPager.getAdapter();
        return (adapter != null)? adapter.getCount(): 0;
    }
}
