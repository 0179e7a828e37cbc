// Stand-in for Firebase Messaging's GmsRpc: the owner of the token request whose reply Dispatcher
// unpacks (it needs no members of its own here).
package com.google.firebase.messaging;

public class GmsRpc {
}
