// Stand-in for the fragment library's host activity.
package androidx.fragment.app;

import activity.HostActivity;

public class N_2 extends HostActivity {
}
