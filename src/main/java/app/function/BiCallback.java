/*
 * Two-argument callback that returns R and extends Kotlin's marker interface kotlin.Function.
 */
package app.function;

import kotlin.Function;

/**
 * 拥有两个参数的委托接口。
 */
public interface BiCallback<T1, T2, R> extends Function<R> {

  R invoke(T1 p1, T2 p2);
}
