package com.syvetor.basis.componentprovider.syh;

import com.syvetor.basis.componentprovider.syh.bean.AdRequest;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import java.util.Set;

/**
 * Hands out ad workers for ad requests, and the loaded ads waiting in the cache of a position.
 */
public interface IAdProvider {

    AdWorker createAdWorker(AdRequest request);

    Set<ValidCache> getValidCaches(String position, int count);
}
