/*
 * Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, served only by JitPack): what goes with a highlight: a guide view beside it
 * and a click listener (handed the GuideLayout) for taps on it.
 */
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {

    RelativeGuide relativeGuide;
    View.OnClickListener onClickListener;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
