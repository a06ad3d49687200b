/*
 * Shows a two-column grid of frame thumbnails built from MazezineUtlis.magazineone and turns a tap
 * into a MagezineFrameHolderActivity launch. A first tap records the tapped position and opens a
 * TedBottomPicker. The picked URIs are appended to the static list and counted in countIndex, then
 * the activity starts with index, framefragment and position extras. Once images are held, a later
 * tap opens the activity straight away with the new position. onResume empties list and countIndex
 * and attaches the touch listener, and onPause detaches it, so taps are handled only while the
 * fragment is resumed.
 */
package com.norrevik.imagecollagemaker.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrevik.imagecollagemaker.MazezineUtlis;
import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.activity.MagezineFrameHolderActivity;
import com.norrevik.imagecollagemaker.adapter.Adapter;
import com.norrevik.imagecollagemaker.model.CollageList;
import com.norrevik.imagecollagemaker.recyclertouchlistener.RecyclerTouchListener;

import gun0912.tedbottompicker.TedBottomPicker;

import java.util.ArrayList;
import java.util.List;

public class FrameOneFragment extends Fragment{
    RecyclerView recycler;
    Adapter adapter;
    RecyclerTouchListener onTouchListener,onTouchListener2;
    ArrayList<Uri> selectedUriList;
    List<CollageList> rowLists=new ArrayList<>();
    AdView adView;

    /**
     * Public and static, so the picked images outlive this fragment instance and can be reached by
     * class name; it is emptied on each onResume.
     */
    public static List<CollageList> list=new ArrayList<>();
    InterstitialAd iad;
    AdRequest adRequest = new AdRequest.Builder().build();
    int position;
    /**
     * Sent as the framefragment extra; this fragment sends 1.
     */
    int framefragment=1;
    /**
     * Number of URIs added to list since the last onResume; both reset together and grow together,
     * so it equals list.size().
     */
    int countIndex=0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_fragment_1,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ad setup failures are printed and skipped so the grid below is still built.
        try {
            adView=view.findViewById(R.id.adView);
            adView.loadAd(adRequest);
            iad=new InterstitialAd(getActivity());
            iad.setAdUnitId(getString(R.string.ad_unit_id));
            iad.loadAd(adRequest);
        }catch (Exception e){
            e.printStackTrace();
        }
        recycler=view.findViewById(R.id.recycler);
        recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler.setLayoutManager(mLayoutManager);
        listSelector(MazezineUtlis.magazineone);
        implimentBackgroundRecyclerViewOnclickListner();

    }

    private void listSelector(int[] list) {
        // prepairOne appends to rowLists and returns that same list, so clearing it first keeps
        // repeated calls from doubling the rows; the adapter then shares rowLists.
        rowLists.clear();
        List<CollageList> rowListList = prepairOne(list);
        adapter = new Adapter(getActivity(), rowListList);
        recycler.setAdapter(adapter);
    }

    /**
     * The int[] parameter hides the static list field here; each ID is stored as its decimal
     * String.valueOf text, which Adapter parses back with Integer.parseInt.
     */
    private List<CollageList> prepairOne(int[] list){
        for (int i = 0; i <list.length ; i++) {
            CollageList rs=new CollageList();
            rs.setImage(String.valueOf(list[i]));
            rowLists.add(rs);
        }
        return rowLists;
    }


    private void implimentBackgroundRecyclerViewOnclickListner() {
        // Built here but added to the RecyclerView only in onResume, which runs after
        // onViewCreated, so the field is set before it is used.
        onTouchListener2 = new RecyclerTouchListener(getActivity(), recycler);
        onTouchListener2.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(View view, int i) {
                iad.loadAd(adRequest);
                iad.show();
                // A count of 0 means no images since the last resume: remember the tapped frame
                // and pick images, and showUriList then launches the activity.
                if (countIndex==0){
                    position=i;
                    loadImage();
                }else {
                    // Images are already held, so the activity opens with the existing count and
                    // the newly tapped frame; for example, after picking 3 images, a tap on item 5
                    // sends index 3, framefragment 1 and position 5.
                    Intent in=new Intent(getActivity(),MagezineFrameHolderActivity.class);
                    in.putExtra("index",countIndex);
                    in.putExtra("framefragment",framefragment);
                    in.putExtra("position",i);
                    startActivity(in);
                }
            }

            @Override
            public void onIndependentViewClicked(View independentView, int independentViewID, int i) {
            }
        });
    }


    private void showUriList(ArrayList<Uri> uriList) {
        for (Uri uri : uriList) {
            CollageList mm=new CollageList();
            mm.setImage(uri.toString());
            list.add(mm);
            countIndex++;
        }
        // An empty selection adds nothing and leaves countIndex at 0, so no activity starts;
        // otherwise list holds at least one item for get(0) to read.
        if (countIndex!=0){
            Log.e("uriii", "showUriList: "+list.get(0).getImage() );
            Intent in=new Intent(getActivity(),MagezineFrameHolderActivity.class);
            in.putExtra("index",countIndex);
            in.putExtra("framefragment",framefragment);
            // Uses the position saved in onRowClicked, since the picker callback carries no row
            // index.
            in.putExtra("position",position);
            startActivity(in);
        }

    }

    private void loadImage() {
        TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(getActivity())
                .setOnMultiImageSelectedListener(new TedBottomPicker.OnMultiImageSelectedListener() {
                    @Override
                    public void onImagesSelected(ArrayList<Uri> uriList) {
                        selectedUriList = uriList;
                        showUriList(uriList);
                    }
                })
                .create();
        // The selection arrives later in onImagesSelected, which hands it to showUriList.
        tedBottomPicker.show(getFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this fragment starts a fresh selection: the static list and count reset,
        // so the next tap opens the picker again.
        list.clear();
        countIndex=0;
        recycler.addOnItemTouchListener(onTouchListener2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed here and re-added in onResume, so the listener is attached once rather than once
        // per resume.
        recycler.removeOnItemTouchListener(onTouchListener2);
    }
}
