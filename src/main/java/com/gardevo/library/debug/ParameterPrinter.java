/*
 * Builds one entry line in steps: the constructor opens it with the arrow, the method name and
 * "(", each append adds name=value, and printWithCustomLogger closes it and hands it to
 * HunterLoggerHandler.
 */
package com.gardevo.library.debug;

/**
 * Prints a method's entry with its arguments, e.g. "⇢ onCreate(savedInstanceState=null)".
 */
public class ParameterPrinter {

    private final String mTag;
    private final StringBuilder mLinea;
    private int mNumParametros;

    public ParameterPrinter(String tag, String methodName) {
        mTag = tag;
        mLinea = new StringBuilder("⇢ ").append(methodName).append('(');
    }

    public ParameterPrinter append(String name, Object value) {
        // The post-increment means the first parameter sees 0 and gets no separator, while each
        // later one is preceded by ", ".
        if (mNumParametros++ > 0) mLinea.append(", ");
        mLinea.append(name).append('=').append(value);
        return this;
    }

    public void printWithCustomLogger() {
        HunterLoggerHandler.print(mTag, mLinea + ")");
    }
}
