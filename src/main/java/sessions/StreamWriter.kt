/*
 * Holds one OutputStream, fixed at construction.
 */
package sessions

import java.io.OutputStream

class StreamWriter(val output: OutputStream)
