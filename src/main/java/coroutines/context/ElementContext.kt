/*
 * Models an immutable set of elements looked up by key, where each element is itself a one-element
 * context. Composite contexts are built by plus, and minusKey and fold let plus replace elements
 * and walk them in order.
 */
package coroutines.context

interface ElementContext {
    operator fun <E : Element> get(key: Key<E>): E?
    fun <R> fold(initial: R, operation: (R, Element) -> R): R
    fun minusKey(key: Key<*>): ElementContext

    /**
     * Right-hand elements replace same-keyed ones on the left. Example: (A, T) + B, with T under
     * TrailingElement, gives ((A, B), T).
     */
    operator fun plus(context: ElementContext): ElementContext =
        if (context !== EmptyElementContext) {
            context.fold(this) { acc, element ->
                val removed = acc.minusKey(element.key)
                if (removed === EmptyElementContext) element else {
                    // A TrailingElement, if present, is always kept at the end.
                    val trailing = removed[TrailingElement]
                    if (trailing == null) CompositeElementContext(removed, element) else {
                        val left = removed.minusKey(TrailingElement)
                        if (left === EmptyElementContext) CompositeElementContext(element, trailing)
                        else CompositeElementContext(CompositeElementContext(left, element), trailing)
                    }
                }
            }
        } else this

    /**
     * A lone element answers get with itself only when the keys are equal, and removing its own
     * key empties it.
     */
    interface Element : ElementContext {
        @Suppress("UNCHECKED_CAST")
        override operator fun <E : Element> get(key: Key<E>): E? =
            if (this.key == key) this as E else null

        val key: Key<*>

        override fun minusKey(key: Key<*>): ElementContext =
            if (this.key == key) EmptyElementContext else this

        override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
            operation(initial, this)
    }

    interface Key<E : Element>
}
