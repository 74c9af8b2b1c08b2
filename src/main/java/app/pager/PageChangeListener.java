/*
 * Receives page selection, scroll state and scroll offset events from a pager.
 */
package app.pager;

public interface PageChangeListener
{
    void onPageSelected(int position);

    void onScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset);
}
