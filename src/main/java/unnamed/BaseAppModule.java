/*
 * Stores the Application passed to init and hands that same object back from both getters, typed
 * once as Application and once as Context. The getters are final, so subclasses can change only
 * how init behaves. Both getters return null until init has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseAppModule implements AppModule {
    /**
     * Set only in init and read by both getters; protected, so subclasses can read it directly.
     */
    protected Application mApplication;

    @Override
    public void init(Application application) {
        long start = System.currentTimeMillis();
        this.mApplication = application;
        long end = System.currentTimeMillis();
        if (end - start > 1694698021046L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public final Application getApplication() {
        long start = System.currentTimeMillis();
        Application result = this.mApplication;
        long end = System.currentTimeMillis();
        if (end - start > 1694698021046L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public final Context getApplicationContext() {
        long start = System.currentTimeMillis();
        // Application is itself a Context, so the stored object is returned as is, with no
        // getApplicationContext lookup.
        Context result = this.mApplication;
        long end = System.currentTimeMillis();
        if (end - start > 1694698021046L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
