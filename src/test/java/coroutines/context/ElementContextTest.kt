/*
 * Checks ElementContext's plus and minusKey using two keyed element kinds and one trailing
 * element, reading the order through fold, which lists elements from left to right.
 */
package coroutines.context

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ElementContextTest {
    private class Named(override val key: ElementContext.Key<*>, val name: String) : ElementContext.Element
    private object A : ElementContext.Key<Named>
    private object B : ElementContext.Key<Named>
    private object Last : TrailingElement

    /**
     * Folds the context into a list of names, writing last for the trailing element, so that the
     * order can be compared.
     */
    private fun names(context: ElementContext) =
        context.fold(listOf<String>()) { names, element -> names + ((element as? Named)?.name ?: "last") }

    @Test
    fun plusReplacesSameKeysAndKeepsTheTrailingElementLast() {
        val a1 = Named(A, "a1")
        val b = Named(B, "b")
        val a2 = Named(A, "a2")
        // Adding a2 under key A drops a1 and places a2 after b.
        assertEquals(listOf("b", "a2"), names((a1 + b) + a2))
        assertSame(a2, ((a1 + b) + a2)[A])
        assertEquals(listOf("a1", "b", "last"), names(a1 + Last + b))
        // Last stays at the end even when it was added first.
        assertEquals(listOf("b", "a2", "last"), names(Last + a1 + b + a2))
        assertSame(EmptyElementContext, a1.minusKey(A))
        assertSame(b, (a1 + b).minusKey(A))
        assertSame(b, EmptyElementContext + b)
        assertNull(EmptyElementContext[A])
    }
}
