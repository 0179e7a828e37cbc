// Stand-in for sqflite's OperationResult: where an operation's answer goes.
package operation;

public interface ReplyTarget {
    void success(Object result);

    void error(String errorCode, Object errorDetails);
}
