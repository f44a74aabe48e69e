/*
 * Plain data holder whose public fields fastjson maps to the JSON keys isMatch, owner and
 * testName, with match read as an int.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class MatchRecord {
    @JSONField(name = "isMatch")
    public int match;
    @JSONField(name = "owner")
    public String owner;
    @JSONField(name = "testName")
    public String testName;

    @Override
    public String toString() {
        // Builds a one-line debug form, wrapping owner and testName in single quotes.
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) +
                match +
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + owner + "'" +
                com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + "'}";
    }
}
