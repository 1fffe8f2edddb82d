package com.gardevo.library.debug;

/**
 * Where ParameterPrinter and ResultPrinter send their lines. Until one is installed they print
 * nothing.
 */
public abstract class HunterLoggerHandler {

    private static HunterLoggerHandler sImpl;

    public static void installLogImpl(HunterLoggerHandler impl) {
        sImpl = impl;
    }

    static void print(String tag, String msg) {
        if (sImpl != null) sImpl.log(tag, msg);
    }

    protected abstract void log(String tag, String msg);
}
