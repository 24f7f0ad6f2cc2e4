/*
 * Toggles the license text of a tapped row and then redraws the list. Tapping the open row closes
 * it; tapping another row opens that row and closes any open web page.
 */
package guide.adapter;

import android.view.View;

public class LicenseButtonClickListener implements View.OnClickListener {

    public final LicenseListAdapter adapter;

    public LicenseButtonClickListener(LicenseListAdapter licenseListAdapter) {
        adapter = licenseListAdapter;
    }


    @Override
    public void onClick(View v) {
        // The row position comes from the tag the adapter sets on the button each time it binds a
        // row.
        int pos = (int) v.getTag();
        if (LicenseListAdapter.getLicenseExpandedPosition(adapter) == pos) {
            LicenseListAdapter.setLicenseExpandedPosition(adapter, -1);
        } else {
            LicenseListAdapter.setLicenseExpandedPosition(adapter, pos);
            LicenseListAdapter.setWebExpandedPosition(adapter, -1);
        }
        adapter.notifyDataSetChanged();
    }
}
