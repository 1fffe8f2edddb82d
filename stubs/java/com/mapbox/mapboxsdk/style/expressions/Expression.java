/* Stand-in for the Mapbox Maps SDK's style Expression (the served SDK needs a native renderer): an operator and its arguments, not evaluated. */
package com.mapbox.mapboxsdk.style.expressions;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

/**
 * Keeps only an operator name and its arguments, unevaluated and with no getters, so nothing can
 * read them back; unlike the Maps SDK's Expression, this stub cannot turn an expression into the
 * JSON array a renderer reads.
 */
public class Expression {

    private final String operator;
    private final Object[] arguments;

    Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression literal(@NonNull Number number) {
        return new Expression("literal", number);
    }

    public static Expression get(@NonNull String key) {
        return new Expression("get", key);
    }

    public static Expression zoom() {
        return new Expression("zoom");
    }

    public static Expression heatmapDensity() {
        return new Expression("heatmap-density");
    }

    public static Expression rgba(@NonNull Number red, @NonNull Number green, @NonNull Number blue, @NonNull Number alpha) {
        return new Expression("rgba", red, green, blue, alpha);
    }

    public static Expression color(@ColorInt int color) {
        return rgba(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
    }

    public static Interpolator linear() {
        return new Interpolator("linear");
    }

    public static Stop stop(@NonNull Object stop, @NonNull Object value) {
        return new Stop(stop, value);
    }

    /** Input/output pairs given as alternating expressions. */
    public static Expression interpolate(@NonNull Interpolator interpolation, @NonNull Expression number, Expression... stops) {
        return new Expression("interpolate", join(interpolation, number, stops));
    }

    public static Expression interpolate(@NonNull Interpolator interpolation, @NonNull Expression number, Stop... stops) {
        return new Expression("interpolate", join(interpolation, number, stops));
    }

    private static Object[] join(Object first, Object second, Object[] rest) {
        Object[] all = new Object[rest.length + 2];
        all[0] = first;
        all[1] = second;
        System.arraycopy(rest, 0, all, 2, rest.length);
        return all;
    }

    public static class Interpolator extends Expression {
        Interpolator(String operator) {
            super(operator);
        }
    }

    public static class Stop {
        private final Object input;
        private final Object output;

        Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
