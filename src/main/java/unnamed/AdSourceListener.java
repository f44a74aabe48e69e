package unnamed;

import com.telmeno.core.contentsdk.base.b;

public interface AdSourceListener extends b {
    void setListener(ContentFragmentHost listener);
}
