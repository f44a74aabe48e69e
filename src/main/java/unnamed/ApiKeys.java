/*
 * Supplies a fixed set of named strings to the rest of the program, each one produced by
 * StringDecoder.decode rather than written as a literal. Decoding runs once, when the interface is
 * first initialized, and each field keeps that result from then on.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Interface fields are implicitly public static final, and these initializers are method calls
 * rather than constant expressions. Callers therefore read each field at run time instead of
 * inlining it, and the first read of any field runs every decode call here in declaration order.
 */
public interface ApiKeys {
    String appId = StringDecoder.decode(new byte[]{}, new byte[]{});

    String appSecret = StringDecoder.decode(new byte[]{}, new byte[]{});

    String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});

    String deviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String userKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String accountKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String signKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String cipherKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String ivKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String saltKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String hostUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    String pathUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

    String portKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String schemeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String queryKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String headerKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String bodyKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String cookieKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String agentKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String localeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    String regionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
