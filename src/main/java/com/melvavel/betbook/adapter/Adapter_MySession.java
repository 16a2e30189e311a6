/*
 * Builds one list row per MySession showing the bookie, overs, runs and amount, plus a predict
 * toggle image and a status icon. For each row, getView looks up the session's BOOKIE value
 * through the shared TableMessageGCM, opening it before the query and closing it after. It then
 * shows the first matching bookie's name or, when nothing matches, the raw BOOKIE value.
 */
package com.melvavel.betbook.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvavel.betbook.R;
import com.melvavel.betbook.database.Bookie;
import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.database.TableMessageGCM;

import java.util.ArrayList;

public class Adapter_MySession extends ArrayAdapter<MySession> {
    ArrayList<MySession> arrayListMySession;
    private final Activity context;
    /**
     * These fields hold the views of the row currently being built and are overwritten by every
     * getView call.
     */
    TextView tvBookieName,tvOvers,tvRuns,tvAmount;

    ImageView tbPredict,cbStatus;

    /**
     * Created once in the constructor and reused for every row's lookup; getView pairs each query
     * with open and close.
     */
    TableMessageGCM tablesession;


    public Adapter_MySession(Activity context, ArrayList<MySession> arrayListMySession) {
        super(context, R.layout.row_mysession_adapter, arrayListMySession);
        this.arrayListMySession = arrayListMySession;
        this.context = context;
        tablesession = new TableMessageGCM(this.context);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        @SuppressLint("ViewHolder") View rowView = inflater.inflate(R.layout.row_mysession_adapter, null, true);
        tvBookieName = (TextView) rowView.findViewById(R.id.tvBookieName);
        tvOvers = (TextView) rowView.findViewById(R.id.tvOvers);
        tvRuns = (TextView) rowView.findViewById(R.id.tvRuns);
        tvAmount= (TextView) rowView.findViewById(R.id.tvAmount);
        tbPredict = (ImageView) rowView.findViewById(R.id.tbPredict);
        cbStatus = (ImageView) rowView.findViewById(R.id.cbStatus);


        tablesession.open();
        ArrayList<Bookie> bookiesList = tablesession.getBookie(arrayListMySession.get(position).getBOOKIE());
        tablesession.close();


        if (bookiesList.size() > 0){
            Bookie bookie_use = bookiesList.get(0);

            tvBookieName.setText(bookie_use.getNAME());

        }else{
            tvBookieName.setText(arrayListMySession.get(position).getBOOKIE());
        }

        tvOvers.setText(arrayListMySession.get(position).getOVERS());
        tvRuns.setText(arrayListMySession.get(position).getRUNS());
        tvAmount.setText(arrayListMySession.get(position).getAMOUNT());

        String predict = arrayListMySession.get(position).getPREDICT();
        String status = arrayListMySession.get(position).getSTATUS();

        // PREDICT must equal "Yes" exactly for toggle_on; any other value, "yes" included, shows
        // toggle_off.
        if (predict.equals("Yes")) {
            tbPredict.setBackgroundResource(R.drawable.toggle_on);
        }else{
            tbPredict.setBackgroundResource(R.drawable.toggle_off);
        }

        // STATUS "Yes" shows the success icon, "No" the error icon, and any other value, such as
        // an empty string, the warning icon; a null PREDICT or STATUS throws a
        // NullPointerException in these equals calls.
        if(status.equals("Yes")){
           cbStatus.setImageResource(R.drawable.ic_success);
        }else if(status.equals("No")){
            cbStatus.setImageResource(R.drawable.ic_error);
        }else{
            cbStatus.setImageResource(R.drawable.ic_warning);
        }
        return rowView;


    }


}
