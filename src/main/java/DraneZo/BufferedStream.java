package DraneZo;

/**
 * 继承自 BinaryElement 的元素，构造时关闭 enabled 标志。
 */
class BufferedStream extends BinaryElement {
    /**
     * 构造函数，调用父类的构造函数并关闭 enabled 标志。
     */
    public BufferedStream() {
        super(); // 调用父类构造函数
        this.enabled = false;
    }

    /**
     * 重写父类的方法，调用 flush()。
     */
    @Override
    protected void flushBuffer() {
        flush();
    }
}
