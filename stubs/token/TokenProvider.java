// Stand-in for a push-token source (Firebase Installations/IID style): blocking token lookup.
package token;

public interface TokenProvider {
    String getToken() throws Exception;
}
