/*
 * Checked exception that carries an integer error code, such as
 * KeyStoreClient.KEY_GENERATION_ERROR, along with its cause.
 */
package ru.taltavia.faktura.network.exception;

public class DataException extends Exception {
    private final int code;

    public DataException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
