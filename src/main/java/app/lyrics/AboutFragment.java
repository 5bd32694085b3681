/*
 * Shows an About screen with three tabs (About, Credits, Contact) in a FragmentTabHost, plus a
 * banner ad. The tab fragments are managed by this fragment's child fragment manager. onCreateView
 * loads the ad unless MainActivity.purchased is set; if it is set, the view is hidden through
 * HideAdTask. removeAd posts ClearAdTask, which tears the ad view down and nulls adView. The
 * pause, resume and destroy overrides forward to adView only while it is non-null, so they stay
 * harmless after ClearAdTask has run.
 */
package app.lyrics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torlelio.kanakadhara.R;

public class AboutFragment extends Fragment {
    /**
     * Package-private so ClearAdTask and HideAdTask can reach it; assigned in onCreateView and set
     * to null by ClearAdTask.
     */
    AdView adView;
    private FragmentTabHost tabHost;

    public AboutFragment()
    {
        setHasOptionsMenu(false);
    }
    public void removeAd()
    {
        // Nothing to do if the view was never created or the ad was already cleared.
        if(adView==null)
            return;
        else
        getActivity().runOnUiThread(new ClearAdTask(this));
    }

    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        TextView textview;
        View rootView = layoutinflater.inflate(R.layout.frag_about, viewgroup, false);
        setHasOptionsMenu(false);
        tabHost = (FragmentTabHost)rootView.findViewById(android.R.id.tabhost);
        // setup must run before any addTab call; tab content is placed in the platform tabcontent
        // container inside rootView.
        tabHost.setup(getActivity(), getChildFragmentManager(), android.R.id.tabcontent);
        // Each tab gets its own indicator view inflated from the same layout, with only the title
        // text changed.
        View tab1 = LayoutInflater.from(getActivity()).inflate(R.layout.tab_indicator_holo, tabHost.getTabWidget(), false);
        textview = (TextView)tab1.findViewById(android.R.id.title);
        textview.setText("About");
        View tab2 = LayoutInflater.from(getActivity()).inflate(R.layout.tab_indicator_holo, tabHost.getTabWidget(), false);
        textview = (TextView)tab2.findViewById(android.R.id.title);
        textview.setText("Credits");
        View tab3 = LayoutInflater.from(getActivity()).inflate(R.layout.tab_indicator_holo, tabHost.getTabWidget(), false);
        textview = (TextView)tab3.findViewById(android.R.id.title);
        textview.setText("Contact");
        // The tab host creates each tab's fragment from its class when the tab is shown, with null
        // arguments.
        tabHost.addTab(tabHost.newTabSpec("about").setIndicator(tab1), AboutTabFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("credits").setIndicator(tab2), CreditsFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("Contact").setIndicator(tab3), ContactFragment.class, null);
        // Rebuilds the activity's options menu now that this fragment declares it contributes
        // none.
        getActivity().invalidateOptionsMenu();
        adView = (AdView)rootView.findViewById(R.id.adViewAbt);
        if(!MainActivity.purchased) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else {
            // When purchased, no ad request is made and the view is hidden instead.
            getActivity().runOnUiThread(new HideAdTask(this));
        }
        return rootView;
    }

    public void onDestroy()
    {
        if(adView != null)
            adView.destroy();
        super.onDestroy();
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the tab host so the destroyed view hierarchy is not held between onDestroyView and
        // a later onCreateView.
        tabHost = null;
    }

    public void onPause()
    {
        if(adView != null)
            adView.pause();
        super.onPause();
    }

    public void onResume()
    {
        super.onResume();
        if(adView != null)
            adView.resume();
    }
}
