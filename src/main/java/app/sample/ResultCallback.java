/*
 * Single-method callback receiving a TimedTask subtype T, so a lambda can implement it.
 */
package app.sample;

public interface ResultCallback<T extends TimedTask<?>> {
    void onResult(T t);
}
