// Stand-in for Firebase components' ComponentContainer (the lookup a component factory is given).
package com.google.firebase.components;

public interface ComponentContainer {
}
