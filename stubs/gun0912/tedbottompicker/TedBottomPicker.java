package gun0912.tedbottompicker;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

/**
 * Stand-in for TedBottomPicker 1.x, whose library is not served: a dialog inside the calling
 * activity that lists the device's photos (MediaStore's external images, newest first), lets the
 * user tick several and on Done hands their content URIs, in list order, to the listener.
 */
public class TedBottomPicker extends DialogFragment {

    private Context context;
    private OnMultiImageSelectedListener onMultiImageSelectedListener;

    public interface OnMultiImageSelectedListener {
        void onImagesSelected(ArrayList<Uri> uriList);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "TedBottomPicker");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(images,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                uris.add(ContentUris.withAppendedId(images, cursor.getLong(0)));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        final boolean[] checked = new boolean[uris.size()];
        // A checkbox-list AlertDialog, where the real TedBottomPicker is a bottom sheet with a
        // thumbnail grid.
        return new AlertDialog.Builder(context)
                .setTitle("Select images")
                .setMultiChoiceItems(names.toArray(new String[0]), checked,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                checked[which] = isChecked;
                            }
                        })
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<Uri> selected = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                selected.add(uris.get(i));
                            }
                        }
                        onMultiImageSelectedListener.onImagesSelected(selected);
                    }
                })
                .create();
    }

    public static class Builder {
        private final Context context;
        private OnMultiImageSelectedListener onMultiImageSelectedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnMultiImageSelectedListener(OnMultiImageSelectedListener listener) {
            onMultiImageSelectedListener = listener;
            return this;
        }

        public TedBottomPicker create() {
            TedBottomPicker picker = new TedBottomPicker();
            picker.context = context;
            picker.onMultiImageSelectedListener = onMultiImageSelectedListener;
            return picker;
        }
    }
}
