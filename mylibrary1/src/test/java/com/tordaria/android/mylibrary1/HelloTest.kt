/*
 * Verifies that greet returns its greeting and also prints it, followed by one line separator, to
 * standard output.
 */
package com.tordaria.android.mylibrary1

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Test

class HelloTest {

    @Test
    fun greetPrintsAndReturnsTheGreeting() {
        val out = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(out, true))
        // The finally block restores the real stdout even if greet throws.
        val greeting = try { Hello().greet() } finally { System.setOut(stdout) }
        assertEquals("Hello, My Library", greeting)
        assertEquals("Hello, My Library" + System.lineSeparator(), out.toString())
    }
}
