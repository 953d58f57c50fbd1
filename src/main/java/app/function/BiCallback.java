package app.function;

import app.base.ActionBase;

/**
 * 拥有两个参数的委托接口。
 */
public interface BiCallback<T1, T2, R> extends ActionBase<R> {

  /**
   * Runs the delegate with both arguments in order and returns R.
   */
  R invoke(T1 p1, T2 p2);
}
