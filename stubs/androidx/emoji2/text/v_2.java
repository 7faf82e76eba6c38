// Stand-in for the AndroidX EmojiCompat metadata repository (R8 name androidx.emoji2.text.v_2): only
// passed to the load callback's onInitialized; no job reaches it.
package androidx.emoji2.text;

public final class v_2 {
}
