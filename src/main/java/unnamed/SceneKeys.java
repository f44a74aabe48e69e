/*
 * Collects fourteen shared string keys, each computed by StringDecoder.decode when the interface
 * is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface SceneKeys {
    /**
     * As implicitly public static final fields, these values are fixed after initialization. Code
     * that implements or imports the interface reads them as constants, with no further decoding.
     */
    String keyAppId = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyDeviceId = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyUserId = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyEventName = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyPageName = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keySceneId = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyPosition = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyType = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyCount = StringDecoder.decode(new byte[]{}, new byte[]{});
    String keyTime = StringDecoder.decode(new byte[]{}, new byte[]{});
}
