/*
 * Gathers memory figures for the current process into one text report, and offers a helper that
 * detaches an activity's window from the input method manager. The constructor looks up a system
 * service, builds an array holding this process's id and finds, by reflection, a method that takes
 * an int array, and it caches all three. getMemoryReport calls that method through
 * fetchMemoryInfo. When the call yields a Debug.MemoryInfo, the report lists Dalvik, native and
 * other PSS and dirty counts, runtime heap sizes and native heap sizes, each placed between
 * decoded labels. If any constructor step throws, the report is null.
 */
package com.syvetor.basis.crashreport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryUtil {

	/**
	 * Stays null when the reflective lookup in the constructor failed; fetchMemoryInfo then
	 * returns null without making a call.
	 */
	private Method memoryInfoMethod = null;

	private ActivityManager activityManager = null;

	/**
	 * Holds one element, this process's id, and is passed as the only argument of the cached
	 * method.
	 */
	private int[] pids = null;

	public MemoryUtil(Context context) {
		try {
			activityManager = (ActivityManager) context
                    .getSystemService(StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					));

			int pid = android.os.Process.myPid();
			pids = new int[] { pid };

			memoryInfoMethod = Class.forName(StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					)).getDeclaredMethod(StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					), new Class[] { int[].class });

		} catch (Exception e) {

		}
	}

	/**
	 * Returns the first element of the array that the cached method returns for pids. It returns
	 * null if the method was never found or if the call throws, which includes a null or empty
	 * result.
	 */
	private Debug.MemoryInfo fetchMemoryInfo() {
		if (memoryInfoMethod != null) {
			try {
				Debug.MemoryInfo[] infos = (Debug.MemoryInfo[]) memoryInfoMethod
						.invoke(activityManager, new Object[] { pids });
				// Only one pid was passed, so only the first entry is read.
				return infos[0];
			} catch (Exception e) {

			}
		}
		return null;
	}

	/**
	 * Returns null, not an empty string, when no memory info is available, so callers must handle
	 * null.
	 */
	public String getMemoryReport() {
		String memoryInfo = null;
        Debug.MemoryInfo info = fetchMemoryInfo();
        if (info != null) {

            memoryInfo = StringDecoder.decode(
					new byte[] {},
	                new byte[] {}
			) + info.dalvikPss + StringDecoder.decode(
					new byte[] {},
	                new byte[] {}
			)
                    + info.dalvikSharedDirty
                    + StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					) + info.dalvikPrivateDirty
                    + StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					) + info.nativePss
                    + StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					) + info.nativeSharedDirty
                    + StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					) + info.nativePrivateDirty
                    + StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					)
					+ info.otherPss
                    + StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					) + info.otherSharedDirty
                    + StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					)
                    + info.otherPrivateDirty
                    + StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					);

            // runtime.totalMemory()---已经为该进程分配的内存
            // runtime.freeMemory()---未被使用的内存，例如：该进程需要使用1M内存，但是系统已经为该进程分配了2M内存，那么就有1M内存处于空闲状态
		    long totalMemory = Runtime.getRuntime().totalMemory();
		    long freeMemory = Runtime.getRuntime().freeMemory();
		    // Dividing by 1024 twice gives megabytes as a float; for example, 8388608 bytes
		    // becomes 8.0.
		    memoryInfo += StringDecoder.decode(
					new byte[] {},
	                new byte[] {}
			) + totalMemory / 1024f / 1024f
	        + StringDecoder.decode(
	        		new byte[] {},
	                new byte[] {}
	        );
		    // Used memory is allocated minus free; for example, 8 MB allocated with 3 MB free
		    // reports 5.0.
		    memoryInfo += StringDecoder.decode(
					new byte[] {},
	                new byte[] {}
			) + (totalMemory - freeMemory) / 1024f / 1024f
	        + StringDecoder.decode(
	        		new byte[] {},
	                new byte[] {}
	        );
		    // Free memory is divided by 1024 only once, so unlike the two lines above it is in
		    // kilobytes: 3145728 bytes reads as 3072.0.
		    memoryInfo += StringDecoder.decode(
					new byte[] {},
	                new byte[] {}
			) + freeMemory / 1024f
	        + StringDecoder.decode(
	        		new byte[] {},
	                new byte[] {}
	        );
		    
		    // Shifting right by 10 divides by 1024 and drops the remainder, which turns native
		    // heap bytes into whole kilobytes; for example, 5000 bytes gives 4.
		    long nativeHeapSize = Debug.getNativeHeapSize() >> 10;
		    long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() >> 10;
		    long nativeHeapFreeSize = Debug.getNativeHeapFreeSize() >> 10;
		    memoryInfo += StringDecoder.decode(
	                new byte[] {},
	                new byte[] {}
	        ) + nativeHeapSize
	        + StringDecoder.decode(
	                new byte[] {},
	                new byte[] {}
	        ) + nativeHeapAllocatedSize
	        + StringDecoder.decode(
	                new byte[] {},
	                new byte[] {}
	        ) + nativeHeapFreeSize
	        + StringDecoder.decode(
	                new byte[] {},
	                new byte[] {}
	        );
        }

        return memoryInfo;
	}

	// Retries up to four times until the InputMethodManager field has been cleared
    public static void releaseInputMethodManager(Activity activity) {
		// With a null activity the method returns before any pass.
		if (activity == null) {
			return;
		}
		int ti = 0;
		// The loop ends early only once the field has been found and cleared. A missing service or
		// a thrown exception uses up a pass.
		while (true) {
			if (++ti == 5) {
				break;
			}

			try {
				InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(StringDecoder.decode(
								new byte[] {},
				                new byte[] {}
						));
				if (imm != null) {
					Method m = InputMethodManager.class.getMethod(StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					), IBinder.class);
					if (m != null) {
						// The token comes from the activity's decor view; if this call throws, the
						// field is not cleared on this pass and the loop tries again.
						m.invoke(imm, activity.getWindow().getDecorView().getWindowToken());
					}
					Field f = InputMethodManager.class.getDeclaredField(StringDecoder.decode(
							new byte[] {},
			                new byte[] {}
					));
					if (f != null) {
						// setAccessible is required because getDeclaredField can return a
						// non-public field.
						f.setAccessible(true);
						// Clearing the field drops this manager's reference, and the break then
						// ends the retries.
						f.set(imm, null);
						break;
					}
				}
			} catch (Exception e) {

			}
		}
	}
}
