// Stand-in for the performance SDK's app process state.
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    FOREGROUND,
    BACKGROUND
}
