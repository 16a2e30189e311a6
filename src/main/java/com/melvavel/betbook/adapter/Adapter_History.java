/*
 * Shows the user's saved bets as list rows with team, bookie, action, amount and rate. Each row
 * inflates a fresh layout, then the bet's bookie value is looked up through TableMessageGCM so a
 * bookie name can be shown.
 */
package com.melvavel.betbook.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.database.Bookie;
import com.melvavel.betbook.database.MyBet;
import com.melvavel.betbook.database.TableMessageGCM;

import java.util.ArrayList;

public class Adapter_History extends ArrayAdapter<MyBet> {
    TextView tvTeamName, tvBookieName, tvAction, tvAmount, tvRate;

    private final Activity context;
    TableMessageGCM tablesession;
    ArrayList<MyBet> arrayListTitle;

    public Adapter_History(Activity context, ArrayList<MyBet> arrayListTitle) {
        super(context, R.layout.row_title_adapter, arrayListTitle);
        this.arrayListTitle = arrayListTitle;
        this.context = context;
        // One table helper is kept for the adapter's life; getView opens and closes it around each
        // lookup, so the connection is held only while a row is bound.
        tablesession = new TableMessageGCM(this.context);

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.adapter_history, null, true);
        tvTeamName = (TextView) rowView.findViewById(R.id.tvTeamName);
        tvBookieName = (TextView) rowView.findViewById(R.id.tvBookieName);
        tvAction = (TextView) rowView.findViewById(R.id.tvAction);
        tvAmount = (TextView) rowView.findViewById(R.id.tvAmount);
        tvRate = (TextView) rowView.findViewById(R.id.tvRate);

        MyBet book = arrayListTitle.get(position);
        tvTeamName.setText(book.getTEAM());

        tablesession.open();
        ArrayList<Bookie> bookies = tablesession.getBookie(book.getBOOKIE());
        tablesession.close();
        // When the lookup finds rows, only the first one's name is shown; with none, the stored
        // bookie value is shown as is.
        if (bookies.size() > 0) {
            Bookie bookie = bookies.get(0);
            tvBookieName.setText(bookie.getNAME());
        } else {
            tvBookieName.setText(book.getBOOKIE());
        }
        tvAction.setText(book.getACTION());
        tvAmount.setText(book.getAMOUNT());
        // The rate joins the rupee and paise parts with a dot, so RS 2 and PAISE 50 show as
        // "2.50"; the parts are not padded, so PAISE 5 shows as "2.5".
        tvRate.setText(book.getRS() + "." + book.getPAISE());

        return rowView;
    }
}
