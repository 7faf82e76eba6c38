// Stand-in for AndroidX FragmentHostCallback (here named androidx.fragment.app.p_2): a fragment's host,
// holding its activity in c. No job reaches it.
package androidx.fragment.app;

public class p_2 {
    public FragmentActivity c;
}
