/*
 * Binds a list of CollageList rows to a RecyclerView. It inflates collage_list for each row and
 * shows the row's image string, parsed as a resource ID, in the row's ImageView.
 */
package com.norrevik.imagecollagemaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.model.CollageList;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder> {
    Context context;
    List<CollageList> rowLists;
    ViewGroup viewGroup;

    public Adapter(Context context, List<CollageList> rowLists) {
        this.context = context;
        this.rowLists = rowLists;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is still
        // passed so the layout's own params are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.collage_list, parent, false);
        MyViewHolder gvh = new MyViewHolder(v);
        return gvh;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        try {
            // getImage must hold a decimal resource ID, such as the String.valueOf text the frame
            // fragments store. A null or non-numeric value, such as a content URI string, throws
            // NumberFormatException, which is only printed, so the holder keeps the image it
            // showed before.
            holder.img_android.setImageResource(Integer.parseInt(rowLists.get(i).getImage()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return rowLists.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_android;
        public MyViewHolder(View view) {
            super(view);
            img_android = (ImageView) view.findViewById(R.id.avtar);
        }
    }
}
