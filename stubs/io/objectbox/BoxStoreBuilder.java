/*
 * Stand-in for ObjectBox (io.objectbox), whose native store library is served for Linux x86_64 only
 * and can not load on Arm. A plain Java store with the members the app and its generated model classes call.
 */
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Collects the model and the entities and opens the store in the app's files directory. */
public class BoxStoreBuilder {
    final List<EntityInfo<?>> entities = new ArrayList<>();
    File directory;

    public BoxStoreBuilder(byte[] model) {
        if (model == null || model.length == 0) {
            throw new IllegalArgumentException("Model may not be empty");
        }
    }

    public BoxStoreBuilder entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
        return this;
    }

    public BoxStoreBuilder androidContext(Object context) {
        directory = new File(new File(((Context) context).getFilesDir(), "objectbox"), "objectbox");
        return this;
    }

    public BoxStore build() {
        if (directory == null) {
            directory = new File("objectbox");
        }
        return new BoxStore(this);
    }
}
