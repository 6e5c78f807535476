// Stand-in for the performance SDK's session.
package com.google.firebase.perf.session;

public class PerfSession {
}
