/* Stand-in for GlideToVectorYou's listener (com.github.corouteam:GlideToVectorYou is not served); see GlideToVectorYou. */
package com.github.twocoffeesoneteam.glidetovectoryou;

public interface GlideToVectorYouListener {
    void onLoadFailed();

    void onResourceReady();
}
