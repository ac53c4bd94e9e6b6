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

/**
 * Result list with two ad slots at fixed adapter positions. Every other position shows
 * items.get(position) as key/value. Ad positions still count inside items.size(), so the items at
 * those indices are never shown.
 */
public final class AdsResultAdapter extends RecyclerView.Adapter {

    public final int smallAdsPosition;

    public final int bigAdsPosition;

    public Context context;

    public List<ParsedItem> items;

    /**
     * Called with the holder each time the small ad position is bound, not only once.
     */
    public Function1<? super AdsViewHolder, Unit> smallAds;

    public Function1<? super AdsViewHolder, Unit> bigAds;

    public static final class AdsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TemplateView adTemplate;

        public CardView adWrapper;

        public TextView keyText;

        public TextView valueText;

        public AdsViewHolder(View view) {
            super(view);
            this.adTemplate = (TemplateView) view.findViewById(R.id.ads);
            this.adWrapper = (CardView) view.findViewById(R.id.cv_ads_wrapper);
            this.keyText = (TextView) view.findViewById(R.id.tv_result_one_item_key);
            this.valueText = (TextView) view.findViewById(R.id.tv_result_one_item_value);
            // The ad template starts hidden whichever layout was inflated.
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
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AdsViewHolder adsViewHolder = (AdsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adsViewHolder, "p0");
        // smallAdsPosition is tested first, both here and in onCreateViewHolder. If the two
        // positions are equal, only the small ad is used.
        if (i == this.smallAdsPosition) {
            this.smallAds.invoke(adsViewHolder);
        } else if (i == this.bigAdsPosition) {
            this.bigAds.invoke(adsViewHolder);
        } else {
            ParsedItem parsedItem = this.items.get(i);
            // The key uses the Russian name when the default language is "ru", otherwise the
            // English name. A colon is added, e.g. "Make:".
            String str = Locale.getDefault().getLanguage();
            TextView textView = adsViewHolder.keyText;
            // findViewById gives null when the inflated layout has no such id, so each text view
            // is checked before use.
            if (textView != null) {
                StringBuilder u = new StringBuilder();
                u.append(Intrinsics.areEqual(str, "ru") ? parsedItem.getNameRu() : parsedItem.getNameEn());
                u.append(':');
                textView.setText(u.toString());
            }
            TextView textView2 = adsViewHolder.valueText;
            if (textView2 != null) {
                textView2.setText(parsedItem.getInfo());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AdsViewHolder adsViewHolder;
        Intrinsics.checkNotNullParameter(viewGroup, "p0");
        // The view type equals the position (see getItemViewType). Comparing it with the ad
        // positions therefore picks the matching layout.
        if (i == this.smallAdsPosition) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.one_item_result_ads, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            adsViewHolder = new AdsViewHolder(inflate);
        } else if (i == this.bigAdsPosition) {
            View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.one_item_result_ads_big, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "view");
            adsViewHolder = new AdsViewHolder(inflate2);
        } else {
            View inflate3 = LayoutInflater.from(this.context).inflate(R.layout.one_item_result, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate3, "view");
            adsViewHolder = new AdsViewHolder(inflate3);
        }
        return adsViewHolder;
    }

    // Each position is its own view type so the ad positions get their own layouts
    @Override
    public int getItemViewType(int i) {
        return i;
    }
}
