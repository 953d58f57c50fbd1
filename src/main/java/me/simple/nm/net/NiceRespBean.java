/*
 * Abstract response base: subclasses supply a failure check and a no-argument callback.
 */
package me.simple.nm.net;

import androidx.annotation.Keep;

@Keep
public abstract class NiceRespBean {

    public abstract boolean isDefeated();

    public abstract void dataIsNullOrEmpty();

}
