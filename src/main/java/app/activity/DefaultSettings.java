/*
 * Holds a single mutable static int, counter, which starts at 1.
 */
package app.activity;

public final class DefaultSettings {

    public static int counter = 1;
}
