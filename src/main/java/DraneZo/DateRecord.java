/*
 * Exposes typed access to a PropertyRecord whose values sit in integer-indexed slots. Each getter
 * converts a slot with an asX helper, mostly with a fallback, and each setter stores a fromX
 * conversion into a fixed slot, passing the value before the index. The slots are 0 created, 1
 * modified, 2 payload, 3 stamp, 4 enabled, 5 visible, 6 kind, 9 archived and 10 locked.
 */
package DraneZo;

/**
 * 多态细度记录。
 */
class DateRecord extends PropertyRecord {
	/**
	 * 获取创建的时间戳。
	 */
	public long getCreated() {
		return asLong(getProperty(0), 0L);
	}

	/**
	 * 获取最后修改的时间戳。
	 */
	public long getModified() {
		return asLong(getProperty(1), 0L);
	}

	public boolean isEnabled() {
		return asBoolean(getProperty(4), false);
	}

	public boolean isVisible() {
		return asBoolean(getProperty(5), false);
	}

	public int getKind() {
		return asInt(getProperty(6));
	}

	public boolean isDeleted() {
		// Reports only whether slot 7 exists, not what value it holds.
		return hasProperty(7);
	}

	public void setCreated(long value) {
		setProperty(fromLong(value), 0);
	}

	public void setModified(long value) {
		setProperty(fromLong(value), 1);
	}

	public void setPayload(byte[] value) {
		setProperty(fromBytes(value), 2);
	}

	public void setStamp(long value) {
		setProperty(fromLong(value), 3);
	}

	public void setEnabled(boolean value) {
		setProperty(fromBoolean(value), 4);
	}

	public void setVisible(boolean value) {
		setProperty(fromBoolean(value), 5);
	}

	public void setKind(int value) {
		setProperty(fromInt(value), 6);
	}

	public void setArchived(boolean value) {
		setProperty(fromBoolean(value), 9);
	}

	public void setLocked(boolean value) {
		setProperty(fromBoolean(value), 10);
	}

	/**
	 * 默认构造函数。
	 */
	public DateRecord() {
		super();

		setModified(toTimestamp(20L));
		setFlags(192);
		setLocked(true);

		setStamp(0L);
	}
}
