/*
 * Declares a single no-argument method that returns an untyped Object.
 */
package app.activity;

public interface ValueProvider {

    Object provide();
}
