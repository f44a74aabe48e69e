package com.syvetor.basis.componentprovider.push;

/**
 * Push messages. No push SDK is part of the app, so the service offers nothing yet; the account keeps a handle to it.
 */
public interface IPushService {
}
