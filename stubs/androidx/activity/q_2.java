// Stand-in for AndroidX OnBackPressedCallback (here named androidx.activity.q_2): DrawStorage only tags a view with one.
package androidx.activity;

public abstract class q_2 {
}
