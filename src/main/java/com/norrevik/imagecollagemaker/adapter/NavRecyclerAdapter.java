/*
 * Binds CollageList rows to nav_list cells, each showing an icon from the row's image string, read
 * as a resource ID, and a label from its name.
 */
package com.norrevik.imagecollagemaker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrevik.imagecollagemaker.R;
import com.norrevik.imagecollagemaker.model.CollageList;

import java.util.List;

public class NavRecyclerAdapter extends RecyclerView.Adapter<NavRecyclerAdapter.ViewHolder>{
    Context context;
    List<CollageList> rowLists;
    public NavRecyclerAdapter(Context context, List<CollageList> rowLists) {
        this.context = context;
        this.rowLists=rowLists;
    }

    @Override
    public NavRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.nav_list, parent, false);
        NavRecyclerAdapter.ViewHolder gvh = new NavRecyclerAdapter.ViewHolder(v);
        return gvh;
    }

    @Override
    public void onBindViewHolder(NavRecyclerAdapter.ViewHolder holder, int i) {
        try {
            // The image is set before the text inside one try, so a null or non-numeric image
            // string throws before setText runs and the row keeps its previous icon and label.
            holder.img.setImageResource(Integer.parseInt(rowLists.get(i).getImage()));
            holder.txt.setText(rowLists.get(i).getName());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return rowLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txt;
        public ViewHolder(View v) {
            super(v);
            img=v.findViewById(R.id.img);
            txt=v.findViewById(R.id.txt);
        }
    }
}
