package com.quavafen.callmodule.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quavafen.callmodule.data.model.CallLogEntity_;
import com.quavafen.callmodule.data.model.CustomCallEntity_;
import com.quavafen.callmodule.data.model.TopTab_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * The store reads and writes an entity's fields by the names of the model: every entity must be
 * named after its class and every property after a field of the same type. Needs no native library.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectBoxModelTest {

    @Test
    public void everyPropertyNamesAFieldOfItsEntityWithTheSameType() throws Exception {
        EntityInfo<?>[] infos = {CallLogEntity_.__INSTANCE, CustomCallEntity_.__INSTANCE, TopTab_.__INSTANCE};
        for (EntityInfo<?> info : infos) {
            Class<?> entity = info.getEntityClass();
            assertEquals(entity.getSimpleName(), info.getDbName());
            Set<String> names = new HashSet<>();
            for (Property<?> property : info.getAllProperties()) {
                assertFalse(property.name.isEmpty());
                assertEquals(property.name, property.dbName);
                Field field = entity.getDeclaredField(property.name);
                assertEquals(entity.getSimpleName() + "." + property.name, property.type, field.getType());
                names.add(property.name);
            }
            assertEquals(info.getAllProperties().length, names.size());
        }
    }
}
