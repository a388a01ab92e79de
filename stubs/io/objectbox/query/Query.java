/*
 * Stand-in for ObjectBox (io.objectbox), whose native store library is served for Linux x86_64 only
 * and can not load on Arm. A plain Java store with the members the app and its generated model classes call.
 */
package io.objectbox.query;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.objectbox.BoxStore;
import io.objectbox.Property;

/** Finds, counts and removes the objects whose rows meet all conditions, in id order. */
public class Query<T> {
    static final class Condition {
        final Property<?> property;
        final Object value;
        final QueryBuilder.StringOrder order;

        Condition(Property<?> property, Object value, QueryBuilder.StringOrder order) {
            this.property = property;
            this.value = value;
            this.order = order;
        }

        boolean matches(long id, Map<Integer, Object> row, Property<?> idProperty) {
            Object stored = property.id == idProperty.id ? Long.valueOf(id) : row.get(property.id);
            if (value instanceof String) {
                if (!(stored instanceof String)) {
                    return false;
                }
                return order == QueryBuilder.StringOrder.CASE_INSENSITIVE
                        ? ((String) stored).equalsIgnoreCase((String) value) : stored.equals(value);
            }
            return stored instanceof Number && ((Number) stored).longValue() == ((Number) value).longValue();
        }
    }

    private final BoxStore.Table<T> table;
    private final List<Condition> conditions;

    Query(QueryBuilder<T> builder) {
        this.table = builder.table;
        this.conditions = builder.conditions;
    }

    private Map<Long, HashMap<Integer, Object>> select() {
        Map<Long, HashMap<Integer, Object>> rows = table.snapshot();
        Iterator<Map.Entry<Long, HashMap<Integer, Object>>> it = rows.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, HashMap<Integer, Object>> entry = it.next();
            for (Condition condition : conditions) {
                if (!condition.matches(entry.getKey(), entry.getValue(), table.idProperty())) {
                    it.remove();
                    break;
                }
            }
        }
        return rows;
    }

    public List<T> find() {
        return table.readAll(select());
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return select().size();
    }

    public long remove() {
        long removed = 0;
        for (Long id : select().keySet()) {
            if (table.remove(id)) {
                removed++;
            }
        }
        return removed;
    }
}
