/*
 * Shows the static About tab content by inflating its layout into the tab host container without
 * attaching it; the onCreate override only delegates to the superclass.
 */
package app.lyrics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelio.kanakadhara.R;

public class AboutTabFragment extends Fragment {
    public AboutTabFragment()
    {}

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_about_about, container, false);
    }


}
