/*
 * Null-tolerant wrappers over ZHConverter that turn text into traditional or simplified Chinese
 * script; null input returns null.
 */
package hugh.android.app.common;

import com.spreada.utils.chinese.ZHConverter;

public final class ChineseConverter {
	public static String toTraditional(String text) {
		return text == null ? null : ZHConverter.convert(text, ZHConverter.TRADITIONAL);
	}

	public static String toSimplified(String text) {
		return text == null ? null : ZHConverter.convert(text, ZHConverter.SIMPLIFIED);
	}
}
