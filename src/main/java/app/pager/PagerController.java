/*
 * Abstracts a pager by registering a listener, selecting pages and reporting the page count.
 */
package app.pager;

public interface PagerController
{
    void setListener(PageChangeListener listener);

    void selectPage(int position);

    int getCount();
}
