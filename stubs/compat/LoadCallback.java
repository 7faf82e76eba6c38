// Stand-in for a library internal (AndroidX EmojiCompat metadata load callback) the code references; no screen reaches it.
package compat;

import androidx.emoji2.text.v_2;

public interface LoadCallback {
    void onInitialized(v_2 state);

    void onFailure(Throwable cause);
}
