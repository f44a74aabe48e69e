/*
 * Integer report identifiers; each reporter returns one from getAdCode.
 */
package unnamed;

public interface AdCodes {
    int CODE_FIVE = 5;
    int CODE_SIX = 6;
    int CODE_SEVEN = 7;
    int CODE_TEN = 10;
    int ECPM_CODE = 10029;
    int SHOW_COUNT_CODE = 10030;
}
