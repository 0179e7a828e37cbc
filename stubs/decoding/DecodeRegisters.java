// Stand-in for protobuf's ArrayDecoders.Registers: the values a decode step hands back besides the
// next position, and the current nesting depth.
package decoding;

public final class DecodeRegisters {
    public int intValue;
    public long longValue;
    public Object objectValue;
    public int depth;
}
