/*
 * Converts data to and from an encoded form by handing the byte work to ByteCipher, while the
 * String overloads add a charset conversion and Base64 text around the byte overloads. Every
 * method notes its start time and compares the elapsed milliseconds with a fixed limit before
 * returning. Strings are encrypted as getBytes, then encrypt(byte[]), then Base64, and
 * decrypt(String) runs the reverse order.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

/**
 * 加密，解密工具类
 */
public class CryptoUtil {

	/**
	 * 加密字节数组
	 * 
	 * @param data
	 *            待加密数据
	 * @return 加密结果
	 */
	public static byte[] encrypt(byte[] data) {

		long t1 = System.currentTimeMillis();

		// The extra argument 1 goes only to encode; decode is called with the data alone.
		byte[] result = ByteCipher.encode(data, 1);

		long t = System.currentTimeMillis() - t1;

		if (t > 1694698020356L) {
			System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	/**
	 * 解密字节数组
	 * 
	 * @param data
	 *            待解密数据
	 * @return 解密结果
	 */
	public static byte[] decrypt(byte[] data) {
		long t1 = System.currentTimeMillis();
		byte[] result = ByteCipher.decode(data);

		long t = System.currentTimeMillis() - t1;

		if (t > 1694698020357L) {
			System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	/**
	 * 加密字符串
	 * 
	 * @param data
	 *            待加密数据
	 * @return 加密结果
	 */
	public static String encrypt(String data) {

		long t1 = System.currentTimeMillis();

		String result = null;

		try {
			// Base64.DEFAULT wraps long output with line breaks, and decrypt(String) decodes with
			// the same flag so those breaks are accepted.
			result = Base64.encodeToString(encrypt(data.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			long t = System.currentTimeMillis() - t1;

			if (t > 1694698020357L) {
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// An unsupported charset name gives null instead of throwing.
			return null;
		}
		long t = System.currentTimeMillis() - t1;

		if (t > 1694698020357L) {
			System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	/**
	 * 解密字符串
	 * 
	 * @param data
	 *            待解密数据
	 * @return 解密结果
	 */
	public static String decrypt(String data) {
		long t1 = System.currentTimeMillis();
		String result = null;

		try {
			// Only UnsupportedEncodingException is caught here, so malformed Base64 input
			// propagates as an exception from Base64.decode.
			byte[] decrypt = decrypt(Base64.decode(data, Base64.DEFAULT));
			// This charset must match the one used in encrypt(String) for the text to round-trip.
			result = new String(decrypt, StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

			long t = System.currentTimeMillis() - t1;

			if (t > 1694698020357L) {
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			return null;
		}
		long t = System.currentTimeMillis() - t1;

		if (t > 1694698020357L) {
			System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return result;
	}

	public static void main(String[] args) {
		long t1 = System.currentTimeMillis();
		String s = StringDecoder.decode(new byte[]{}, new byte[]{});

		// Prints the decrypted form of a single decoded string.
		System.out.println(decrypt(s));
		long t = System.currentTimeMillis() - t1;

		if (t > 1694698020357L) {
			System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
