/*
 * A single read-only IP property, initialised to an empty string and set by no constructor
 * parameter.
 */
package data

class IPData {
    val IP: String = ""
}
