/*
 * Stand-in for AndroidX's ViewModel (lifecycle-viewmodel is served only as an AAR): what a screen keeps
 * across its recreations; onCleared when it is dropped for good.
 */
package androidx.lifecycle;

public abstract class ViewModel {

    protected void onCleared() {
    }

    void clear() {
        onCleared();
    }
}
