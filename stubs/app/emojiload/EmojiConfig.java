// Stand-in for EmojiCompat's Config: the loader that supplies the emoji font.
package app.emojiload;

public class EmojiConfig {
    public final FontLoader loader;

    public EmojiConfig(FontLoader loader) {
        this.loader = loader;
    }
}
