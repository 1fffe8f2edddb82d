package com.gardevo.library.debug;

/**
 * Prints a method's exit with its elapsed time and result, e.g. "⇠ onCreate [85ms] = void".
 */
public final class ResultPrinter {

    private ResultPrinter() {
    }

    public static void printWithCustomLogger(String tag, String methodName, long costMillis, Object result) {
        HunterLoggerHandler.print(tag, "⇠ " + methodName + " [" + costMillis + "ms] = " + result);
    }
}
