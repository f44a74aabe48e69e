/*
 * Holds one clicked ad that is waiting for its app to be installed: the advertised package name,
 * the click time and the ad's statistics data as a JSON string. Gson maps packageName and
 * clickTime to the JSON keys adAppPackageName and clickTime. InstallAdManager keeps these records
 * in a map keyed by package name and saves that map as JSON. It drops a record once isExpired
 * returns true or the package is found installed.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.syvetor.vipgift.StringDecoder;

public class AdClickRecord {
    @SerializedName("adAppPackageName")
    private String packageName;
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * This field has no SerializedName, so Gson stores it under the key beanJson.
     */
    private String beanJson;

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String packageName = this.packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return packageName;
}

    public void setPackageName(String packageName) {
        long startTime = System.currentTimeMillis();
        this.packageName = packageName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
}

    public long getClickTime() {
        long startTime = System.currentTimeMillis();
        long clickTime = this.clickTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return clickTime;
}

    public void setClickTime(long clickTime) {
        long startTime = System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
}

    public String getBeanJson() {
        long startTime = System.currentTimeMillis();
        String beanJson = this.beanJson;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return beanJson;
}

    /**
     * Takes ad statistics that Gson has already turned into JSON. InstallAdManager parses them
     * back into a StatisticsAdBean only when it reports an install.
     */
    public void setBeanJson(String beanJson) {
        long startTime = System.currentTimeMillis();
        this.beanJson = beanJson;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
}

    // expires three days after the click
    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        // 259200000 is 3 × 24 × 60 × 60 × 1000 ms. Example: a click at 1000 counts as expired from
        // 259201000 onward, because the test is >=. If the clock moves backward, the age is
        // negative and the record stays unexpired.
        boolean expired = System.currentTimeMillis() - clickTime >= 259200000L;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
}

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Builds the text from the decoded prefixes and the two annotated fields; beanJson is left
        // out.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + "'"
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime + "}";
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1694698020469L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
}
}
