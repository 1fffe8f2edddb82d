package com.valbevan.valbevan.bus;

/**
 * Base de los eventos del bus: si el evento nace en este dispositivo y el usuario que lo causa.
 */
public abstract class GoazEvent {

    private boolean mLocal;
    private int mUserId;

    public boolean isLocal() {
        return mLocal;
    }

    public void setLocal(boolean local) {
        mLocal = local;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }
}
