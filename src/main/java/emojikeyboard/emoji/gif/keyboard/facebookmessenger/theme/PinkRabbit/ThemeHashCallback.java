/*
 * Forwards the result of the theme-hash request to the fragment's handler. A String result becomes
 * message 6 carrying it, and failure becomes message 4 with no object. Any other result is
 * dropped.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.util.ThemeCallback;

final class ThemeHashCallback extends ThemeCallback {
    private ThemeLoadHandler parent;

    ThemeHashCallback(ThemeLoadHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (obj instanceof String) {
            this.parent.fragment.handler.sendMessage(this.parent.fragment.handler.obtainMessage(6, obj));
        }
    }

    @Override
    public final void onFailure() {
        this.parent.fragment.handler.sendEmptyMessage(4);
    }
}
