package TalroTo;

/**
 * 当 Startup 组件在初始化或依赖管理过程中出现问题时，会抛出该异常。
 *
 * @see Initializer
 */
public final class StartupException extends RuntimeException {

    /**
     * 创建一个不带消息的 {@link StartupException} 实例。
     */
    public StartupException() {
        super();
    }

    /**
     * 创建一个消息为 "Context cannot be null" 的 {@link StartupException} 实例。
     *
     * @param ignored 未使用。
     */
    public StartupException(int ignored) {
        // The int argument is never read; this constructor exists only to give the fixed
        // null-context message.
        super("Context cannot be null");
    }

    /**
     * 使用指定消息和原因创建一个新的 {@link StartupException} 实例。
     *
     * @param message 描述异常的消息字符串。
     * @param cause 导致异常发生的根本原因。
     */
    public StartupException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * 使用指定原因创建一个新的 {@link StartupException} 实例。
     *
     * @param cause 导致异常发生的根本原因。
     */
    public StartupException(Throwable cause) {
        // With no explicit message, the exception's message is taken from the cause's toString().
        super(cause);
    }
}
