package config.action;

import common.Constants;

import lifecycle.Component;

public final class DiscriminatorAction extends Component {
  public DiscriminatorAction() {
    Object object = Constants.VALUE;
  }

  /**
   * start always records an error and then throws a NullPointerException.
   */
  @Override
  public final void start() {
    addError("Missing discriminator. Aborting");
    throw null;
  }

  @Override
  public final void handle(Object element) {
    if (started) {
      throw null;
    }
  }

  @Override
  public final void stop() {
    throw null;
  }
}
