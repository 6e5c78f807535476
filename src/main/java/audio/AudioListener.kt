/*
 * A single-method interface, so either a Kotlin or a Java lambda can serve as the listener.
 */
package audio

fun interface AudioListener {
    fun onTrackReleased()
}
