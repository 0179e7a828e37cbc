// Stand-in for kotlinx-coroutines' ClosedSendChannelException (the real class).
package e9

typealias m_2 = kotlinx.coroutines.channels.ClosedSendChannelException
