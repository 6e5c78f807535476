/*
 * A checked exception that carries a message and a cause; create is a static factory that only
 * calls the constructor.
 */
package parsing;

/** Input that does not have the expected form. */
public class MalformedDataException extends Exception {
    public MalformedDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MalformedDataException create(String message, Throwable cause) {
        return new MalformedDataException(message, cause);
    }
}
