// Stand-in for the AndroidX EmojiCompat metadata repository (here named androidx.emoji2.text.v_2): only
// passed to the load callback's onInitialized; no screen reaches it.
package androidx.emoji2.text;

public final class v_2 {
}
