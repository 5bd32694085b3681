/*
 * Builds the Contact tab by inflating its layout and finding the share, rate, email and other
 * buttons. All four are wired to one ContactClickListener, which holds this fragment and launches
 * the matching intent.
 */
package app.lyrics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.torlelio.kanakadhara.R;

public class ContactFragment extends Fragment {
    /**
     * Created with the fragment itself, which it uses for getString and startActivity; one
     * instance serves every inflation of the view.
     */
    private ContactClickListener clickListener = new ContactClickListener(this);
    private View emailButton;
    private View otherButton;
    private View rateButton;
    private View rootView;
    private View shareButton;

    public ContactFragment()
    {}

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The button fields are refreshed on each inflation, so they point at the views of the
        // current layout.
        rootView = layoutinflater.inflate(R.layout.frag_about_contact, viewgroup, false);
        otherButton = rootView.findViewById(R.id.other_btn);
        rateButton = rootView.findViewById(R.id.rate_btn);
        emailButton = rootView.findViewById(R.id.email_btn);
        shareButton = rootView.findViewById(R.id.share_btn);
        otherButton.setOnClickListener(clickListener);
        rateButton.setOnClickListener(clickListener);
        emailButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        return rootView;
    }


}
