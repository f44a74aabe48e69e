/*
 * Contract for a module that holds the Application given to init.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppModule {
    Application getApplication();

    Context getApplicationContext();

    void init(Application application);
}
