/*
 * Runs after the shuffle button's slide-out animation ends: it slides the button back to
 * translationX 0, then rotates it back and forth many times in a row. The other three callbacks do
 * nothing.
 */
package emojikeyboard.emoji.gif.keyboard.facebookmessenger.theme.PinkRabbit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

// 震动效果//
final class ShuffleShakeListener implements Animator.AnimatorListener {
    private ImageView imageView;

    ShuffleShakeListener(ImageView imageView) {
        this.imageView = imageView;
    }

    public final void onAnimationStart(Animator animation) {
    }

    public final void onAnimationRepeat(Animator animation) {
    }

    public final void onAnimationEnd(Animator animation) {
        AnimatorSet set = new AnimatorSet();
        // The pivot is set to the centre so the button rotates in place. A 96-pixel-wide view
        // pivots at x 48.
        int x = this.imageView.getWidth() / 2;
        int y = this.imageView.getHeight() / 2;
        this.imageView.setPivotX(x);
        this.imageView.setPivotY(y);
        ObjectAnimator anim = ObjectAnimator.ofFloat(this.imageView, "translationX", 0f);
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator());
        // One shake goes to -25, 25, -25 and 25 degrees and back to 0 over 2000 ms at constant
        // speed.
        ObjectAnimator shake = ObjectAnimator.ofFloat(this.imageView, "rotation", 0f, -25f, 25f, -25f, 25f, 0f);
        shake.setDuration(2000);
        shake.setInterpolator(new LinearInterpolator());
        List<Animator> animList = new ArrayList<>();
        animList.add(anim);
        animList.add(shake);
        // Adds twenty clones of the shake, each delayed 1500 ms. Played in sequence, the whole run
        // lasts 1000 + 2000 + 20 × 3500 = 73000 ms.
        for (int i = 0; i < 20; i++) {
            ObjectAnimator repeat = shake.clone();
            repeat.setStartDelay(1500);
            animList.add(repeat);
        }
        set.playSequentially(animList);
        set.start();
    }

    public final void onAnimationCancel(Animator animation) {
    }
}
