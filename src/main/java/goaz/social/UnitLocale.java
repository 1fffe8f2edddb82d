package goaz.social;

import java.util.Locale;

/**
 * Unit system of the device's locale.
 */
public final class UnitLocale {

    private UnitLocale() {
    }

    /**
     * True in the countries that use imperial units: the United States, Liberia and Myanmar.
     */
    public static boolean shouldConvertToImperial() {
        String country = Locale.getDefault().getCountry();
        return "US".equals(country) || "LR".equals(country) || "MM".equals(country);
    }
}
