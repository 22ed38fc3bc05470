/*
 * Shows a bottom sheet that lists the saved config's servers and records the user's pick by its
 * position. onCreateView asks the overridable items() for the JSON array, copies each element into
 * a list and passes that list to createAdapter. The adapter reports a tap back through onSelected,
 * which saves the position under selectionKey(), refreshes the main screen and closes the sheet.
 * The activity field must be set before the view is created.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.esanvpn.MainActivity;
import com.belnovia.esanvpn.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.json.JSONArray;

import java.util.ArrayList;

import app.network.ServerAdapter;
import selection.SelectionListener;

/**
 * Lists the config's servers; a pick is stored as LastSelectedServer, shown on the main screen,
 * and closes the list.
 */
public class ServerDialogFragment extends BottomSheetDialogFragment implements SelectionListener {
    public MainActivity activity;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.bottom_sheetdialog_list, parent, false);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        JSONArray items = items();
        ArrayList rows = new ArrayList();
        for (int i = 0; i < items.length(); i++) {
            // optJSONObject yields null for an element that is not a JSON object, so a row can be
            // null.
            rows.add(items.optJSONObject(i));
        }
        list.setAdapter(createAdapter(rows));
        return list;
    }

    JSONArray items() {
        return activity.config.getServers();
    }

    RecyclerView.Adapter createAdapter(ArrayList rows) {
        return new ServerAdapter(rows, this);
    }

    String selectionKey() {
        return "LastSelectedServer";
    }

    @Override
    public void onSelected(int position) {
        // The saved value is an index into the array as listed, so it names the same entry only
        // while the config keeps its order.
        activity.prefsEditor.putInt(selectionKey(), position).apply();
        activity.refreshUi();
        dismiss();
    }
}
