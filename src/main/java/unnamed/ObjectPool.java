package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/** A pool of up to 20 reusable objects; get() reuses one that was offered back, else creates one. */
public abstract class ObjectPool<T extends Poolable> {
    public static final int MAX_SIZE = 20;
    public final Queue<T> keyPool = new ArrayDeque<>(MAX_SIZE);

    public abstract T create();

    public T get() {
        T result = keyPool.poll();
        if (result == null) {
            result = create();
        }
        return result;
    }

    public void offer(T key) {
        if (keyPool.size() < MAX_SIZE) {
            keyPool.offer(key);
        }
    }
}
