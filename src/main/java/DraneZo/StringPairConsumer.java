package DraneZo;

/**
 * 接收一对字符串的回调接口。
 */
interface StringPairConsumer {
	/**
	 * @param key 第一个字符串。
	 * @param value 第二个字符串。
	 */
	void accept(String key, String value);
}
