package DraneZo;

/**
 * 由头部、可选主体和尾部组成的二进制元素，继承自 BinaryElement。
 */
class ByteStreamReader extends BinaryElement {
    
    HeaderElement header = new HeaderElement(); // 头部
    BinaryElement body = new BinaryElement(); // 主体
    TrailerElement trailer = new TrailerElement(); // 尾部

    private boolean hasFlag = false; // 指示是否已读取标志

    /**
     * 构造函数，初始化 ByteStreamReader 对象。
     */
    public ByteStreamReader() {
        super(); // 调用父类构造函数
        this.terminator = 48; // 设置结束符为 '0'
        body.setSize(1); // 设置主体的大小
    }

    /**
     * 将头部、主体（如存在）、尾部和结束符写入输出。
     * @param out 输出的字节数据流。
     * @throws FormatException 如果在写入数据时发生错误，则抛出此异常。
     */
    @Override
    public void write(ByteOutput out) throws FormatException {
        ByteOutput buffer = new ByteOutput(); // 创建新的字节输出
        header.write(buffer); // 写入头部数据
        if (body.isPresent()) {
            body.write(buffer); // 写入主体数据
        }
        trailer.write(buffer); // 写入尾部数据
        buffer.writeByte(terminator); // 写入结束符
        out.write(buffer.toByteArray()); // 写入输出流
    }

    /**
     * 重写父类的方法，读取字节数组中的字节并解析为流的结构。
     *
     * @param bytes 输入的字节数组
     * @param offset 起始偏移量
     * @return 解析后的新偏移量
     */
    @Override
    protected int readContent(byte[] bytes, int offset) {
        offset = header.read(bytes, offset); // 读取头部数据
        if (!header.complete) { // 如果头部未读完
            return offset; // 返回当前偏移量
        }

        if (!hasFlag) { // 如果还没有标志
            if (offset >= bytes.length) { // 如果超出字节数组范围
                return offset; // 返回当前偏移量
            }

            readFlag(bytes, offset); // 读取标志
        }
        
        // 在有标记位时才读取
        if (body.isPresent()) { // 如果主体需要读取
            offset = body.read(bytes, offset); // 读取主体数据
        }
        
        offset = trailer.read(bytes, offset); // 读取尾部数据
        if (!trailer.complete) { // 如果尾部未读完
            return offset; // 返回当前偏移量
        }

        offset = readTerminator(bytes, offset); // 处理结束符

        return offset; // 返回最终的偏移量
    }

    /**
     * 读取标志并设置主体是否存在。
     *
     * @param bytes 输入的字节数组
     * @param offset 起始偏移量
     */
    private void readFlag(byte[] bytes, int offset) {
        // 取偏移量处的值
        int flagValue = readByte(bytes, offset);

        if (flagValue == 1) {
            body.setPresent(true); // 如果值为1，主体存在
        } else {
            body.setPresent(false); // 否则主体不存在
        }

        hasFlag = true; // 标志已读取
    }
}
