/*
 * Adapts a Kotlin Function1 to DFS.Neighbors: getNeighbors invokes the function on the element and
 * casts the result to Iterable, so the function must return one.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

import org.jetbrains.annotations.NotNull;

public final class FunctionNeighbors implements DFS.Neighbors {
    public final Function1 function;

    public FunctionNeighbors(Function1 function) {
        this.function = function;
    }

    @Override
    @NotNull
    public final Iterable getNeighbors(Object element) {
        return (Iterable) this.function.invoke(element);
    }
}
