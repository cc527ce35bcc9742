/*
 * Wraps a LinkedList-backed queue and exposes only its size and poll, which returns null when the
 * queue is empty.
 */
package DraneZo;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 简单的队列实现，封装 Java 标准库的 Queue 接口。
 */
class SimpleQueue<T> {
    private Queue<T> items;

    public SimpleQueue() {
        items = new LinkedList<>();
    }

    public int size() {
        return items.size();
    }

    public T poll() {
        return items.poll();
    }
}
