/*
 * Passes launch content through a fixed chain of four handlers, linked once in the static
 * initializer in the order withdraw, general dialog, web view, activity, and returns the root's
 * result.
 */
package com.telmeno.core.adcore.core.launch;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AbstractChainHandler;
import unnamed.ActivityJumpHandler;
import unnamed.GeneralDialogJumpHandler;
import unnamed.WebViewJumpHandler;
import unnamed.WithdrawJumpHandler;

class ChainLauncher {

    /**
     * Head of the chain; it is shared by every call and is not reassigned after class
     * initialization.
     */
    private static AbstractChainHandler chainRoot;

    static {
        chainRoot = new WithdrawJumpHandler();
        AbstractChainHandler h1 = new GeneralDialogJumpHandler();
        chainRoot.setNext(h1);

        AbstractChainHandler h2 = new WebViewJumpHandler();
        h1.setNext(h2);

        AbstractChainHandler h3 = new ActivityJumpHandler();
        h2.setNext(h3);
    }

    public static boolean launch(Context context, String content) {
      long startTime = System.currentTimeMillis();
      // Only the root is called here; whether later handlers run is up to the handlers' own logic.
      boolean handled = chainRoot.handle(context, content);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1694698020596L) {
          System.out.println(elapsed
                  + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return handled;
    }
}
