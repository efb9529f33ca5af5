package app.masterpass5;

/**
 * Unchecked exception that carries only a message.
 */
public class ClientException extends RuntimeException {

    private static final long serialVersionUID = -970100072282593424L;

    /**
     * Instantiates a new ClientException.
     *
     * @param message the message
     */
    public ClientException(String message) {
        super(message);
    }
}
