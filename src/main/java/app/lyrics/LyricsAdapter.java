/*
 * Binds a verse cursor to list rows. Each row shows a verse number from column 1, left blank when
 * it is 0, and verse text from column 2, normalized by TextUtil. The text is drawn in a font
 * chosen by language. Font, line spacing and text size come from static fields set by the latest
 * constructor call, so every adapter instance uses the most recent language and size.
 */
package app.lyrics;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.torlelio.kanakadhara.R;

public class LyricsAdapter extends CursorAdapter {
    /**
     * Indexed by the constructor's language, so it must keep the same order and length as
     * lineSpacings.
     */
    private static String[] fontFiles = new String[]
        {"freeserifroman.ttf", "lohittelugu.ttf", "lohittamil.ttf", "lohitkannada.ttf", "anjali.ttf", "lohithindi.ttf"};
    /**
     * Static, so constructing a new adapter changes them for every existing instance. The language
     * must be 0 to 5 and the size 0 to 2 to index the arrays in bindView.
     */
    private static int fontIndex, sizeIndex;
    private static float[] lineSpacings = new float[]
            {1.2f, 1.1f, 1.1f, 1.1f, 1.2f, 1.2f};
    /**
     * Keeps the latest constructor's context for loading fonts from assets through TypefaceCache.
     */
    private static Context context;

    public LyricsAdapter(Context context, int language, Cursor cursor, int size) {
        super(context, cursor, false);
        LyricsAdapter.context = context;
        fontIndex = language;
        sizeIndex = size;
        // TextUtil gets the language before any row is bound, so normalize runs with it.
        TextUtil.setLanguage(language);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView num = (TextView)view.findViewById(R.id.lyrics_child_item_vnum);
        // Columns are read by position, because getColumnName followed by getColumnIndex maps back
        // to the same index. Column 1 must be the verse number and column 2 the text.
        int vnum = cursor.getInt(cursor.getColumnIndex(cursor.getColumnName(1)));
        if (vnum != 0)
            num.setText(vnum+"");
        else
            num.setText("");
        TextView verse = (TextView)view.findViewById(R.id.lyrics_child_item_verse);
            verse.setTypeface(TypefaceCache.getTypeface(fontFiles[fontIndex], LyricsAdapter.context));
        verse.setText(TextUtil.normalize(cursor.getString(cursor.getColumnIndex(cursor.getColumnName(2)))));
        verse.setLineSpacing(0, lineSpacings[fontIndex]);
        // The size index picks 18, 21 or 24 sp; for example, size 1 draws the verse at 21 sp.
        int[] sizes = new int[]{18, 21, 24};
        verse.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizes[sizeIndex]);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated against the parent without attaching, so the list view supplies the layout
        // params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.lyrics_child_item, parent, false);
    }
}
