/*
 * Holds one owner Ref, fixed at construction.
 */
package sessions

import refs.Ref

class SessionTask(val owner: Ref)
