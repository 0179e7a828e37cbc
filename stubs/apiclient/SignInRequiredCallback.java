// Stand-in for Play services' sign-in-required callback owner: connection is the connection told
// about it (MultiTask kind 12).
package apiclient;

public class SignInRequiredCallback {
    public final ClientConnection connection;

    public SignInRequiredCallback(ClientConnection connection) {
        this.connection = connection;
    }
}
