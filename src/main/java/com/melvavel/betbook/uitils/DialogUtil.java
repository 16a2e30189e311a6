/*
 * Builds and shows the app's forms for adding matches, vouchers, parties and sessions, and for
 * editing vouchers, parties and sessions. Each form inflates a layout, checks its fields when the
 * save button is pressed, and writes through TableMessageGCM, which is opened just before each
 * write and closed just after. Results go back through DialogResponse: succesful after a save,
 * error when the add-party form is cancelled, and addBookieVoucher or addBookieMySession with a
 * draft when the user picks Add Party from a party spinner. Party spinners list a disabled Select
 * Party placeholder, then the names in the order getAllBookie returns, then Add Party, so a
 * position p between them maps to party p-1. Static fields carry choices from the listeners to the
 * save handlers and keep their values between dialogs.
 */
package com.melvavel.betbook.uitils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.melvavel.betbook.R;
import com.melvavel.betbook.adapter.EditTextLinesLimiter;
import com.melvavel.betbook.database.Bookie;
import com.melvavel.betbook.database.MyMatch;
import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.database.MyVouchers;
import com.melvavel.betbook.database.TableMessageGCM;
import com.melvavel.betbook.interfaces.DialogResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogUtil {

    private static final String TAG = "DialogUtil";
    /**
     * Holds "YES" or "NO" from the match dialog's test toggle and is copied into the match on
     * save. It is reset to "NO" only after a successful save, so it keeps its value when a dialog
     * is cancelled.
     */
    public static String test = "NO";

    /**
     * Party list last loaded by dialogVouchers, mySessionDialog or mySessionUpdateDialog. Their
     * spinner listeners read this shared field at the moment an item is picked, using index
     * position-1, so it must hold the same names the spinner was built from. dialogUpdateVouchers
     * keeps its own local list instead.
     */
    public static ArrayList<Bookie> bookieArrayList = new ArrayList<Bookie>();
    /**
     * These are shared by every dialog in this class. actionAdd holds "Give" or "Take" from the
     * radio group, voucherBookieId and sessionBookieId hold the chosen party's _ID, and predict
     * holds "Yes" or "No". They are cleared only after a successful save, so cancelling leaves them set for the
     * next dialog opened.
     */
    static String actionAdd = "", voucherBookieId = "",predict = "Yes",spPredict = "",sessionBookieId ="";


    /**
     * Adds one match from two team names. MATCH_TYPE is the caller's type unless the checkbox is
     * ticked, in which case it is "both". For "ses" the test row starts hidden and the checkbox is
     * relabelled. Nothing is written until both names are non-empty, and dialogResponse hears only
     * of a successful save.
     */
    public static void matchDialog(Context context, final TableMessageGCM tableSession, final String type, final DialogResponse dialogResponse) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.custom_match_dialog, null);

        View title = inflater.inflate(R.layout.custom_dialog_header, null);
        TextView tvTitle = (TextView) title.findViewById(R.id.tvTitle);
        tvTitle.setText("Add Match");


        final EditText edTeama = (EditText) convertView.findViewById(R.id.edTeama);
        final EditText edTeamb = (EditText) convertView.findViewById(R.id.edTeamb);
        final TextView tvError = (TextView) convertView.findViewById(R.id.tvError);
        final CheckBox cbChoose = (CheckBox) convertView.findViewById(R.id.cbChoose);
        final ToggleButton tbPredicts = (ToggleButton) convertView.findViewById(R.id.tbPredicts);
        final LinearLayout llTestMatch = (LinearLayout) convertView.findViewById(R.id.llTestMatch);

        Button btnAddMatch = (Button) convertView.findViewById(R.id.btnAddMatch);
        Button btnCancelMatch = (Button) convertView.findViewById(R.id.btnCancelMatch);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(convertView);
        builder.setCustomTitle(title);

        // The dialog is created but not yet shown so that the button listeners below can close
        // this instance; show() is the last step.
        final AlertDialog dialogDetails = builder.create();
        // Only the "ses" type hides the test row up front. For other types the row keeps whatever
        // visibility the layout gives it.
        if (type.equals("ses"))
         {
            llTestMatch.setVisibility(View.INVISIBLE);
            cbChoose.setText("Add to Lagai-Khai Matches");

        }
        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ticking always shows the test row. Unticking hides it except when type is "bet",
                // where the row stays as it is.
                if (b)
                    llTestMatch.setVisibility(View.VISIBLE);
                else {
                    if (!type.equals("bet"))
                        llTestMatch.setVisibility(View.INVISIBLE);
                }
            }
        });

      // Writes the shared test field on every change. The field is read only when Add is pressed,
      // so the toggle's state at that moment is what gets saved.
      tbPredicts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
              if (b)
                  test ="YES";
              else
                  test = "NO";
          }
      });
        btnCancelMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetails.dismiss();
            }
        });

        btnAddMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyMatch myMatch = new MyMatch();
                // Team A is checked before team B, so with both names empty only the team A
                // message shows. Each failed press overwrites tvError and leaves the dialog open.
                String teama = edTeama.getText().toString(), teamb = edTeamb.getText().toString();

                if (!teama.equals("")) {
                    if (!teamb.equals("")) {

                        myMatch.setTEAMA(teama);
                        myMatch.setTEAMB(teamb);
                      Calendar c = Calendar.getInstance();
                        // Today's local date as two-digit day, two-digit month and four-digit
                        // year, separated by slashes. Every save in this class uses this format.
                        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                        String formattedDate = df.format(c.getTime());
                        myMatch.setDATE(formattedDate);
                        // A new match starts with all three amounts set to the text "0".
                        myMatch.setTAAMOUNT("0");
                        myMatch.setTBAMOUNT("0");
                        myMatch.setTCAMOUNT("0");
                        myMatch.setTEST(test);

                        // The caller's type is written first and then replaced by "both" when the
                        // checkbox is ticked, so the checkbox takes precedence.
                        myMatch.setMATCH_TYPE(type);
                          if (cbChoose.isChecked()) {
                              myMatch.setMATCH_TYPE("both");
                          }

                        // The table is open only for this insert. The dialog is closed and the
                        // caller told only after the table is closed again.
                        tableSession.open();
                        tableSession.insertMatch(myMatch);
                        tableSession.close();
                        dialogDetails.dismiss();
                        dialogResponse.succesful("success");
                        // This is the only place test is reset. A cancel or a failed check leaves
                        // it as the toggle last set it.
                        test = "NO";
                    } else
                        tvError.setText("Please Add TEAM B");

                } else
                    tvError.setText("Please Add TEAM A");
            }
        });

        dialogDetails.show();

    }


    /**
     * Builds the Add Voucher dialog. A voucher is saved only when the note, amount, action and
     * party are all set. The form opens with none chosen, so a cancelled form's choices are dropped.
     */
    public static void dialogVouchers(final Context context, final TableMessageGCM tableSession, final String type, final DialogResponse dialogResponse) {

        actionAdd = "";
        voucherBookieId = "";
        final List<String> partyList;
        tableSession.open();
        // Replaces the shared bookieArrayList. The spinner listener below indexes into it with
        // position-1.
        bookieArrayList = tableSession.getAllBookie();
        tableSession.close();
        String partyNames[] = new String[bookieArrayList.size()];
        for (int i = 0; i < partyNames.length; i++) {
            partyNames[i] = bookieArrayList.get(i).getNAME();
        }


        // Index 0 is the placeholder, 1..n are the party names and n+1 is Add Party. With parties
        // A and B the list is [Select Party, A, B, Add Party], size 4.
        partyList = new ArrayList<>(Arrays.asList(partyNames));
        partyList.add(0, "Select Party");
        partyList.add("Add Party");

        // isEnabled returning false for position 0 stops the placeholder from being chosen from
        // the drop-down, although the spinner still starts on it.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, partyList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
                else
                    return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The placeholder and Add Party use the match_title colour, and real parties use
                // colorAccent, so the two action rows stand apart from the names.
                if (position == 0 || position == partyList.size() - 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.match_title));
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }
                return view;
            }
        };

        final LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.custom_vouchers_dialog, null);

        View title = inflater.inflate(R.layout.custom_dialog_header, null);
        TextView tvTitle = (TextView) title.findViewById(R.id.tvTitle);
        tvTitle.setText("Add Voucher");


        final EditText edNote = (EditText) convertView.findViewById(R.id.edNote);
        final EditText edAmount = (EditText) convertView.findViewById(R.id.edNoteAmount);
        final TextView tvError = (TextView) convertView.findViewById(R.id.tvError);
        edNote.addTextChangedListener(new EditTextLinesLimiter(edNote, 3));

        //radio group
        final RadioGroup radioAction = (RadioGroup) convertView.findViewById(R.id.radio_action);

        radioAction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is turned into a child index, so the first child of the radio
                // group means Give and the second means Take. The order of the children in the
                // layout decides the meaning, not the ids. Any other index leaves actionAdd
                // unchanged.
                View radioButton = radioAction.findViewById(checkedId);
                int idx = radioAction.indexOfChild(radioButton);
                switch (idx) {
                    case 0:
                        actionAdd = "Give";
                        break;
                    case 1:
                        actionAdd = "Take";
                        break;

                }


            }
        });


        Button btnAddNote = (Button) convertView.findViewById(R.id.btnAddNote);
        Button btnCancelNote = (Button) convertView.findViewById(R.id.btnCancelNote);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(convertView);
        builder.setCustomTitle(title);

        final AlertDialog dialogDetails = builder.create();

        btnCancelNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetails.dismiss();
            }
        });

        btnAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MyVouchers voucher = new MyVouchers();
                // Checks run in the order note, amount, action, party. The first missing one sets
                // tvError and keeps the dialog open, and each failed press replaces the previous
                // message.
                String note = edNote.getText().toString(), amountText = edAmount.getText().toString();

                if (!note.equals("")) {
                    if (!amountText.equals("")) {
                        Toolbox.printErrorLog(TAG, "" + actionAdd);
                        if (!actionAdd.equals("")) {
                            if (!voucherBookieId.equals("")) {

                                String amount = amountText;

                                // Give is stored as a negative amount and Take as entered. For
                                // example, Give 500 becomes "-500" and Take 500 stays "500".
                                if (actionAdd.equals("Give"))
                                    amount = "" + (Integer.parseInt(amountText) * -1);


                                    voucher.setNOTE(note);
                                    voucher.setAMOUNT(amount);
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                    String formattedDate = df.format(c.getTime());
                                    voucher.setDATE(formattedDate);
                                    // BOOKIE holds the party's _ID taken from the spinner, not its
                                    // name.
                                    voucher.setBOOKIE(voucherBookieId);

                                    tableSession.open();
                                    tableSession.insertVouchers(voucher);
                                    tableSession.close();
                                    dialogDetails.dismiss();


                         // Cleared only after the insert, so a failed check keeps the chosen
                         // action and party while the user fixes another field.
                         voucherBookieId = "";
                            actionAdd = "";
                                dialogResponse.succesful("success");

                            } else
                                tvError.setText("Please Select Party");
                        } else
                            tvError.setText("Please select PAY / RECEIVE");

                    } else
                        tvError.setText("Please Enter Amount");
                } else
                    tvError.setText("Please Add Note");
            }
        });


        final Spinner spinner = (Spinner) convertView.findViewById(R.id.spSession);

        // This dialog uses spinner_item for drop-down rows, while the update and session dialogs
        // use spinner_item_large.
        adapter.setDropDownViewResource(R.layout.spinner_item);
        // attaching data adapter to spinner
        spinner.setAdapter(adapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                // Positions 1..n map to bookieArrayList index position-1; for example, position 2
                // of [Select Party, A, B, Add Party] picks B. Position 0, reported when the
                // spinner first shows the placeholder, matches neither branch and leaves
                // voucherBookieId empty.
                if (position > 0 && position < partyList.size() - 1) {
                    voucherBookieId = bookieArrayList.get(position - 1).get_ID();
                } else if (position == partyList.size() - 1) {
                    // Choosing Add Party ends this form without writing to the table. The entered
                    // note, the signed amount and any party already chosen go to addBookieVoucher
                    // as a draft, and the dialog closes. With no parties the list is [Select
                    // Party, Add Party], so position 1 lands here.
                    MyVouchers voucher = new MyVouchers();
                    voucher.setNOTE(edNote.getText().toString());
                    String amount = edAmount.getText().toString();
                    // The empty check is needed because Integer.parseInt throws on an empty
                    // string. An empty amount is passed on as empty.
                    if (actionAdd.equals("Give") && !amount.equals(""))
                        amount = "" + (Integer.parseInt(amount) * -1);
                    voucher.setAMOUNT(amount);
                    voucher.setBOOKIE(voucherBookieId);
                    dialogResponse.addBookieVoucher(voucher);
                    dialogDetails.dismiss();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        dialogDetails.show();

    }


//    update vouchers


        public static void dialogUpdateVouchers(final MyVouchers existingVouchers, final Context context, final TableMessageGCM tableSession, final String type, final DialogResponse dialogResponse) {

            // Edits existingVouchers when its _ID is non-empty and adds a new voucher when it is
            // empty, filling in note, amount, action and party first. The party list is held in
            // the local bookieList, so the index used by this dialog's spinner listener does not
            // depend on other dialogs reloading bookieArrayList. Unlike dialogVouchers, this
            // method does not clear actionAdd or voucherBookieId when it opens.
            final List<String> partyList;
            tableSession.open();
            final ArrayList<Bookie> bookieList = tableSession.getAllBookie();
            tableSession.close();
            String partyNames[]=new String[bookieList.size()];
            for(int i=0;i<partyNames.length;i++)
            {
                partyNames[i]= bookieList.get(i).getNAME();
            }

            partyList = new ArrayList<>(Arrays.asList(partyNames));
            partyList.add(0,"Select Party");
            partyList.add("Add Party");

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,R.layout.spinner_item,partyList){
                @Override
                public boolean isEnabled(int position){
                    if(position == 0)
                        return false;
                    else
                        return true;
                }
                @Override
                public View getDropDownView(int position, View convertView,ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    if(position == 0 || position == partyList.size()-1){
                        tv.setTextColor(context.getResources().getColor(R.color.match_title));
                    }
                    else {
                        tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    }
                    return view;
                }
            };

            final LayoutInflater inflater = LayoutInflater.from(context);
            View convertView = inflater.inflate(R.layout.custom_vouchers_dialog, null);

            View title = inflater.inflate(R.layout.custom_dialog_header, null);
            final TextView tvTitle = (TextView) title.findViewById(R.id.tvTitle);
            tvTitle.setText("Update Voucher");


            final EditText edNote = (EditText) convertView.findViewById(R.id.edNote);
            final EditText edAmount = (EditText) convertView.findViewById(R.id.edNoteAmount);
            final TextView tvError = (TextView) convertView.findViewById(R.id.tvError);

            edNote.addTextChangedListener(new EditTextLinesLimiter(edNote, 3));

            //radio group
            final RadioGroup radioAction = (RadioGroup) convertView.findViewById(R.id.radio_action);
            // Uses the same child-index mapping as dialogVouchers: child 0 is Give and child 1 is
            // Take. The log lines only trace the choice.
            radioAction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    View radioButton = radioAction.findViewById(checkedId);
                    int idx = radioAction.indexOfChild(radioButton);
                    switch (idx){
                        case 0:
                            actionAdd = "Give";
                            Toolbox.printErrorLog(TAG,"Give");
                            break;
                        case 1:
                            actionAdd = "Take";
                            Toolbox.printErrorLog(TAG,"Take");
                            break;


                    }

                }
            });
            edNote.setText(existingVouchers.getNOTE());
            // An empty stored amount leaves the field blank, checks no radio button, and leaves
            // actionAdd as an earlier dialog set it.
            if(existingVouchers.getAMOUNT().equals(""))
                edAmount.setText("");
            else {
                // Amounts are stored as signed text. The field shows the magnitude, and the sign
                // chooses which radio button is checked and what actionAdd holds; for example,
                // "-500" is shown as 500.
                int amount = Integer.parseInt(existingVouchers.getAMOUNT());
                if(amount<0) {
                    amount = amount*-1;
                    Toolbox.printErrorLog(TAG,"Give1: "+amount);
                    radioAction.check(R.id.radio_take);
                    actionAdd = "Give";
                    Toolbox.printErrorLog(TAG,"Give2: "+amount);
                } else {
                    Toolbox.printErrorLog(TAG,"Take1: "+amount);
                    radioAction.check(R.id.radio_give);
                    actionAdd = "Take";
                    Toolbox.printErrorLog(TAG,"Take2: "+amount);
                }
                edAmount.setText("" + amount);
            }
            // The labels default to update wording and switch to add wording when the voucher has
            // no _ID. The save handler uses the same test to choose between insert and update.
            final Button btnAddNote = (Button) convertView.findViewById(R.id.btnAddNote);
            btnAddNote.setText("UPDATE");
            Button btnCancelNote = (Button) convertView.findViewById(R.id.btnCancelNote);

            if(existingVouchers.get_ID().equals(""))
            {
                btnAddNote.setText("ADD");
                tvTitle.setText("Add Voucher");
            }

            final Spinner spinner = (Spinner) convertView.findViewById(R.id.spSession);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(convertView);
            builder.setCustomTitle(title);

            final AlertDialog dialogDetails = builder.create();


            adapter.setDropDownViewResource(R.layout.spinner_item_large);
            spinner.setAdapter(adapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position,
                                           long id) {

                    // Same position mapping as dialogVouchers, but it indexes into the local
                    // bookieList.
                    if(position > 0 && position < partyList.size()-1){
                        voucherBookieId = bookieList.get(position-1).get_ID();
                    } else if(position == partyList.size()-1){
                        MyVouchers voucher = new MyVouchers();
                        // The draft carries existingVouchers' _ID together with the current field
                        // values and the signed amount.
                        voucher.set_ID(existingVouchers.get_ID());
                        voucher.setNOTE(edNote.getText().toString());
                        String amount = edAmount.getText().toString();
                        if(actionAdd.equals("Give") && !amount.equals(""))
                            amount = ""+(Integer.parseInt(amount)*-1);
                        voucher.setAMOUNT(amount);
                        voucher.setBOOKIE(voucherBookieId);
                        dialogResponse.addBookieVoucher(voucher);
                        dialogDetails.dismiss();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            // Looks for the stored party by _ID. position is an index into bookieList, not into
            // the spinner. If several entries share the id, the last one wins.
            String storedBookieId = existingVouchers.getBOOKIE();

            int position = 0;
            for(int i=0;i<partyNames.length;i++)
            {
                if(bookieList.get(i).get_ID().equals(storedBookieId))
                {
                    position = i;
                }
            }
            // Fewer than 3 entries means there are no parties, so the placeholder stays selected.
            // Otherwise the index is shifted one past the placeholder, which selects the first
            // party when none matched. The spinner reports this selection to its listener, which
            // fills voucherBookieId, so an unchanged party still passes the check on save.
            if(partyList.size()<3)
                spinner.setSelection(position);
            else
                spinner.setSelection(position+1);


            btnCancelNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogDetails.dismiss();
                }
            });

            // Same checks and sign rule as the save in dialogVouchers. The date is set to today on
            // every save, so an update replaces the stored date rather than keeping it.
            btnAddNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MyVouchers voucher = new MyVouchers();
                    String note = edNote.getText().toString(),
                            amountText = edAmount.getText().toString();

                    if (!note.equals("")) {
                        if (!amountText.equals("")) {

                            if (!actionAdd.equals("")) {
                                if (!voucherBookieId.equals("")) {
                                    String amount = amountText;

                                    if (actionAdd.equals("Give"))
                                        amount = "" + (Integer.parseInt(amountText) * -1);

                                    voucher.set_ID(existingVouchers.get_ID());
                                    voucher.setNOTE(note);
                                    voucher.setAMOUNT(amount);
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                                    String formattedDate = df.format(c.getTime());
                                    voucher.setDATE(formattedDate);
                                    voucher.setBOOKIE(voucherBookieId);

                                    tableSession.open();
                                    // Only whether existingVouchers has an _ID decides between
                                    // insert and update. The voucher carries that _ID on both
                                    // paths.
                                    if (existingVouchers.get_ID().equals(""))
                                        tableSession.insertVouchers(voucher);
                                    else
                                        tableSession.updateVouchers(voucher);

                                    tableSession.close();
                                    dialogDetails.dismiss();

                                    voucherBookieId = "";
                                    actionAdd = "";

                                    dialogResponse.succesful("SUCCESS");

                                } else
                                    tvError.setText("Please Select Party");
                            } else
                                tvError.setText("Please select PAY / RECEIVE");


                        } else
                            tvError.setText("Please Add Amount");
                    } else
                        tvError.setText("Please Add Note");
                }
            });
            dialogDetails.show();

        }

    /**
     * Adds a party by name. An empty name shows tvError. A name that containsBookieName already
     * finds shows a toast and keeps the dialog open. Otherwise the name is inserted and succesful
     * is sent. Only this dialog's cancel reports back, calling error("CANCEL"); the other cancel
     * buttons in this class just close their dialogs.
     */
    public static void dialogbookie(final Context context,
                                    final TableMessageGCM tableSession,
                                    final String type,
                                    final DialogResponse dialogResponse) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.custom_bookie_dialog, null);
        View title = inflater.inflate(R.layout.custom_dialog_header, null);
        TextView tvTitle = (TextView) title.findViewById(R.id.tvTitle);

        tvTitle.setText("Add Party");

        final EditText edBookie = (EditText) convertView.findViewById(R.id.edbookie);

        Button btnAddBookie = (Button) convertView.findViewById(R.id.btnAddBookie);
        final Button btnCancelBookie = (Button) convertView.findViewById(R.id.btnCancelBookie);
        final TextView tvError = (TextView) convertView.findViewById(R.id.tvError);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(convertView);
        builder.setCustomTitle(title);

        final AlertDialog dialogDetails = builder.create();
        btnCancelBookie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetails.dismiss();
                dialogResponse.error("CANCEL");
            }
        });

        btnAddBookie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The Bookie is filled in before the checks but inserted only when the name is
                // non-empty and not already present.
                Bookie bookie = new Bookie();
                bookie.setNAME(edBookie.getText().toString());

                if (!edBookie.getText().toString().equals("")) {
                    // The table is opened once for both the duplicate check and the insert, and
                    // each branch closes it.
                    tableSession.open();

                    if (tableSession.containsBookieName(edBookie.getText().toString())) {
                        Toast.makeText(context, "Party already exist", Toast.LENGTH_LONG).show();
                        tableSession.close();

                    } else {
                        tableSession.insertbookie(bookie);
                        dialogDetails.dismiss();
                        tableSession.close();
                        dialogResponse.succesful("SUCCESS");
                    }
                } else {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Please Add Proper Party Name");
                }
            }
        });
        dialogDetails.show();

    }


    /**
     * Renames existingBookie and keeps its _ID. The same empty and duplicate checks as in
     * dialogbookie run before updateBookie. Cancel only closes the dialog.
     */
    public static void dialogbookieUpdate(final Bookie existingBookie, final Context context, final TableMessageGCM tableSession, final String type, final DialogResponse dialogResponse) {

        final LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.custom_bookie_dialog, null);

        View title = inflater.inflate(R.layout.custom_dialog_header, null);
        TextView tvTitle = (TextView) title.findViewById(R.id.tvTitle);
        tvTitle.setText("Update Party");


        final EditText edBookie = (EditText) convertView.findViewById(R.id.edbookie);
        edBookie.setText(existingBookie.getNAME());
        Button btnAddBookie = (Button) convertView.findViewById(R.id.btnAddBookie);
        btnAddBookie.setText("UPDATE");
        Button btnCancelBookie = (Button) convertView.findViewById(R.id.btnCancelBookie);
        final TextView tvError = (TextView) convertView.findViewById(R.id.tvError);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(convertView);
        builder.setCustomTitle(title);

        final AlertDialog dialogDetails = builder.create();


        btnCancelBookie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetails.dismiss();
            }
        });

        btnAddBookie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Bookie bookie = new Bookie();
                bookie.setNAME(edBookie.getText().toString());
                // Only the name changes; the _ID from existingBookie picks the row that
                // updateBookie changes.
                bookie.set_ID(existingBookie.get_ID());
                // Empty names are refused, as when adding.
                if (edBookie.getText().toString().equals("")) {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Please Add Proper Party Name");
                    return;
                }
                tableSession.open();

                // When containsBookieName finds the typed name, the toast path runs and the dialog
                // stays open so another name can be tried.
                if (tableSession.containsBookieName(edBookie.getText().toString())) {
                    Toast.makeText(context, "Party already exist", Toast.LENGTH_LONG).show();
                    tableSession.close();
                } else {
                    tableSession.updateBookie(bookie);
                    dialogDetails.dismiss();
                    tableSession.close();
                    dialogResponse.succesful("SUCCESS");
                }
            }
        });
        dialogDetails.show();

    }

//mysession add
    public static void mySessionDialog(final String matchId, final String team, final Context context, final TableMessageGCM tableSession, final String type, final DialogResponse dialogResponse) {
        // Creates a session for matchId and team. STATUS always starts as "No", and predict comes
        // from the static field as last set, which defaults to "Yes"; the toggle shows it. The
        // party spinner opens on "Select Party", so no party is chosen yet.
        sessionBookieId = "";
        final List<String> partyList;

        // Reloads the shared bookieArrayList that the spinner listener below indexes with
        // position-1.
        tableSession.open();
        bookieArrayList = tableSession.getAllBookie();
        tableSession.close();
        String partyNames[] = new String[bookieArrayList.size()];
        for (int i = 0; i < partyNames.length; i++) {
            partyNames[i] = bookieArrayList.get(i).getNAME();
        }

        partyList = new ArrayList<>(Arrays.asList(partyNames));
        partyList.add(0, "Select Party");
        partyList.add("Add Party");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, partyList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
                else
                    return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0 || position == partyList.size() - 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.match_title));
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }
                return view;
            }
        };

        final LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.custom_dialog_mysession, null);

        final EditText edOver = convertView.findViewById(R.id.edOvers);
        // Limits overs through DecimalDigitsInputFilter(4,1), so input such as 12.4 can be typed
        // but a second digit after the point cannot.
        edOver.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4,1) });

        final EditText edRuns = convertView.findViewById(R.id.edRuns);
        final EditText edActualRuns = convertView.findViewById(R.id.edActualRuns);
        final EditText edAmount = convertView.findViewById(R.id.edAmount);
        final TextView tvError = convertView.findViewById(R.id.tvError);


        final Button btnBet = convertView.findViewById(R.id.btnbet);
        Button btnCancel = convertView.findViewById(R.id.btnCancel);
        final Spinner spinner = (Spinner) convertView.findViewById(R.id.spSession);
        final ToggleButton tbPredicts = convertView.findViewById(R.id.tbPredicts);
        // The toggle starts from the static predict, and the listener below writes each change
        // back to it, so later dialogs see the last choice.
        tbPredicts.setChecked(predict.equals("Yes"));
        View title = inflater.inflate(R.layout.custom_dialog_header, null);
        TextView tvTitle = (TextView) title.findViewById(R.id.tvTitle);

        tvTitle.setText("Create Session");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(convertView);
        builder.setCustomTitle(title);

        final AlertDialog dialogDetails = builder.create();
          adapter.setDropDownViewResource(R.layout.spinner_item_large);
        // attaching data adapter to spinner
        spinner.setAdapter(adapter);
        // Same position mapping as the voucher dialogs, into bookieArrayList.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                if (position > 0 && position < partyList.size() - 1) {
                    // The party for a session is kept in sessionBookieId, separate from the
                    // voucherBookieId field used by the voucher dialogs.
                    sessionBookieId = bookieArrayList.get(position - 1).get_ID();
                } else if (position == partyList.size() - 1) {
                    // Add Party passes the raw field values to addBookieMySession with isUpdate
                    // false and closes the dialog without writing. Overs are sent as typed, not
                    // checked or converted.
                    MySession mysession = new MySession();
                  String over = edOver.getText().toString(),
                            runs = edRuns.getText().toString(),
                            actualRuns = edActualRuns.getText().toString(),
                            amount = edAmount.getText().toString();
                    mysession.setMATCHID(matchId);
                    mysession.setOVERS(over);
                    mysession.setRUNS(runs);
                    mysession.setACTUAL(actualRuns);
                    mysession.setAMOUNT(amount);
                    mysession.setPREDICT(predict);
                    mysession.setBOOKIE(sessionBookieId);
                    mysession.setSTATUS("No");
                    mysession.setTEAM(team);
                    dialogResponse.addBookieMySession(mysession, false);
                    dialogDetails.dismiss();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        tbPredicts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            if(b)
                predict ="Yes";
            else
                predict = "No";
            }
        });


        // The add and update forms share this layout; here the button always reads BET.
        btnBet.setText("BET");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogDetails.dismiss();
            }
        });

        btnBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MySession mySession = new MySession();
                String over = edOver.getText().toString(),
                        runs = edRuns.getText().toString(),
                        actualRuns = edActualRuns.getText().toString(),
                        amount = edAmount.getText().toString();
                // A lone "." passes the overs filter but is no number.
                if (!over.equals("") && !over.equals(".")) {
                    Double overs = Double.parseDouble(over);
                    // fractionalPart returns value minus floor(value), so for 12.4 it gives about
                    // 0.4, and for a whole number such as 12 it gives 0.
                    double decimal = fractionalPart(overs);
                    Log.v(TAG,""+overs);
                    Log.v(TAG,""+decimal);
                    // The fraction is the ball count within an over, so it must stay below .7, and
                    // overs>0 rejects zero overs. Example: 12.4 passes, while 12.7 and 0 are
                    // refused; 12 passes and becomes 11.6 below.
                    if(Math.round(decimal * 10) < 7 && overs>0) {
                        // a whole number of overs is stored as the last ball of the previous over
                        if(decimal==0)
                            overs = overs-1 + 0.6;

                        // From here on, overs holds the value that will be stored.
                        Toolbox.printErrorLog(TAG,"Over: "+overs);
                        if (!runs.equals("")) {
                            if (!amount.equals("")) {
                                if (!sessionBookieId.equals("")) {
                                    // Actual runs are optional. An empty value only puts a yellow
                                    // note in tvError, and the session is still inserted with
                                    // ACTUAL empty and the dialog closed.
                                    if(actualRuns.equals("")) {
                                        tvError.setVisibility(View.VISIBLE);
                                        tvError.setTextColor(Color.YELLOW);
                                        tvError.setText("Please Update Runs for proper calculation");
                                    }
                                    mySession.setMATCHID(matchId);
                                    // OVERS is stored as String.valueOf of the double, so typing
                                    // 12 stores "11.6", typing 1 stores "0.6", and typing 12.4
                                    // stores "12.4".
                                    mySession.setOVERS(String.valueOf(overs));
                                    mySession.setRUNS(runs);
                                    mySession.setACTUAL(actualRuns);
                                    mySession.setAMOUNT(amount);
                                    mySession.setPREDICT(predict);
                                    mySession.setBOOKIE(sessionBookieId);
                                    mySession.setSTATUS("No");
                                    mySession.setTEAM(team);
                                    // The session always starts with STATUS "No". sessionBookieId
                                    // is cleared only after the insert and the callback.
                                    tableSession.open();
                                    tableSession.insertMySession(mySession);
                                    dialogDetails.dismiss();
                                    tableSession.close();
                                    dialogResponse.succesful("SUCCESS");
                                    sessionBookieId = "";
                                } else {
                                    tvError.setVisibility(View.VISIBLE);
                                    tvError.setText("Please Select Party");
                                }

                            } else {
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText("Please Enter Amount");
                            }


                        } else {
                            tvError.setVisibility(View.VISIBLE);
                            tvError.setText("Please Enter Runs");
                        }
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("Please Enter Valid Over");
                    }

                }else {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Please Enter Valid Over");
                }
            }
        });

        dialogDetails.show();

    }

    //mysession Update

    public static void mySessionUpdateDialog(final MySession mySession,final boolean isUpdate,final String matchId,final String team, final Context context, final TableMessageGCM tableSession, final String type, final DialogResponse dialogResponse) {
        // Edits a session when isUpdate is true and creates one otherwise. isUpdate sets the labels,
        // picks update or insert, and is forwarded to addBookieMySession.
        final List<String> partyList;

        // Reloads the shared bookieArrayList that both the preselection below and the spinner
        // listener index into.
        tableSession.open();
        bookieArrayList = tableSession.getAllBookie();
        tableSession.close();
        String partyNames[] = new String[bookieArrayList.size()];
        for (int i = 0; i < partyNames.length; i++) {
            partyNames[i] = bookieArrayList.get(i).getNAME();
        }

        partyList = new ArrayList<>(Arrays.asList(partyNames));
        partyList.add(0, "Select Party");
        partyList.add("Add Party");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, partyList) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0)
                    return false;
                else
                    return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0 || position == partyList.size() - 1) {
                    tv.setTextColor(context.getResources().getColor(R.color.match_title));
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }
                return view;
            }
        };

        final LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.custom_dialog_mysession, null);
        View title = inflater.inflate(R.layout.custom_dialog_header, null);
        TextView tvTitle = (TextView) title.findViewById(R.id.tvTitle);

        final EditText edOver = convertView.findViewById(R.id.edOvers);
        edOver.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4,1) });
        final EditText edRuns = convertView.findViewById(R.id.edRuns);
        final EditText edActualRuns = convertView.findViewById(R.id.edActualRuns);
        final EditText edAmount = convertView.findViewById(R.id.edAmount);
        final TextView tvError = convertView.findViewById(R.id.tvError);
        final Spinner spinner = (Spinner) convertView.findViewById(R.id.spSession);
        final ToggleButton tbPredicts = convertView.findViewById(R.id.tbPredicts);


        final Button btnCancel = convertView.findViewById(R.id.btnCancel);
        final Button btnBet = convertView.findViewById(R.id.btnbet);
        if(isUpdate) {
            btnBet.setText("UPDATE");
            tvTitle.setText("Update Session");
        } else
            tvTitle.setText("Create Session");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(convertView);
        builder.setCustomTitle(title);

        final AlertDialog dialogDetails = builder.create();

        //set data initial
        edOver.setText(mySession.getOVERS());
        // The overs field shows the stored value. A session saved from 12 shows 11.6, which passes
        // the check again and is stored unchanged. Filters also run on setText, but the filter
        // checks only the text already there, which is empty, so the stored value is accepted
        // whole.
        edRuns.setText(mySession.getRUNS());
        edAmount.setText(mySession.getAMOUNT());
        edActualRuns.setText(mySession.getACTUAL());
         // predict is overwritten from the session so that the toggle and the static field agree
         // from the start. Any value other than "Yes" leaves the toggle unchecked.
         predict = mySession.getPREDICT();
         if(predict.equals("Yes"))
             tbPredicts.setChecked(true);
         else
             tbPredicts.setChecked(false);
        String bookie = mySession.getBOOKIE();

        // Same search as in dialogUpdateVouchers: position is a bookieArrayList index, and the
        // last matching id wins.
        int position = 0;
        for(int i=0;i<partyNames.length;i++)
        {
            if(bookieArrayList.get(i).get_ID().equals(bookie))
            {
                position = i;
            }
        }

        adapter.setDropDownViewResource(R.layout.spinner_item_large);
        // attaching data adapter to spinner
        spinner.setAdapter(adapter);
        // Same placeholder rule as the voucher update dialog: fewer than three entries keeps the
        // placeholder, otherwise the index is shifted past it.
        if(partyList.size()<3)
            spinner.setSelection(position);
        else
            spinner.setSelection(position+1);

           // sessionBookieId is not cleared when this dialog opens, so the save check passes with
           // whatever party id the field holds when the button is pressed.
           spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {

                if (position > 0 && position < partyList.size() - 1) {
                    sessionBookieId = bookieArrayList.get(position - 1).get_ID();
                } else if (position == partyList.size() - 1) {
                    Log.v(TAG,"Here:"+position+""+partyList.size());
                    MySession mysession = new MySession();
                    String over = edOver.getText().toString(),
                            runs = edRuns.getText().toString(),
                            actualRuns = edActualRuns.getText().toString(),
                            amount = edAmount.getText().toString();

                         // The draft keeps the session's _ID and is passed on with isUpdate. Overs
                         // go out as typed, without the checks the save button applies.
                         mysession.set_ID(mySession.get_ID());
                        mysession.setMATCHID(matchId);
                        mysession.setOVERS(over);
                        mysession.setRUNS(runs);
                        mysession.setACTUAL(actualRuns);
                        mysession.setAMOUNT(amount);
                        mysession.setPREDICT(predict);
                        mysession.setBOOKIE(sessionBookieId);
                        mysession.setSTATUS("No");
                        mysession.setTEAM(team);
                        dialogResponse.addBookieMySession(mysession, isUpdate);
                        dialogDetails.dismiss();

                    // Cleared after the draft is handed over, so the chosen party travels only in
                    // the draft.
                    sessionBookieId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

       // Same predict handling as mySessionDialog; the value is read only when the draft is built
       // or the save runs.
       tbPredicts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
           @Override
           public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               if(b)
                   predict = "Yes";
               else
                   predict = "No";

           }
       });
      btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogDetails.dismiss();
                }
            });

        btnBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MySession mysession = new MySession();
                String over = edOver.getText().toString(),
                        runs = edRuns.getText().toString(),
                        actualRuns = edActualRuns.getText().toString(),
                        amount = edAmount.getText().toString();
                // Same gate as in mySessionDialog. An empty field or a lone point never reaches
                // Double.parseDouble.
                if (!over.equals("") && !over.equals(".")) {
                    Double overs = Double.parseDouble(over);
                     double decimal = fractionalPart(overs);

                    // The same rule as when adding: the ball count stays below .7 and zero overs
                    // are refused.
                    if(Math.round(decimal * 10) < 7 && overs>0) {
                    // a whole number of overs is stored as the last ball of the previous over
                    if(decimal==0)
                    overs = overs-1 + 0.6;

                if (!runs.equals("")) {
                    if (!amount.equals("")) {
                        if (!sessionBookieId.equals("")) {
                            // As when adding, empty actual runs only shows the yellow note and
                            // does not block the save.
                            if(actualRuns.equals("")) {
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setTextColor(Color.YELLOW);
                                tvError.setText("Please Update Runs for proper calculation");
                            }

                                // set_ID is called on both paths, so insertMySession also receives
                                // the session's _ID.
                                mysession.set_ID(mySession.get_ID());
                                mysession.setMATCHID(matchId);
                                mysession.setOVERS(String.valueOf(overs));
                                mysession.setRUNS(runs);
                                mysession.setAMOUNT(amount);
                                mysession.setACTUAL(actualRuns);
                                mysession.setPREDICT(predict);
                                mysession.setBOOKIE(sessionBookieId);
                                mysession.setSTATUS("No");
                                mysession.setTEAM(team);
                                tableSession.open();
                                // isUpdate alone chooses update or insert.
                                if (isUpdate)
                                    tableSession.updateMySession(mysession);
                                else
                                    tableSession.insertMySession(mysession);

                        // Here sessionBookieId is cleared before the dialog closes and the
                        // callback runs, whereas mySessionDialog clears it after the callback. In
                        // both, only a save clears it.
                        sessionBookieId = "";
                        dialogDetails.dismiss();
                        tableSession.close();
                        dialogResponse.succesful("SUCCESS");
                    }
                    else
                        {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("Please Select Party");
                            }
                } else
                    {
                    tvError.setVisibility(View.VISIBLE);
                    tvError.setText("Please Enter Amount");
                }
            } else
                {
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("Please Enter Runs");
            }
        } else
                {
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("Please Enter Valid Over");
            }
            } else
                {
                tvError.setVisibility(View.VISIBLE);
                tvError.setText("Please Enter Valid Over");
            }
            }
        });
                dialogDetails.show();

    }


    /**
     * Refuses a keystroke when the text already in the field does not fit the pattern. It
     * therefore limits how far the text can grow rather than checking the result of the edit.
     * Returning null keeps the typed text; returning "" drops it, while a deletion, whose source
     * is already empty, still goes through. The cursor position, dstart and dend, is not used.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {
    Pattern mPattern;

    public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
        // With (4,1) the pattern is up to three digits taken possessively, then an optional point
        // with no digits after it, or the empty string, or a lone point. So "123" and "12." match
        // and accept one more character, giving "1234" or "12.4". Those match nothing, so further
        // typing is blocked.
        mPattern=Pattern.compile("[0-9]{0,"+(digitsBeforeZero-1)+"}+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // matches() must cover all of dest, so a partial fit counts as a rejection.
        Matcher matcher=mPattern.matcher(dest);
        if(!matcher.matches())
            return "";
        return null;
    }

}

    /**
     * Returns value minus floor(value), in [0,1) for a positive value. Binary doubles make it
     * inexact; for example, 12.4 gives about 0.40000000000000036 and 11.6 just under 0.6. Callers
     * therefore compare Math.round(decimal * 10) with 7 rather than testing decimal directly.
     */
    public static double fractionalPart(double value) {

        try{
            value -= Math.floor(value);
        }catch(Exception e){ e.printStackTrace();}

        return value;
    }



}
