/*
 * Abstract Runnable base holding a value and a callback; running the callback is left to
 * subclasses.
 */
package app.sample;

public abstract class ValueRunnable<T> implements Runnable {

    public T value;
    public Runnable callback;

    public ValueRunnable(T value, Runnable callback) {
        this.value = value;
        this.callback = callback;
    }

    public T getValue() {
        return this.value;
    }

}
