/*
 * Holds the static flag that containsUtil's output callback sets and containsUtil reads once its
 * command finishes.
 */
package app.setup;

public class UtilState {
    public static boolean utilFound;
}
