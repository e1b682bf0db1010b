/*
 * Represents a context as a chain in which each node pairs a left context with one element.
 * Lookups check the newest element first. fold walks from the oldest element to the newest.
 * minusKey rebuilds only the part of the chain that changes, returns this node unchanged when the
 * key is absent, and collapses to the bare element when the left side becomes empty.
 */
package coroutines.context

/** A left context followed by one element; fold visits the left side first. */
class CompositeElementContext(
    private val left: ElementContext,
    private val element: ElementContext.Element
) : ElementContext {
    override fun <E : ElementContext.Element> get(key: ElementContext.Key<E>): E? =
        element[key] ?: left[key]

    override fun <R> fold(initial: R, operation: (R, ElementContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: ElementContext.Key<*>): ElementContext {
        if (element[key] != null) return left
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyElementContext -> element
            else -> CompositeElementContext(newLeft, element)
        }
    }
}
