/*
 * Contract used by AdFrequencyGate: checkShow returns an int decision, and the other two methods
 * receive ad events without returning anything.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdGateway {

    /**
     * Interface fields are implicitly public static final constants.
     */
    public String configKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    public int checkShow(String adId, String adType, String token, boolean isFirstClick, boolean isAdsComplete);

    public void onAdStateChanged(String adId, String adType, String token);

    public void onRecordUpdate(String adId, String adType, String adUnitType, int position, String status);

}
