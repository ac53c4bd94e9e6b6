/*
 * Shows a list of parsed key/value results in a RecyclerView, with two positions given over to ad
 * rows. Because getItemViewType returns the position itself, onCreateViewHolder can pick the
 * small-ad, big-ad or plain result layout by comparing the view type with the two ad positions,
 * and onBindViewHolder makes the same comparison on the position. Ad rows are filled by the
 * caller's smallAds and bigAds callbacks. Every other row shows one ParsedItem as a localized name
 * followed by a colon, and its info.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.dalralix.vincheck.R;
import com.dalralix.vincheck.models.ParsedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

public final class AdsResultAdapter extends RecyclerView.Adapter {

    /**
     * Adapter position at which the smallAds callback binds the row instead of an item; a value at
     * or beyond items.size() is never reached.
     */
    public final int smallAdsPosition;

    public final int bigAdsPosition;

    public Context context;

    public List<ParsedItem> items;

    public Function1<? super AdsViewHolder, Unit> smallAds;

    public Function1<? super AdsViewHolder, Unit> bigAds;

    /**
     * Holder used for all three layouts; each view lookup may return null when the inflated layout
     * lacks that id, so the fields are checked before use.
     */
    public static final class AdsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TemplateView adTemplate;

        public CardView adWrapper;

        public TextView keyText;

        public TextView valueText;

        public AdsViewHolder(View view) {
            super(view);
            this.adTemplate = view.findViewById(R.id.ads);
            this.adWrapper = view.findViewById(R.id.cv_ads_wrapper);
            this.keyText = view.findViewById(R.id.tv_result_one_item_key);
            this.valueText = view.findViewById(R.id.tv_result_one_item_value);
            // The ad template starts hidden, so an ad row shows nothing of it unless a callback
            // changes its visibility.
            if (this.adTemplate != null) {
                this.adTemplate.setVisibility(View.GONE);
            }
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public AdsResultAdapter(Context context, List<ParsedItem> parsedItems, int smallAdsPosition, int bigAdsPosition, Function1<? super AdsViewHolder, Unit> smallAds, Function1<? super AdsViewHolder, Unit> bigAds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parsedItems, "parsedItems");
        Intrinsics.checkNotNullParameter(smallAds, "smallAds");
        Intrinsics.checkNotNullParameter(bigAds, "bigAds");
        this.context = context;
        this.items = parsedItems;
        this.smallAdsPosition = smallAdsPosition;
        this.bigAdsPosition = bigAdsPosition;
        this.smallAds = smallAds;
        this.bigAds = bigAds;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AdsViewHolder adsViewHolder = (AdsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adsViewHolder, "p0");
        // The ad checks come first, so the ParsedItem at an ad position is never shown, though it
        // still counts toward getItemCount.
        if (position == this.smallAdsPosition) {
            this.smallAds.invoke(adsViewHolder);
        } else if (position == this.bigAdsPosition) {
            this.bigAds.invoke(adsViewHolder);
        } else {
            ParsedItem parsedItem = this.items.get(position);
            // A device language of "ru" picks the Russian name and any other language the English
            // one; for example, the English name Make gives the key text Make:.
            String language = Locale.getDefault().getLanguage();
            TextView keyText = adsViewHolder.keyText;
            if (keyText != null) {
                StringBuilder key = new StringBuilder();
                key.append(Intrinsics.areEqual(language, "ru") ? parsedItem.getNameRu() : parsedItem.getNameEn());
                key.append(':');
                keyText.setText(key.toString());
            }
            TextView valueText = adsViewHolder.valueText;
            if (valueText != null) {
                valueText.setText(parsedItem.getInfo());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        AdsViewHolder adsViewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "p0");
        // viewType equals the position here, so this mirrors the position checks in
        // onBindViewHolder; if both ad positions are equal, the small-ad branch wins in both
        // places.
        if (viewType == this.smallAdsPosition) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.one_item_result_ads, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            adsViewHolder = new AdsViewHolder(view);
        } else if (viewType == this.bigAdsPosition) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.one_item_result_ads_big, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            adsViewHolder = new AdsViewHolder(view);
        } else {
            View view = LayoutInflater.from(this.context).inflate(R.layout.one_item_result, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            adsViewHolder = new AdsViewHolder(view);
        }
        return adsViewHolder;
    }

    // Each position is its own view type so the ad positions get their own layouts
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
