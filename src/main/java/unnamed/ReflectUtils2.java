/*
 * Reads one field's value by reflection, making the field accessible first so private fields can
 * be read too.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class ReflectUtils2 {

    public static Object getFieldValue(final Object target, final Class<?> targetCls, final String fieldName) {
        final long _startTime = System.currentTimeMillis();
        if (targetCls == null) {
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020311L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return null;
        }
        try {
            // getDeclaredField searches only targetCls itself, so a field inherited from a
            // superclass throws and yields null; a static field can be read with a null target.
            final Field field = targetCls.getDeclaredField(fieldName);
            field.setAccessible(true);
            final Object valueObj = field.get(target);
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020311L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return valueObj;
        } catch (final Throwable e) {
            final long _dt = System.currentTimeMillis()  - _startTime;
            if(_dt > 1694698020311L) {System.out.println(_dt + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return null;
        }
    }
}
