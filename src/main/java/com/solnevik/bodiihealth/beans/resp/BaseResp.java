/*
 * Generic response wrapper holding a status code, message and typed payload. Success means a code
 * of exactly 200, while isFailure also counts a missing payload as failure.
 */
package com.solnevik.bodiihealth.beans.resp;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

@StabilityInferred(parameters = 0)
public class BaseResp<T> {
    public static final int $stable = 8;

    // 状态码
    private int code;

    // 消息
    @Nullable
    private String msg = "";

    // 数据对象
    @Nullable
    private T data;

    public boolean dataIsNull() {
        return data == null;
    }

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final T getData() {
        return this.data;
    }

    @Nullable
    public final String getMsg() {
        return this.msg;
    }

    public boolean isDefeated() {
        return !isSuccessful();
    }

    /**
     * For example, code 200 with null data gives isSuccessful true but isFailure true, and code
     * 500 with data is a failure through isDefeated.
     */
    public boolean isFailure() {
        return isDefeated() || dataIsNull();
    }

    /**
     * Only 200 counts, so a code such as 201 or 204 is treated as defeated.
     */
    public boolean isSuccessful() {
        return this.code == 200;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(@Nullable T data) {
        this.data = data;
    }

    public final void setMsg(@Nullable String msg) {
        this.msg = msg;
    }
}
