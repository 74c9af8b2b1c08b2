/*
 * Abstract state base; IdleState is a nested singleton subclass reached through INSTANCE.
 */
package util.state;

public abstract class StateHolder {

    public static final class IdleState extends StateHolder {
        public static final IdleState INSTANCE = new IdleState();
    }
}
