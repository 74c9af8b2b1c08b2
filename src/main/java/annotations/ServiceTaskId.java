package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the task behind a SearchTaskCallback field; ServiceTaskInjector reads it when it wires the
 * screen's callbacks to their tasks.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ServiceTaskId {
    /**
     * Runtime retention keeps this readable by reflection when the callbacks are wired.
     */
    String uniqueId();
}
