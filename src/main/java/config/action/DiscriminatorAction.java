/*
 * Appender whose `start` logs a missing-discriminator error and then throws; `stop`, and `append`
 * once started, also throw NullPointerException via `throw null`.
 */
package config.action;

import ch.qos.logback.core.AppenderBase;

public final class DiscriminatorAction extends AppenderBase<Object> {
  public DiscriminatorAction() {
  }

  @Override
  public final void start() {
    addError("Missing discriminator. Aborting");
    throw null;
  }

  @Override
  public final void append(Object element) {
    if (started) {
      throw null;
    }
  }

  @Override
  public final void stop() {
    throw null;
  }
}
