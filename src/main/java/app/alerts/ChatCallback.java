package app.alerts;

/**
 * Only failures reach the callback; a successful result is dropped.
 */
public final class ChatCallback implements u7.n_2 {
    public final OrderNotificationTask callback;

    public ChatCallback(OrderNotificationTask callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        this.callback.invoke();
    }

    @Override
    public final void b(Object result) {
    }

    @Override
    public final void c(String errorCode, String errorMessage, Object errorDetails) {
        errorCode.getClass();
        this.callback.invoke();
    }
}
