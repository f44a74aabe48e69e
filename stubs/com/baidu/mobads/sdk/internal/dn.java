// Stand-in for the Baidu mobads SDK (not served by any registry): an obfuscated internal type the app only casts to.
package com.baidu.mobads.sdk.internal;

public class dn {
}
