// Stand-in for Firebase encoders' EncodingException: a value could not be encoded.
package a5;

public class b_2 extends RuntimeException {
    public b_2(String message, Throwable cause) {
        super(message, cause);
    }
}
