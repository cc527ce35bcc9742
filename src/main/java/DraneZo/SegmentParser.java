/*
 * EDI syntax for an envelope framed by a DXS header and a DXE trailer. The constructor fills the
 * tag table and both segment definitions. parseHeader reads the element separator and terminator
 * from the start token, tokenizes the DXS segment with the shared tokenizer, normalises the
 * version and installs the delimiters. validateSegment and the id accessors then read fixed DXS
 * element positions.
 */
package DraneZo;

/**
 * 分段语法类，继承自 EdiSyntax，用于处理 DXS/DXE 信封分段。
 */
class SegmentParser extends EdiSyntax {

	/**
	 * Reused by every parseHeader call and cleared together with the parent state in reset.
	 */
	private SegmentTokenizer tokenizer = new SegmentTokenizer();
	private SegmentDefinition dxsSegment = new SegmentDefinition();
	private SegmentDefinition dxeSegment = new SegmentDefinition();

	/**
	 * 构造函数，初始化分段解析器，设置分段名称和定义。
	 */
	public SegmentParser() {
		super();
		initSegmentNames(); // 初始化分段名称
		// registerSegments clears both definitions before configuring them, so running it again
		// would not duplicate elements.
		registerSegments(); // 注册支持的分段
	}

	/**
	 * 返回当前语法标识。
	 */
	@Override
	public int getSyntaxId() {
		return 7;
	}

	/**
	 * 设置默认分隔符。
	 */
	@Override
	public void applyDefaultDelimiters(Delimiters options) {
		// These are defaults only; parseHeader takes its own separator and terminator from the
		// header text and sets the component and repetition separators to '\0'.
		options.setElementSeparator('*'); // 元素分隔符
		options.setSegmentTerminator('~'); // 段终止字符
		options.setComponentSeparator('>'); // 组件分隔符
		options.setRepetitionSeparator('^'); // 重复分隔符
		options.setReleaseCharacter('\0'); // 释放字符，空字符
	}

	/**
	 * 重置解析器，调用父类方法并重置内部词法分析器。
	 */
	@Override
	public void reset() {
		super.reset();
		tokenizer.reset();
	}

	/**
	 * 返回传入分段的控制码。
	 */
	@Override
	public String getControlNumber(Segment segment) {
		// Values are 0-based, so index 3 is DXS04, the transmission control number; the receiver
		// uses 4 (DXS05) and the sender uses 0 (DXS01).
		return segment.getValue(3);
	}

	/**
	 * 返回空字符串，代表没有 ACK 码。
	 */
	@Override
	public String getAckCode(Segment segment) {
		return "";
	}

	/**
	 * 返回传入分段的接收者 ID。
	 */
	@Override
	public String getReceiverId(Segment segment) {
		return segment.getValue(4);
	}

	/**
	 * 返回传入分段的发送者 ID。
	 */
	@Override
	public String getSenderId(Segment segment) {
		return segment.getValue(0);
	}

	/**
	 * 验证分段，检查 DXS 的元素和控制字段。
	 */
	@Override
	public void validateSegment(Segment segment) {
		// 检查 DXS 段的合法性
		if ("DXS".equals(segment.getTag())) {
			// Requiring six elements first keeps getElement(5) below in range.
			if (segment.getElementCount() < 6) {
				throw new FormatException(1102, "Invalid segment: Missing elements in DXS or DXS too short.");
			}

			// 校验每个元素的长度是否符合要求
			for (int i = 0; i < segment.getElementCount(); i++) {
				ElementValue element = segment.getElement(i);
				ElementDefinition range = element.getDefinition();
				if (range != null) {
					String value = element.getText();
					// Only the maximum length is enforced here, and elements with no definition
					// are skipped.
					if (value.length() > range.getMaxLength()) {
						String msg = "Value for field " + range.getName() + " has length (" + value.length() + ") outside of range [" + range.getMinLength() + "," + range.getMaxLength() + "].";
						throw new FormatException(1099, msg);
					}
				}
			}

			// 检查控制字段
			if (!segment.getElement(1).getText().equals("DX")) {
				throw new FormatException(1106, "DXS02 should be 'DX'.");
			}

			String flag = segment.getElement(5).getText();
			if (!flag.equals("P") && !flag.equals("T")) {
				throw new FormatException(1107, "DXS06 should be 'P' or 'T'.");
			}
		}
	}

	/**
	 * 版本号不为空且不小于 402 时返回 true。
	 */
	@Override
	public boolean usesNewerVersion() {
		String protocol = getVersion();

		if (TextUtils.isEmpty(protocol)) {
			return false;
		} else {
			// The version is read as an integer with default 0, so "401" gives false, "402" gives
			// true and non-numeric text gives false.
			return TextUtils.toInt(protocol, 0) >= 402;
		}
	}

	/**
	 * 从起始文本解析 DXS 头部分段。
	 */
	@Override
	public Segment parseHeader(EdiReader bytestream, String startToken) throws FormatException {
		if (!startToken.startsWith("DXS")) {
			throw new FormatException(1003, "Did not find DXS segment");
		}

		// The start token must hold the element separator right after "DXS" and must end with the
		// segment terminator. For example, a token starting "DXS*" and ending in '~' yields '*'
		// and '~'.
		char delimiter = startToken.charAt(3);
		Delimiters sc = new Delimiters();

		char terminator = startToken.charAt(startToken.length() - 1);
		sc.setReleaseCharacter(getReleaseCharacter()); // 释放字符

		sc.setElementSeparator(delimiter); // 元素分隔符
		sc.setSegmentTerminator(terminator); // 段终止字符
		sc.setComponentSeparator('\0'); // 组件分隔符
		sc.setRepetitionSeparator('\0'); // 重复分隔符

		SegmentDefinition segment = segmentFor("DXS"); // 获取 DXS 段
		// The tokenizer is restarted and configured before its input is set and it runs; its
		// segment is read only after run.
		tokenizer.start();
		tokenizer.setDelimiters(sc);
		tokenizer.setSegmentDefinition(segment);
		tokenizer.setInput(bytestream, startToken);
		tokenizer.run();

		Segment tokenizedSegment = tokenizer.getSegment();

		if (tokenizedSegment.getElementCount() >= 3) {
			String version = tokenizedSegment.getElement(2).getText();
			// A version ending in UCS loses those three characters and then one trailing '0', so
			// "4020UCS" becomes "402"; other versions leave the stored version unchanged.
			if (version.endsWith("UCS")) {
				String shortenedVersion = version.substring(0, version.length() - 3);
				if (shortenedVersion.endsWith("0")) {
					shortenedVersion = shortenedVersion.substring(0, shortenedVersion.length() - 1);
				}
				setVersion(shortenedVersion);
			}
		}

		// Delimiters are installed only after tokenizing succeeds.
		setDelimiters(sc);
		return tokenizedSegment;
	}

	/**
	 * 返回与标签关联的段定义，支持 DXS 和 DXE。
	 */
	@Override
	public SegmentDefinition segmentFor(String tag) {
		// Any tag other than DXS or DXE gives null.
		if ("DXS".equals(tag)) {
			return dxsSegment;
		} else if ("DXE".equals(tag)) {
			return dxeSegment;
		}
		return null;
	}

	/**
	 * 返回空前缀。
	 */
	@Override
	public String getDefaultPrefix() {
		return "";
	}

	/**
	 * 填充默认值到头部分段。
	 */
	@Override
	public void fillHeaderDefaults(Segment segment) {
		segment.setDefinition(segmentFor("DXS"));
	}

	/**
	 * 尾部分段无需填充默认值。
	 */
	@Override
	public void fillTrailerDefaults(Segment segment) {
	}

	/**
	 * 调用父类方法后交换第二个分段的前两个值。
	 */
	@Override
	public void copyEnvelopeIds(Segment from, Segment to, int value) {
		// After the parent copy, values 0 and 1 of the target swap, so [A, B] becomes [B, A].
		super.copyEnvelopeIds(from, to, value);
		String temp = to.getValue(0);
		to.setValue(0, to.getValue(1));
		to.setValue(1, temp);
	}

	/**
	 * 填充 ST 段的默认值。
	 */
	@Override
	public void fillTransactionHeader(TransactionSetDefinition tdRef, String pair, Segment s) {
		// Without a transaction definition the tag defaults to ST; value 0 always receives pair.
		if (tdRef != null) {
			s.setTag(tdRef.getSegmentTag(0));
		} else {
			s.setTag("ST");
		}

		s.setValue(0, pair);
	}

	/**
	 * 校验控制编号是否存在。
	 */
	@Override
	public void validateControlNumber(Segment s) {
		// Headers need value 3 (DXS04) and trailers need value 0 (DXE01), the two control number
		// positions.
		if (isHeaderTag(s.getTag())) {
			if (!s.hasValue(3)) {
				throw EdiUtil.missingElement(s.getName(), "Control Number");
			}
		} else if (isTrailerTag(s.getTag()) && !s.hasValue(0)) {
			throw EdiUtil.missingElement(s.getName(), "Control Number");
		}
	}

	/**
	 * 填充定义信息，配置 DXS 和 DXE 段的元素。
	 */
	private void configureSegment(String segmentName, SegmentDefinition segment) {
		segment.setTag(segmentName);
		segment.setName(segmentName);

		if (TextUtils.equalsIgnoreCase(segmentName, "DXS")) {
			// The arguments are name, data type code, minimum length, maximum length, required
			// flag and description, passed straight to SegmentDefinition.addElement.
			addElement(segment, "DXS01", 3, 1, 10, false, "Communications ID");
			addElement(segment, "DXS02", 1, 2, 2, false, "Functional Identifier Code");
			addElement(segment, "DXS03", 3, 1, 12, false, "Version/Release/Industry Identifier Code");
			addElement(segment, "DXS04", 0, 1, 5, false, "Transmission Control Number");
			addElement(segment, "DXS05", 3, 1, 10, true, "Communications ID");
			addElement(segment, "DXS06", 1, 1, 1, true, "Test Indicator");
		} else if (TextUtils.equalsIgnoreCase(segmentName, "DXE")) {
			addElement(segment, "DXE01", 4, 1, 5, false, "Transmission Control Number");
			addElement(segment, "DXE02", 4, 1, 6, false, "Number of Transaction Sets Included");
		}
	}

	/**
	 * 简化添加元素的过程。
	 */
	private void addElement(SegmentDefinition segment, String elementName, int dataType, int minLength, int maxLength, boolean isRequired, String description) {
		segment.addElement(elementName, dataType, minLength, maxLength, isRequired, description);
	}

	/**
	 * 初始化分段名称数组。
	 */
	private void initSegmentNames() {
		segmentTags = new String[] { "DXS", "", "ST", "SE", "", "DXE" };
	}

	/**
	 * 注册头部和尾部的段定义。
	 */
	private void registerSegments() {
		dxsSegment.clear();
		dxeSegment.clear();
		configureSegment("DXS", dxsSegment);
		configureSegment("DXE", dxeSegment);
	}
}
