/*
 * Connects a screen's callback fields to service tasks by reflection. start() walks the target's
 * class chain. For each non-null SearchTaskCallback field whose first type argument is a
 * ClearClickListener subclass, it creates that task and links task and callback both ways. It then
 * registers a local receiver for the task's action. stop() unregisters every receiver it
 * registered and forgets them. Calling start() twice without stop() in between creates fresh tasks
 * and adds a second receiver per field, so each broadcast would reach the callback twice.
 */
package servicetask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import annotations.ServiceTaskId;

import by.soldeto.servicetask.data.ServiceTaskResult;

import callbacks.SearchTaskCallback;

/**
 * Gives each SearchTaskCallback field of a screen (its class and superclasses) a task of the type
 * the field names, under the id of its ServiceTaskId annotation or else the task's class name, and
 * forwards the task's broadcasts to the callback while started.
 */
public class ServiceTaskInjector {

    /**
     * Used both for the LocalBroadcastManager and for initWithContext, which keeps only the
     * application context.
     */
    private final Context context;
    private final Object target;
    /**
     * Holds exactly the receivers this injector registered, so stop() removes those and no others.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    public ServiceTaskInjector(Context context, Object target) {
        this.context = context;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    public void start() {
        // getDeclaredFields covers one class at a time, including private fields. Climbing the
        // superclasses therefore also wires fields declared in base screens, stopping before
        // Object.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Filters by the field's declared type, so a field typed as some other interface
                // is skipped even if its value is a callback.
                if (!SearchTaskCallback.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    SearchTaskCallback callback = (SearchTaskCallback) field.get(target);
                    // For example, a field declared SearchTaskCallback<LoadTask, List<Item>>
                    // yields LoadTask. A raw type, or a field typed with a wildcard or type
                    // variable, yields null.
                    Class<? extends ClearClickListener> taskClass = taskClassOf(field);
                    // A field not yet assigned when start() runs is skipped silently and gets no
                    // task.
                    if (callback == null || taskClass == null) {
                        continue;
                    }
                    ServiceTaskId id = field.getAnnotation(ServiceTaskId.class);
                    // Requires an accessible no-argument constructor. Without one, the reflective
                    // error is rethrown as IllegalStateException naming the field.
                    ClearClickListener task = taskClass.newInstance();
                    // Without the annotation, the id is the task's simple class name. Two
                    // unannotated fields of the same task type therefore share one action string,
                    // such as "com.app.LoadTask:LoadTask".
                    task.initWithContext(context, id != null ? id.uniqueId() : taskClass.getSimpleName());
                    task.setCallback(callback);
                    // The link goes both ways: the task reports to the callback, and the callback
                    // can reach its task.
                    callback.setServiceTask(task);
                    listen(task, callback);
                } catch (IllegalAccessException | InstantiationException e) {
                    throw new IllegalStateException("Cannot create the task of " + field, e);
                }
            }
        }
    }

    public void stop() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        for (BroadcastReceiver receiver : receivers) {
            manager.unregisterReceiver(receiver);
        }
        receivers.clear();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends ClearClickListener> taskClassOf(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            // Index 0 is the callback's first type argument, which names the task class.
            Type taskType = ((ParameterizedType) type).getActualTypeArguments()[0];
            // A parameterised argument such as Task<X> is not a Class, so it falls through to
            // null.
            if (taskType instanceof Class && ClearClickListener.class.isAssignableFrom((Class<?>) taskType)) {
                return (Class<? extends ClearClickListener>) taskType;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void listen(final ClearClickListener task, final SearchTaskCallback callback) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Progress intents from sendProgress carry only this extra, so they are handled
                // first and never read as a result.
                Bundle progress = intent.getBundleExtra(ClearClickListener.EXTRA_PROGRESS);
                if (progress != null) {
                    callback.onProgress(progress);
                    return;
                }
                Bundle args = intent.getBundleExtra(ClearClickListener.EXTRA_ARGS);
                ServiceTaskResult result = (ServiceTaskResult) intent.getSerializableExtra(ClearClickListener.EXTRA_RESULT);
                // An intent without a result, or with a cancelled result, is dropped, and the
                // callback hears nothing.
                if (result == null || result.code == ServiceTaskResult.CANCELLED) {
                    return;
                }
                if (result.code == ServiceTaskResult.SUCCESS) {
                    // On success the result is stored in the args bundle under ServiceTaskResult's
                    // class name for the client side to read. When args is null, the client side
                    // runs with null and without the result.
                    if (args != null) args.putSerializable(ServiceTaskResult.class.getName(), result);
                    task.runAsyncClientSide(args);
                } else if (result.exception != null) {
                    callback.onError(result.exception);
                } else {
                    callback.onError(args, result.message);
                }
            }
        };
        // The filter is the exact action that makeWork and sendProgress build from ACTION_PREFIX
        // and the full unique id.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(ClearClickListener.ACTION_PREFIX + task.getFullUniqueId()));
        // Kept so that stop() can unregister it.
        receivers.add(receiver);
    }
}
