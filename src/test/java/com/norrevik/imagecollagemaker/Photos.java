/*
 * Fakes the phone's image store and photo picker for Robolectric tests. install registers this
 * provider under the "media" authority that MediaStore image URIs use. query lists ids 1 to
 * COLORS.length, and openFile draws the PNG for an id when it is opened. Photo index i (0 is the
 * newest) and its id are tied by id = COLORS.length - i, so uri(i), the newest-first rows and each
 * file's colour and width agree.
 */
package com.norrevik.imagecollagemaker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The phone's photo store for tests: a provider under the "media" authority serving PNGs that it
 * writes, one solid colour and width each (the newest first), and a helper that answers the picker dialog.
 */
public class Photos extends ContentProvider {

    /**
     * The length sets how many photos exist; entry i fills the photo at index i, whose id is
     * COLORS.length - i.
     */
    public static final int[] COLORS = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00, 0xFF00FFFF};

    public static void install() {
        // Must run before any media URI is queried or opened, so the resolver has a provider for
        // that authority.
        Robolectric.buildContentProvider(Photos.class).create("media");
    }

    /** Photo i's width in pixels, which tells the photos apart once decoded. */
    public static int width(int i) {
        return 10 + i;
    }

    /** The URI the picker hands on for photo i (0 is the newest, listed first). */
    public static Uri uri(int i) {
        // Example: i = 0 gives id 5, the first row when listed newest first; i = 4 gives id 1.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(COLORS.length - i));
    }

    /** Ticks the given rows of the open picker and presses Done. */
    public static void pick(FragmentActivity activity, int... rows) {
        // Runs the dialog fragment's pending show first, so that findFragmentByTag can find it
        // under the tag TedBottomPicker.show uses.
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TedBottomPicker");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        ListView listView = dialog.getListView();
        for (int row : rows) {
            // Each click toggles a row's tick, so naming a row twice unticks it; rows are in
            // newest-first order, so row r is uri(r).
            listView.performItemClick(null, row, row);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the Done listener left queued on the main looper before the test checks
        // the result.
        ShadowLooper.idleMainLooper();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME});
        // Photo id n was added n-th, so "date_added DESC" lists the highest id first.
        boolean newestFirst = sortOrder != null && sortOrder.endsWith("DESC");
        for (int i = 0; i < COLORS.length; i++) {
            // Without DESC, including a null sort order, ids run 1 to 5; the uri, projection and
            // selection are ignored.
            int id = newestFirst ? COLORS.length - i : i + 1;
            cursor.addRow(new Object[]{id, "photo" + id + ".png"});
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        int id = Integer.parseInt(uri.getLastPathSegment());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + id + ".png");
        // Reverses uri(i): id 5 gives index 0 and width 10, id 1 gives index 4 and width 14; an id
        // outside 1 to 5 makes COLORS[i] throw.
        int i = COLORS.length - id;
        BufferedImage image = new BufferedImage(width(i), 8, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width(i); x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, COLORS[i]);
            }
        }
        try {
            // The file is written again on every open; mode is ignored and the descriptor is
            // always read-only.
            ImageIO.write(image, "png", file);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
