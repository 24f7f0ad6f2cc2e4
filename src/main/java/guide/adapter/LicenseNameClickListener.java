/*
 * Toggles the web page of a tapped row, mirroring the button listener: the open row closes,
 * another row opens and closes any open text, and the list redraws.
 */
package guide.adapter;

import android.view.View;

public class LicenseNameClickListener implements View.OnClickListener{

    public final LicenseListAdapter adapter;

    public LicenseNameClickListener(LicenseListAdapter licenseListAdapter) {
        this.adapter = licenseListAdapter;

    }

    @Override
    public void onClick(View v) {
        // The position is read from the tag the adapter sets on the name view.
        int pos = (int) v.getTag();
        if (LicenseListAdapter.getWebExpandedPosition(adapter) == pos) {
            LicenseListAdapter.setWebExpandedPosition(adapter, -1);
        } else {
            LicenseListAdapter.setWebExpandedPosition(adapter, pos);
            LicenseListAdapter.setLicenseExpandedPosition(adapter, -1);
        }
        adapter.notifyDataSetChanged();
    }
}
