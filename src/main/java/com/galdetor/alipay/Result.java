/*
 * Pulls resultStatus out of a semicolon-separated result string and leaves it empty when the input
 * is null or has no such field.
 */
package com.galdetor.alipay;

/**
 * 支付结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class Result {
	public String resultStatus = "";

	public Result(String rawResult) {
		if (rawResult == null) {
			return;
		}
		// A later resultStatus part overwrites an earlier one; for example
		// "resultStatus={x};memo={y}" yields "x".
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				resultStatus = valueOf(part.substring("resultStatus=".length()));
			}
		}
	}

	// 去掉值两边的花括号
	private static String valueOf(String content) {
		int start = content.indexOf("{");
		int end = content.lastIndexOf("}");
		// Braces are stripped only when a { comes before the last }, so "abc" stays "abc".
		return start >= 0 && end > start ? content.substring(start + 1, end) : content;
	}
}
