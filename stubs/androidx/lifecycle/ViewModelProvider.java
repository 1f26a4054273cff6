/*
 * Stand-in for AndroidX's ViewModelProvider (AAR only): gives the ViewModel of a class from the store,
 * making it with the factory the first time.
 */
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelProvider {

    public interface Factory {
        <T extends ViewModel> T create(Class<T> modelClass);
    }

    /** The ViewModels of one screen; clear drops them. */
    public static class Store {
        private final HashMap<String, ViewModel> models = new HashMap<String, ViewModel>();

        public void clear() {
            for (ViewModel model : models.values()) model.clear();
            models.clear();
        }
    }

    private final Store store;
    private final Factory factory;

    public ViewModelProvider(Store store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModel model = store.models.get(modelClass.getName());
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            // A model of another class under this key is replaced without being cleared, unlike
            // AndroidX's store, which calls onCleared on the one it replaces.
            store.models.put(modelClass.getName(), model);
        }
        return (T) model;
    }
}
