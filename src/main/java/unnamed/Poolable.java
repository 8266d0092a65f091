package unnamed;

/** A pooled object that can hand itself back to its pool (BitmapAttributeStrategy's keys). */
public interface Poolable {
    void offer();
}
