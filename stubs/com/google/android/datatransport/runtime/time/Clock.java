// Stand-in for Firebase datatransport's Clock: a time in milliseconds.
package com.google.android.datatransport.runtime.time;

public interface Clock {
    long getTime();
}
