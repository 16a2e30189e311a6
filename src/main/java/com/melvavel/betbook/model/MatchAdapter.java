/*
 * Fills a ViewPager with one live-match card for each LiveMatchDetails entry. instantiateItem
 * inflates live_match_card and fills in the flags, the bold series name, the odds block, and
 * either the upcoming rows or the score rows. It then adds the card to the container and returns
 * the card itself as the page key, which isViewFromObject and destroyItem both rely on. A tap on a
 * card's ivNav icon is forwarded to the PagerResponse given at construction. Status, inning and
 * wicket values are matched as exact strings such as "0.0", "1.0" and "10.0", while scores are
 * parsed from strings into numbers.
 */
package com.melvavel.betbook.model;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.interfaces.PagerResponse;
import com.melvavel.betbook.uitils.Toolbox;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.List;

public class MatchAdapter extends PagerAdapter {

  private static final String TAG = "MatchAdapter";
  private LayoutInflater inflater;
  private Context context;
  /**
   * The list is the caller's own reference, so getCount reflects its current size each time it is
   * called.
   */
  private List<LiveMatchDetails> matchList;

  PagerResponse pagerResponse;

  public MatchAdapter(Context context, List<LiveMatchDetails> matchList,PagerResponse pagerResponse) {
    this.context = context;
    this.matchList = matchList;
    inflater = LayoutInflater.from(context);
    this.pagerResponse=pagerResponse;
  }

  @Override
  public int getCount() {
    return matchList.size();
  }

  @Override
  public Object instantiateItem(ViewGroup view, int position) {
    final LiveMatchDetails liveMatchDetails= matchList.get(position);
    // Logs the whole match item as JSON each time a page is built.
    Toolbox.printErrorLog(TAG,new Gson().toJson(liveMatchDetails));
    inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with a null parent, so layout params on the card's root are not applied. The card
    // is attached to the container at the end of this method.
    View card = inflater.inflate(R.layout.live_match_card,null);
    SimpleDraweeView team1LogoImageView= (SimpleDraweeView) card.findViewById(R.id.team1_card_logo_image_view);
    SimpleDraweeView team2LogoImageView= (SimpleDraweeView) card.findViewById(R.id.team2_card_logo_image_view);
    TextView team1NameCard = (TextView) card.findViewById(R.id.team1_name_card);
    TextView team2NameCard = (TextView) card.findViewById(R.id.team2_name_card);
    TextView score1TextView = (TextView) card.findViewById(R.id.score1_card);
    TextView score2TextView = (TextView) card.findViewById(R.id.score2_card);
    TextView over1CardTextView = (TextView) card.findViewById(R.id.over1_card);
    TextView over2CardTextView = (TextView) card.findViewById(R.id.over2_card);
    TextView rate1CardTextView = (TextView) card.findViewById(R.id.odds1_card);
    TextView rate2CardTextView = (TextView) card.findViewById(R.id.odds2_card);
    TextView matchCardDetailTextView = (TextView) card.findViewById(R.id.top_match_card_details);
    TextView venueTextView = (TextView) card.findViewById(R.id.venue_view);
    TextView matchCardStatusTextView = (TextView) card.findViewById(R.id.match_card_status);
    TextView matchCardDetailsBottomTextView = (TextView) card.findViewById(R.id.bottom_match_card_details);
    ImageView ivNav = (ImageView) card.findViewById(R.id.ivNav);
    ivNav.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        pagerResponse.onClick();
      }
    });
    // getFlag1 and getFlag2 must be non-null, because trim is called on them. A blank flag leaves
    // the image view with its layout default.
    if(!liveMatchDetails.getFlag1().trim().equals("")) {
      team1LogoImageView.setImageURI(Uri.parse (liveMatchDetails.getFlag1()));
    }
    if(!liveMatchDetails.getFlag2().trim().equals("")) {
      team2LogoImageView.setImageURI(Uri.parse(liveMatchDetails.getFlag2()));
    }
    // The bold style spans the whole series name, from index 0 to its length.
    SpannableStringBuilder spanStr = new SpannableStringBuilder(liveMatchDetails.getSeries_name());
    spanStr.setSpan(new StyleSpan(Typeface.BOLD),0,spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    matchCardDetailTextView.setText(spanStr);
    matchCardDetailsBottomTextView.setText(liveMatchDetails.getComment());
    // Odds are shown only when the type is not "1", the rate is non-blank, and at least one of
    // rate or rate2 is non-zero. For example, rate "0" with rate2 "1.5" shows both. rate2 is
    // parsed only when rate parses to 0, and a blank rate2 counts as zero.
    if(!(liveMatchDetails.getType().trim().equals("1")) && (!liveMatchDetails.getRate().trim().equals(""))
        && ((Double.parseDouble(liveMatchDetails.getRate()) != 0d) ||
        (!liveMatchDetails.getRate2().trim().equals("") && Double.parseDouble(liveMatchDetails.getRate2()) !=  0d ))){
      // Rates are shown as the raw strings, not as parsed values.
      rate1CardTextView.setText(liveMatchDetails.getRate());
      rate2CardTextView.setText(liveMatchDetails.getRate2());
      ((TextView) card.findViewById(R.id.card_rate_team)).setText(liveMatchDetails.getRate_team());
    }
    else{
      // Without odds, the block is blanked by a transparent background and empty texts rather than
      // set GONE, so it keeps its space. Only the separator is removed from the layout.
      LinearLayout oddsCardLayout = (LinearLayout) card.findViewById(R.id.odds_card_layout);
      oddsCardLayout.setBackground(context.getResources().getDrawable(R.drawable.transparent));
      rate1CardTextView.setText("");
      rate2CardTextView.setText("");
      card.findViewById(R.id.white_separator).setVisibility(View.GONE);
      ((TextView) card.findViewById(R.id.card_rate_team)).setText("");
    }
    // venueTextView shows the match number, not a venue field.
    venueTextView.setText(liveMatchDetails.getMatch_number());
    // "0.0" means upcoming. The score and over rows are hidden, and the full team names are shown
    // alongside the short T1 and T2 names.
    if(liveMatchDetails.getStatus().equals("0.0"))
    {
      matchCardStatusTextView.setText("UPCOMING");
      over1CardTextView.setVisibility(View.GONE);
      over2CardTextView.setVisibility(View.GONE);
      score1TextView.setVisibility(View.GONE);
      score2TextView.setVisibility(View.GONE);
      ((TextView) card.findViewById(R.id.full_team1_name_card)).setVisibility(View.VISIBLE);
      ((TextView) card.findViewById(R.id.full_team1_name_card)).setText(liveMatchDetails.getTeam1());
      ((TextView) card.findViewById(R.id.full_team2_name_card)).setVisibility(View.VISIBLE);
      ((TextView) card.findViewById(R.id.full_team2_name_card)).setText(liveMatchDetails.getTeam2());
      team1NameCard.setText(liveMatchDetails.getT1());
      team2NameCard.setText(liveMatchDetails.getT2());
    }
    else{
      // Only "1.0" gives LIVE. Any other non-"0.0" status, such as "2.0", shows RESULT.
      if(liveMatchDetails.getStatus().equals("1.0"))
        matchCardStatusTextView.setText("LIVE");
      else
      matchCardStatusTextView.setText("RESULT");
      team1NameCard.setText(liveMatchDetails.getT1());
      team2NameCard.setText(liveMatchDetails.getT2());
      // These default to 0. The parses run in order, so if score2 fails to parse, score1 keeps its
      // value while score2 and both wicket counts stay 0. Only NumberFormatException is caught
      // here.
      double score1=0;
      double wickets1=0;
      double score2=0;
      double wickets2=0;
      try {
          score1= Double.valueOf(liveMatchDetails.getScore());
          score2 = Double.valueOf(liveMatchDetails.getScore2());
          wickets1 = Double.valueOf(liveMatchDetails.getWicket());
          wickets2 = Double.valueOf(liveMatchDetails.getWicket2());
      }
      catch (NumberFormatException e) {
          e.printStackTrace();
      }
      // First innings. For example, score "145.0" with wicket "6.0" shows "145/6*". The asterisk
      // is dropped only when the wicket string is exactly "10.0".
      if(liveMatchDetails.getInning().equals("1.0")){
        score1TextView.setText(((int)score1)+"/"+((int)wickets1)+(liveMatchDetails.getWicket().trim().equals("10.0")?"":"*"));
        score2TextView.setText("- / -");
        // ballsdone is parsed outside the try above, so it must be numeric.
        over1CardTextView.setText(Toolbox.ballsToOver(Double.valueOf(liveMatchDetails.getBallsdone()))+" OVERS");
        over2CardTextView.setText("Yet to bat");
      }
      else {
        // In the second innings the rows swap: the score2 view shows the first batting side
        // (score1), and the score1 view shows the chasing side with the asterisk rule applied to
        // wicket2. T1 and T2 keep their rows.
        score2TextView.setText(((int) score1) + "/" + ((int) wickets1));
        score1TextView.setText(((int)score2)+"/"+((int)wickets2)+(liveMatchDetails.getWicket2().trim().equals("10.0")?"":"*"));
        // The overs also swap: over2 takes ballsdone and over1 takes ballsdone2. Both must be
        // numeric.
        over2CardTextView.setText(Toolbox.ballsToOver(Double.valueOf(liveMatchDetails.getBallsdone())) + " OVERS");
        over1CardTextView.setText(Toolbox.ballsToOver(Double.valueOf(liveMatchDetails.getBallsdone2())) + " OVERS");
        // Used only when there is no comment, and counted for the chasing side (score2,
        // ballsdone2). For example, target 180, score2 150, total_balls 120 and ballsdone2 100
        // give "30 runs needed in 20 balls". Casts to int drop any fraction.
        if(liveMatchDetails.getComment().trim().equals("")){
          // target, total_balls and ballsdone2 are parsed here without a catch.
          int runsNeeded = (int) Double.parseDouble(liveMatchDetails.getTarget()) - ((int) score2);
          int ballsNeeded = (int) Double.parseDouble(liveMatchDetails.getTotal_balls()) - ((int)Double.parseDouble(liveMatchDetails.getBallsdone2()));
          matchCardDetailsBottomTextView.setText(runsNeeded+" runs needed in "+ballsNeeded+" balls");
        }
      }
    }
    // The returned card is the key that ViewPager passes back to destroyItem and isViewFromObject.
    view.addView(card);
    return card;
  }

  @Override
  public void destroyItem(ViewGroup view, int position, Object object) {
    // Removes the same View that instantiateItem returned for this page.
    view.removeView((View)object);
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    // A page matches only its own card, because the key object is the View itself.
    return view.equals(o);
  }

}
