/*
 * Builds a fixed greeting, prints it to standard output, then returns it.
 */
package com.tordaria.android.mylibrary1

class Hello {

    fun greet():String{

        val hello = "Hello, My Library"
        println(hello)
        return hello
    }
}
