/*
 * A fastjson property pre-filter that decides, property by property, what gets serialized. The
 * constructor scans the target class's declared fields and records the names given in their
 * JSONField annotations. apply lets objects of other classes through untouched, drops any name in
 * the exclusion set, and, when annotated names were found, drops every property not among them.
 * The getters return the live sets, so a caller that adds to them changes later filtering.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsBean;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {

    /**
     * Stays empty when the class has no annotated fields, and then apply imposes no whitelist.
     */
    private final Set<String> annotatedNames = new HashSet<>();
    /**
     * Nothing in this class adds to it; only callers holding the set from getExcludedNames can
     * fill it.
     */
    private final Set<String> excludedNames = new HashSet<>();
    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends StatisticsBean> targetClass) {
        this.targetClass = targetClass;

        // getDeclaredFields returns only this class's own fields, so annotations on inherited
        // StatisticsBean fields are not collected.
        Field[] fields = targetClass.getDeclaredFields();
        for (Field field : fields) {
            JSONField jsonFieldAnno = field.getAnnotation(JSONField.class);
            if (jsonFieldAnno != null) {
                annotatedNames.add(jsonFieldAnno.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        long startTime = System.currentTimeMillis();
        Class<?> result = targetClass;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Set<String> getAnnotatedNames() {
        long startTime = System.currentTimeMillis();
        Set<String> result = annotatedNames;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Set<String> getExcludedNames() {
        long startTime = System.currentTimeMillis();
        Set<String> result = excludedNames;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean apply(JSONSerializer jsonSerializer, Object o, String name) {
        long startTime = System.currentTimeMillis();
        // Returning true keeps the property, so a null owner is always let through.
        if (o == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Properties of objects that are not instances of targetClass, such as nested values, pass
        // unfiltered.
        if (targetClass != null && !(targetClass.isInstance(o))) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Exclusion is checked before the whitelist, so a name found in both sets is still
        // dropped.
        if (excludedNames.contains(name)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Example: if the class annotates only "a" and "b", property "c" is dropped and "a"
        // passes. With no annotated fields, every name that is not excluded passes.
        if (annotatedNames.size() != 0 && !annotatedNames.contains(name)){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1694698020525L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020525L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
