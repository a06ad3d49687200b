/*
 * Shows a full-screen, three-column grid of sticker images from the fixed array one and returns
 * the tapped image to the calling activity. onCreate fills rowLists through listSelector and
 * builds the row-touch listener, which onResume attaches and onPause detaches. A row tap sends the
 * image string back under MATERIAL_PATH with RESULT_OK and finishes.
 */
package com.norrevik.imagecollagemaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.adapter.Adapter;
import com.norrevik.imagecollagemaker.model.CollageList;
import com.norrevik.imagecollagemaker.recyclertouchlistener.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class StickerActivity extends AppCompatActivity {

    public static final String MATERIAL_PATH = "material_path";
    /**
     * Rows behind the grid; the adapter and the click handler share this list, so a tap's position
     * indexes into it directly.
     */
    List<CollageList> rowLists = new ArrayList<>();
    RecyclerTouchListener onTouchListener, onTouchListener2;

    RecyclerView recycler;
    Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        recycler = (RecyclerView) findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(StickerActivity.this, 3);
        recycler.setLayoutManager(layoutManager);

        listSelector(one);
        implimentBackgroundRecyclerViewOnclickListner();

    }

    /**
     * Resource ids for the grid's nine cells, each holding the same drawable.
     */
    static int one[] = {
            R.drawable.monster_01,
            R.drawable.monster_01,
            R.drawable.monster_01,
            R.drawable.monster_01,
            R.drawable.monster_01,
            R.drawable.monster_01,
            R.drawable.monster_01,
            R.drawable.monster_01,
            R.drawable.monster_01,
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Attached on every resume and removed on pause, so row taps register only while the
        // screen is in front.
        recycler.addOnItemTouchListener(onTouchListener2);

    }

    @Override
    protected void onPause() {
        super.onPause();
        recycler.removeOnItemTouchListener(onTouchListener2);
    }

    /**
     * Appends the array's rows to rowLists and sets a new Adapter over that list; nothing is
     * cleared first, and onCreate calls it once while the list is still empty.
     */
    private void listSelector(int array[]) {
        List<CollageList> rowListList = prepairOne(array);
        adapter = new Adapter(StickerActivity.this, rowListList);
        recycler.setAdapter(adapter);
    }

    /**
     * Stores each resource id as its decimal string in a new CollageList (id 42 becomes "42") and
     * returns rowLists itself.
     */
    private List<CollageList> prepairOne(int[] ingredenties_array) {
        for (int i = 0; i < ingredenties_array.length; i++) {
            CollageList rs = new CollageList();
            rs.setImage(String.valueOf(ingredenties_array[i]));
            rowLists.add(rs);
        }
        return rowLists;
    }

    /**
     * A row tap puts that row's image string in the result intent, sets RESULT_OK and finishes,
     * handing the sticker to the caller; clicks on views inside a row do nothing.
     */
    private void implimentBackgroundRecyclerViewOnclickListner() {
        onTouchListener2 = new RecyclerTouchListener(StickerActivity.this, recycler);
        onTouchListener2
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(View v, int position) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(MATERIAL_PATH, rowLists.get(position).getImage());
                        setResult(Activity.RESULT_OK, resultIntent);
                        finish();
                    }

                    @Override
                    public void onIndependentViewClicked(View independentView, int independentViewID, int position) {

                    }
                });
    }
}
