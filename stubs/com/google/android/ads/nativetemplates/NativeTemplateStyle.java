/* Stand-in for the native templates' style (a source module, never published); see TemplateView. */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        /**
         * Builds a style that carries nothing, unlike the templates' colour and font style.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
