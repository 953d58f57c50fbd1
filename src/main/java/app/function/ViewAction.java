package app.function;

import app.base.ActionBase;

/**
 * 一个参数的委托接口。
 */
public interface ViewAction<T1, R> extends ActionBase<R> {

    /**
     * Runs the delegate with its single argument and returns an R result.
     */
    R invoke(T1 p1);
}
