package com.spreada.utils.chinese;

import com.luhuiguo.chinese.ChineseUtils;

/**
 * Replacement for the java-zhconverter library, which no registry serves. It keeps that
 * library's meaning of the type (TRADITIONAL, 0, converts to traditional characters, and
 * SIMPLIFIED, 1, to simplified) and hands the conversion on to com.luhuiguo:chinese-utils.
 */
public class ZHConverter {
	public static final int TRADITIONAL = 0;
	public static final int SIMPLIFIED = 1;

	public static String convert(String text, int converterType) {
		if (converterType == TRADITIONAL) {
			return ChineseUtils.toTraditional(text);
		}
		return ChineseUtils.toSimplified(text);
	}
}
