/*
 * One-argument callback that returns R and extends Kotlin's marker interface kotlin.Function.
 */
package app.function;

import kotlin.Function;

/**
 * 一个参数的委托接口。
 */
public interface ViewAction<T1, R> extends Function<R> {

    R invoke(T1 p1);
}
