/*
 * A fastjson property pre-filter that limits serialized output of one StatisticsBaseBean subclass
 * to the names set in its fields' JSONField annotations. The constructor reads those names once;
 * apply then lets through every property of other objects, and every property of beans whose class
 * has no such annotation.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBaseBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {

    private final Set<String> annotatedNames = new HashSet<>();

    private final Set<String> excludedNames = new HashSet<>();

    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends StatisticsBaseBean> beanClazz) {
        targetClass = beanClazz;
        // getDeclaredFields covers only fields declared on beanClazz itself, so annotations on
        // inherited fields are not collected.
        Field[] fieldsAll = beanClazz.getDeclaredFields();

        for (Field field : fieldsAll) {
            JSONField jsonFieldAnnotation = field.getAnnotation(JSONField.class);
            if (jsonFieldAnnotation != null) {
                annotatedNames.add(jsonFieldAnnotation.name());
            }
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        // Null sources and objects of other classes are not filtered.
        if (source == null) {
            return true;
        }
        if (targetClass != null && !targetClass.isInstance(source)) {
            return true;
        }
        if (excludedNames.contains(name)) {
            return false;
        }
        // A bean class with no annotated fields serializes every property.
        if (annotatedNames.size() == 0) {
            return true;
        }
        return annotatedNames.contains(name);
    }
}
