// Stand-in for the performance SDK's session manager: keeps the current session.
package com.google.firebase.perf.session;

import android.content.Context;

public class SessionManager {
    public PerfSession perfSession;

    public static void a(SessionManager manager, Context context, PerfSession session) {
        manager.perfSession = session;
    }
}
