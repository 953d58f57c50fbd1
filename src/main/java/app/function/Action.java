/*
 * Zero-argument callback that returns R and extends Kotlin's marker interface kotlin.Function.
 */
package app.function;

import kotlin.Function;

/**
 * 零参数的委托接口。
 */
public interface Action<R> extends Function<R> {

    R invoke();
}
