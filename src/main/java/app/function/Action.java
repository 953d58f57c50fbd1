package app.function;

import app.base.ActionBase;

/**
 * 零参数的委托接口。
 */
public interface Action<R> extends ActionBase<R> {

    /**
     * Runs the delegate with no arguments and returns its R result.
     */
    R invoke();
}
