/*
 * A one-method contract whose implementation is handed the Application through init.
 */
package unnamed;

import android.app.Application;

/**
 * 由服务定位器提供的功能模块：创建后以 Application 初始化。
 */
public interface MessageModule {
    void init(Application application);
}
