/*
 * Read-only query for a state: a readiness flag and an integer count.
 */
package util.state;

public interface StateQuery {
    boolean isReady();

    int count();
}
