/*
 * Unchecked exception that wraps the cause of a failed cipher operation.
 */
package kd.bos.encrypt;

public class EncryptException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public EncryptException(Throwable cause) {
        super(cause);
    }
}
