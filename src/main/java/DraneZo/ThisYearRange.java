package DraneZo;

/**
 * 表示今年的时间范围。
 */
class ThisYearRange extends DateRange {
	/**
	 * 构造函数，接受一个 FilterContext 对象作为参数。
	 * @param condition 上下文对象
	 */
	public ThisYearRange(FilterContext condition) {
		super(condition); // 调用父类构造函数
	}

	/**
	 * 获取时间范围标识。
	 * @return 时间范围标识
	 */
	@Override
	public String getName() {
		return "THIS_YEAR"; // 返回今年的范围标识
	}

	/**
	 * 获取表示今年第一天的时间实例。
	 * @return 今年第一天的 ValueExpression 实例
	 */
	@Override
	public ValueExpression getStart() {
		DateTime calendar = new DateTime(); // 当前日期
		DateTime start = new DateTime(calendar.getYear(), 1, 1, 0, 0, 0); // 设置为今年的第一天
		return new ValueExpression(ValueType.DATETIME, context.getDateConverter().toValue(start)); // 返回为日期时间类型
	}

	/**
	 * 获取表示明年第一天的时间实例。
	 * @return 明年第一天的 ValueExpression 实例
	 */
	@Override
	public ValueExpression getEnd() {
		DateTime calendar = new DateTime(); // 当前日期
		calendar.addYears(1); // 设置为明年
		DateTime end = new DateTime(calendar.getYear(), 1, 1, 0, 0, 0); // 明年的第一天
		return new ValueExpression(ValueType.DATETIME, context.getDateConverter().toValue(end)); // 返回为日期时间类型
	}
}
