/*
 * Extends Flutter's StandardMessageCodec with custom tags. Variant 0 uses tags 129 to 138 for the
 * camera lens, source and media enums, the selection options, the source specification and the
 * cache retrieval types; other variants use 129 and 130 for WebViewOptions and BrowserOptions.
 * writeValue emits a tag byte, then encodes an enum as its raw value in a long, or an object as a
 * list of its fields, each encoded through writeValue again. readValueOfType reads the same
 * payload back and rebuilds the value. Unknown tags and values go to the standard codec, and a
 * payload of the wrong shape decodes to null.
 */
package codec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import app.garrinor.plugin.PluginSupport;

import messages.WebViewOptions;
import io.flutter.plugin.common.StandardMessageCodec;
import kotlin.collections.CollectionsKt;
import messages.BrowserOptions;

// Message codec for two channels; variant selects the set of custom types (tags 129 and up).
public final class ValueCodec extends StandardMessageCodec {
    /**
     * 0 selects the camera and media types; any other value selects WebViewOptions and
     * BrowserOptions. Both ends of a channel must use the same variant, since tags 129 and 130
     * mean different types in each.
     */
    public final int variant;

    public ValueCodec(int variant) {
        super();
        this.variant = variant;
    }

    /**
     * Tags arrive as signed bytes, so 129 to 138 come in as -127 to -118; for example, tag 133 is
     * 133 - 256 = -123, the ImageSelectionOptions case.
     */
    @Override
    public final Object readValueOfType(byte type, ByteBuffer byteBuffer) {
        List list;
        switch (this.variant) {
            case 0:
                Object obj = null;
                if (type == -127) {
                    // The enum payload is the Long written by writeValue; it is narrowed to int
                    // and compared with each constant's raw value.
                    Long rawValue = (Long) readValue(byteBuffer);
                    if (rawValue != null) {
                        long longValue = rawValue.longValue();
                        int raw = (int) longValue;
                        CameraLensDirection[] directions = CameraLensDirection.values();
                        int length = directions.length;
                        // A raw value matching no constant, such as 7, leaves obj null, as does a
                        // null payload.
                        for (int index = 0; index < length; index++) {
                            CameraLensDirection direction = directions[index];
                            if (direction.getRaw() == raw) {
                                obj = direction;
                                break;
                            }
                        }
                    }
                } else if (type == -126) {
                    // SourceType is decoded by the same raw-value search as tag 129.
                    Long rawValue = (Long) readValue(byteBuffer);
                    if (rawValue != null) {
                        long longValue = rawValue.longValue();
                        int raw = (int) longValue;
                        SourceType[] sourceTypes = SourceType.values();
                        int length = sourceTypes.length;
                        for (int index = 0; index < length; index++) {
                            SourceType sourceType = sourceTypes[index];
                            if (sourceType.getRaw() == raw) {
                                obj = sourceType;
                                break;
                            }
                        }
                    }
                } else if (type == -125) {
                    // MediaType uses the same search, where IMAGE is 0 and VIDEO is 1.
                    Long rawValue = (Long) readValue(byteBuffer);
                    if (rawValue != null) {
                        long longValue = rawValue.longValue();
                        int raw = (int) longValue;
                        MediaType[] mediaTypes = MediaType.values();
                        int length = mediaTypes.length;
                        for (int index = 0; index < length; index++) {
                            MediaType mediaType = mediaTypes[index];
                            if (mediaType.getRaw() == raw) {
                                obj = mediaType;
                                break;
                            }
                        }
                    }
                } else if (type == -124) {
                    Object decoded = readValue(byteBuffer);
                    // A payload that is not a list decodes to null instead of throwing.
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // Positions follow the write order allowMultiple, usePhotoPicker, limit. A
                        // null flag would throw NullPointerException on unboxing, while limit
                        // stays a Long that may be null.
                        boolean allowMultiple = (Boolean) list.get(0);
                        boolean usePhotoPicker = (Boolean) list.get(1);
                        obj = new GeneralOptions(allowMultiple, usePhotoPicker, (Long) list.get(2));
                    }
                } else if (type == -123) {
                    Object decoded = readValue(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // Quality at index 2 is unboxed and must be present; width and height stay
                        // boxed Doubles and may be null.
                        long count = (Long) list.get(2);
                        obj = new ImageSelectionOptions((Double) list.get(0), (Double) list.get(1), count);
                    }
                } else if (type == -122) {
                    Object decoded = readValue(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // Element 0 must already have decoded as an ImageSelectionOptions, so the
                        // encoder must have written it under tag 133.
                        obj = new MediaSelectionOptions((ImageSelectionOptions) list.get(0));
                    }
                } else if (type == -121) {
                    Object decoded = readValue(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // The duration stays a boxed Long, so a null entry is passed through.
                        obj = new VideoSelectionOptions((Long) list.get(0));
                    }
                } else if (type == -120) {
                    Object decoded = readValue(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // Both elements must already be enums, decoded from their own tags 130 and
                        // 129 when writeValue nested them.
                        obj = new SourceSpecification((SourceType) list.get(0), (CameraLensDirection) list.get(1));
                    }
                } else if (type == -119) {
                    Object decoded = readValue(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // Index 0 is the error code and index 1 the message, the order tag 137 is
                        // written in.
                        obj = new CacheRetrievalError((String) list.get(0), (String) list.get(1));
                    }
                } else if (type == -118) {
                    Object decoded = readValue(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // Element 1 may be null when there is no error; element 2 is the list of
                        // paths.
                        obj = new CacheRetrievalResult((MediaType) list.get(0), (CacheRetrievalError) list.get(1), (List) list.get(2));
                    }
                } else {
                    // Any other tag, including the standard ones, goes to the base codec.
                    return super.readValueOfType(type, byteBuffer);
                }
                return obj;
            default:
                // In this variant -127 means WebViewOptions, not CameraLensDirection.
                if (type == -127) {
                    Object decoded = readValue(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // The flags are unboxed in the order tag 129 is written in this variant;
                        // the headers map at index 2 passes through as it is.
                        boolean enableJavaScript = (Boolean) list.get(0);
                        boolean enableDomStorage = (Boolean) list.get(1);
                        return new WebViewOptions(enableJavaScript, enableDomStorage, (Map) list.get(2));
                    }
                    return null;
                } else if (type == -126) {
                    Object decoded = readValue(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // The single element is the showTitle flag.
                        return new BrowserOptions((Boolean) list.get(0));
                    }
                    return null;
                } else {
                    return super.readValueOfType(type, byteBuffer);
                }
        }
    }

    /**
     * Each custom value is written as its tag byte, then its fields encoded through this same
     * method, so nested custom values such as the ImageSelectionOptions inside a
     * MediaSelectionOptions get their own tags.
     */
    @Override
    public final void writeValue(ByteArrayOutputStream stream, Object value) {
        switch (this.variant) {
            case 0:
                // Enums go out as their raw int widened to long, so the reader's Long cast holds;
                // if written as an int, the standard codec would read it back as an Integer.
                if (value instanceof CameraLensDirection) {
                    stream.write(129);
                    writeValue(stream, (long) ((CameraLensDirection) value).getRaw());
                    return;
                } else if (value instanceof SourceType) {
                    stream.write(130);
                    writeValue(stream, (long) ((SourceType) value).getRaw());
                    return;
                } else if (value instanceof MediaType) {
                    stream.write(131);
                    writeValue(stream, (long) ((MediaType) value).getRaw());
                    return;
                } else if (value instanceof GeneralOptions) {
                    stream.write(132);
                    GeneralOptions generalOptions = (GeneralOptions) value;
                    // The list order allowMultiple, usePhotoPicker, limit matches the indexes read
                    // for tag 132.
                    writeValue(stream, CollectionsKt.listOf(new Object[]{generalOptions.allowMultiple, generalOptions.usePhotoPicker, generalOptions.limit}));
                    return;
                } else if (value instanceof ImageSelectionOptions) {
                    stream.write(133);
                    ImageSelectionOptions imageOptions = (ImageSelectionOptions) value;
                    // maxWidth, maxHeight and quality match indexes 0 to 2 read for tag 133.
                    writeValue(stream, CollectionsKt.listOf(new Object[]{imageOptions.maxWidth, imageOptions.maxHeight, imageOptions.quality}));
                    return;
                } else if (value instanceof MediaSelectionOptions) {
                    stream.write(134);
                    // The tag 134 decoder reads this back as a list whose element 0 is the
                    // ImageSelectionOptions.
                    writeValue(stream, PluginSupport.listOf(((MediaSelectionOptions) value).imageSelectionOptions));
                    return;
                } else if (value instanceof VideoSelectionOptions) {
                    stream.write(135);
                    // A one-element list, read back as index 0 for tag 135.
                    writeValue(stream, PluginSupport.listOf(((VideoSelectionOptions) value).maxDurationSeconds));
                    return;
                } else if (value instanceof SourceSpecification) {
                    stream.write(136);
                    SourceSpecification specification = (SourceSpecification) value;
                    // The enums inside are written through writeValue, so each gets its own tag,
                    // 130 or 129, and decodes back as an enum.
                    writeValue(stream, CollectionsKt.listOf(new Enum[]{specification.type, specification.camera}));
                    return;
                } else if (value instanceof CacheRetrievalError) {
                    stream.write(137);
                    CacheRetrievalError error = (CacheRetrievalError) value;
                    // Code comes before message, matching indexes 0 and 1 read for tag 137.
                    writeValue(stream, CollectionsKt.listOf(new String[]{error.code, error.message}));
                    return;
                } else if (value instanceof CacheRetrievalResult) {
                    stream.write(138);
                    CacheRetrievalResult result = (CacheRetrievalResult) value;
                    // type and error are themselves encoded with tags 131 and 137; a null error is
                    // written by the standard codec as null.
                    writeValue(stream, CollectionsKt.listOf(new Object[]{result.type, result.error, result.paths}));
                    return;
                } else {
                    // Other values, including the standard types, use the base encoding.
                    super.writeValue(stream, value);
                    return;
                }
            default:
                if (value instanceof WebViewOptions) {
                    stream.write(129);
                    WebViewOptions webViewOptions = (WebViewOptions) value;
                    // The flags come first, then the headers, the order read back for tag 129 in
                    // this variant.
                    writeValue(stream, CollectionsKt.listOf(new Object[]{webViewOptions.enableJavaScript, webViewOptions.enableDomStorage, webViewOptions.headers}));
                    return;
                } else if (value instanceof BrowserOptions) {
                    stream.write(130);
                    // showTitle is boxed and sent as a one-element list.
                    writeValue(stream, PluginSupport.listOf(Boolean.valueOf(((BrowserOptions) value).showTitle)));
                    return;
                } else {
                    super.writeValue(stream, value);
                    return;
                }
        }
    }
}
