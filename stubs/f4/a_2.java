// Stand-in for Tink's AES-GCM-SIV support class: a is the per-thread cipher holder.
package f4;

public final class a_2 {
    public static final e4.e_2 a = new e4.e_2();

    private a_2() {}
}
