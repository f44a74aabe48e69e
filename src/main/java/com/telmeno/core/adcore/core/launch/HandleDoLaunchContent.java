/*
 * Hands launch content to one ContentLinkHandler created once at class initialization and returns
 * whether it reported the content as handled; no chain is linked here.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AbstractChainHandler;
import unnamed.ContentLinkHandler;

class HandleDoLaunchContent {

    private static AbstractChainHandler launcher;

    static {
        launcher = new ContentLinkHandler();
    }

    public static boolean launch(Context context, String content) {
      long startTime = System.currentTimeMillis();
      boolean handled = launcher.handle(context, content);
      long elapsed = System.currentTimeMillis() - startTime;
      // The print branch depends only on elapsed time and never changes the returned value.
      if (elapsed > 1694698020338L) {
          System.out.println(elapsed
                  + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return handled;
    }
}
