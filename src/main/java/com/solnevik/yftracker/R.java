package com.solnevik.yftracker;

public final class R {
    private R() {
    }
}
