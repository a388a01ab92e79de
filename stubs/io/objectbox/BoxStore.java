/*
 * Stand-in for ObjectBox (io.objectbox), whose native store library is served for Linux x86_64 only
 * and can not load on Arm. A plain Java store with the members the app and its generated model classes call.
 */
package io.objectbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

/** The store: one table of rows (property id to value) per entity, kept in a file of its directory. */
public class BoxStore {
    private static final AtomicLong CURSOR_HANDLES = new AtomicLong();

    private final File file;
    private final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final HashMap<String, Table.Data> data;

    @SuppressWarnings("unchecked")
    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entities) {
            entities.put(info.getEntityClass(), info);
        }
        builder.directory.mkdirs();
        file = new File(builder.directory, "data.mdb");
        HashMap<String, Table.Data> loaded = null;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                loaded = (HashMap<String, Table.Data>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        }
        data = loaded != null ? loaded : new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    synchronized <T> Table<T> table(EntityInfo<T> info) {
        Table.Data rows = data.get(info.getDbName());
        if (rows == null) {
            rows = new Table.Data();
            data.put(info.getDbName(), rows);
        }
        return new Table<>(this, info, rows);
    }

    <T> Cursor<T> openCursor(EntityInfo<T> info) {
        return info.getCursorFactory().createCursor(new Transaction(), CURSOR_HANDLES.incrementAndGet(), this);
    }

    synchronized void save() {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(data);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + file, e);
        }
    }

    /** The rows of one entity and the reading of a row back into an object. */
    public static final class Table<T> {
        static final class Data implements Serializable {
            long lastId;
            final TreeMap<Long, HashMap<Integer, Object>> rows = new TreeMap<>();
        }

        final BoxStore store;
        final EntityInfo<T> info;
        final Data rows;

        Table(BoxStore store, EntityInfo<T> info, Data rows) {
            this.store = store;
            this.info = info;
            this.rows = rows;
        }

        long store(long id, Map<Integer, Object> row) {
            synchronized (store) {
                if (id == 0) {
                    id = ++rows.lastId;
                } else if (id > rows.lastId) {
                    rows.lastId = id;
                }
                rows.rows.put(id, new HashMap<>(row));
                store.save();
                return id;
            }
        }

        public boolean remove(long id) {
            synchronized (store) {
                boolean removed = rows.rows.remove(id) != null;
                if (removed) {
                    store.save();
                }
                return removed;
            }
        }

        public Map<Long, HashMap<Integer, Object>> snapshot() {
            synchronized (store) {
                return new TreeMap<>(rows.rows);
            }
        }

        public Property<T> idProperty() {
            return info.getIdProperty();
        }

        T read(long id, Map<Integer, Object> row) {
            try {
                Constructor<T> constructor = info.getEntityClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                T object = constructor.newInstance();
                Property<T> idProperty = info.getIdProperty();
                for (Property<T> property : info.getAllProperties()) {
                    Object value = property.id == idProperty.id ? Long.valueOf(id) : row.get(property.id);
                    Field field = field(info.getEntityClass(), property.name);
                    if (field != null && value != null) {
                        field.setAccessible(true);
                        field.set(object, convert(value, field.getType()));
                    }
                }
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not read " + info.getEntityName() + " " + id, e);
            }
        }

        private static Field field(Class<?> type, String name) {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    return c.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            return null;
        }

        static Object convert(Object value, Class<?> type) {
            if (!(value instanceof Number)) {
                return value;
            }
            Number number = (Number) value;
            if (type == boolean.class || type == Boolean.class) {
                return number.longValue() != 0;
            } else if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == short.class || type == Short.class) {
                return number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                return number.byteValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            return value;
        }

        public List<T> readAll(Map<Long, HashMap<Integer, Object>> selected) {
            List<T> objects = new ArrayList<>();
            for (Map.Entry<Long, HashMap<Integer, Object>> entry : selected.entrySet()) {
                objects.add(read(entry.getKey(), entry.getValue()));
            }
            return objects;
        }
    }
}
