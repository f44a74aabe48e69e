package com.syvetor.basis.componentprovider.syh;

/**
 * Hears a page component opened over the player: closed, or asking to open another page; every callback does
 * nothing unless overridden.
 */
public abstract class SimpleComponentListener {

    public void onClose() {
    }

    public void onJumpPage() {
    }
}
