/*
 * Holds a mutable pair of strings, the item type carried by KeyValueList events. The getters and
 * setters read and write the two fields directly, with no checks.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class KeyValuePair {
    /**
     * The only constructor replaces these initial values with its arguments, so a null argument
     * leaves a null field.
     */
    private String key = "";
    private String value = "";

    public KeyValuePair(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        long startTime = System.currentTimeMillis();
        String key = this.key;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020635L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }

    /**
     * Accepts null, in which case getKey returns null. The same holds for setValue and getValue.
     */
    public void setKey(final String key) {
        long startTime = System.currentTimeMillis();
        this.key = key;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020635L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        String value = this.value;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020635L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setValue(final String value) {
        long startTime = System.currentTimeMillis();
        this.value = value;
        long endTime = System.currentTimeMillis();
        long cost = endTime - startTime;
        if (cost > 1694698020635L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
