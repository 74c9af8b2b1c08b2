package callbacks;

import android.os.Bundle;

import by.soldeto.servicetask.TasksService;

import servicetask.ClearClickListener;

/**
 * A screen's receiver for one service task: ServiceTaskInjector gives it its task, and the task's
 * progress, data and errors arrive here on the main thread.
 */
public abstract class SearchTaskCallback<TASK extends ClearClickListener, T> {

    private TASK serviceTask;

    /**
     * Null until setServiceTask is called.
     */
    public TASK getServiceTask() {
        return serviceTask;
    }

    public void setServiceTask(TASK serviceTask) {
        this.serviceTask = serviceTask;
    }

    // Loads the data the task keeps locally, without starting the service work.
    public void runAsyncClientSide() {
        // Throws NullPointerException when no task has been set.
        serviceTask.runAsyncClientSide(null);
    }

    public boolean isServiceTaskInQueueOrWork() {
        String id = serviceTask.getFullUniqueId();
        // True while the task runs or waits in the TasksService queue, looked up by its full
        // unique id.
        return TasksService.isRunning(id) || TasksService.isPending(id);
    }

    public abstract void onComplete(Bundle args, T data);

    // The server or the task reported an error message.
    public void onError(Bundle args, String message) {
    }

    // The work failed with an exception.
    public void onError(Throwable throwable) {
    }

    public void onProgress(Bundle progress) {
    }
}
