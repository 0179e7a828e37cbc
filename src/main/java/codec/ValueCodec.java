package codec;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import messages.ConfigMap;
import messages.FlagValue;

// Message codec for two channels; variant selects the set of custom types (tags 129 and up).
public final class ValueCodec extends u7.s_2 {
    /**
     * 0 selects the camera and media types; any other value selects ConfigMap and FlagValue. Both
     * ends of a channel must use the same variant, since tags 129 and 130 mean different types in
     * each.
     */
    public final int variant;

    public ValueCodec(int variant) {
        super();
        this.variant = variant;
    }

    /**
     * Tags arrive as signed bytes, so the written tag 129 shows up here as -127, 130 as -126, and
     * so on down to 138 as -118. Tags outside the variant's own set go to the base class.
     */
    @Override
    public final Object f(byte type, ByteBuffer byteBuffer) {
        List list;
        switch (this.variant) {
            case 0:
                Object obj = null;
                if (type == -127) {
                    // The enum tags carry the raw int as a Long; a value of any other type makes
                    // this cast throw.
                    Long rawValue = (Long) e(byteBuffer);
                    if (rawValue != null) {
                        long longValue = rawValue.longValue();
                        // The long is narrowed to int before matching, so only values in int range
                        // can match.
                        int raw = (int) longValue;
                        // Linear search by raw value; a raw value that matches no constant leaves
                        // obj null, so the call returns null rather than throwing.
                        CameraLensDirection[] directions = CameraLensDirection.values();
                        int length = directions.length;
                        for (int index = 0; index < length; index++) {
                            CameraLensDirection direction = directions[index];
                            if (direction.getRaw() == raw) {
                                obj = direction;
                                break;
                            }
                        }
                    }
                } else if (type == -126) {
                    Long rawValue = (Long) e(byteBuffer);
                    if (rawValue != null) {
                        long longValue = rawValue.longValue();
                        int raw = (int) longValue;
                        ImageOrientation[] orientations = ImageOrientation.values();
                        int length = orientations.length;
                        for (int index = 0; index < length; index++) {
                            ImageOrientation orientation = orientations[index];
                            if (orientation.getRaw() == raw) {
                                obj = orientation;
                                break;
                            }
                        }
                    }
                } else if (type == -125) {
                    Long rawValue = (Long) e(byteBuffer);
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
                    // A payload that is not a List decodes to null. A list shorter than three
                    // elements throws, and a null flag throws on unboxing.
                    Object decoded = e(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        boolean firstFlag = (Boolean) list.get(0);
                        boolean secondFlag = (Boolean) list.get(1);
                        obj = new ScheduledRange(firstFlag, secondFlag, (Long) list.get(2));
                    }
                } else if (type == -123) {
                    Object decoded = e(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // The count is unboxed, so a null third element throws; start and end stay
                        // boxed and may be null.
                        long count = (Long) list.get(2);
                        obj = new RangeValue((Double) list.get(0), (Double) list.get(1), count);
                    }
                } else if (type == -122) {
                    Object decoded = e(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // Element 0 must already have decoded as a RangeValue, so the encoder must
                        // have written it under tag 133.
                        obj = new RangeWrapper((RangeValue) list.get(0));
                    }
                } else if (type == -121) {
                    Object decoded = e(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        obj = new TimestampValue((Long) list.get(0));
                    }
                } else if (type == -120) {
                    Object decoded = e(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // Element order is orientation, then direction, matching the encoder for
                        // tag 136.
                        obj = new LensPair((ImageOrientation) list.get(0), (CameraLensDirection) list.get(1));
                    }
                } else if (type == -119) {
                    Object decoded = e(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        obj = new NamePair((String) list.get(0), (String) list.get(1));
                    }
                } else if (type == -118) {
                    Object decoded = e(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        // Element order is media type, names, items; it must stay in step with the
                        // tag 138 encoder.
                        obj = new TaggedMedia((MediaType) list.get(0), (NamePair) list.get(1), (List) list.get(2));
                    }
                } else {
                    return super.f(type, byteBuffer);
                }
                return obj;
            default:
                // In this variant -127 means ConfigMap, not CameraLensDirection.
                if (type == -127) {
                    Object decoded = e(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        boolean firstFlag = (Boolean) list.get(0);
                        boolean secondFlag = (Boolean) list.get(1);
                        return new ConfigMap(firstFlag, secondFlag, (Map) list.get(2));
                    }
                    return null;
                } else if (type == -126) {
                    Object decoded = e(byteBuffer);
                    if (decoded instanceof List) {
                        list = (List) decoded;
                    } else {
                        list = null;
                    }
                    if (list != null) {
                        return new FlagValue((Boolean) list.get(0));
                    }
                    return null;
                } else {
                    return super.f(type, byteBuffer);
                }
        }
    }

    /**
     * Each custom value is written as its tag byte, then its fields encoded through this same
     * method, so nested custom values such as the RangeValue inside a RangeWrapper get their own
     * tags.
     */
    @Override
    public final void k(u7.r_2 stream, Object value) {
        switch (this.variant) {
            case 0:
                if (value instanceof CameraLensDirection) {
                    stream.write(129);
                    // The enum goes out as its raw int widened to long, which the decoder reads
                    // back as a Long.
                    k(stream, (long) ((CameraLensDirection) value).getRaw());
                    return;
                } else if (value instanceof ImageOrientation) {
                    stream.write(130);
                    k(stream, (long) ((ImageOrientation) value).getRaw());
                    return;
                } else if (value instanceof MediaType) {
                    stream.write(131);
                    k(stream, (long) ((MediaType) value).getRaw());
                    return;
                } else if (value instanceof ScheduledRange) {
                    stream.write(132);
                    ScheduledRange scheduledRange = (ScheduledRange) value;
                    // Array element order fixes the list indices the tag 132 decoder reads: flag,
                    // flag, value.
                    k(stream, g8.i_2.d0(new Object[]{Boolean.valueOf(scheduledRange.firstFlag), Boolean.valueOf(scheduledRange.secondFlag), scheduledRange.value}));
                    return;
                } else if (value instanceof RangeValue) {
                    stream.write(133);
                    RangeValue rangeValue = (RangeValue) value;
                    k(stream, g8.i_2.d0(new Object[]{rangeValue.start, rangeValue.end, Long.valueOf(rangeValue.count)}));
                    return;
                } else if (value instanceof RangeWrapper) {
                    stream.write(134);
                    // The tag 134 decoder reads this back as a list whose element 0 is the
                    // RangeValue.
                    k(stream, t4.b_2.M(((RangeWrapper) value).range));
                    return;
                } else if (value instanceof TimestampValue) {
                    stream.write(135);
                    k(stream, t4.b_2.M(((TimestampValue) value).timestamp));
                    return;
                } else if (value instanceof LensPair) {
                    stream.write(136);
                    LensPair lensPair = (LensPair) value;
                    k(stream, g8.i_2.d0(new Enum[]{lensPair.orientation, lensPair.direction}));
                    return;
                } else if (value instanceof NamePair) {
                    stream.write(137);
                    NamePair namePair = (NamePair) value;
                    k(stream, g8.i_2.d0(new String[]{namePair.first, namePair.second}));
                    return;
                } else if (value instanceof TaggedMedia) {
                    stream.write(138);
                    TaggedMedia taggedMedia = (TaggedMedia) value;
                    k(stream, g8.i_2.d0(new Object[]{taggedMedia.mediaType, taggedMedia.names, taggedMedia.items}));
                    return;
                } else {
                    // Values that are not custom types of this variant, including the other
                    // variant's types, go to the base class.
                    super.k(stream, value);
                    return;
                }
            default:
                if (value instanceof ConfigMap) {
                    // Same tag number as CameraLensDirection in variant 0; the variant decides
                    // which one it means.
                    stream.write(129);
                    ConfigMap configMap = (ConfigMap) value;
                    k(stream, g8.i_2.d0(new Object[]{Boolean.valueOf(configMap.firstFlag), Boolean.valueOf(configMap.secondFlag), configMap.map}));
                    return;
                } else if (value instanceof FlagValue) {
                    stream.write(130);
                    k(stream, t4.b_2.M(Boolean.valueOf(((FlagValue) value).flag)));
                    return;
                } else {
                    super.k(stream, value);
                    return;
                }
        }
    }
}
