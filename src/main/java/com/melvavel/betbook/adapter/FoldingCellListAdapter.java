/*
 * Shows one expandable FoldingCell per session and sends the row's edit, delete and actual-runs
 * actions back through the SessionResponse callback. A set records which list positions are
 * unfolded; each toggle flips its entry, and a recycled cell gets that state reapplied without
 * animation. Each getView call rebinds both copies of the session fields and installs fresh
 * listeners capturing the current position and item, so handlers on a reused cell act on the row
 * now shown.
 */
package com.melvavel.betbook.adapter;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvavel.betbook.R;
import com.melvavel.betbook.database.MySession;
import com.melvavel.betbook.interfaces.SessionResponse;
import com.facebook.login.widget.ProfilePictureView;
import com.ramotion.foldingcell.FoldingCell;

import java.util.HashSet;
import java.util.List;

public class FoldingCellListAdapter extends ArrayAdapter<MySession> {

    /**
     * Positions, not items, are stored, so after items are inserted or removed an index may
     * describe a different session's cell.
     */
    private HashSet<Integer> unfoldedIndexes = new HashSet<>();
    Context context;
    SessionResponse sessionResponse;


    public FoldingCellListAdapter(Context context, List<MySession> objects, SessionResponse sessionResponse) {
        // Layout resource 0 is passed because getView inflates its own cell layout and never
        // relies on the superclass's view creation.
        super(context, 0, objects);
        this.context = context;
        this.sessionResponse = sessionResponse;

    }


    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        // get item for selected view

        final MySession item = getItem(pos);

        // if cell is exists - reuse it, if not - create the new one from resource
        FoldingCell cell = (FoldingCell) convertView;
        final ViewHolder viewHolder;

        // Only a freshly inflated cell has its views looked up; a reused cell takes them from the
        // tag set here.
        if (cell == null) {
            viewHolder = new ViewHolder();
            LayoutInflater vi = LayoutInflater.from(getContext());
            cell = (FoldingCell) vi.inflate(R.layout.cell, parent, false);

            viewHolder.tvBookieName = (TextView) cell.findViewById(R.id.tvBookieName);
            viewHolder.tvOvers = (TextView) cell.findViewById(R.id.tvOvers);
            viewHolder.tvRuns = (TextView) cell.findViewById(R.id.tvRuns);
            viewHolder.tvAmount = (TextView) cell.findViewById(R.id.tvAmount);
            viewHolder.tvUpdateRuns = (TextView) cell.findViewById(R.id.tvUpdateRuns);
            viewHolder.tbPredict = (ImageView) cell.findViewById(R.id.tbPredict);
            viewHolder.cbStatus = (ImageView) cell.findViewById(R.id.cbStatus);

            viewHolder.tvBookieNameRow = (TextView) cell.findViewById(R.id.tvBookieNameRow);
            viewHolder.tvOversRow = (TextView) cell.findViewById(R.id.tvOversRow);
            viewHolder.tvRunsRow = (TextView) cell.findViewById(R.id.tvRunsRow);
            viewHolder.tvAmountRow = (TextView) cell.findViewById(R.id.tvAmountRow);
            viewHolder.tbPredictRow = (ImageView) cell.findViewById(R.id.tbPredictRow);
            viewHolder.cbStatusRow = (ImageView) cell.findViewById(R.id.cbStatusRow);


            viewHolder.edActualRuns = (EditText) cell.findViewById(R.id.edActualRuns);
            viewHolder.btnDelete = (ImageView) cell.findViewById(R.id.btnDelete);
            viewHolder.btnEdit = (ImageView) cell.findViewById(R.id.btnEdit);

            viewHolder.relContent = (LinearLayout) cell.findViewById(R.id.relContent);
            cell.setTag(viewHolder);
            Log.v(ProfilePictureView.TAG, "Row");
        } else {
            // State is restored only for reused cells; a newly inflated cell keeps whatever fold
            // state its layout starts in.
            if (unfoldedIndexes.contains(pos))
                cell.unfold(true);
            else
                cell.fold(true);
            // for existing cell set valid valid state(without animation)
            viewHolder = (ViewHolder) cell.getTag();
        }




        viewHolder.tvBookieName.setText(item.getNAME());
        viewHolder.tvBookieNameRow.setText(item.getNAME());

        viewHolder.tvOvers.setText(item.getOVERS());
        viewHolder.tvRuns.setText(item.getRUNS());
        viewHolder.tvAmount.setText(item.getAMOUNT());


        viewHolder.edActualRuns.setText(item.getACTUAL());

        final String predict = item.getPREDICT();
        final String status = item.getSTATUS();

        // equals is called on the values, so a null predict or status throws NullPointerException;
        // any predict other than "Yes" shows the off toggle.
        if (predict.equals("Yes")) {
            viewHolder.tbPredict.setBackgroundResource(R.drawable.toggle_on);
        } else {
            viewHolder.tbPredict.setBackgroundResource(R.drawable.toggle_off);
        }
        // Three-way status: "Yes" shows success, "No" shows error, and every other value shows the
        // warning icon.
        if (status.equals("Yes")) {
            viewHolder.cbStatus.setImageResource(R.drawable.ic_success);
        } else if (status.equals("No")) {
            viewHolder.cbStatus.setImageResource(R.drawable.ic_error);
        } else {
            viewHolder.cbStatus.setImageResource(R.drawable.ic_warning);
        }
        //cell status
        viewHolder.tvOversRow.setText(item.getOVERS());
        // The Row-suffixed views repeat the same fields in the cell's second view set, so both
        // must be updated together or the two states disagree.
        viewHolder.tvRunsRow.setText(item.getRUNS());
        viewHolder.tvAmountRow.setText(item.getAMOUNT());

        //cell status
        if (predict.equals("Yes")) {
            viewHolder.tbPredictRow.setBackgroundResource(R.drawable.toggle_on);
        } else {
            viewHolder.tbPredictRow.setBackgroundResource(R.drawable.toggle_off);
        }
        if (status.equals("Yes")) {
            viewHolder.cbStatusRow.setImageResource(R.drawable.ic_success);
        } else if (status.equals("No")) {
            viewHolder.cbStatusRow.setImageResource(R.drawable.ic_error);
        } else {
            viewHolder.cbStatusRow.setImageResource(R.drawable.ic_warning);
        }


        // The listeners below need a final reference to the cell because the local variable cell
        // is reassigned above.
        final FoldingCell finalCell = cell;
        viewHolder.relContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle cell on click(with animation)
                finalCell.toggle(false);
                // register in adapter that state for selected cell is toggled

                registerToggle(pos);
                // Hides the keyboard first, then reopens it only if the actual-runs field is
                // visible after the toggle, and clears any pending Done hint.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                viewHolder.tvUpdateRuns.setText("");
                if (viewHolder.edActualRuns.isShown()) {

                    imm.showSoftInput(v, 0);


                }
            }


        });
        viewHolder.edActualRuns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Tells the user the value is saved only through the keyboard's Done action,
                // handled in the editor listener below.
                viewHolder.tvUpdateRuns.setText("Please Click on Done Button to update actual runs");
                if (imm != null) {
                    imm.showSoftInput(v, 0);
                }


            }


        });


        viewHolder.edActualRuns.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // The typed text is copied into the item before the field is cleared, and the
                    // callback receives the updated item; the cell then folds back and its stored
                    // state is flipped to match.
                    if(viewHolder.edActualRuns.getText().length()>0){
                        item.setACTUAL(viewHolder.edActualRuns.getText().toString());
                        viewHolder.edActualRuns.setText("");
                        sessionResponse.onUpdate(item);
                        finalCell.toggle(false);
                        registerToggle(pos);
                        viewHolder.tvUpdateRuns.setText("");

                    }else{
                        // Empty input leaves the item, the cell and the fold state unchanged.
                        Toast.makeText(context, "Please add actual runs", Toast.LENGTH_SHORT).show();
                    }
                }
                // Always false, so the system still applies its default handling of the Done
                // action after this code runs.
                return handled;
            }
        });
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(v, 0);
                }

                // The cell is toggled and its recorded state flipped before the callback, so the
                // fold set already matches the cell when onDelete runs.
                finalCell.toggle(false);
                registerToggle(pos);
                sessionResponse.onDelete(item);

            }


        });
        viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(v, 0);
                }
                finalCell.toggle(false);
                registerToggle(pos);
                // Same toggle-then-callback order as delete, but the item goes to onEdit.
                sessionResponse.onEdit(item);
            }
        });

        return cell;
    }

    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(v, 0);
        }

    }

    // simple methods for register cell state changes
    public void registerToggle(int pos) {
        // Flips membership: a position in the set is removed (folded), one not in it is added
        // (unfolded), so each call mirrors one toggle of the cell.
        if (unfoldedIndexes.contains(pos)) {
            registerFold(pos);
            Log.v("TAG F", ":" + pos);
        } else {
            registerUnfold(pos);
            Log.v("TAG U", ":" + pos);
        }
    }

    public void registerFold(int pos) {
        // HashSet has no remove(int), so pos is boxed to an Integer and removed by value; removing
        // an absent position does nothing.
        unfoldedIndexes.remove(pos);
    }

    public void registerUnfold(int pos) {
        unfoldedIndexes.add(pos);

    }

    // View lookup cache
    private static class ViewHolder {
        /**
         * Unsuffixed fields and their Row-suffixed twins show the same session data in two places;
         * the rest are controls and the runs input.
         */
        TextView tvBookieName, tvOvers, tvRuns, tvAmount;

        ImageView tbPredict, cbStatus, btnDelete, btnEdit;
        LinearLayout relContent;

        TextView tvBookieNameRow, tvOversRow, tvRunsRow, tvAmountRow, tvUpdateRuns;

        ImageView tbPredictRow;
        ImageView cbStatusRow;

        EditText edActualRuns;
    }
}
