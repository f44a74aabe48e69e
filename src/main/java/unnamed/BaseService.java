/*
 * Stores the Application passed to init for subclasses. The field is null until init runs.
 */
package unnamed;

import android.app.Application;

/**
 * 服务实现的基类：保存初始化时传入的 Application。
 */
public abstract class BaseService implements MessageModule {
    protected Application application;

    @Override
    public void init(Application application) {
        this.application = application;
    }
}
