// Stand-in for AndroidX AppCompat's AppLocalesStorageHelper: readLocales reads the language tags
// stored by the app (an XML record file in files/), "" when there is none.
package androidx.appcompat.app;

import android.content.Context;
import android.util.Xml;

import java.io.FileInputStream;

import org.xmlpull.v1.XmlPullParser;

public final class AppLocalesStorageHelper {
    private AppLocalesStorageHelper() {}

    public static final String APPLICATION_LOCALES_RECORD_FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    public static String readLocales(Context context) {
        try (FileInputStream in = context.openFileInput(APPLICATION_LOCALES_RECORD_FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    return tags != null ? tags : "";
                }
            }
        } catch (Exception e) {
            // A missing or unreadable record means no stored locales.
        }
        return "";
    }
}
