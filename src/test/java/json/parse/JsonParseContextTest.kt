/*
 * Drives a JsonParseContext from the root into an object and then an array. It checks the tokens,
 * names, element indexes, path text and depth each level reports, and that a level's child context
 * is reused.
 */
package json.parse

import com.fasterxml.jackson.core.JsonToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class JsonParseContextTest {

    /** A value whose elements are numbered values. */
    private class Numbered(val number: Int) : ValueLocator {
        /**
         * Element i of value n is n*10+i. For the array at 4, the first three elements are 40, 41
         * and 42.
         */
        override fun elementAt(index: Int): ValueLocator = Numbered(number * 10 + index)
        override fun rootValueAt(index: Int): ValueLocator = Numbered(index)
    }

    @Test
    fun contextsNestAndKeepTheCurrentNamesAndIndexes() {
        val root = JsonParseContext.createRoot(Numbered(0))
        val objectValue = root.nextChildValue(root.valueLocator)
        val objectContext = root.createChildObject(objectValue, false)
        // A fresh object context gives START_OBJECT once, then null until a field name is set.
        assertEquals(JsonToken.START_OBJECT, objectContext.nextToken())
        assertNull(objectContext.nextToken())

        val fieldValue = objectContext.setCurrentName("fingers")
        assertSame(objectValue, fieldValue)
        assertEquals(JsonToken.FIELD_NAME, objectContext.nextToken())
        val arrayContext = objectContext.createChildArray(Numbered(4), true)
        // Two elements are consumed here, so the third call is index 2: it should give 42 and the
        // path should end in [2].
        repeat(2) { arrayContext.nextChildValue(arrayContext.valueLocator) }
        assertEquals(42, (arrayContext.nextChildValue(arrayContext.valueLocator) as Numbered).number)
        assertEquals("/{\"fingers\"}[2]", arrayContext.toString())
        assertEquals(2, arrayContext.nestingDepth)
        // findChildOf(root) is expected to return the object context, the level directly below
        // root on the way to the array.
        assertSame(objectContext, arrayContext.findChildOf(root))

        // the one child of a level is reused: a new object there starts unnamed
        val reused = root.createChildObject(Numbered(1), false)
        assertSame(objectContext, reused)
        assertNull(reused.currentName)
    }
}
