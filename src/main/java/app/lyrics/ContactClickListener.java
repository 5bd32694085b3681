/*
 * One click handler is shared by the four Contact-tab buttons and picks an intent by the clicked
 * view's id, then launches it through the owning fragment. Share sends the rating link as plain
 * text. Rate and Other open their links with a VIEW intent. Email opens a mailto composer with the
 * app name in brackets as the subject. A click from any other id does nothing.
 */
package app.lyrics;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torlelio.kanakadhara.R;

class ContactClickListener implements android.view.View.OnClickListener {
    final ContactFragment fragment;

    ContactClickListener(ContactFragment contactfragment)
    {
        fragment = contactfragment;
    }

    public void onClick(View view)
    {
        int id = view.getId();
        if(id == R.id.share_btn)
        {
            String url = fragment.getString(R.string.contact_rate_link);
            // ACTION_SEND lets any app that accepts plain text handle it; the rate link is the
            // body, and the subject is the app name plus a fixed suffix.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", fragment.getString(R.string.app_name) + " from Example Verses");
            intent.putExtra("android.intent.extra.TEXT", url);
            fragment.startActivity(intent);
        } else
        if(id == R.id.rate_btn)
        {
            String url = fragment.getString(R.string.contact_rate_link);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            fragment.startActivity(intent);
        } else
        if(id == R.id.email_btn)
        {
            String email = fragment.getString(R.string.contact_my_email);
            String subject = "[" + fragment.getString(R.string.app_name) + "]";
            // SENDTO with a mailto URI limits handlers to email apps; an app name of X gives the
            // subject [X].
            Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", email, null));
            intent.putExtra("android.intent.extra.SUBJECT", subject);
            fragment.startActivity(intent);
        } else
        if(id == R.id.other_btn)
        {
            String url = fragment.getString(R.string.contact_other_link);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            fragment.startActivity(intent);
        }
    }
}
