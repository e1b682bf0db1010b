/*
 * Ends every context chain: lookups find nothing, fold returns its start value, removal changes
 * nothing, and adding a context to it yields that context unchanged.
 */
package coroutines.context

/** The context with no elements. */
object EmptyElementContext : ElementContext {
    override fun <E : ElementContext.Element> get(key: ElementContext.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, ElementContext.Element) -> R): R = initial
    override fun plus(context: ElementContext): ElementContext = context
    override fun minusKey(key: ElementContext.Key<*>): ElementContext = this
}
