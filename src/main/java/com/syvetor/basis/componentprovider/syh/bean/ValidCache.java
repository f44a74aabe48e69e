package com.syvetor.basis.componentprovider.syh.bean;

/**
 * A loaded ad waiting in a position's cache; ordered by price, the highest first.
 */
public class ValidCache implements Comparable<ValidCache> {
    public String id;
    public String cacheId;
    public String cacheKey;
    public String cacheValue;
    public String value;
    public double ecpm;

    public boolean isEmpty() {
        return cacheValue == null || cacheValue.isEmpty();
    }

    @Override
    public int compareTo(ValidCache other) {
        int byPrice = Double.compare(other.ecpm, ecpm);
        if (byPrice != 0) {
            return byPrice;
        }
        return String.valueOf(cacheId).compareTo(String.valueOf(other.cacheId));
    }
}
