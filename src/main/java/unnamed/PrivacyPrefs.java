/*
 * Stores the user's privacy-agreement flag as a boolean under one decoded key, in the store
 * obtained from ApkInstaller's context. An unset flag reads as false.
 */
package unnamed;

import com.syvetor.basis.utils.ApkInstaller;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.vipgift.StringDecoder;

public class PrivacyPrefs implements PrivacyAgreement{
    /*single*/
    private static class Holder {
        /**
         * The Holder class is initialised on the first getInstance call, so the single instance is
         * created lazily and exactly once under JVM class-initialisation rules.
         */
        private static final PrivacyPrefs INSTANCE = new PrivacyPrefs();
    }
    public static PrivacyPrefs getInstance(){
        return Holder.INSTANCE;
    }


    @Override
    public boolean isPrivacyAgreed() {
        return PreferenceStore.getStore(ApkInstaller.getContext()).getBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), false);
    }

    @Override
    public boolean setPrivacyAgreed(boolean agree) {
        PreferenceStore prefs = PreferenceStore.getStore(ApkInstaller.getContext());
        prefs.putBoolean(StringDecoder.decode(new byte[]{},
                new byte[]{}), agree);
        // commit writes synchronously and returns whether the write succeeded, and that result is
        // passed back to the caller.
        return prefs.commit();
    }
}
