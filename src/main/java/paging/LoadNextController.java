package paging;

/**
 * Paging hook of the list adapters: the adapter reports each bound row. The listener declares no
 * callback of its own, so a bound row triggers nothing further.
 */
public class LoadNextController {

    public interface LoadNextListener {
    }

    /**
     * Nothing here reads this field.
     */
    public LoadNextListener listener;

    /**
     * Empty; calling it has no effect.
     */
    public void checkLoadNext() {
    }

    public void onItemBound() {
    }
}
