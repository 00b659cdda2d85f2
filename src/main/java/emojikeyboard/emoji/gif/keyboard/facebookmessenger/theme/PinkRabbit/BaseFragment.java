/*
 * An empty Fragment subclass that adds nothing of its own to the platform Fragment.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import android.app.Fragment;

public class BaseFragment extends Fragment {
}
