// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig: a config whose loader asks a font
// provider.
package emoji;

import app.emojiload.EmojiConfig;

public class EmojiFontConfig extends EmojiConfig {
    public EmojiFontConfig(FontRequestLoader loader) {
        super(loader);
    }
}
