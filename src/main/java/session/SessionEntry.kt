/*
 * A marker class with no state; instances differ only by identity.
 */
package session

class SessionEntry
