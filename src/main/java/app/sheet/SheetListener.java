/*
 * Callbacks for a sheet being shown or dismissed, identified by its tag.
 */
package app.sheet;

public interface SheetListener {

    void onShow(String tag);

    void onDismiss(String tag);
}
