/*
 * Drives a WaveView through three property animators played together: an endlessly repeating
 * sideways shift of the wave, a single rise of the water level from zero to the target, and an
 * amplitude swinging between the two bounds. setWaterLevel builds a new set and replaces the old
 * one. start shows the wave and runs whatever set exists, so calling it before any setWaterLevel
 * only shows a still wave. stop ends the current set.
 */
package com.quaravel.lanzhi.mvp.helper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.rensarix.lib_widget.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {
    private float minAmplitude = 0.0001f;  // 最小振幅
    private float maxAmplitude = 0.05f;   // 最大振幅
    private WaveView waveView;
    private AnimatorSet animatorSet;

    public WaveAnimator(WaveView waveView, float minAmplitude, float maxAmplitude) {
        this.waveView = waveView;
        this.minAmplitude = minAmplitude;
        this.maxAmplitude = maxAmplitude;
    }


    public void start() {
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    /**
     * Builds the set; it starts at once only if the previous set was running, otherwise call
     * start() afterwards. The level is clamped to 0.05..0.95; 1.2 becomes 0.95 and 0 becomes 0.05.
     */
    public void setWaterLevel(float level) {
        if (level < 0.05f) {
            level = 0.05f;
        }

        if (level > 0.95f) {
            level = 0.95f;
        }

        List<Animator> animatorList = new ArrayList<>();
        // ObjectAnimator sets the value through a setter looked up by name, here
        // setWaveShiftRatio. It repeats 0 to 1 every 2 seconds.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(2000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);

        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, level);
        waterLevelAnim.setDuration(3000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorList.add(waterLevelAnim);

        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", minAmplitude, maxAmplitude);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE makes it run min to max in 5 seconds, then back again, so one full swing takes
        // 10 seconds.
        amplitudeAnim.setRepeatMode(ObjectAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(amplitudeAnim);

        // Read this before stop(), because ending the old set clears its started state.
        boolean running = animatorSet != null && animatorSet.isStarted();
        stop();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        if (running) {
            animatorSet.start();
        }
    }

    public void stop() {
        if (animatorSet != null) {
            // end() rather than cancel() moves each animator to its final value.
            animatorSet.end();
        }
    }
}
