/*
 * Tests sign-in reward eligibility: checkSignIn with nothing saved, and the rule of
 * isRewardEligible over its four integer arguments.
 */
package unnamed;

import android.app.Application;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.basis.utils.ApkInstaller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A2: sign-in reward eligibility. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the app's own Application is not needed below the app layer
public class SignInCheckerTest {

    @Test
    public void noSavedSignInIsNotEligible() {
        ApkInstaller.setApplication(RuntimeEnvironment.getApplication()); // as the app's Application does
        // With the Application registered and no sign-in saved, checkSignIn(false) is expected to
        // answer false.
        assertFalse(SignInChecker.checkSignIn(false));
    }

    @Test
    public void eligibilityFollowsTheBeforeAndAfterRewardTypes() {
        // With both types 0 the last two numbers must match, since 2,2 passes and 2,1 fails; a
        // first type of 3 fails even when the numbers are equal.
        assertTrue(SignInChecker.isRewardEligible(0, 0, 2, 2));
        assertFalse(SignInChecker.isRewardEligible(0, 0, 2, 1));
        assertTrue(SignInChecker.isRewardEligible(0, 1, 3, 1));
        assertTrue(SignInChecker.isRewardEligible(1, 0, 1, 2));
        assertFalse(SignInChecker.isRewardEligible(1, 2, 2, 1));
        assertTrue(SignInChecker.isRewardEligible(2, 1, 9, 1));
        assertTrue(SignInChecker.isRewardEligible(2, 2, 0, 0));
        assertFalse(SignInChecker.isRewardEligible(3, 0, 5, 5));
    }
}
