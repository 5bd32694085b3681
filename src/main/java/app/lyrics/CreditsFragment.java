/*
 * Fills the Credits tab with four attribution texts. The lyrics, meaning and audio credits come
 * from string resources, and the font credits come from an inline HTML string. Each text is parsed
 * with Html.fromHtml and shown in its TextView with LinkMovementMethod so the embedded anchors can
 * be tapped.
 */
package app.lyrics;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torlelio.kanakadhara.R;

public class CreditsFragment extends Fragment {
    public CreditsFragment()
    {}

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.frag_about_credits, container, false);
        TextView lyricsCredit = (TextView)rootView.findViewById(R.id.credit_lyrics);
        TextView meaningCredit = (TextView)rootView.findViewById(R.id.credit_meaning);
        TextView audioCredit = (TextView)rootView.findViewById(R.id.credit_audio);
        TextView fontCredit = (TextView)rootView.findViewById(R.id.credit_font);
        // The order must match creditViews below, because both arrays are walked with the same
        // index. The fourth entry is literal HTML rather than a resource.
        String credName[]={getResources().getString(R.string.credit_lyrics_txt),
                           getResources().getString(R.string.credit_meaning_txt),
                           getResources().getString(R.string.credit_audio_txt),
                           "<ul><li> FreeSerif font by  <br> " +
                                   "<a href=\"http://www.gnu.org/copyleft/gpl.html\">GNU FreeFont</a></li>" +
                                   "</ul><br><br>" +
                                   "<ul><li> Lohit-Hindi, Lohit-Tamil, Lohit-Telugu, Lohit-Kannada font by  " +
                                   "<a href=\"https://fedorahosted.org/lohit/\">  Lohit Fonts Project</a>, <br>" +
                                   " License under <a href=\"http://scripts.sil.org/cms/scripts/page.php?site_id=nrsi&id=OFL\">SIL OFL 1.1.</a>" +
                                   "</li></ul><br><br>" +
                                   "<ul><li> AnjaliNewLipi font by  <a href=\"https://varamozhi.example/anjalioldlipi-font\">Varamozhi Project</a></li></ul>" +
                                   ", <br>" +
                                   " License under <a href=\"http://scripts.sil.org/cms/scripts/page.php?site_id=nrsi&id=OFL\">SIL OFL 1.1.</a>" +
                                   "</li></ul>"};
        // The four views pair by position with the four strings in credName: lyrics, meaning,
        // audio, then font.
        TextView creditViews[]={lyricsCredit,meaningCredit,audioCredit,fontCredit};
        int i;
        for(i=0; i<creditViews.length;i++){
            // Without LinkMovementMethod the link spans would still be drawn but would not respond
            // to taps.
            creditViews[i].setMovementMethod(LinkMovementMethod.getInstance());
            // Converts tags such as a, br and li into styled and clickable spans before display.
            Spanned sp= Html.fromHtml(credName[i]);
            creditViews[i].setText(sp);
        }
        return rootView;
    }




}
