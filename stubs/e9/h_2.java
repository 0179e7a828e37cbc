// Stand-in for kotlinx-coroutines' ChannelResult.Closed: a send refused by a closed channel; a is
// the close cause (null when closed normally).
package e9;

public class h_2 extends i_2 {
    public final Throwable a;

    public h_2(Throwable a) {
        this.a = a;
    }
}
