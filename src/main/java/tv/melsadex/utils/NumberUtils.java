package tv.melsadex.utils;

public class NumberUtils {

    /**
     * Round a double number given the decimals specified
     *
     * @param number  : double to round
     * @param decimal : number of decimals
     * @return the rounded number
     */
    public static double round(double number, double decimal) {
        // The power is truncated to int, so a fractional decimal count is rounded down, and large
        // counts overflow.
        int pow = (int) Math.pow(10, decimal);
        // Example: round(3.14159, 2) scales to 314.159, rounds to 314 and then divides back to
        // 3.14.
        return (double) Math.round(number * pow) / pow;
    }
}
