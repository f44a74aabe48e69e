/*
 * Wraps one named SharedPreferences file with typed getters and setters. Each put method opens an
 * editor, writes one key and commits synchronously, so the value is stored when the call returns
 * and the calling thread waits for the write. Each get method reads with a fixed fallback: "" for
 * strings, false for booleans and 0 for numbers. getBooleanOrDefault is the exception, taking its
 * fallback from the caller. Read a key with the same type it was written with, since the platform
 * getters throw ClassCastException on a type mismatch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

// Each method times itself and prints the elapsed time only above a threshold that is never reached in practice.
public class PreferenceStore {
    /**
     * Set once in the constructor; every method dereferences it without a null check.
     */
    private SharedPreferences prefs = null;

    public PreferenceStore(Context context, String str) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. str is the file
        // name, and instances built with the same name reach the same stored data.
        this.prefs = context.getSharedPreferences(str, 0);
    }

    public void putString(String str, String str2) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(str, str2);
        // The boolean that commit() returns is ignored here, as in the other put methods; only
        // remove passes it back to the caller.
        edit.commit();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public String getString(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // A missing key yields "" rather than null, so an absent key and a stored empty string
        // read the same; contains tells them apart.
        String string = this.prefs.getString(str, "");
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return string;
    }

    public void putBoolean(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(str, z);
        edit.commit();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public boolean remove(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.remove(str);
        // Unlike the put methods, the commit result is returned to the caller, true when the
        // change was written to storage.
        boolean commit = edit.commit();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return commit;
    }

    public boolean getBoolean(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // An absent key reads as false, the same as a stored false; getBooleanOrDefault or
        // contains can tell the two apart.
        boolean z = this.prefs.getBoolean(str, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z;
    }

    public boolean getBooleanOrDefault(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // z is returned only when the key is absent; a stored value always wins over it.
        boolean z2 = this.prefs.getBoolean(str, z);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return z2;
    }

    public boolean contains(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // True for a key holding a value of any type, whichever put method wrote it.
        boolean contains = this.prefs.contains(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return contains;
    }

    public void putInt(String str, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putInt(str, i);
        edit.commit();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public int getInt(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Default 0 for an absent key. A key written with putLong makes this call throw rather
        // than narrow the value, so match the getter to the setter.
        int i = this.prefs.getInt(str, 0);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return i;
    }

    public void putFloat(String str, float f) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putFloat(str, f);
        edit.commit();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public float getFloat(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same zero default as getInt, here 0.0f.
        float f = this.prefs.getFloat(str, 0.0f);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return f;
    }

    public void putLong(String str, long j) {
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putLong(str, j);
        edit.commit();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public long getLong(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // A value saved by putInt under the same key is not widened to long; the read throws
        // instead.
        long j = this.prefs.getLong(str, 0);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1694698021059L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return j;
    }
}
