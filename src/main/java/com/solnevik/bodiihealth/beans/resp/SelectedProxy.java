/*
 * Contract for any object that reports an integer selected id.
 */
package com.solnevik.bodiihealth.beans.resp;

/**
 * 被选中的对象代理接口
 */
public interface SelectedProxy {
    int getSelectedId();
}
