// Stand-in for the fraud-check SDK's task interface (not rebuilt): what the SDK service
// starts, stops and tells about events.
package app.cells;

public interface Task {
    void run();

    void stop();

    void onEvent(int event);
}
