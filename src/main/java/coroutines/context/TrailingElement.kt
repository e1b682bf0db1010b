/*
 * Marks one kind of element whose single shared key lets any such element be found or removed
 * through that key.
 */
package coroutines.context

/** An element that ElementContext.plus always keeps last; its companion object is its key. */
interface TrailingElement : ElementContext.Element {
    companion object Key : ElementContext.Key<TrailingElement>

    override val key: ElementContext.Key<*> get() = Key
}
