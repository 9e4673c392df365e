/*
 * Builds an MD5 request signature. The encoded time, the access key and the non-empty parameters
 * are sorted and joined with '&', the secret key is appended, and the result is hashed and written
 * as lowercase hex.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class RequestSigner {
	public static String sign(String accessKey, String secretKey,
			Map<String, Object> params, long timestamp) {
		if (isBlank(accessKey) || isBlank(secretKey)) {
			throw new IllegalArgumentException(
					"You MUST set access key and secret key for the request!");
		}
		try {
			// A TreeSet sorts the pairs and drops exact duplicates; for example, ak k, time 5 and
			// params b=2 and a=1 give _ak=k&_time=5&a=1&b=2, since '_' sorts before lowercase
			// letters.
			SortedSet<String> pairs = new TreeSet<String>();
			pairs.add("_time=" + URLEncoder.encode(String.valueOf(timestamp), "UTF-8"));
			pairs.add("_ak=" + URLEncoder.encode(accessKey, "UTF-8"));
			if (null != params && params.size() > 0) {
				Set<String> keys = params.keySet();
				for (String key : keys) {
					Object objectvalue = params.get(key);
					String value = objectvalue == null ? null : objectvalue.toString();
					if (!TextUtils.isEmpty(value)) {
						// Only values are URL-encoded; keys go in as they are, and null or empty
						// values are left out.
						pairs.add(key + "=" + URLEncoder.encode(value, "UTF-8"));
					}
				}
			}

			String plainText = join(pairs, "&") + secretKey;
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes("UTF-8"));
			byte[] b = md.digest();
			return toHex(b);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Reached only when UTF-8 or MD5 is unavailable.
		return "";
	}

	private static String join(Iterable<String> pairs, String splitter) {
		StringBuilder sb = new StringBuilder();
		boolean notFirst = false;
		for (String pair : pairs) {
			if (!notFirst) {
				notFirst = true;
			} else {
				sb.append(splitter);
			}
			sb.append(pair);
		}
		return sb.toString();
	}

	private static final char[] hexDigits = "0123456789abcdef".toCharArray();

	private static String toHex(byte[] b) {
		char[] result = new char[b.length << 1];
		int i = 0;
		for (byte cb : b) {
			// Masking with 0xF0 before the shift avoids sign extension: byte 0xA3 gives index 10
			// and then 3, so 'a3'. MD5's 16 bytes become 32 characters.
			result[i++] = hexDigits[(cb & 0xF0) >>> 4];
			result[i++] = hexDigits[cb & 0x0F];
		}
		return new String(result);
	}

	private static boolean isBlank(CharSequence str) {
		return null == str || str.toString().trim().length() == 0;
	}

}
