/*
 * Shows a list of verses backed by a cursor, next to a pane with the selected verse's text, number
 * and meaning, player buttons and a progress bar. onCreateView reads language, display mode, play
 * mode, font size and the selected verse from the fragment arguments, and each setter writes its
 * value back to them. onActivityCreated reads two raw resources, one with a playback offset per
 * verse and one with the list positions where sections start, then builds the adapter and shows
 * the saved verse. showVerse maps a position to its section, fills the panes, scrolls the list
 * and, for player calls, seeks the media player. The cursor must be set before onCreateView and
 * the mediaPlayer before onResume, since neither is created here.
 */
package app.lyrics;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torlelio.kanakadhara.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Fragment which shows the lyrics view.
 */
public class LyricsFragment extends androidx.fragment.app.Fragment {

    /**
     * Line spacing multipliers indexed by langId, in the same order as fontFiles and langIds.
     */
    private static float[] lineSpacings = new float[]{1.2f, 1.1f, 1.1f, 1.1f, 1.2f, 1.2f};
    /**
     * Typeface asset for each langId, in the same order as langIds.
     */
    private static String[] fontFiles = new String[]{"freeserifroman.ttf", "lohittelugu.ttf", "lohittamil.ttf", "lohitkannada.ttf", "anjali.ttf", "lohithindi.ttf"};
    /**
     * Text sizes in sp, indexed by fontSize, so fontSize must be 0 to 2.
     */
    private static int[] fontSizes = new int[]{18, 21, 24};
    /** The language menu items, in langId order. */
    static final int[] langIds = new int[]{R.id.lang_roman, R.id.lang_telugu, R.id.lang_tamil, R.id.lang_kannada, R.id.lang_malayalam, R.id.lang_devanagari};
    /**
     * These are static, so every instance shares the current settings. Mode 0 shows the list and
     * any other value shows the single-verse pane. playMode 0 checks the play-once menu item and
     * any other value checks repeat.
     */
    static int langId, mode, fontSize, playMode;
    /**
     * The static view references are replaced each time onCreateView inflates a new layout.
     */
    static ProgressBar progressBar;
    static Button nextButton, prevButton, secPrevButton, secNextButton;
    static TextView meaningView, verseNumView, verseView;
    /**
     * List position of the current verse, mirrored into the arguments under selVerseNum.
     */
    int selectedVerse = 0;
    /**
     * Set only when togglePlayback actually paused a playing player, and a resume needs it to be
     * true.
     */
    private boolean paused = false;
    Handler handler = new Handler();
    AdView adView;
    /**
     * Seek offset for each list position. Index 0 is fixed at 0 and the rest come from the mst
     * resource.
     */
    ArrayList<Integer> verseStarts;
    Context context;
    Cursor cursor = null;
    Button playButton = null;
    MediaPlayer mediaPlayer;
    /**
     * Queued on handler 500 ms after a resume and removed before a resume and in onDestroy.
     */
    Runnable progressTask = new ProgressUpdater(this);
    ListView listView = null;
    View.OnClickListener clickListener = new PlayerControlsListener(this);
    private PlaybackCallback playbackCallback;
    /**
     * Zero-based list positions where sections start. They are read from the vsi resource and must
     * be ascending for the scan in showVerse.
     */
    ArrayList<Integer> verseIndexes;
    /**
     * Index into verseIndexes of the section that contains selectedVerse.
     */
    int verseIndex;

    /**
     * Shows verse `position` in the list, text panes and progress bar. smoothScroll picks a smooth
     * scroll over a jump; callFromPlayer may show an ad and move playback to the verse start.
     */
    final void showVerse(int position, boolean callFromPlayer, boolean smoothScroll) {
        if (callFromPlayer)
            playbackCallback.showAdIfReady();
        selectedVerse = position;
        // Keeps the last section start that is not after the position. For example, starts [0, 5,
        // 12] with position 7 give verseIndex 1. A position below every start leaves verseIndex
        // unchanged.
        if (verseIndexes.size() != 0) {
            for (int i = 0; i < verseIndexes.size(); i++) {
                if (verseIndexes.get(i) <= selectedVerse) verseIndex = i;
                else {
                    break;
                }
            }
        }

        // Stored in the arguments so the selection survives recreation of the fragment.
        getArguments().putInt("selVerseNum", selectedVerse);
        listView.setItemChecked(position, true);
        Cursor verseRecord = (Cursor) listView.getAdapter().getItem(position);
        CharSequence meaning = verseRecord.getString(verseRecord.getColumnIndexOrThrow("Meaning"));
        meaningView.setText(meaning);
        // The name of column 2 of the list cursor picks the text column, which is then read from
        // this row.
        String verseText = verseRecord.getString(verseRecord.getColumnIndexOrThrow(cursor.getColumnName(2)));
        verseText = TextUtil.formatVerse(verseText);
        verseView.setText(verseText);
        int vn = verseRecord.getInt(verseRecord.getColumnIndex(verseRecord.getColumnName(1)));
        // A verse number of 0 shows as a blank label.
        if (vn != 0) verseNumView.setText(vn + "");
        else verseNumView.setText("");
        if (!smoothScroll) {
            // Jumps with no animation so the row lands at the top.
            listView.setSelectionFromTop(position, 0);
        } else {
            if (getView() == null) {
                // Without a view there is nothing to animate, so a plain selection is used.
                listView.setSelection(position);
                listView.setItemChecked(position, true);
            } else {
                ListView lv = listView;
                int firstPosition = lv.getFirstVisiblePosition();
                View child = null;
                // Only rows on screen have a child view, so off-screen rows leave child null and
                // always scroll.
                if (position - firstPosition >= 0 && position - firstPosition < lv.getChildCount()) child = lv.getChildAt(position - firstPosition);
                // Scroll smoothly unless the row already sits at the top of the list.
                if (child == null || (child.getTop() != 0 && (child.getTop() <= 0 || lv.canScrollVertically(1)))) {
                    ListView.OnScrollListener scrollListener = new ScrollPositionListener(position);
                    lv.setOnScrollListener(scrollListener);
                    // Posting defers the scroll until the current message is done, with the
                    // listener for this position already attached.
                    new Handler().post(new SmoothScrollTask(lv, position));
                }
            }
        }
        // selectedVerse indexes verseStarts directly, and the seek happens only for player calls
        // while audio is playing.
        if (callFromPlayer && mediaPlayer.isPlaying()) mediaPlayer.seekTo(verseStarts.get(selectedVerse));
        // Progress counts verses against the maximum of cursor.getCount() set in onCreateView.
        progressBar.setProgress(position);
    }

    /**
     * Builds a fresh adapter from the current language and font size, and attaches it with its
     * click listener only when a view exists.
     */
    private void refreshList() {
        cursor.moveToFirst();
        // moveToFirst followed by moveToPrevious leaves the cursor at position -1, before the
        // first row.
        cursor.moveToPrevious();
        LyricsAdapter lyricsAdapter = new LyricsAdapter(context, langId, cursor, fontSize);
        if (getView() != null) {
            listView.setAdapter(lyricsAdapter);
            listView.setOnItemClickListener(new TrackClickListener(this));
        }
    }

    public void showAd() {
        // A null adView means ads were turned off in onCreateView, so nothing runs.
        if (adView == null)
            return;
        getActivity().runOnUiThread(new ClearPanelTask(this));
    }

    /**
     * Toggle the current playback state.
     *
     * @param pause Is a pause requested?
     */
    public void togglePlayback(boolean pause) {

        if (pause) {
            // Pausing when nothing is playing changes no state, and paused stays false.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playButton.setText(R.string.mp_play);
                paused = true;
            }
        } else if (paused) {
            // Resuming restarts from the start of the selected verse, not from the paused point.
            // Any pending progress task is removed first so only one is queued.
            paused = false;
            handler.removeCallbacks(progressTask);
            mediaPlayer.seekTo(verseStarts.get(selectedVerse));
            mediaPlayer.start();
            handler.postDelayed(progressTask, 500);
            playButton.setText(R.string.mp_pause);
        }
    }

    /**
     * size is an index into fontSizes, not a size in sp. The checked row is kept across the list
     * rebuild and shown again with no smooth scroll.
     */
    public void setFontSize(int size) {
        fontSize = size;
        getArguments().putInt("fontSize", size);
        final int pos = listView == null ? 0 : listView.getCheckedItemPosition();

        verseView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizes[fontSize]);
        meaningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizes[fontSize]);
        refreshList();
        showVerse(pos, false, false);
    }

    /**
     * Sets the lyrics display mode.
     */
    public void setMode(int mode) {
        // The static field and the argument update even without a view, and onCreateView applies
        // them to the next layout.
        LyricsFragment.mode = mode;
        getArguments().putInt("mode", mode);
        View rootView = getView();
        if (rootView == null)
            return;
        if (LyricsFragment.mode == 0) {
            rootView.findViewById(R.id.svverse).setVisibility(View.GONE);
            rootView.findViewById(R.id.lvsonglyrics).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.lvsonglyrics).setVisibility(View.GONE);
            rootView.findViewById(R.id.svverse).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the language to be used for display.
     *
     * @param language One of the supported languages.
     */
    public void setLanguage(int language) {
        // language indexes fontFiles, lineSpacings and langIds, so it must be 0 to 5. The checked
        // row is re-shown after the rebuild.
        langId = language;
        getArguments().putInt("langId", language);
        final int pos = listView == null ? 0 : listView.getCheckedItemPosition();
        TextUtil.setLanguage(langId);
        verseView.setTypeface(TypefaceCache.getTypeface(fontFiles[langId], context));
        verseView.setLineSpacing(0f, lineSpacings[langId]);
        refreshList();
        showVerse(pos, false, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View rootView = getView();
        // Offsets load once per instance. The leading 0 means line n of the file becomes the
        // offset for list position n.
        if (verseStarts == null) {
            verseStarts = new ArrayList<>();
            verseStarts.add(0);
            try (InputStream inputStream = getResources().openRawResource(R.raw.mst);
                 BufferedReader r = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = r.readLine()) != null) verseStarts.add(Integer.parseInt(line));
            } catch (Exception e) {
                // A read or parse error keeps the values read before it.
                e.printStackTrace();
            }
        }

        if (verseIndexes == null) {
            verseIndexes = new ArrayList<>();
            try (InputStream inputStream = getResources().openRawResource(R.raw.vsi);
                 BufferedReader r = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = r.readLine()) != null) verseIndexes.add(Integer.parseInt(line) - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no sections, the section skip buttons created in onCreateView are hidden.
        if (verseIndexes.size() == 0) {
            verseIndex = 0;
            secNextButton.setVisibility(View.GONE);
            secPrevButton.setVisibility(View.GONE);
        }

        listView = (ListView) rootView.findViewById(R.id.lvsonglyrics);
        refreshList();
        // Smooth scroll is requested, and with a view present this animates to the restored verse.
        showVerse(selectedVerse, false, true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            playbackCallback = (PlaybackCallback) context;
        } catch (ClassCastException e) {
            // The host activity must implement PlaybackCallback; other hosts fail as soon as
            // they attach.
            throw new ClassCastException(context.toString() + " must implement displayInterstitial");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Every setting falls back to 0 when absent, and the arguments bundle must exist.
        Bundle args = getArguments();
        boolean isMeaningFontRoman = args.getBoolean("isMeaningFontRoman", false);
        langId = getArguments().getInt("langId", 0);
        mode = getArguments().getInt("mode", 0);
        playMode = getArguments().getInt("playMode", 0);
        fontSize = getArguments().getInt("fontSize", 0);
        selectedVerse = getArguments().getInt("selVerseNum", 0);

        final View rootView = inflater.inflate(R.layout.fragment_lyrics, container, false);

        // The fa.ttf typeface is used for the labels of all five player buttons, which share one
        // click listener.
        Typeface typeFace = TypefaceCache.getTypeface("fa.ttf", context);
        nextButton = (Button) rootView.findViewById(R.id.mp_btnnext);
        nextButton.setTypeface(typeFace);
        nextButton.setOnClickListener(clickListener);

        playButton = (Button) rootView.findViewById(R.id.mp_btnplay);
        playButton.setTypeface(typeFace);
        playButton.setOnClickListener(clickListener);

        prevButton = (Button) rootView.findViewById(R.id.mp_btnprev);
        prevButton.setTypeface(typeFace);
        prevButton.setOnClickListener(clickListener);

        secNextButton = (Button) rootView.findViewById(R.id.mp_btnsecnext);
        secNextButton.setTypeface(typeFace);
        secNextButton.setOnClickListener(clickListener);

        secPrevButton = (Button) rootView.findViewById(R.id.mp_btnsecprev);
        secPrevButton.setTypeface(typeFace);
        secPrevButton.setOnClickListener(clickListener);

        meaningView = (TextView) rootView.findViewById(R.id.tvmeaning);
        // The meaning pane switches to the Roman font only when the argument asks for it.
        if (isMeaningFontRoman)
            meaningView.setTypeface(TypefaceCache.getTypeface("freeserifroman.ttf", context));
        verseNumView = (TextView) rootView.findViewById(R.id.tvvnum);

        verseView = (TextView) rootView.findViewById(R.id.tvverse);
        verseView.setTypeface(TypefaceCache.getTypeface(fontFiles[langId], context));
        verseView.setLineSpacing(0f, lineSpacings[langId]);

        verseView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizes[fontSize]);
        meaningView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizes[fontSize]);

        progressBar = (ProgressBar) rootView.findViewById(R.id.mp_progressbar);
        // The maximum is the row count, so progress values are list positions.
        progressBar.setMax(cursor.getCount());

        // This is the same visibility rule as setMode, applied to the new layout.
        if (mode == 0) {
            rootView.findViewById(R.id.svverse).setVisibility(View.GONE);
            rootView.findViewById(R.id.lvsonglyrics).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.lvsonglyrics).setVisibility(View.GONE);
            rootView.findViewById(R.id.svverse).setVisibility(View.VISIBLE);
        }

        adView = (AdView) rootView.findViewById(R.id.adView);
        // With the purchase recorded, the banner never loads, HidePanelTask runs on the UI thread
        // and adView becomes null. Every later ad call checks for that null.
        if (!MainActivity.purchased) {
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            getActivity().runOnUiThread(new HidePanelTask(this));
            adView = null;
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pending progress updates are dropped before teardown, and the cursor is closed last,
        // after the superclass call.
        handler.removeCallbacks(progressTask);
        if (adView != null)
            adView.destroy();
        super.onDestroy();
        cursor.close();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Checks the menu items for the current language, display mode and play mode, using
        // langIds to map langId to its item.
        menu.findItem(langIds[langId]).setChecked(true);
        int modeId = (mode == 0) ? R.id.mode_prayer : R.id.mode_learn;
        menu.findItem(modeId).setChecked(true);
        int playId = (playMode == 0) ? R.id.mode_once : R.id.mode_repeat;
        menu.findItem(playId).setChecked(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
        // The label comes from the player's own state rather than the paused flag.
        playButton.setText(mediaPlayer.isPlaying() ? R.string.mp_pause : R.string.mp_play);
        // Puts the selected verse at the top, checks it and syncs the progress bar.
        listView.setSelection(selectedVerse);
        listView.setSelectionFromTop(selectedVerse, 0);
        listView.setItemChecked(selectedVerse, true);
        progressBar.setProgress(selectedVerse);
    }

    /**
     * Adds nothing beyond the superclass behaviour, and neither does onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
