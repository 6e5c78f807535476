/*
 * A mutable period holder whose uid is null until an owner fills it.
 */
package timeline

class TimelinePeriod {
    var uid: Any? = null
}
