/*
 * Reads and writes the consent flag; the setter also returns a boolean result.
 */
package unnamed;

/**
 * 用户是否已同意隐私协议。
 */
public interface PrivacyAgreement {

    boolean isPrivacyAgreed();

    boolean setPrivacyAgreed(boolean agree);
}
