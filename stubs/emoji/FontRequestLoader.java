// Stand-in for AndroidX emoji2's FontRequestEmojiCompatConfig loader: fetches the emoji font from
// the font provider through FontsContract.
package emoji;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.FontsContract;

import app.emojiload.FontLoader;
import fonts.FontProviderRequest;

public class FontRequestLoader extends FontLoader {
    public final Context context;
    public final FontProviderRequest request;

    public FontRequestLoader(Context context, FontProviderRequest request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }

    @Override
    protected Object loadFont() throws Exception {
        FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request.toFontRequest());
        if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContract.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        if (fonts[0].getResultCode() != FontsContract.Columns.RESULT_CODE_OK) {
            throw new RuntimeException("fetchFonts result is not OK. (" + fonts[0].getResultCode() + ")");
        }
        Typeface typeface = FontsContract.buildTypeface(context, null, fonts);
        if (typeface == null) {
            throw new RuntimeException("Unable to open file.");
        }
        // This returns the Typeface itself, whereas emoji2's loader maps the fetched font file and
        // builds its emoji metadata from it.
        return typeface;
    }
}
