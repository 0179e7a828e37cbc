// Stand-in for kotlinx-coroutines' ChannelResult.Failed: a send that did not go through.
package e9;

public class i_2 {
}
