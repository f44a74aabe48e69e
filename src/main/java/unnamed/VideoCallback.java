/*
 * Reports a LoginSession on success, a message on failure, and completion.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface VideoCallback {

    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onResult(LoginSession session);

    void onFail(String msg);

    void onComplete();

}
